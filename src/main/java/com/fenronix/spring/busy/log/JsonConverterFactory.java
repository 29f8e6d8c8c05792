/*
 * Retrofit converter factory that returns a ResponseStringConverter for every response body and
 * every string conversion, whatever the declared type, so calls built with it receive raw response
 * text. create throws a NullPointerException for a null Gson.
 */
package com.fenronix.spring.busy.log;

import okhttp3.ResponseBody;

import java.lang.annotation.Annotation;
import java.lang.reflect.Type;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class JsonConverterFactory extends Converter.Factory{

    public static JsonConverterFactory create(com.google.gson.Gson gson) {
        if (gson == null) {
            throw new NullPointerException("gson == null");
        }
        return new JsonConverterFactory(gson);
    }

    private JsonConverterFactory(com.google.gson.Gson gson) {
    }

    @Override
    public Converter<ResponseBody, ?> responseBodyConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ResponseStringConverter();
    }

    @Override
    public Converter<?, String> stringConverter(Type type, Annotation[] annotations, Retrofit retrofit) {
        return new ResponseStringConverter();
    }


}
