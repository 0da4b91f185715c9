/*
 * Gson fills the four keyed strings, while the base64 picture is filled only in code.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;

/** A hot topic of the search screen. */
public class HotSearchTopicBean {

    @SerializedName("type_id")
    private String typeId;
    @SerializedName("topic_id")
    private String topicId;
    @SerializedName("topic_name")
    private String topicName;
    @SerializedName("topic_pic")
    private String topicPic;
    /**
     * Transient, so Gson neither reads nor writes it. It starts null and holds only what
     * setTopicPicBase64 stores.
     */
    private transient String topicPicBase64;

    public String getTypeId() {
        return typeId;
    }

    public String getTopicId() {
        return topicId;
    }

    public String getTopicName() {
        return topicName;
    }

    public String getTopicPic() {
        return topicPic;
    }

    public String getTopicPicBase64() {
        return topicPicBase64;
    }

    public void setTopicPicBase64(String topicPicBase64) {
        this.topicPicBase64 = topicPicBase64;
    }
}
