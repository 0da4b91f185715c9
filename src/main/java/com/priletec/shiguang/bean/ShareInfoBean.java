/*
 * Maps the promotion centre reply into a User, with profile and invite details, and a Group
 * holding six tiers under the fixed keys child1 to child6. Two different nested classes are named
 * Group. Inside User, the name resolves to User.Group, which carries the group_name and
 * group_number_next strings. The top-level field uses ShareInfoBean.Group, which holds the tiers.
 * Code outside this file must tell the two apart by their qualified names.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** The promotion centre data (/api/user/shareInfo). */
public class ShareInfoBean {

    @SerializedName("user")
    private User user;
    @SerializedName("group")
    private Group group;

    public User getUser() {
        return user;
    }

    public Group getGroup() {
        return group;
    }

    public static class User {

        @SerializedName("user_name")
        private String userName;
        @SerializedName("user_nick_name")
        private String userNickName;
        @SerializedName("user_portrait")
        private String userPortrait;
        @SerializedName("user_invite_code")
        private String userInviteCode;
        @SerializedName("user_invite_num")
        private String userInviteNum;
        @SerializedName("group_id")
        private String groupId;
        /**
         * Refers to User.Group, declared below, and not to ShareInfoBean.Group, because the inner
         * declaration shadows the outer one within User.
         */
        @SerializedName("group")
        private Group group;
        /**
         * Transient, so Gson never fills it and it starts at 0. Code outside this class must
         * compute and assign it, and it is read directly as a public field rather than through a
         * getter.
         */
        public transient int user_invite_progress;

        public String getUserName() {
            return userName;
        }

        public String getUserNickName() {
            return userNickName;
        }

        public String getUserPortrait() {
            return userPortrait;
        }

        public String getUserInviteCode() {
            return userInviteCode;
        }

        public String getUserInviteNum() {
            return userInviteNum;
        }

        public String getGroupId() {
            return groupId;
        }

        public Group getGroup() {
            return group;
        }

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

    public static class Group {

        @SerializedName("child1")
        private GroupChild child1;
        @SerializedName("child2")
        private GroupChild child2;
        @SerializedName("child3")
        private GroupChild child3;
        @SerializedName("child4")
        private GroupChild child4;
        @SerializedName("child5")
        private GroupChild child5;
        @SerializedName("child6")
        private GroupChild child6;

        public GroupChild getChild1() {
            return child1;
        }

        public GroupChild getChild2() {
            return child2;
        }

        public GroupChild getChild3() {
            return child3;
        }

        public GroupChild getChild4() {
            return child4;
        }

        public GroupChild getChild5() {
            return child5;
        }

        public GroupChild getChild6() {
            return child6;
        }

        /**
         * One tier's three values arrive as strings; a child key missing from the reply leaves the
         * matching getter on Group returning null.
         */
        public static class GroupChild {

            @SerializedName("group_number")
            private String groupNumber;
            @SerializedName("group_points")
            private String groupPoints;
            @SerializedName("group_down_points")
            private String groupDownPoints;

            public String getGroupNumber() {
                return groupNumber;
            }

            public String getGroupPoints() {
                return groupPoints;
            }

            public String getGroupDownPoints() {
                return groupDownPoints;
            }
        }
    }
}
