/*
 * Gson reads two amount strings and five task_ strings from one JSON object; the task_ keys are
 * the same ones GameTokenTaskIdBean reads. Nothing links or checks the fields against each other,
 * so any comparison of the two amounts or test of the task status happens in the caller.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

public class GameUserAmountTaskIdBean {

    /**
     * Both amounts are text; a JSON number such as 12.5 becomes "12.5", so compare them only after
     * parsing, for example with BigDecimal.
     */
    @SerializedName("amount")
    private String amount;
    /**
     * Unlike every other key in this bean, this one is camelCase, so the annotation must keep that
     * exact spelling.
     */
    @SerializedName("availableWithdrawalAmount")
    private String availableWithdrawalAmount;
    /**
     * None of the task_ values is interpreted here; each is null when its key is missing.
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

    public String getAmount() {
        return amount;
    }

    public String getAvailableWithdrawalAmount() {
        return availableWithdrawalAmount;
    }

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

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setAvailableWithdrawalAmount(String availableWithdrawalAmount) {
        this.availableWithdrawalAmount = availableWithdrawalAmount;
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
}
