/*
 * Declares, for Retrofit, the HTTP calls of an exhibition and award module: home and sign-up data,
 * exhibitor and booth details, forum posts and likes, voting, award lists, and the exhibitor order
 * flow from preview and confirm through payment, refund, cancel and delete. Retrofit builds the
 * implementation at runtime, and each method maps to one absolute endpoint URL, which Retrofit
 * uses as given instead of joining it to a base URL. Arguments travel either as a caller-built
 * RequestBody (@Body) or as form fields (@Field under @FormUrlEncoded). Replies are parsed into a
 * plain BaseBean status or into BaseData wrapping a typed payload. Each method returns an RxJava
 * Observable, the interface keeps no state, and steps such as preview before confirm are sequenced
 * by callers.
 */
package com.fenronix.spring.network;

import io.reactivex.Observable;
import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.bean.BaseData;
import com.fenronix.library.bean.ListData;
import com.fenronix.spring.api.bean.PayResultBean;
import com.fenronix.spring.api.bean.PrizeHomeBean;
import com.fenronix.spring.api.bean.RefundProgress;
import com.fenronix.spring.api.bean.ResultBean;
import com.fenronix.spring.api.bean.v3.RefundPageNormalBean;
import com.fenronix.spring.busy.order.confirm.exhibitors.CommitOrderResultBean;
import com.fenronix.spring.busy.order.confirm.exhibitors.ConfirmExhibitorsOrderBean;
import com.fenronix.spring.busy.order.exhibition.ExhibitionOrderBean;
import com.fenronix.spring.busy.order.refund.exhibition.RefundPageBean;
import com.fenronix.spring.busy.pay.exhibitors.ExhibitorPayBean;
import com.fenronix.spring.busy.prize.bean.ExhibitionHotelDetailBean;
import com.fenronix.spring.busy.prize.bean.ExhibitorsEntry;
import com.fenronix.spring.busy.prize.bean.ForumData;
import com.fenronix.spring.busy.prize.bean.RankDetailBean;
import com.fenronix.spring.busy.prize.bean.SchedulePageBean;
import com.fenronix.spring.busy.prize.bean.SignUpData;
import com.fenronix.spring.busy.prize.bean.VoteBean;
import com.fenronix.spring.busy.prize.bean.VoteDetailBean;
import com.fenronix.spring.busy.prize.bean.VoteHomeData;
import com.fenronix.spring.busy.prize.rank.HistoryPrizeItem;
import com.fenronix.spring.busy.prize.vote.list.VoteListBean;
import com.fenronix.spring.wxapi.UnifiedOrder;

import okhttp3.RequestBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Has no fields or default methods, so one Retrofit-created instance can serve every call here and
 * from any caller.
 */
public interface ExhibitorsApi {

    /**
     * The method takes no arguments, so the POST goes out with an empty body and the home payload
     * comes back inside BaseData.
     */
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v3/GoldIndex/index")
    Observable<BaseData<PrizeHomeBean>> getPrizeHome();

    /**
     * Fetches SignUpData with an empty POST; submitAttendProduct below posts a caller-built body
     * to the neighbouring attendProductSub path.
     */
    @POST("https://api.example/api_v3/GoldIndex/attendProduct")
    @Headers("Content-Type:application/json")
    Observable<BaseData<SignUpData>> getSignUpData();

    /**
     * Returns only a BaseBean, so the caller learns success or failure from the envelope and gets
     * no typed payload; the body's JSON shape is decided entirely by the caller.
     */
    @POST("https://api.example/api_v3/GoldIndex/attendProductSub")
    @Headers("Content-Type:application/json")
    Observable<BaseBean> submitAttendProduct(@Body RequestBody body);

    /**
     * category_id goes out as a form-encoded field, and Retrofit leaves a field out of the form
     * when its argument is null.
     */
    @FormUrlEncoded
    @POST("https://api.example/api_v3/Exhibitors/detail_list")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ExhibitorsEntry>> getExhibitorsDetailList(@Field("category_id") String category_id);

    /**
     * 获取展位详情
     */
    @FormUrlEncoded
    @POST("https://api.example/api_v3/GoldIndex/exhibitorsDetails")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ExhibitionHotelDetailBean>> getExhibitionHotelDetail(@Field("seat_no") String seat_no);

    //获取论坛数据
    @POST("https://api.example/api_v3/forum/getForumList")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ForumData>> getForumList(@Body RequestBody body);

    //发布论坛
    @POST("https://api.example/api_v3/forum/release")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ResultBean>> releaseForum(@Body RequestBody body);

    /**
     * A GET, so no body is sent; unlike getCriteria, it sets no Content-Type header.
     */
    @GET("https://api.example/api_v3/GoldIndex/schedule")
    Observable<BaseData<SchedulePageBean>> getSchedule();

    /**
     * The payload is a bare list of strings inside BaseData rather than a dedicated bean.
     */
    @GET("https://api.example/api_v3/GoldIndex/criteria")
    @Headers("Content-Type:application/json")
    Observable<BaseData<List<String>>> getCriteria();

    /**************************** 论坛点赞点踩 ********************************/
    @FormUrlEncoded
    @POST("https://api.example/api_v3/like/release")
    @Headers("Content-Type:application/json")
    Observable<BaseBean> releaseLike(@Field("topic_id") String topic_id);
    /**************************** 投票模块 ********************************/
    //投票页面数据
    @POST("https://api.example/api_v3/vote/getBannerClassList")
    @Headers("Content-Type:application/json")
    Observable<BaseData<VoteHomeData>> getVoteHomeData();

    //投票
    @FormUrlEncoded
    @POST("https://api.example/api_v3/vote/voting")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ResultBean>> voteContestant(@Field("classify_id") String classify_id, @Field("contestant_id") String contestant_id);

    //投票详情
    @POST("https://api.example/api_v3/vote/detail")
    @Headers("Content-Type:application/json")
    @FormUrlEncoded
    Observable<BaseData<VoteDetailBean>> getVoteDetail(@Field("contestant_id") String contestant_id, @Field("classify_id") String classify_id);

    //分类投票列表
    @POST("https://api.example/api_v3/vote/getClassDataList")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ListData<VoteBean>>> getVoteList(@Body RequestBody body);
    /**************************** 金奖结果相关 ********************************/
    @POST("https://api.example/api_v3/awardedList/index")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ListData<HistoryPrizeItem>>> getAwardedList(@Body RequestBody body);

    //获奖名单列表
    @POST("https://api.example/api_v3/awardedList/list")
    @Headers("Content-Type:application/json")
    @FormUrlEncoded
    Observable<BaseData<RankDetailBean>> getRankDetail(@Field("awardedList_id") String awardedList_id, @Field("session") String session);

    /**
     * Posts the caller's body to the submit path and reports only a BaseBean status, whereas
     * confirmExhibitorOrder returns a CommitOrderResultBean.
     */
    @POST("https://api.example/api_v3/ExhibitorsOrders/submit")
    @Headers("Content-Type:application/json")
    Observable<BaseBean> submitExhibitorOrder(@Body RequestBody body);

    /**************************** 展会订单 ********************************/
    @POST("https://api.example/api_v3/ExhibitorsOrders/uploadVoucher")
    @Headers("Content-Type:application/json")
    Observable<BaseBean> uploadVoucher(@Body RequestBody body);

    /**
     * Takes both an order id and a refund id, and the progress arrives as a list of RefundProgress
     * entries, whereas OrderApi.getRefundProgress takes only an order id and yields a single
     * entry.
     */
    @FormUrlEncoded
    @POST("https://api.example/api_v3/ExhibitorsOrders/refundProgress")
    @Headers("Content-Type:application/json")
    Observable<BaseData<List<RefundProgress>>> getExhibitorRefundProgress(@Field("order_id") String order_id, @Field("refund_id") String refund_id);

    //退款预检
    @FormUrlEncoded
    @POST("https://api.example/api_v3/ExhibitorsOrders/refund_pre_check")
    @Headers("Content-Type:application/json")
    Observable<BaseData<RefundPageNormalBean>> getRefundPageInfo(@Field("order_id") String order_id, @Field("exhibitors_order_detail_id") String detailId);

    //退款页面
    @FormUrlEncoded
    @POST("https://api.example/api_v3/ExhibitorsOrders/refund")
    @Headers("Content-Type:application/json")
    Observable<BaseData<RefundPageBean>> getRefundPage(@Field("order_id") String order_id, @Field("exhibitors_order_detail_id") String detailId);


    /**
     * This takes a full RequestBody body, while previewExhibitorOrder takes two form fields.
     */
    @POST("https://api.example/api_v3/ExhibitorsOrders/confirm")
    @Headers("Content-Type:application/json")
    Observable<BaseData<CommitOrderResultBean>> confirmExhibitorOrder(@Body RequestBody body);

    /**
     * Any filters go in the caller-built body, and the orders come back as ListData of
     * ExhibitionOrderBean.
     */
    @POST("https://api.example/api_v3/ExhibitorsOrders/list")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ListData<ExhibitionOrderBean>>> getExhibitionOrderList(@Body RequestBody body);

    /**
     * Form-encodes category_id and seat_id; the reply type ConfirmExhibitorsOrderBean differs from
     * the CommitOrderResultBean that confirmExhibitorOrder returns, so the two cannot share a
     * parser target.
     */
    @POST("https://api.example/api_v3/ExhibitorsOrders/preview")
    @Headers("Content-Type:application/json")
    @FormUrlEncoded
    Observable<BaseData<ConfirmExhibitorsOrderBean>> previewExhibitorOrder(@Field("category_id") String category_id, @Field("seat_id") String seat_id);

    /**
     * Returns the same ExhibitionOrderBean type that the list call returns per item, here for a
     * single order_id.
     */
    @FormUrlEncoded
    @POST("https://api.example/api_v3/ExhibitorsOrders/orderDetail")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ExhibitionOrderBean>> getExhibitionOrderDetail(@Field("order_id") String order_id);

    /**
     * Fetches the ExhibitorPayBean for one order, keyed only by order_id.
     */
    @POST("https://api.example/api_v3/ExhibitorsOrders/unpaid")
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    Observable<BaseData<ExhibitorPayBean>> getUnpaidExhibitorOrder(@Field("order_id") String order_id);

    /**
     * Returns only a BaseBean status, so callers read the outcome from the envelope rather than
     * from a payload.
     */
    @POST("https://api.example/api_v3/ExhibitorsOrders/cancelOrder")
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    Observable<BaseBean> cancelExhibitionOrder(@Field("order_id") String order_id);

    /**
     * pay_channel is an int that form encoding sends as its decimal text, so a channel value of 1
     * goes out as pay_channel=1; the reply is the same UnifiedOrder type that OrderApi's payment
     * call returns.
     */
    @POST("https://api.example/api_v3/ExhibitorsOrders/paid")
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    Observable<BaseData<UnifiedOrder>> payExhibitorOrder(@Field("order_id") String order_id, @Field("pay_channel") int channel);

    /**
     * type stays a String while is_order_group is an int; both are sent as form text next to
     * order_id, and the result is a PayResultBean.
     */
    @POST("https://api.example/api_v3/ExhibitorsOrders/answer")
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    Observable<BaseData<PayResultBean>> answerExhibitorOrder(@Field("order_id") String order_id, @Field("type") String type, @Field("is_order_group") int orderGroup);

    /**
     * It has the same form shape as cancelExhibitionOrder. Only the path tells delete and cancel
     * apart.
     */
    @POST("https://api.example/api_v3/ExhibitorsOrders/deleteOrder")
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    Observable<BaseBean> deleteExhibitionOrder(@Field("order_id") String order_id);

    /**************************** 投票历史 ********************************/
    @POST("https://api.example/api_v3/vote/userVoteList")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ListData<VoteListBean>>> getUserVoteList(@Body RequestBody body);
}
