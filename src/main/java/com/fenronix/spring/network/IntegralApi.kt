/*
 * Declares Retrofit endpoints for a user's points balance, points history, the points mall and its
 * orders, each returning an RxJava Observable of BaseData around the payload, which is the shape
 * requestMap expects to unwrap. JSON calls take a RequestBody the caller has already built, while
 * form calls pass each value as a separate field.
 */
package com.fenronix.spring.network

import com.fenronix.library.bean.BaseData
import com.fenronix.library.bean.ListData
import com.fenronix.spring.api.bean.OrderBean
import com.fenronix.spring.busy.mine.integral.IntegralExchangeSetBean
import com.fenronix.spring.busy.mine.integral.mall.MallSkuListBean
import com.fenronix.spring.busy.mine.integral.mall.confirm.IntegralPreviewOrderDataBean
import com.fenronix.spring.busy.mine.integral.mall.detail.MallSkuDetailBean
import com.fenronix.spring.busy.mine.integral.record.IntegralBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Headers
import retrofit2.http.POST

interface IntegralApi {

    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v3/integralRecord/getUserIntegral")
    fun getIntegralExchangeSet(): Observable<BaseData<IntegralExchangeSetBean>>

    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v3/integralRecord/getUserIntegralList")
    fun getIntegralRecordList(@Body body: RequestBody): Observable<BaseData<ListData<IntegralBean>>>

    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v3/IntegralMall/integralMallList")
    fun getMallSkuList(@Body body: RequestBody): Observable<BaseData<MallSkuListBean>>

    /**
     * Sends sku_id as a form field and receives the mall item's detail.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v3/IntegralMall/integralMallShow")
    fun getSkuDetail(@Field("sku_id") skuId: String): Observable<BaseData<MallSkuDetailBean>>

    /**
     * When a Kotlin caller leaves type out, the value 1 is filled in at the call site, so Retrofit
     * still sends all four fields; a Java caller has to pass type itself.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v3/IntegralMallOrder/preview")
    fun previewIntegralOrder(
        @Field("sku_id") skuId: String,
        @Field("specs_id") specsId: String,
        @Field("quantity") quantity: Int,
        @Field("type") type: Int = 1
    ): Observable<BaseData<IntegralPreviewOrderDataBean>>

    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v3/IntegralMallOrder/confirm")
    fun confirmOrder(@Body body: RequestBody): Observable<BaseData<OrderBean>>

}
