/*
 * Maps the make-money answer into a tree of plain Gson objects: one Sign block and a list of
 * Tasks, each carrying its own TaskConf with an ext list. The two TaskConf and Ext pairs are
 * separate nested types with different fields, so code must name them through their outer class,
 * as Sign.TaskConf.Ext or Tasks.TaskConf.Ext. Nothing here validates or converts values: every
 * value stays the JSON string, and an absent key leaves its field null.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** The make-money tab's tasks (/api/task/taskList). */
public class TaskMakeMoneyBean {

    @SerializedName("sign")
    private Sign sign;
    @SerializedName("tasks")
    private List<Tasks> tasks;

    public Sign getSign() {
        return sign;
    }

    public List<Tasks> getTasks() {
        return tasks;
    }

    /**
     * The sign-in block; its ext entries carry a name, a coin amount and a status, all as strings.
     */
    public static class Sign {

        @SerializedName("task_finish")
        private String taskFinish;
        @SerializedName("task_content")
        private String taskContent;
        @SerializedName("task_conf")
        private TaskConf taskConf;

        public String getTaskFinish() {
            return taskFinish;
        }

        public String getTaskContent() {
            return taskContent;
        }

        public TaskConf getTaskConf() {
            return taskConf;
        }

        public static class TaskConf {

            @SerializedName("ext")
            private List<Ext> ext;

            public List<Ext> getExt() {
                return ext;
            }

            public static class Ext {

                @SerializedName("name")
                private String name;
                @SerializedName("coin")
                private String coin;
                @SerializedName("status")
                private String status;

                public String getName() {
                    return name;
                }

                public String getCoin() {
                    return coin;
                }

                public String getStatus() {
                    return status;
                }
            }
        }
    }

    /**
     * One task of the list; unlike Sign it also has an id, a name, a coin amount, a target count
     * and a finished count, and its ext entries hold val and coin instead of name and status.
     */
    public static class Tasks {

        @SerializedName("task_id")
        private String taskId;
        @SerializedName("task_name")
        private String taskName;
        @SerializedName("task_coin")
        private String taskCoin;
        @SerializedName("task_num")
        private String taskNum;
        @SerializedName("task_finish")
        private String taskFinish;
        @SerializedName("task_finish_num")
        private String taskFinishNum;
        /**
         * Null when the task's JSON has no task_conf, so getTaskConf().getExt() needs a null check
         * first.
         */
        @SerializedName("task_conf")
        private TaskConf taskConf;

        public String getTaskId() {
            return taskId;
        }

        public String getTaskName() {
            return taskName;
        }

        public String getTaskCoin() {
            return taskCoin;
        }

        public String getTaskNum() {
            return taskNum;
        }

        public String getTaskFinish() {
            return taskFinish;
        }

        public String getTaskFinishNum() {
            return taskFinishNum;
        }

        public TaskConf getTaskConf() {
            return taskConf;
        }

        public static class TaskConf {

            @SerializedName("ext")
            private List<Ext> ext;

            public List<Ext> getExt() {
                return ext;
            }

            /**
             * Shares its simple name with Sign.TaskConf.Ext; importing one hides the other, so
             * code using both must write the qualified names.
             */
            public static class Ext {

                @SerializedName("val")
                private String val;
                @SerializedName("coin")
                private String coin;

                public String getVal() {
                    return val;
                }

                public String getCoin() {
                    return coin;
                }
            }
        }
    }
}
