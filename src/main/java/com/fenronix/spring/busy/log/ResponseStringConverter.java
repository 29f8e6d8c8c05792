/*
 * Reads a whole response body into one String, using its declared charset or UTF-8 when it has
 * none.
 */
package com.fenronix.spring.busy.log;

import okhttp3.ResponseBody;

import java.io.IOException;

import retrofit2.Converter;

/**
 * Describe:返回String结果
 */

public class ResponseStringConverter  implements Converter<ResponseBody, String> {

    ResponseStringConverter() {
    }

    @Override
    public String convert(ResponseBody value) throws IOException {
        return value.string();
    }
}
