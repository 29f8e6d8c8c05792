package com.fenronix.library.bean;

import java.io.Serializable;

/**
 * The server's envelope: {"code":..,"msg":..,"data":..}; code 200 is a success.
 */
public class BaseData<T> implements Serializable {
    public static final int SUCCESS_CODE = 200;

    private int code;
    private String msg;
    public T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSuccess() {
        return code == SUCCESS_CODE;
    }

    /**
     * Copies code and msg from another answer (data stays as it is).
     */
    public void init(BaseData<?> other) {
        code = other.code;
        msg = other.msg;
    }
}
