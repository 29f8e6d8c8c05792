/*
 * Declares Retrofit requests for hotel, SKU, meeting, album and free-reservation data, and
 * RequestUtils.getHotelApi obtains an implementation from RetrofitManager. Each method returns an
 * Observable of the server's BaseData envelope around a typed payload. Requests either send each
 * parameter as a named @Field in a form, or post a RequestBody the caller has already built;
 * Retrofit does not allow both styles in one method. Several endpoints are reached by more than
 * one method, which differ only in how parameters travel or in which bean the same reply is parsed
 * into.
 */
package com.fenronix.spring.network;

import com.fenronix.library.bean.BaseData;
import com.fenronix.spring.api.bean.HotelDetail;
import com.fenronix.spring.api.bean.HotelFilterGroupBean;
import com.fenronix.spring.api.bean.HotelInnerBaseBean;
import com.fenronix.spring.api.bean.HotelMeetingBean;
import com.fenronix.spring.api.bean.HotelProductItem;
import com.fenronix.spring.api.bean.HotelProjectEntry;
import com.fenronix.spring.api.bean.HotelProjectGroup;
import com.fenronix.spring.api.bean.HotelRoomBean;
import com.fenronix.spring.api.bean.HotelSpringBean;
import com.fenronix.spring.api.bean.ListItem;
import com.fenronix.spring.api.bean.MapFilterGroupBean;
import com.fenronix.spring.api.bean.MeetingDetail;
import com.fenronix.spring.api.bean.OrderBean;
import com.fenronix.spring.api.bean.PriceBean;
import com.fenronix.spring.api.bean.ProductDetailBean;
import com.fenronix.spring.api.bean.ResultBean;
import com.fenronix.spring.api.bean.SpecialListData;
import com.fenronix.spring.api.bean.SpringCalender;
import com.fenronix.spring.api.bean.v3.ActivitySkuDetailBean;
import com.fenronix.spring.api.bean.v3.SkuDetailBean;
import com.fenronix.spring.api.bean.v3.SkuListBean;
import com.fenronix.spring.busy.common.hotelalbum.AlbumTypeBean;
import com.fenronix.spring.busy.hotel.detail.local.LifeGroupBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface HotelApi {

    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v3/Hotel/index")
    Observable<BaseData<HotelDetail>> getHotelDetail(@Field("hotel_id") String hotel_id);

    /**
     * getMallSkuListSecond has the same endpoint, body and result type, and getMallSkuListPaged
     * reaches the same endpoint with form fields, so a change to SkuListBean affects all three.
     */
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v3/sku/mallSkuList")
    Observable<BaseData<SkuListBean>> getMallSkuList(@Body RequestBody params);

    /**
     * The int sku_type is sent as its decimal text, so 2 becomes sku_type=2. A null date or time
     * is dropped from the form. getSkuDetailByBody reaches the same endpoint with a caller-built
     * body instead of these four fields.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v3/sku/skuBasicShow")
    Observable<BaseData<SkuDetailBean>> getSkuDetail(@Field("sku_id") String sku_id,
                                            @Field("sku_type") int sku_type,
                                            @Field("date") String date,
                                            @Field("time") String time);

    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/Hotel/meeting")
    Observable<BaseData<HotelMeetingBean>> getHotelMeeting(@Body RequestBody params);

    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v3/sku/skuBasicShow")
    Observable<BaseData<SkuDetailBean>> getSkuDetailByBody(@Body RequestBody params);

    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/free/submit")
    Observable<BaseData<OrderBean>> submitFreeOrder(@Field("hotel_id") String hotel_id,
                                           @Field("estimated_at") String estimated_at);

    @Headers({"Content-Type:application/json"})
    @POST
    Observable<BaseData<SpecialListData<HotelProductItem>>> postSpecialProducts(@Url String url, @Body RequestBody params);

    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/Hotel/lives")
    Observable<BaseData<List<LifeGroupBean>>> getHotelLives(
            @Field("hotel_id") String hotel_id,
            @Field("type") String type);

    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v3/sku/price")
    Observable<BaseData<List<List<PriceBean>>>> getSkuPrices(@Field("hotel_id") String hotel_id,
                                                    @Field("sku_id") String sku_id,
                                                    @Field("sku_type") int sku_type,
                                                    @Field("time") String time);

    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v3/sku/addRushToBuyRemind")
    Observable<BaseData<ResultBean>> addRushToBuyRemind(@Field("sku_id") String sku_id,
                                               @Field("status") int status);

    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v3/sku/mallSkuList")
    Observable<BaseData<SkuListBean>> getMallSkuListSecond(@Body RequestBody params);

    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/meeting/show")
    Observable<BaseData<MeetingDetail>> getMeetingDetail(@Field("product_id") String product_id);

    /**
     * Paging travels as form fields, so page 2 with limit 10 is sent as page=2&limit=10. A null
     * group_id is left out of the form.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v3/sku/mallSkuList")
    Observable<BaseData<SkuListBean>> getMallSkuListPaged(@Field("hotel_id") String hotel_id,
                                                 @Field("sku_type") int sku_type,
                                                 @Field("group_id") String group_id,
                                                 @Field("page") int page,
                                                 @Field("limit") int limit);

    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/home/freeSpring")
    Observable<BaseData<SpecialListData<ListItem>>> getFreeSpring(@Body RequestBody params);

    /**
     * getGuideDetail parses into the same ProductDetailBean, so a change to that bean must suit
     * both replies.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/Hotel/otherDetail")
    Observable<BaseData<ProductDetailBean>> getOtherDetail(@Field("hotel_id") String hotel_id,
                                                  @Field("product_id") String product_id);

    /**
     * getBasicSkuGroups posts to the same endpoint. The converter reads the reply as
     * HotelInnerBaseBean of HotelProjectEntry here and of HotelProjectGroup there, so the element
     * type depends on which method the caller picks.
     */
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v3/sku/basicSkuList")
    Observable<BaseData<HotelInnerBaseBean<HotelProjectEntry>>> getBasicSkuProjects(@Body RequestBody body);

    /**
     * GET with the whole address from the caller and no other parameters, so any query must
     * already be in the string.
     */
    @GET
    Observable<BaseData<List<HotelFilterGroupBean>>> getFilterGroups(@Url String url);

    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v3/sku/basicSkuList")
    Observable<BaseData<HotelInnerBaseBean<HotelProjectGroup>>> getBasicSkuGroups(@Body RequestBody body);

    @GET("https://api.backend.example/api_v2/tag/map")
    Observable<BaseData<List<MapFilterGroupBean>>> getMapTags();

    /**
     * getHotelSpring shares this endpoint and both fields; the same reply is read as HotelRoomBean
     * here and as HotelSpringBean there.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v3/Hotel/hotelExpand")
    Observable<BaseData<HotelRoomBean>> getHotelRoom(
            @Field("hotel_id") String hotel_id,
            @Field("sku_type") int sku_type);

    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v3/Hotel/hotelExpand")
    Observable<BaseData<HotelSpringBean>> getHotelSpring(
            @Field("hotel_id") String hotel_id,
            @Field("sku_type") int sku_type);

    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/Hotel/guidedetail")
    Observable<BaseData<ProductDetailBean>> getGuideDetail(@Field("guide_id") String guide_id);

    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/free/reservation")
    Observable<BaseData<SpringCalender>> getFreeReservation(@Field("hotel_id") String hotel_id);

    /**
     * The only method here without the JSON Content-Type header.
     */
    @FormUrlEncoded
    @POST("https://api.backend.example/api_v2/Hotel/albums")
    Observable<BaseData<List<AlbumTypeBean>>> getHotelAlbums(@Field("source_id") String sourceId,
                                                    @Field("source") String source);

    /**
     * Unlike getSkuDetail, this sends only sku_id and sku_type, with no date or time, and reads
     * the reply as ActivitySkuDetailBean.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v3/sku/mallSkuShow")
    Observable<BaseData<ActivitySkuDetailBean>> getMallSkuDetail(@Field("sku_id") String sku_id,
                                                        @Field("sku_type") int sku_type);
}
