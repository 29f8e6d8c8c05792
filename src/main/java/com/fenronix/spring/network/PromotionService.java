/*
 * Retrofit calls for collage and help promotions and the marketing game list, each posting to an
 * absolute URL and emitting a BaseData once subscribed. Most methods send form fields, and a null
 * String field is left out of the form. getGameList instead sends a caller-built RequestBody and
 * gets a paged ListData. Within the help calls, help_id selects the record for both
 * getHelpRecordDetail and toHelp, and reward_id selects what receivePromotion claims.
 */
package com.fenronix.spring.network;

import com.fenronix.library.bean.BaseData;
import com.fenronix.library.bean.ListData;
import com.fenronix.spring.api.bean.v3.CollageBean;
import com.fenronix.spring.api.bean.v3.GameItem;
import com.fenronix.spring.api.bean.v3.HelpAmountBean;
import com.fenronix.spring.api.bean.v3.PromotionDetailBean;
import com.fenronix.spring.api.bean.v3.PromotionResultBean;
import com.fenronix.spring.api.bean.v3.ReceivePromotion;

import io.reactivex.Observable;
import okhttp3.RequestBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface PromotionService {

    //  拼团
    @Headers({"Content-Type:application/json"})
    @FormUrlEncoded
    @POST("https://api.example/api_v3/PromotionCollage/getCanJoinCollageList")
    Observable<BaseData<List<CollageBean>>> getCanJoinCollageList(@Field("sku_id") String sku_id, @Field("promotion_id") String promotion_id);

    /**
     * Fetches one collage by collage_id into the same CollageBean type that getCanJoinCollageList
     * returns as a list.
     */
    @Headers({"Content-Type:application/json"})
    @FormUrlEncoded
    @POST("https://api.example/api_v3/PromotionCollage/getCollageLayer")
    Observable<BaseData<CollageBean>> getCollageLayer(@Field("collage_id") String collage_id);

//  助力

    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.example/api_v3/PromotionHelp/getHelpAmount")
    Observable<BaseData<HelpAmountBean>> getHelpAmount(@Field("sku_id") String sku_id, @Field("specs_id") String specs_id, @Field("promotion_id") String promotion_id);

    /**
     * use_help_amount is sent as a String, so the caller does the formatting; the reply type
     * matches that of toHelp.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.example/api_v3/PromotionHelp/launchHelp")
    Observable<BaseData<PromotionResultBean>> launchHelp(@Field("sku_id") String sku_id,
                                                @Field("specs_id") String specs_id,
                                                @Field("promotion_id") String promotion_id,
                                                @Field("use_help_amount") String use_help_amount);

    /**
     * Detail of a single help record, selected by help_id.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.example/api_v3/PromotionHelp/getHelpRecordDetail")
    Observable<BaseData<PromotionDetailBean>> getHelpRecordDetail(@Field("help_id") String help_id);

    /**
     * Acts on the record named by help_id and returns a PromotionResultBean, as launchHelp does.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.example/api_v3/PromotionHelp/toHelp")
    Observable<BaseData<PromotionResultBean>> toHelp(@Field("help_id") String help_id);

    /**
     * Claims the reward named by reward_id and parses the reply into ReceivePromotion.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.example/api_v3/PromotionHelp/receiveHelpAmount")
    Observable<BaseData<ReceivePromotion>> receivePromotion(@Field("reward_id") String reward_id);


    /**
     * The only body-based call here; the reply is a ListData page of GameItem.
     */
    @Headers({"Content-Type:application/json"})
    @POST("https://api.example/api_v3/MarketingGameActivity/list")
    Observable<BaseData<ListData<GameItem>>> getGameList(@Body RequestBody body);
}
