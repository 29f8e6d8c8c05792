/*
 * Generic server result holding a numeric code, a message, a title, and a string list whose first
 * two entries are read as a fallback title and message.
 */
package com.fenronix.spring.api.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;

public class ResultBean implements Serializable {

    /**
     * Gson fills success from success_, success or code; both getCode and success() read it.
     */
    @SerializedName(alternate = {"success", "code"}, value = "success_")
    private int success;
    @SerializedName(alternate = {"msg", "message"}, value = "msg_")
    private String message;
    private String title;
    private ArrayList<String> not;


    public int getCode() {
        return success;
    }

    /**
     * Takes the second entry of not, so a one-element list gives a fake title but an empty
     * message.
     */
    public String getFakeMsg() {
        String msg = "";
        if (not != null && not.size() > 1) {
            msg = not.get(1);
        }
        return msg;
    }

    public String getFakeTitle() {
        String title = "";
        if (not != null && not.size() > 0) {
            title = not.get(0);
        }
        return title;
    }

    public String getMessage() {
        return message;
    }

    public String getTitle() {
        return title;
    }

    /**
     * Only code 1 counts as success; 0, which a missing code leaves, does not.
     */
    public boolean success() {
        return success == 1;
    }


}
