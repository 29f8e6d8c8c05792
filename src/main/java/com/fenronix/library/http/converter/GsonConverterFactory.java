/*
 * Plugs one Gson into Retrofit so that every request body is serialised and every response body is
 * parsed as JSON, whatever the type or annotations. Each call returns a fresh converter that wraps
 * the same Gson.
 */
package com.fenronix.library.http.converter;

import com.google.gson.Gson;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class GsonConverterFactory extends Converter.Factory {
    private final Gson gson;

    private GsonConverterFactory(Gson gson) {
        this.gson = gson;
    }

    /**
     * A null Gson is rejected here, so the error shows up when the factory is set up and not at
     * the first request.
     */
    public static GsonConverterFactory create(Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new GsonConverterFactory(gson);
    }

    @Override
    public Converter<?, RequestBody> requestBodyConverter(Type type, Annotation[] parameterAnnotations, Annotation[] methodAnnotations, Retrofit retrofit) {
        return new GsonRequestConverter<>(gson, type);
    }

    //返回对象的作用是：将响应体 ResponseBody 中返回的原始数据转换为需要的 type 类型的数据
    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new GsonResponseConverter<>(gson, type);
    }
}
