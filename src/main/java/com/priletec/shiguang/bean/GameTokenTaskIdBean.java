/*
 * Gson maps six keys onto string fields: task_code, task_id, task_msg, task_status and task_time,
 * which are the same keys GameUserAmountTaskIdBean reads, plus token in place of that bean's two
 * amount fields.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

public class GameTokenTaskIdBean {

    /**
     * Code, message and status are separate strings that nothing here checks, so the bean holds
     * token whatever their values; callers must read them themselves.
     */
    @SerializedName("task_code")
    private String taskCode;
    @SerializedName("task_id")
    private String taskId;
    @SerializedName("task_msg")
    private String taskMsg;
    @SerializedName("task_status")
    private String taskStatus;
    @SerializedName("task_time")
    private String taskTime;
    /**
     * Null whenever the JSON omits the key.
     */
    @SerializedName("token")
    private String token;

    public String getTaskCode() {
        return taskCode;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskMsg() {
        return taskMsg;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getTaskTime() {
        return taskTime;
    }

    public String getToken() {
        return token;
    }

    public void setTaskCode(String taskCode) {
        this.taskCode = taskCode;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskMsg(String taskMsg) {
        this.taskMsg = taskMsg;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskTime(String taskTime) {
        this.taskTime = taskTime;
    }

    public void setToken(String token) {
        this.token = token;
    }
}
