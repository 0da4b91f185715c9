/*
 * Holds one page of invited-user records: a total count, a page count, and History entries with
 * id, name and registration time, all as strings.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The users one invited (/api/user/shareUser). */
public class PromotionHistoryBean {

    @SerializedName("count")
    private String count;
    @SerializedName("page_total")
    private String pageTotal;
    @SerializedName("list")
    private List<History> list;

    public String getCount() {
        return count;
    }

    public String getPageTotal() {
        return pageTotal;
    }

    public List<History> getList() {
        return list;
    }

    public static class History {

        @SerializedName("user_id")
        private String userId;
        @SerializedName("user_name")
        private String userName;
        /**
         * The annotation, not the field name userRegRime, binds this field to user_reg_time, so
         * renaming the field leaves parsing unchanged, while editing the key string breaks it.
         */
        @SerializedName("user_reg_time")
        private String userRegRime;

        public String getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getUserRegRime() {
            return userRegRime;
        }
    }
}
