/*
 * Retrofit service that posts a JSON body to an absolute URL, which overrides the base URL, and
 * emits the response as raw text.
 */
package com.fenronix.spring.busy.log;

import io.reactivex.Observable;
import okhttp3.RequestBody;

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
    Observable<String> addDot(@Body RequestBody body);
}
