/*
 * Returns the new comment's id from the add answer; it is null if the JSON has no comment_id.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** The added comment (/api/app/addComment). */
public class VodCommentAddBean {

    @SerializedName("comment_id")
    private String commentId;

    public String getCommentId() {
        return commentId;
    }
}
