/*
 * Holds one entry of the task list as Gson reads it: each field takes the JSON key named in its
 * SerializedName, and every value, counts included, stays a string, so callers must parse numbers
 * before doing arithmetic.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** One task of the task centre (/api/user/taskList). */
public class TaskListBean {

    @SerializedName("task_id")
    private String taskId;
    @SerializedName("task_name")
    private String taskName;
    @SerializedName("task_type")
    private String taskType;
    @SerializedName("task_num")
    private String taskNum;
    @SerializedName("task_finish")
    private String taskFinish;
    @SerializedName("task_finish_num")
    private String taskFinishNum;

    public String getTaskId() {
        return taskId;
    }

    public String getTaskName() {
        return taskName;
    }

    public String getTaskType() {
        return taskType;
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
}
