/*
 * Turns a Retrofit request argument into a JSON request body, serialized by Gson with the type
 * Retrofit supplied rather than the value's runtime class.
 */
package com.fenronix.library.http.converter;

import com.google.gson.Gson;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import java.lang.reflect.Type;

import retrofit2.Converter;

public class GsonRequestConverter<T> implements Converter<T, RequestBody> {
    private static final MediaType JSON_MEDIA_TYPE = MediaType.get("application/json; charset=UTF-8");
    private final Gson gson;
    private final Type type;

    /**
     * Package-private, so instances are created only from within this package.
     */
    GsonRequestConverter(Gson gson, Type type) {
        this.gson = gson;
        this.type = type;
    }

    @Override
    public RequestBody convert(T value) {
        // The object is written as one UTF-8 JSON string of its declared type.
        return RequestBody.create(JSON_MEDIA_TYPE, gson.toJson(value, type));
    }

}
