/*
 * Declares, for Retrofit, the app's order HTTP calls: payment and payment results; preview and
 * confirm for regular, shop, gold-activity and local-life orders; refund pages, applications and
 * progress; per-kind order details; cancel and delete; evaluation; mystery boxes; and ticket or
 * dynamic codes. Endpoints mix api_v3 and api_v2 paths, and each is an absolute URL that Retrofit
 * uses unchanged. Requests carry a caller-built RequestBody, the library's JsonRequestBody for
 * payment, or form fields, and most replies come either wrapped in BaseData or as a plain BaseBean
 * status. The interface holds no state, and each method returns an RxJava Observable; flows such
 * as preview then confirm are run by callers.
 */
package com.fenronix.spring.network;

import io.reactivex.Observable;
import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.bean.BaseData;
import com.fenronix.library.bean.ListData;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.spring.api.bean.ConfirmOrderBean;
import com.fenronix.spring.api.bean.OrderBean;
import com.fenronix.spring.api.bean.OrderItemBean;
import com.fenronix.spring.api.bean.PayPageBean;
import com.fenronix.spring.api.bean.PayResultBean;
import com.fenronix.spring.api.bean.RefundPageBean;
import com.fenronix.spring.api.bean.RefundProgress;
import com.fenronix.spring.api.bean.ResultBean;
import com.fenronix.spring.api.bean.ResultItem;
import com.fenronix.spring.api.bean.RetailOrderBean;
import com.fenronix.spring.api.bean.v3.ActivityCodeEntry;
import com.fenronix.spring.api.bean.v3.AppointOrderDetailBean;
import com.fenronix.spring.api.bean.v3.CodeEntry;
import com.fenronix.spring.api.bean.v3.MysteryBoxInfo;
import com.fenronix.spring.api.bean.v3.OrderDetailBean;
import com.fenronix.spring.api.bean.v3.RefundData;
import com.fenronix.spring.api.bean.v3.RefundPageActivityBean;
import com.fenronix.spring.api.bean.v3.RefundPageNormalBean;
import com.fenronix.spring.api.bean.v3.RightCardJump;
import com.fenronix.spring.busy.order.confirm.cart.CartConfirmOrderBean;
import com.fenronix.spring.busy.order.confirm.goldprize.PrizeOrderPageBean;
import com.fenronix.spring.busy.order.detail.life.LocalOrderDetailBean;
import com.fenronix.spring.busy.order.detail.meeting.MeetingOrderDetailBean;
import com.fenronix.spring.busy.order.detail.room.RoomOrderDetailBean;
import com.fenronix.spring.busy.order.detail.spring.SpringOrderDetailBean;
import com.fenronix.spring.wxapi.UnifiedOrder;

import okhttp3.RequestBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Headers;
import retrofit2.http.POST;

/**
 * Every member is an abstract endpoint that Retrofit implements at runtime; there are no fields or
 * default methods.
 */
public interface OrderApi {

    /**
     * 创建支付订单
     */
    @POST("https://api.example/api_v3/order/paid")
    @Headers("Content-Type:application/json")
    Observable<BaseData<UnifiedOrder>> payOrder(@Body JsonRequestBody body);

    /**
     * 获取支付结果页面数据
     */
    @POST("https://api.example/api_v3/order/answer")
    @Headers("Content-Type:application/json")
    Observable<BaseData<PayResultBean>> answerOrder(@Body RequestBody param);

    // 待支付页面
    @POST("https://api.example/api_v3/order/unpaid")
    @Headers("Content-Type:application/json")
    Observable<BaseData<PayPageBean>> getUnpaidOrder(@Body RequestBody params);

    /**
     * Applies for a refund with a caller-built body and gets back only a BaseBean status. Path
     * casing differs between methods here (Order versus order) and is sent exactly as written.
     */
    @POST("https://api.example/api_v3/Order/sublimitRefund")
    @Headers("Content-Type:application/json")
    Observable<BaseBean> applyNormalRefund(@Body RequestBody params);

    //退款页面
    @POST("https://api.example/api_v3/order/pageRefund")
    @Headers("Content-Type:application/json")
    Observable<BaseData<RefundPageNormalBean>> getRefundPage(@Body RequestBody params);

    /**
     * Posts to the same pageRefund path as getRefundPage but reads the reply into
     * RefundPageActivityBean. The method a caller picks decides which bean the same JSON is parsed
     * into.
     */
    @POST("https://api.example/api_v3/order/pageRefund")
    @Headers("Content-Type:application/json")
    Observable<BaseData<RefundPageActivityBean>> refundPage(@Body RequestBody body);

    /**
     * Preview and confirm are separate calls: preview yields ConfirmOrderBean and confirm yields
     * OrderBean. The shop variants below follow the same pair shape on ShopOrder paths.
     */
    @POST("https://api.example/api_v3/Order/preview")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ConfirmOrderBean>> previewOrder(@Body RequestBody params);

    /**
     * Returns the same OrderBean type as confirmShopOrder, submitGoldActivity and
     * confirmLocalLifeOrder, so one handler can read all four replies.
     */
    @POST("https://api.example/api_v3/Order/confirm")
    @Headers("Content-Type:application/json")
    Observable<BaseData<OrderBean>> confirmOrder(@Body RequestBody body);

    //零售订单列表
    @POST("https://api.example/api_v3/RetailUser/retail_order")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ListData<RetailOrderBean>>> getRetailOrders(@Body RequestBody body);

    /*---------------------shop page------------------*/
    @POST("https://api.example/api_v3/ShopOrder/add_appointment")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ResultItem>> addAppointment(@Body RequestBody body);

    //商城建单
    @FormUrlEncoded
    @POST("https://api.example/api_v3/ShopOrder/create_shop_order")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ResultBean>> createShopOrder(@Field("order_id") String order_id);

    //商城订单确认
    @POST("https://api.example/api_v3/ShopOrder/confirm")
    @Headers("Content-Type:application/json")
    Observable<BaseData<OrderBean>> confirmShopOrder(@Body RequestBody param);

    //商城订单预览订单
    @POST("https://api.example/api_v3/ShopOrder/preview")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ConfirmOrderBean>> previewShopOrder(@Body RequestBody param);

    /**
     * Form-encodes order_id, sku_type (an int sent as decimal text) and category_id, and returns
     * the same RefundPageNormalBean as getRefundPage, which takes a body instead of fields.
     */
    @POST("https://api.example/api_v3/order/checkRefund")
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    Observable<BaseData<RefundPageNormalBean>> checkRefund(@Field("order_id") String order_id, @Field("sku_type") int sku_type, @Field("category_id") String category_id);


    // 退款请求
    @POST("https://api.example/api_v2/order/refund")
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    Observable<BaseData<RefundPageBean>> getRefund(@Field("order_id") String order_id);


    // 退款进度
    @POST("https://api.example/api_v2/order/progress")
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    Observable<BaseData<RefundProgress>> getRefundProgress(@Field("order_id") String order_id);

    //订单退款
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v3/Order/sublimitManyOrderRefund")
    Observable<RefundData> applyRefund(@Body RequestBody body);


    /**
     * Uses the same three form fields as checkRefund but reads the reply into OrderDetailBean;
     * getRefundDetail below returns that type too, keyed by order_detail_id instead.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v3/order/show")
    Observable<BaseData<OrderDetailBean>> getOrderDetail(@Field("order_id") String order_id, @Field("sku_type") int sku_type, @Field("category_id") String categoryId);

    /**
     * Room, meeting, spring and local-life details each have their own api_v2 show path and bean
     * type, and each is keyed by order_id alone.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v2/order/show/room")
    Observable<BaseData<RoomOrderDetailBean>> getRoomOrderDetail(@Field("order_id") String order_id);

    /**
     * Keyed by an order detail id rather than an order id, yet parsed into the same
     * OrderDetailBean as getOrderDetail.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v3/order/refundShow")
    Observable<BaseData<OrderDetailBean>> getRefundDetail(@Field("order_detail_id") String order_detail_id);

    /**
     * Same single-field form shape as the room detail call, with MeetingOrderDetailBean as the
     * reply type.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v2/order/show/meeting")
    Observable<BaseData<MeetingOrderDetailBean>> getMeetingOrderDetail(@Field("order_id") String order_id);

    /**
     * Same single-field form shape again, with SpringOrderDetailBean as the reply type.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v2/order/show/spring")
    Observable<BaseData<SpringOrderDetailBean>> getSpringOrderDetail(@Field("order_id") String order_id);

    /**
     * cancelOrder and deleteOrder send the same order_id and sku_type fields and both return only
     * BaseBean, so only the path tells them apart.
     */
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    @POST("https://api.example/api_v3/order/cancel")
    Observable<BaseBean> cancelOrder(@Field("order_id") String order_id, @Field("sku_type") int sku_type);

    /*************** 金奖相关 ****************/
    @POST("https://api.example/api_v2/GoldActivity/reserveGold")
    @Headers("Content-Type:application/json")
    Observable<BaseData<PrizeOrderPageBean>> reserveGold();

    /**
     * Submits a caller-built body on the GoldActivity path and returns an OrderBean, like the
     * other confirm calls.
     */
    @POST("https://api.example/api_v2/GoldActivity/submit")
    @Headers("Content-Type:application/json")
    Observable<BaseData<OrderBean>> submitGoldActivity(@Body RequestBody params);

    /**
     * Returns a ResultItem, the same type addAppointment returns.
     */
    @POST("https://api.example/api_v2/evaluate/submit")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ResultItem>> submitEvaluation(@Body RequestBody body);

    /**
     * Local-life confirm returns OrderBean, while its preview below returns CartConfirmOrderBean
     * rather than previewOrder's ConfirmOrderBean.
     */
    @POST("https://api.example/api_v2/OrderLocalLife/confirm")
    @Headers("Content-Type:application/json")
    Observable<BaseData<OrderBean>> confirmLocalLifeOrder(@Body RequestBody body);

    /**
     * The body is built by the caller, and the reply is parsed into the cart bean type, not the
     * general ConfirmOrderBean.
     */
    @POST("https://api.example/api_v2/OrderLocalLife/preview")
    @Headers("Content-Type:application/json")
    Observable<BaseData<CartConfirmOrderBean>> previewLocalLifeOrder(@Body RequestBody body);

    /**
     * Fetches a PayResultBean by order_id alone, the same result type that answerOrder returns
     * from a body.
     */
    @POST("https://api.example/api_v3/NoPay/index")
    @Headers("Content-Type:application/json")
    @FormUrlEncoded
    Observable<BaseData<PayResultBean>> getNoPayResult(@Field("order_id") String order_id);

    /**
     * Local-life details come from an api_v2 show path keyed by order_id.
     */
    @POST("https://api.example/api_v2/order/show/locallife")
    @Headers("Content-Type:application/json")
    @FormUrlEncoded
    Observable<BaseData<LocalOrderDetailBean>> getLocalOrderDetail(@Field("order_id") String order_id);

    /**
     * Returns the RefundPageBean from com.fenronix.spring.api.bean, the same type as getRefund,
     * not the exhibition RefundPageBean that ExhibitorsApi uses.
     */
    @POST("https://api.example/api_v2/order/locallifeRefund")
    @Headers("Content-Type:application/json")
    @FormUrlEncoded
    Observable<BaseData<RefundPageBean>> refundLocalLife(@Field("order_id") String order_id);

    /**
     * Any filters go in the caller's body, and the items come back as ListData of OrderItemBean.
     */
    @POST("https://api.example/api_v3/order/index")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ListData<OrderItemBean>>> orderList(@Body RequestBody body);

    /**
     * sku_type is a primitive int and is always sent, while Retrofit drops order_id from the form
     * if it is null.
     */
    @FormUrlEncoded
    @POST("https://api.example/api_v3/order/delete")
    @Headers("Content-Type:application/json")
    Observable<BaseBean> deleteOrder(@Field("order_id") String order_id, @Field("sku_type") int sku_type);
    /**************************** 意向 ********************************/

    @POST("https://api.example/api_v2/intention/confirm")
    @Headers("Content-Type:application/json")
    Observable<BaseBean> confirmIntention(@Body RequestBody body);

    /**************************** 盲盒 ********************************/

    @POST("https://api.example/api_v3/order/openmysterybox")
    @Headers("Content-Type:application/json")
    @FormUrlEncoded
    Observable<BaseData<MysteryBoxInfo>> openMysteryBox(@Field("order_id") String order_id, @Field("specs_id") String specs_id, @Field("num") int num);

    /**************************** 卡券 ********************************/
    @POST("https://api.example/api_v3/OrderTicket/getOrderTicket")
    @Headers("Content-Type:application/json")
    @FormUrlEncoded
    Observable<BaseData<List<CodeEntry>>> getCodeList(@Field("order_id") String order_id);


    /**************************** 动态码 ********************************/
    @POST("https://api.example/api_v3/Order/getDynamicCode")
    @Headers("Content-Type:application/json")
    @FormUrlEncoded
    Observable<BaseData<CodeEntry>> getCodeDetail(@Field("id") String admission, @Field("sku_type") int type, @Field("is_auto") int isAuto);

    /**
     * Empty POST that takes no order id; the RightCardJump reply is read from BaseData.
     */
    @POST("https://api.example/api_v3/order/homePageCard")
    @Headers("Content-Type:application/json")
    Observable<BaseData<RightCardJump>> getHomePageCard();

    /**
     * The Java parameter is named id, but the server receives the form field name appointment_id.
     */
    @POST("https://api.example/api_v3/ManycardOrderAppointmentProduct/getManycardOrderAppointmentProductInfo")
    @Headers("Content-Type:application/json")
    @FormUrlEncoded
    Observable<BaseData<AppointOrderDetailBean>> getAppointOrderDetail(@Field("appointment_id") String id);

    /**
     * Sends three form fields: order_detail_id, an int sku_category_id sent as decimal text, and
     * appointment_product_id. Retrofit leaves out either String field when it is null, but always
     * sends the int.
     */
    @POST("https://api.example/api_v3/ManycardOrderTicket/getManycardOrderTicket")
    @Headers("Content-Type:application/json")
    @FormUrlEncoded
    Observable<BaseData<ActivityCodeEntry>> getActivityCode(@Field("order_detail_id") String detailId, @Field("sku_category_id") int skuCategoryId, @Field("appointment_product_id") String productId);
}
