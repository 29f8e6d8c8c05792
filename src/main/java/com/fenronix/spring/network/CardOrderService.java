/*
 * Declares the Retrofit calls for multi-card orders, appointments, refunds, gifts, coupons, card
 * rights and giving cards. Each method posts to an absolute URL, which takes the place of the
 * client's base URL, and returns a cold Observable. Nothing is sent until something subscribes,
 * and a BaseObserver subscriber then routes any failure through its single error path.
 * Form-encoded methods send their @Field arguments as form fields, writing ints as decimal text
 * and leaving out null values; the other methods send a RequestBody the caller has built. Replies
 * parse into BaseData of the named type, or into a bare BaseBean.
 */
package com.fenronix.spring.network;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.bean.BaseData;
import com.fenronix.library.bean.ListData;
import com.fenronix.spring.api.bean.ActivityPage;
import com.fenronix.spring.api.bean.GiftReceiveInfo;
import com.fenronix.spring.api.bean.RefundPageBean;
import com.fenronix.spring.api.bean.RefundProgress;
import com.fenronix.spring.api.bean.v3.ActivityOrderItemBean;
import com.fenronix.spring.api.bean.v3.ActivityPageHotelList;
import com.fenronix.spring.api.bean.v3.PremiumBean;
import com.fenronix.spring.api.bean.v3.SuitItemBean;
import com.fenronix.spring.busy.mine.card.CardItemBean;
import com.fenronix.spring.busy.mine.card.detail.StoreCardBean;
import com.fenronix.spring.busy.mine.card.old.coupon.CouponItem;
import com.fenronix.spring.busy.mine.card.old.give.GiveResult;
import com.fenronix.spring.busy.mine.card.rights.RightsDetailDataBean;
import com.fenronix.spring.busy.mine.card.rights.code.CardRightsCodeBean;
import com.fenronix.spring.busy.mine.card.rights.log.RightsLogBean;
import com.fenronix.spring.busy.order.confirm.activity.bean.PreviewData;
import com.fenronix.spring.busy.order.confirm.activity.room.RoomItemBean;
import com.fenronix.spring.busy.order.confirm.activity.spring.SpringSkuItemBean;
import com.fenronix.spring.busy.pay.bean.PublicPayInfo;

import io.reactivex.Observable;
import okhttp3.RequestBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

public interface CardOrderService {

    /**
     * Sends five form fields; sku_category_id and is_platform are ints, so a value of 3 goes out
     * as the text 3.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.example/api_v3/ShopOrder/get_price_premium_list")
    Observable<BaseData<List<PremiumBean>>> getPremiumList(@Field("sku_id") String sku_id,
                                                          @Field("sub_sku_id") String sub_sku_id,
                                                          @Field("sku_category_id") int sku_category_id,
                                                          @Field("order_detail_id") String order_detail_id,
                                                          @Field("is_platform") int isPlatform);

    //检查是否有礼包 领取
    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.example/api_v2/Activity/checkGift")
    Observable<BaseData<GiftReceiveInfo>> getGiftReceiveInfo(@Field("order_detail_id") String order_detail_id);


    /**
     * Shares its endpoint with getAvailableSkus and differs only in the element type the reply is
     * parsed into, so the caller picks the one that matches the body it sends.
     */
    @Headers({"Content-Type:application/json"})
    @POST("https://api.example/api_v3/ShopOrder/get_available_info")
    Observable<BaseData<List<RoomItemBean>>> getAvailableRooms(@Body RequestBody body);


    /**
     * Counterpart of getAvailableRooms on the same endpoint, parsed into SpringSkuItemBean
     * elements.
     */
    @Headers({"Content-Type:application/json"})
    @POST("https://api.example/api_v3/ShopOrder/get_available_info")
    Observable<BaseData<List<SpringSkuItemBean>>> getAvailableSkus(@Body RequestBody body);


    /**
     * Returns a single ActivityPageHotelList object rather than a bare list; every filter comes
     * from the caller's body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("https://api.example/api_v3/ShopOrder/reservation_hotel_list")
    Observable<BaseData<ActivityPageHotelList>> getReservationHotelList(@Body RequestBody body);

    /**
     * previewAppointment and previewAppointmentData post to the same endpoint and parse to the
     * same type, so either one sends the same request for a given body.
     */
    @Headers({"Content-Type:application/json"})
    @POST("https://api.example/api_v3/ShopOrder/appointment_preview")
    Observable<BaseData<PreviewData>> previewAppointment(@Body RequestBody body);

    @Headers({"Content-Type:application/json"})
    @POST("https://api.example/api_v3/ShopOrder/appointment_preview")
    Observable<BaseData<PreviewData>> previewAppointmentData(@Body RequestBody body);

    /**
     * Coupons for one order detail, keyed only by order_detail_id.
     */
    @FormUrlEncoded
    @Headers({"Content-Type:application/json"})
    @POST("https://api.example/api_v2/Activity/checkCoupon")
    Observable<BaseData<List<CouponItem>>> getCouponList(@Field("order_detail_id") String order_detail_id);


    //多卡订单列表
    @Headers({"Content-Type:application/json"})
    @POST("https://api.example/api_v3/ManyCardOrderDetail/getManyCardList")
    Observable<BaseData<ListData<CardItemBean>>> getManyCardList(@Body RequestBody body);

    //多权益列表
    @Headers({"Content-Type:application/json"})
    @POST("https://api.example/api_v3/ManyCardOrderDetail/orderRightsUsedList")
    Observable<BaseData<List<RightsLogBean>>> getCardRightsLogList(@Body RequestBody body);


    /**
     * The reply is a bare BaseBean rather than a BaseData, so no typed payload comes back.
     */
    @Headers({"Content-Type:application/json"})
    @POST("https://api.example/api_v2/Activity/receiveGift")
    Observable<BaseBean> receiveGift(@Body RequestBody body);


    /**
     * Refund page for a whole order detail; getAppointmentRefundPage returns the same
     * RefundPageBean for a single appointment.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v2/ManyCardOrder/refund")
    Observable<BaseData<RefundPageBean>> getDetailRefundPage(@Field("order_detail_id") String order_detail_id);

    /**
     * Refund progress by order_detail_id; getAppointmentRefundProgress returns the same
     * RefundProgress type keyed by appointment_id.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v2/ManyCardOrder/refund_progress")
    Observable<BaseData<RefundProgress>> getDetailRefundProgress(@Field("order_detail_id") String order_detail_id);


    /**
     * Submits the detail refund with a caller-built body, while the page and progress calls beside
     * it each send a single form field.
     */
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v2/ManyCardOrder/refund_submit")
    Observable<BaseBean> applyDetailRefund(@Body RequestBody body);

    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v2/ManyCardOrder/cancle_appointment_progress")
    Observable<BaseData<RefundProgress>> getAppointmentRefundProgress(@Field("appointment_id") String appointment_id);

    /**
     * Like applyDetailRefund, takes a caller-built RequestBody and returns a bare BaseBean.
     */
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v2/ManyCardOrder/cancle_appointment_refund")
    Observable<BaseBean> applyAppointmentRefund(@Body RequestBody body);

    /**
     * Keyed by appointment_id but parsed into RefundPageBean, the same type getDetailRefundPage returns for
     * an order detail.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v2/ManyCardOrder/cancle_appointment_pre_check")
    Observable<BaseData<RefundPageBean>> getAppointmentRefundPage(@Field("appointment_id") String appointment_id);

    /**
     * Cancels by appointment_id alone and returns a bare BaseBean.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v3/ShopOrder/cancle_appointment")
    Observable<BaseBean> cancelAppointment(@Field("appointment_id") String appointment_id);


    //会员卡详情
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v3/ManyCardOrderDetail/getManyCardInfo")
    Observable<BaseData<CardItemBean>> getCardDetail(@Field("order_detail_id") String order_detail_id);

    /**
     * Uses the same order_detail_id key as getCardDetail but parses the reply into StoreCardBean.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v3/ManyCardOrderDetail/getManyCardShow")
    Observable<BaseData<StoreCardBean>> getStoreCardDetail(@Field("order_detail_id") String order_detail_id);

    /**
     * The data is a list of lists: each inner list holds ActivityOrderItemBean entries.
     */
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v3/ManycardOrderAppointmentProduct/getManycardOrderAppointmentProductList")
    Observable<BaseData<List<List<ActivityOrderItemBean>>>> getAppointmentList(@Body RequestBody body);

    /**
     * Sends source_id, source, channel and remarks as form fields, with channel as decimal text; a
     * null remarks is left out of the form.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v3/give/give")
    Observable<BaseData<GiveResult>> giveCard(@Field("source_id") String source_id, @Field("source") String source, @Field("channel") int channel, @Field("remarks") String remarks);

    /**
     * Keyed by order_id, not by the order_detail_id that most calls here use.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v2/ManyCardOrder/unpaid_public")
    Observable<BaseData<PublicPayInfo>> getUnpaidPublicInfo(@Field("order_id") String order_id);

    /**
     * Parses the rights of one order detail into a single RightsDetailDataBean.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v3/ManyCardOrderDetail/orderRightsList")
    Observable<BaseData<RightsDetailDataBean>> getRightsDetail(@Field("order_detail_id") String order_detail_id);

    /**
     * Takes order_id plus an int sku_type, sent as text, and returns a list of SuitItemBean.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v3/ManyCardOrderDetail/switchPackage")
    Observable<BaseData<List<SuitItemBean>>> switchSuit(@Field("order_id") String order_id, @Field("sku_type") int sku_type);

    // 获取权益券码
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v3/ManyCardOrderDetail/orderRightsTicketCode")
    Observable<BaseData<CardRightsCodeBean>> getCardRightsCode(@Field("order_rights_id") String order_rights_id);

    /**
     * Keyed by activity_id, so it is one of the calls here that is not tied to an order.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v2/Activity/manycard")
    Observable<BaseData<ActivityPage>> getActivityPage(@Field("activity_id") String activity_id);

    // 手动确认未核销
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v3/ManyCardOrderDetail/addNoShowAudit")
    Observable<BaseBean> unblockCard(@Field("order_detail_id") String order_detail_id);
}
