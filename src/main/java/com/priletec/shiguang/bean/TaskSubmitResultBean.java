/*
 * Carries the task-log answer's finish state and the user's coin balance, both kept as the JSON
 * strings Gson reads.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** The answer of /api/task/taskLog. */
public class TaskSubmitResultBean {

    @SerializedName("task_finish")
    private String taskFinish;
    @SerializedName("user_coin")
    private String userCoin;

    public String getTaskFinish() {
        return taskFinish;
    }

    public String getUserCoin() {
        return userCoin;
    }
}
