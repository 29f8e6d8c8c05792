/*
 * Retrofit calls for the shopping cart; each posts to an absolute URL and emits a BaseData once
 * subscribed. Listing takes a plain okhttp RequestBody, while create, edit and delete take the
 * library's JsonRequestBody.
 */
package com.fenronix.spring.network;

import com.fenronix.library.bean.BaseData;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.spring.api.bean.ResultBean;
import com.fenronix.spring.busy.cart.real.bean.CartData;
import com.fenronix.spring.busy.life.sku.specs.CartResultBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CartService {

    @Headers({"Content-Type:application/json"})
    @POST("https://api.example/api_v2/ShoppingCart/getList")
    Observable<BaseData<CartData>> getCartList(@Body RequestBody body);

    /**
     * Create parses to CartResultBean, while edit and delete below both parse to ResultBean.
     */
    @Headers({"Content-Type:application/json"})
    @POST("https://api.example/api_v2/ShoppingCart/create")
    Observable<BaseData<CartResultBean>> createCart(@Body JsonRequestBody body);

    @Headers({"Content-Type:application/json"})
    @POST("https://api.example/api_v2/ShoppingCart/edit")
    Observable<BaseData<ResultBean>> editCart(@Body JsonRequestBody body);

    @Headers({"Content-Type:application/json"})
    @POST("https://api.example/api_v2/ShoppingCart/del")
    Observable<BaseData<ResultBean>> deleteCart(@Body JsonRequestBody body);
}
