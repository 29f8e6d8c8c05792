package com.fenronix.spring.busy.log;

import g.f0;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LogApi {

    /**
     * 请求埋点
     */
    @POST("https://api.example/api_v3/SeasLogger/addDot")
    @Headers({
        "Content-Type:application/json"})
    f.a.l<String> addDot(@Body f0 body);
}
