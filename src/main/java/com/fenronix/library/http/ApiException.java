/*
 * Exception for failed API calls that carries a numeric code and a display message, with UNKNOWN
 * and PARSE_ERROR as preset codes.
 */
package com.fenronix.library.http;

/**
 * API请求异常
 */
public class ApiException extends Exception {

    private String displayMessage;
    private int code;


    /**
     * Wraps a cause; the display message stays null until setMsg is called.
     */
    public ApiException(Throwable cause, int code) {
        super(cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return displayMessage;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setMsg(String msg) {
        this.displayMessage = msg;
    }

    public ApiException(String msg, int code) {
        super();
        this.displayMessage = msg;
        this.code = code;
    }

    /*
    *错误码
     */
    public static final int UNKNOWN = 1000; // 未知错误

    public static final int PARSE_ERROR = 1001;    // 解析错误


}
