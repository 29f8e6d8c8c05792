package com.fenronix.library.http.converter;

/**
 * A server answer whose envelope reports a failure: its code and message.
 */
public class ResultException extends RuntimeException {
    private final int errCode;

    public ResultException(int errCode, String msg) {
        super(msg);
        this.errCode = errCode;
    }

    public int getErrCode() {
        return errCode;
    }
}
