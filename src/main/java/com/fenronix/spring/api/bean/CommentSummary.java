/*
 * Score, comment count, message and tips for a comment summary, read through plain getters.
 */
package com.fenronix.spring.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class CommentSummary implements Serializable {
    private String score;

    /**
     * Gson fills this from the count_ key, or from count or comment_number when one of those
     * appears instead; it stays 0 when none of them is present.
     */
    @SerializedName(value = "count_", alternate = {"count", "comment_number"})
    private int comment_number;
    private String msg;
    private String tips;

    public int getCommentNumber() {
        return comment_number;
    }

    public String getMsg() {
        return msg;
    }

    public String getScore() {
        return score;
    }

    public String getTips() {
        return tips;
    }
}
