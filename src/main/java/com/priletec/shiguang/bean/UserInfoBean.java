/*
 * Maps the profile answer into a User with a nested Group, plus a list of GroupLink name and URL
 * pairs. Gson fills each field from the key named in SerializedName; every value, including
 * points, coins and counts, stays a string, and a missing key or object leaves its field null.
 * There are no setters, so a changed balance means reading a new instance rather than editing this
 * one.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The user's profile (/api/user/info). */
public class UserInfoBean {

    /**
     * Null when the answer has no user object; callers reach Group only through
     * getUser().getGroup(), so both steps can return null.
     */
    @SerializedName("user")
    private User user;
    /**
     * Null if group_link is absent, and empty if it is an empty array.
     */
    @SerializedName("group_link")
    private List<GroupLink> groupLink;

    public User getUser() {
        return user;
    }

    public List<GroupLink> getGroupLink() {
        return groupLink;
    }

    public static class User {

        @SerializedName("user_id")
        private String userId;
        @SerializedName("user_name")
        private String userName;
        @SerializedName("user_nick_name")
        private String userNickName;
        @SerializedName("user_real_name")
        private String userRealName;
        @SerializedName("user_phone")
        private String userPhone;
        @SerializedName("user_portrait")
        private String userPortrait;
        @SerializedName("user_sex")
        private String userSex;
        @SerializedName("user_vip")
        private String userVip;
        /**
         * The balances are strings, so a value such as "12" must be parsed to a number before it
         * is added to, and a non-numeric value makes that parse throw.
         */
        @SerializedName("user_points")
        private String userPoints;
        @SerializedName("user_down_points")
        private String userDownPoints;
        @SerializedName("user_coin")
        private String userCoin;
        @SerializedName("user_invite_code")
        private String userInviteCode;
        @SerializedName("user_invite_num")
        private String userInviteNum;
        @SerializedName("user_sign")
        private String userSign;
        @SerializedName("group")
        private Group group;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserRealName() {
            return userRealName;
        }

        public String getUserPhone() {
            return userPhone;
        }

        public String getUserPortrait() {
            return userPortrait;
        }

        public String getUserSex() {
            return userSex;
        }

        public String getUserVip() {
            return userVip;
        }

        public String getUserPoints() {
            return userPoints;
        }

        public String getUserDownPoints() {
            return userDownPoints;
        }

        public String getUserCoin() {
            return userCoin;
        }

        public String getUserInviteCode() {
            return userInviteCode;
        }

        public String getUserInviteNum() {
            return userInviteNum;
        }

        public String getUserSign() {
            return userSign;
        }

        public Group getGroup() {
            return group;
        }

        /**
         * The user's group name and the groupNumberNext value, both raw strings from the JSON.
         */
        public static class Group {

            @SerializedName("group_name")
            private String groupName;
            @SerializedName("group_number_next")
            private String groupNumberNext;

            public String getGroupName() {
                return groupName;
            }

            public String getGroupNumberNext() {
                return groupNumberNext;
            }
        }
    }

    /**
     * A name and URL pair; the URL is kept exactly as given, with no check of its form.
     */
    public static class GroupLink {

        @SerializedName("name")
        private String name;
        @SerializedName("url")
        private String url;

        public String getName() {
            return name;
        }

        public String getUrl() {
            return url;
        }
    }
}
