/*
 * Gson reads only the Answer array and ignores the other keys. answer is null when the array is
 * missing.
 */
package com.priletec.shiguang.bean;

import com.google.gson.annotations.SerializedName;
import java.util.List;

/** A DNS-over-HTTPS JSON answer; Answer[0].data holds the API line list. */
public class ConfigBean {

    @SerializedName("Answer")
    private List<Answer> answer;

    public List<Answer> getAnswer() {
        return answer;
    }

    public static class Answer {

        @SerializedName("data")
        private String data;

        public String getData() {
            return data;
        }
    }
}
