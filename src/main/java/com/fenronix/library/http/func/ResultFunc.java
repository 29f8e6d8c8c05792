/*
 * Unwraps a BaseData envelope in an RxJava chain. The payload comes out only when isSuccess()
 * holds and the data is non-null. In every other case a ResultException carrying the envelope's
 * code is thrown, and the operator turns it into onError.
 */
package com.fenronix.library.http.func;

import com.fenronix.library.bean.BaseData;
import com.fenronix.library.http.converter.ResultException;

import io.reactivex.functions.Function;

public class ResultFunc<T> implements Function<BaseData<T>, T> {
    @Override
    public T apply(BaseData<T> tBaseData) {
        //请求成功时返回其中的数据
        if (tBaseData.isSuccess()) {
            //数据为空时抛出异常
            T data = tBaseData.getData();
            if (data == null) {
                // Appends a marker to the message so that an empty success can be told apart from
                // a failure the server reported.
                throw new ResultException(tBaseData.getCode(), tBaseData.getMsg() + "  data == null");
            } else {
                return data;
            }
        } else {
            //请求失败时抛出对应的异常
            throw new ResultException(tBaseData.getCode(), tBaseData.getMsg());
        }
    }
}
