package com.fenronix.library.bean;

/**
 * The server's envelope: {"code":..,"msg":..,"data":..}; code 200 is a success. Callers that only
 * read code and msg take it as a BaseBean.
 */
public class BaseData<T> extends BaseBean {
    public static final int SUCCESS_CODE = 200;

    public T data;

    public T getData() {
        return data;
    }

    @Override
    public boolean isSuccess() {
        return getCode() == SUCCESS_CODE;
    }

    /**
     * Copies code and msg from another answer (data stays as it is).
     */
    public void init(BaseData<?> other) {
        super.init(other);
    }
}
