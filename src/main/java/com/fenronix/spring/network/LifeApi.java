/*
 * Declares Retrofit requests for lives data: branch stores, a list, categories, goods detail,
 * specs and a flash-sale detail, each returning an Observable of a BaseData envelope.
 * RequestUtils.getLifeApi supplies the implementation. Four calls send a single form field,
 * getLivesList posts a caller-built body, and getLifeCategories is a GET with no parameters.
 */
package com.fenronix.spring.network;

import com.fenronix.library.bean.BaseData;
import com.fenronix.spring.busy.hotel.detail.local.LifeListDataBean;
import com.fenronix.spring.busy.life.LifeCategoryBean;
import com.fenronix.spring.busy.life.sku.GoodsDetailBean;
import com.fenronix.spring.busy.life.sku.SkuSpecsBean;
import com.fenronix.spring.busy.life.store.StoreBean;
import com.fenronix.spring.busy.mine.extra.sale.detail.GoodsActSkuDetailBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface LifeApi {
    
    /**
     * getLifeBranches, getLifeGoodsDetail and getLifeSpecs all key on the same product_id field,
     * so one id fetches that product's stores, detail and specs.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/Lives/branch")
    Observable<BaseData<List<StoreBean>>> getLifeBranches(@Field("product_id") String product_id);
    
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/Lives/liveslist")
   Observable<BaseData<LifeListDataBean>> getLivesList(@Body RequestBody params);
    
    @GET("https://api.backend.example/api_v2/Lives/livesCategory")
    @Headers({"Content-Type:application/json"})
    Observable<BaseData<List<LifeCategoryBean>>> getLifeCategories();
    
    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/Lives/show")
    Observable<BaseData<GoodsDetailBean>> getLifeGoodsDetail(@Field("product_id") String product_id);

    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/Lives/specs")
    Observable<BaseData<List<SkuSpecsBean>>> getLifeSpecs(@Field("product_id") String product_id);

    /**
     * Keyed by market_id rather than product_id.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/Activity/flashShow")
    Observable<BaseData<GoodsActSkuDetailBean>> getFlashShowDetail(@Field("market_id") String market_id);

}
