/*
 * Turns a Retrofit response body into the target type by reading the whole body as one string and
 * handing it to Gson.
 */
package com.fenronix.library.http.converter;

import com.google.gson.Gson;

import okhttp3.ResponseBody;

import java.io.IOException;
import java.lang.reflect.Type;

import retrofit2.Converter;

public class GsonResponseConverter<T> implements Converter<ResponseBody, T> {
    private final Gson gson;
    private final Type type;

    GsonResponseConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public T convert(ResponseBody value) throws IOException {
        // string() buffers the entire body in memory and closes it when done.
        String response = value.string();
        return gson.fromJson(response, type);
    }

}
