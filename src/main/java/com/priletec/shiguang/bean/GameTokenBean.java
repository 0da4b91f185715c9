/*
 * Gson reads five strings, queue_msg_id, queue_name, task_id, task_status and task_time, into this
 * holder; unlike GameTokenTaskIdBean, which shares its task_id, task_status and task_time keys, it
 * carries no token field.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

public class GameTokenBean {

    @SerializedName("queue_msg_id")
    private String queueMsgId;
    @SerializedName("queue_name")
    private String queueName;
    /**
     * All values stay text, task_time is not parsed into a date, and any field is null when its
     * key is missing.
     */
    @SerializedName("task_id")
    private String taskId;
    @SerializedName("task_status")
    private String taskStatus;
    @SerializedName("task_time")
    private String taskTime;

    public String getQueueMsgId() {
        return queueMsgId;
    }

    public String getQueueName() {
        return queueName;
    }

    public String getTaskId() {
        return taskId;
    }

    public String getTaskStatus() {
        return taskStatus;
    }

    public String getTaskTime() {
        return taskTime;
    }

    public void setQueueMsgId(String queueMsgId) {
        this.queueMsgId = queueMsgId;
    }

    public void setQueueName(String queueName) {
        this.queueName = queueName;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setTaskStatus(String taskStatus) {
        this.taskStatus = taskStatus;
    }

    public void setTaskTime(String taskTime) {
        this.taskTime = taskTime;
    }
}
