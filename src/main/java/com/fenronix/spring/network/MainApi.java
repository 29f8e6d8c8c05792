/*
 * Declares Retrofit requests for the app's general calls: login checks, WeChat authorization and
 * binding, home page data and pop-ups, city lists, discovery, flash sales, coupons, card binding
 * and exchange, tokens, version and file download. RequestUtils.getMainApi supplies the
 * implementation. Most methods return an Observable of BaseData around a typed payload, often a
 * ListData page. Four methods return only a BaseBean, and downloadFile returns the raw
 * ResponseBody. Depending on the method, parameters travel as form fields, a caller-built body, a
 * query map or a caller-supplied URL.
 */
package com.fenronix.spring.network;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.bean.BaseData;
import com.fenronix.library.bean.ListData;
import com.fenronix.spring.api.bean.CallCenter;
import com.fenronix.spring.api.bean.DiscoverDetail;
import com.fenronix.spring.api.bean.DiscoverFilter;
import com.fenronix.spring.api.bean.DiscoverItem;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.api.bean.HomeFilter;
import com.fenronix.spring.api.bean.HomeWindows;
import com.fenronix.spring.api.bean.IsBindWeChat;
import com.fenronix.spring.api.bean.ListItem;
import com.fenronix.spring.api.bean.MapItem;
import com.fenronix.spring.api.bean.MapItems;
import com.fenronix.spring.api.bean.QiNiuToken;
import com.fenronix.spring.api.bean.RankListData;
import com.fenronix.spring.api.bean.ResultBean;
import com.fenronix.spring.api.bean.UserInfo;
import com.fenronix.spring.api.bean.VersionData;
import com.fenronix.spring.api.bean.v3.CodeEntry;
import com.fenronix.spring.api.bean.v3.SkuItemBean;
import com.fenronix.spring.busy.home.city.CityBean;
import com.fenronix.spring.busy.home.city.SiteDataBean;
import com.fenronix.spring.busy.home.entry.PrizeHotelBean;
import com.fenronix.spring.busy.home.search.SearchResultBean;
import com.fenronix.spring.busy.mine.card.bind.CardBindUserInfoBean;
import com.fenronix.spring.busy.mine.card.exchange.ExchangeResultBean;
import com.fenronix.spring.busy.mine.extra.sale.limit.list.BuyLimitProductBean;
import com.fenronix.spring.busy.mine.extra.sale.limit.list.ProductCategoryBean;
import com.fenronix.spring.busy.mine.extra.sale.notice.PreviewLifeItemBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.HashMap;
import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface MainApi {

    /**
     * This POST has no parameters, so Retrofit sends an empty body because a POST needs one;
     * getVersion, getPopupPic and isBindWeChat do the same.
     */
    @POST("https://api.backend.example/api_v2/upload/getToken")
    Observable<BaseData<QiNiuToken>> getQiNiuToken();

    /**
     * reload is an int sent as decimal text. Any null String field, such as an absent
     * card_password, is left out of the form rather than sent empty.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v3/ManyCardOrderDetail/getBindCardinfo")
    Observable<BaseData<CardBindUserInfoBean>> getBindCardInfo(
            @Field("order_detail_id") String order_detail_id,
            @Field("card_number") String card_number,
            @Field("type") String type,
            @Field("card_password") String card_password,
            @Field("reload") int reload);

    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/home/popupPic")
    Observable<BaseData<HomeWindows>> getPopupPic();

    @GET("https://api.backend.example/api_v2/service/index")
    Observable<BaseData<CallCenter>> getCallCenter();

    @GET("https://api.backend.example/api_v2/Activity/marketing_category")
    Observable<BaseData<List<ProductCategoryBean>>> getMarketingCategories();

    /**
     * checkLoginPhoneAlt posts to the same endpoint with the same body type and UserInfo result.
     */
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/Login/loginCheckPhone")
    Observable<BaseData<UserInfo>> checkLoginPhone(
            @Body RequestBody params);

    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/Activity/addFlashSaleNotice")
    Observable<BaseData<ResultBean>> addFlashSaleNotice(@Body RequestBody params);

    @GET("https://api.backend.example/api_v2/Login/authorizeWechat")
    Observable<BaseData<UserInfo>> authorizeWechat(@QueryMap HashMap<String, String> params);

    /**
     * The reply is read as a bare BaseBean with no payload, as it is for setDevice, sendMessage
     * and bindCard.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/home/popupClick")
    Observable<BaseBean> clickHomeWindow(@Field("pop_id") String pop_id, @Field("type") int type);

    /**
     * Items come inside RankListData rather than the ListData wrapper that the other list calls
     * here use.
     */
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/home/top")
    Observable<BaseData<RankListData<ListItem>>> getTopRankList(@Body RequestBody params);

    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v3/Coupon/checkCouponCode")
    Observable<BaseData<CodeEntry>> getCouponCode(
            @Field("coupon_id") String coupon_id);

    @GET("https://api.backend.example/api_v2/cities/open")
    @Headers({"Content-Type:application/json"})
    Observable<BaseData<List<CityBean>>> getOpenCities();

    /**
     * This and getFlashHerald, getSkuList, getDiscoverList, getFlashSaleList, getWednesdayList and
     * getSellOutList all read a ListData page, differing only in item type.
     */
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/homepage/goldAwardsList")
    Observable<BaseData<ListData<PrizeHotelBean>>> getGoldAwardsList(@Body RequestBody params);

    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/Activity/flashHerald")
    Observable<BaseData<ListData<PreviewLifeItemBean>>> getFlashHerald(@Body RequestBody params);

    /**
     * This body post declares no Content-Type header line, so the media type comes only from the
     * RequestBody the caller builds.
     */
    @POST("https://api.backend.example/api_v2/Login/setdevice")
    Observable<BaseBean> setDevice(@Body RequestBody params);

    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/Login/sendMessage")
    Observable<BaseBean> sendMessage(@Body RequestBody params);

    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v3/sku/couponSkuList")
    Observable<BaseData<ListData<SkuItemBean>>> getSkuList(@Body RequestBody params);

    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/find/index")
    Observable<BaseData<ListData<DiscoverItem>>> getDiscoverList(@Body RequestBody params);

    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/Login/clickLogin")
    Observable<BaseData<UserInfo>> clickLogin(@Body RequestBody params);

    /**
     * Paired with postMapItems: both take the address and body from the caller. They differ only
     * in reading the payload as a List of MapItem or as one MapItems object, so the caller must
     * choose the method that matches the reply's shape.
     */
    @Headers({"Content-Type:application/json"})
    @POST
    Observable<BaseData<List<MapItem>>> postMapList(@Url String url, @Body RequestBody params);

    @Headers({"Content-Type:application/json"})
    @POST
    Observable<BaseData<MapItems>> postMapItems(@Url String url, @Body RequestBody params);

    /**
     * city is added as a query parameter; a null city is omitted, which leaves the bare endpoint.
     */
    @GET("https://api.backend.example/api_v2/Cities/provinceCityList")
    @Headers({"Content-Type:application/json"})
    Observable<BaseData<List<SiteDataBean>>> getProvinceCityList(@Query("city") String city);

    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/Activity/flashSale")
    Observable<BaseData<ListData<BuyLimitProductBean>>> getFlashSaleList(@Body RequestBody params);

    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/homepage/wednesdayList")
    Observable<BaseData<ListData<HomData.ProductItem>>> getWednesdayList(@Body RequestBody params);

    /**
     * getFilterItems follows the same query-map rules as authorizeWechat: each entry becomes a
     * parameter, and null keys or values are rejected.
     */
    @GET("https://api.backend.example/api_v2/homepage/index_new")
    Observable<BaseData<HomData>> getHomeIndex(@QueryMap HashMap<String, String> params);

    @GET
    @Headers({"Content-Type:application/json"})
    @Streaming
    Observable<ResponseBody> downloadFile(@Url String url);

    @GET("https://api.backend.example/api_v1/Product/filterItems")
    Observable<BaseData<HomeFilter>> getFilterItems(@QueryMap HashMap<String, String> params);

    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v3/ManyCardOrderDetail/bindCard")
    Observable<BaseBean> bindCard(@Body RequestBody params);

    @POST("https://api.backend.example/api_v2/config/version")
    Observable<BaseData<VersionData>> getVersion();

    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/Login/loginCheckPhone")
    Observable<BaseData<UserInfo>> checkLoginPhoneAlt(@Body RequestBody params);

    @GET("https://api.backend.example/api_v2/find/geCtategory")
    Observable<BaseData<List<DiscoverFilter>>> getDiscoverCategories();

    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/Activity/sellOut")
    Observable<BaseData<ListData<BuyLimitProductBean>>> getSellOutList(@Body RequestBody params);

    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/find/FindDetails")
    Observable<BaseData<DiscoverDetail>> getDiscoverDetail(@Body RequestBody params);

    /**
     * The caller gives the whole address, and keywords is appended as an encoded query parameter,
     * so spa adds keywords=spa. A null keywords leaves the URL as given.
     */
    @GET
    Observable<BaseData<List<SearchResultBean>>> searchResults(@Url String url, @Query("keywords") String keywords);

    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v2/Login/isBindWechat")
    Observable<BaseData<IsBindWeChat>> isBindWeChat();

    /**
     * type is an int form field sent as its decimal text, alongside card_number.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.backend.example/api_v3/ShopOrder/card_exchange")
    Observable<BaseData<ExchangeResultBean>> exchangeCode(
            @Field("type") int type,
            @Field("card_number") String card_number);

}
