package com.fenronix.spring.busy.log;

import g.h0;

import java.io.IOException;

import retrofit2.Converter;

/**
 * Describe:返回String结果
 */

public class ResponseStringConverter  implements Converter<h0, String> {

    ResponseStringConverter() {
    }

    @Override
    public String convert(h0 value) throws IOException {
        // Reads the whole body into one String.
        return value.string();
    }
}
