/*
 * Models the VIP exchange reply as Gson reads it: the user's coin balance, a selected value, and a
 * PackageList holding up to five offers under fixed keys. Every value arrives as a string, so code
 * that compares coin amounts must parse them first.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** The VIP exchange offer (/api/user/exchange type=vip). */
public class MemberExchangeBean {

    @SerializedName("user_coin")
    private String userCoin;
    @SerializedName("selected")
    private String selected;
    /**
     * Stays null when the reply has no list key, and getList then returns null.
     */
    @SerializedName("list")
    private PackageList list;

    public String getUserCoin() {
        return userCoin;
    }

    public String getSelected() {
        return selected;
    }

    public PackageList getList() {
        return list;
    }

    /**
     * The offers sit under five named keys rather than a JSON array, so a sixth offer would need a
     * new field and getter here; a key absent from the reply leaves its getter returning null.
     */
    public static class PackageList {

        @SerializedName("package1")
        private Package package1;
        @SerializedName("package2")
        private Package package2;
        @SerializedName("package3")
        private Package package3;
        @SerializedName("package4")
        private Package package4;
        @SerializedName("package5")
        private Package package5;

        public Package getPackage1() {
            return package1;
        }

        public Package getPackage2() {
            return package2;
        }

        public Package getPackage3() {
            return package3;
        }

        public Package getPackage4() {
            return package4;
        }

        public Package getPackage5() {
            return package5;
        }

        public static class Package {

            @SerializedName("recharge_id")
            private String rechargeId;
            @SerializedName("recharge_name")
            private String rechargeName;
            @SerializedName("exchange_coin")
            private String exchangeCoin;

            public String getRechargeId() {
                return rechargeId;
            }

            public String getRechargeName() {
                return rechargeName;
            }

            public String getExchangeCoin() {
                return exchangeCoin;
            }
        }
    }
}
