/*
 * Common status fields of a JSON response as read by Gson: a success flag, a message and a numeric
 * code.
 */
package com.fenronix.library.bean;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BaseBean implements Serializable {

    private boolean success;
    private String msg;
    /**
     * The code is filled from "code_" or any of the alternate keys, so differently named server
     * fields land in this one field.
     */
    @SerializedName(value = "code_", alternate = {"code", "errCode", "error"})
    private int code;

    /**
     * 是否调用成功
     *
     * @return true 成功，否则失败
     */
    public boolean isSuccess() {
        return success;
    }

    /**
     * 返回问题描述
     */
    public String getMsg() {
        return msg;
    }

    public int getCode() {
        return code;
    }


    /**
     * Copies all three status fields from another bean; a null argument throws
     * NullPointerException.
     */
    public void init(BaseBean bean) {
        success = bean.isSuccess();
        msg = bean.getMsg();
        code = bean.getCode();
    }
}
