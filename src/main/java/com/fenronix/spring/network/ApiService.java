/*
 * Declares the app's HTTP endpoints as a Retrofit interface. Each method maps to one server call
 * and returns an RxJava Observable that emits the decoded response. Most responses come wrapped in
 * BaseData, sometimes around a ListData or a List, or arrive as BaseBean or as a raw ResponseBody.
 * Requests carry a caller-built RequestBody, form fields, or no parameters at all. Every fixed
 * annotation holds an absolute https address, so those calls do not depend on the client's base
 * URL. The two methods that take their address through @Url are the exception.
 */
package com.fenronix.spring.network;

import com.fenronix.library.bean.BaseBean;
import com.fenronix.library.bean.BaseData;
import com.fenronix.library.bean.ListData;
import com.fenronix.spring.api.bean.AboutUsBean;
import com.fenronix.spring.api.bean.ApplyInvoiceSuccessBean;
import com.fenronix.spring.api.bean.AreaBean;
import com.fenronix.spring.api.bean.CheckBean;
import com.fenronix.spring.api.bean.CommentDetailBean;
import com.fenronix.spring.api.bean.ContactBean;
import com.fenronix.spring.api.bean.CouponBean;
import com.fenronix.spring.api.bean.CouponPoolListData;
import com.fenronix.spring.api.bean.DistributorRule;
import com.fenronix.spring.api.bean.DiyPageFilterBean;
import com.fenronix.spring.api.bean.HotelProductItem;
import com.fenronix.spring.api.bean.IntentionOrder;
import com.fenronix.spring.api.bean.InvoiceBean;
import com.fenronix.spring.api.bean.InvoiceDefault;
import com.fenronix.spring.api.bean.InvoiceDetail;
import com.fenronix.spring.api.bean.InvoiceRule;
import com.fenronix.spring.api.bean.InvoiceTitleBean;
import com.fenronix.spring.api.bean.MessageListData;
import com.fenronix.spring.api.bean.MyDIYDetail;
import com.fenronix.spring.api.bean.MyDiyBean;
import com.fenronix.spring.api.bean.OrderBean;
import com.fenronix.spring.api.bean.ResultBean;
import com.fenronix.spring.api.bean.ResultItem;
import com.fenronix.spring.api.bean.RetailDetail;
import com.fenronix.spring.api.bean.RetailIncomeRecord;
import com.fenronix.spring.api.bean.RetailLevelBean;
import com.fenronix.spring.api.bean.RetailProfit;
import com.fenronix.spring.api.bean.RetailRanking;
import com.fenronix.spring.api.bean.RetailRecordData;
import com.fenronix.spring.api.bean.RightsBean;
import com.fenronix.spring.api.bean.ShareContentBean;
import com.fenronix.spring.api.bean.SharePage;
import com.fenronix.spring.api.bean.UserInfo;
import com.fenronix.spring.api.bean.VipCardPageBean;
import com.fenronix.spring.api.bean.v3.RedPacketBean;
import com.fenronix.spring.busy.common.share.ShareIdBean;
import com.fenronix.spring.busy.mine.comment.list.CommentListBean;
import com.fenronix.spring.busy.mine.extra.score.data.OriginDataBean;
import com.fenronix.spring.busy.mine.retail.center.RetailCenterBean;
import com.fenronix.spring.busy.mine.vipCard.VipInfoBean;
import com.fenronix.spring.busy.mine.vipCard.record.GrowthRecordBean;
import com.fenronix.spring.busy.mine.vipCard.rule.GradeRuleDataBean;
import com.fenronix.spring.busy.mine.wallet.WalletDataBean;
import com.fenronix.spring.busy.mine.wallet.record.WalletRecordBean;

import io.reactivex.Observable;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import java.util.List;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

public interface ApiService {

    //更新联系人
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v2/contact/update")
    Observable<BaseData> updateContact(@Body RequestBody map);

    //获取分销权益
    @GET("https://api.service.example/api_v2/retail/getRetailPage")
    Observable<BaseData<DistributorRule>> getRetailPage();

    //获取开票规则
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v2/contact/ticket")
    Observable<BaseData<InvoiceRule>> getInvoiceRule(@Body RequestBody map);

    //获取分享图片
    @POST("https://api.service.example/api_v3/share/getShareImage")
    @FormUrlEncoded
    @Streaming
    @Headers("Content-Type:application/json")
    Observable<ResponseBody> getShareImage(@Field(value = "source") String source,
                        @Field(value = "source_id") String id,
                        @Field(value = "channel") int channel,
                        @Field(value = "share_id") String shareId);

    //删除我的定制
    @POST("https://api.service.example/api_v1/customization/delete")
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    Observable<BaseBean> deleteCustomization(@Field(value = "id") String id);

    //获取分销商客户详情
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v3/RetailUser/details")
    Observable<BaseData<RetailDetail>> getRetailUserDetails();


    //获取红包列表
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v3/RedPacket/index")
    Observable<BaseData<ListData<RedPacketBean>>> getRedPacketList(@Body RequestBody map);

    //获取海报分享的链接
    @POST("https://api.service.example/api_v3/share/sharePoster")
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    Observable<BaseData<ShareContentBean>> getSharePoster(@Field(value = "source") String source,
                                                 @Field(value = "source_id") String id,
                                                 @Field(value = "channel") int channel,
                                                 @Field(value = "share_id") String shareId);

    //获取优惠券列表
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v3/Coupon/index")
    Observable<BaseData<ListData<CouponBean>>> getCouponList(@Body RequestBody map);


    //更新抬头
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v2/invoice/update")
    Observable<BaseData<Object>> updateInvoiceTitle(@Body RequestBody map);

    //发票添加抬头
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v2/invoice/store")
    Observable<BaseData<Object>> addInvoiceTitle(@Body RequestBody map);

    //获取分销中心数据
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v3/RetailUser/retail_center")
    Observable<BaseData<RetailCenterBean>> getRetailCenter();

    //获取用户的信息
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v2/profile/index")
    Observable<BaseData<UserInfo>> getUserProfile();

    //向指定地址提交来源信息
    @POST
    @Headers("Content-Type:application/json")
    @FormUrlEncoded
    Observable<BaseBean> postToUrl(@Url String baseUrl, @Field(value = "source_id") String src_id, @Field(value = "source") String source);

    //获取收藏列表
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v2/favorites/index")
    Observable<BaseData<ListData<HotelProductItem>>> getCollectList(@Body RequestBody map);

    //领取红包
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v3/RedPacket/receive")
    @FormUrlEncoded
    Observable<BaseBean> receiveRedPacket(@Field(value = "hotel_id") String hotelId, @Field(value = "r_id") String r_id);

    //获取分销商的收入概况、
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v2/Retail/profit")
    Observable<BaseData<RetailProfit>> getRetailProfit();


    //获取发票相关信息
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v2/invoice/InvoiceShow")
    Observable<BaseData<InvoiceDetail>> getInvoiceDetail(@Body RequestBody map);

    //获取发票抬头列表
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v2/invoice/index")
    Observable<BaseData<List<InvoiceTitleBean>>> getInvoiceTitles();

    //获取用户的等级信息
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v3/MemberInfo/getUserLevel")
    Observable<BaseData<VipInfoBean>> getUserLevel();

    //开会员卡
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v2/card/confirm")
    Observable<BaseData<OrderBean>> createVipOrder(@Body RequestBody map);

    //消息列表标为已读
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v2/message/read")
    @FormUrlEncoded
    Observable<BaseBean> markMessageRead(@Field(value = "id") String messageId, @Field("type") int messageType);

    //获取分享的Code
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v3/share/store")
    @FormUrlEncoded
    Observable<BaseData<ShareIdBean>> storeShare(@Field(value = "source") String source,
                                        @Field(value = "source_id") String sourceId,
                                        @Field(value = "channel") int channel,
                                        @Field(value = "scene") int scene,
                                        @Field(value = "remarks") String remarks);

    //获取分销商的排行榜
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v3/RetailUser/ranking")
    Observable<ListData<RetailRanking>> getRetailRanking();

    //获取我的定制列表
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v1/customization/index")
    Observable<BaseData<ListData<MyDiyBean>>> getCustomizationList(@Body RequestBody map);

    //获取用户红包列表
    @POST("https://api.service.example/api_v3/RedPacket/userRedPacket")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ListData<RedPacketBean>>> getUserRedPackets(@Body RequestBody map);

    //城市
    @POST("https://api.service.example/api_v2/Cities/index")
    @Headers("Content-Type:application/json")
    Observable<BaseData<List<AreaBean>>> getAreaList();

    //获取用户优惠券列表
    @POST("https://api.service.example/api_v3/Coupon/userCoupon")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ListData<CouponBean>>> getUserCoupons(@Body RequestBody map);

    //领券中心: 首批列表与常规列表
    @POST("https://api.service.example/api_v3/Coupon/couponCenterFirst")
    @Headers("Content-Type:application/json")
    Observable<BaseData<CouponPoolListData<CouponBean>>> getCouponPoolFirstList(@Body RequestBody map);

    /**
     * This takes the same kind of request body as getCouponPoolFirstList and yields the same
     * CouponPoolListData<CouponBean> shape, but posts to couponCenter rather than
     * couponCenterFirst. A caller picks between the two by which list it needs. One response
     * handler can parse the result of either call.
     */
    @POST("https://api.service.example/api_v3/Coupon/couponCenter")
    @Headers("Content-Type:application/json")
    Observable<BaseData<CouponPoolListData<CouponBean>>> getCouponPoolList(@Body RequestBody map);

    //评图鉴
    @POST("https://api.service.example/api_v2/evaluate/gold_evaluate_sub")
    @Headers("Content-Type:application/json")
    Observable<BaseBean> submitGoldEvaluate(@Body RequestBody map);

    //获取发票列表
    @POST("https://api.service.example/api_v2/invoiceList/getlist")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ListData<InvoiceBean>>> getInvoiceList(@Body RequestBody map);

    //取消意向单
    @POST("https://api.service.example/api_v2/intention/cancel")
    @Headers("Content-Type:application/json")
    Observable<BaseBean> cancelIntention(@Body RequestBody map);

    //获取默认开票抬头
    @POST("https://api.service.example/api_v2/invoice/getDefaultTitle")
    @Headers("Content-Type:application/json")
    Observable<BaseData<InvoiceDefault>> getInvoiceDefault(@Body RequestBody map);

    //获取分销商的等级信息
    @POST("https://api.service.example/api_v2/retail/retail_info")
    @Headers("Content-Type:application/json")
    Observable<BaseData<RetailLevelBean>> getRetailInfo();

    //获取联系人列表
    @POST("https://api.service.example/api_v2/contact/index")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ListData<ContactBean>>> getContactList(@Body RequestBody map);

    //获取我的权益
    @POST("https://api.service.example/api_v2/equity/index")
    @Headers("Content-Type:application/json")
    Observable<BaseData<List<VipCardPageBean>>> getVipCards();

    //酒店下的评价列表
    @POST("https://api.service.example/api_v2/Hotel/evaluateList")
    @Headers("Content-Type:application/json")
    Observable<BaseData<CommentListBean>> getHotelEvaluateList(@Body RequestBody map);

    //下载图片
    @POST
    @Streaming
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    Observable<ResponseBody> downloadShareImage(@Url String url, @Field(value = "source") String source, @Field(value = "source_id") String sourceId, @Field(value = "channel") int channel, @Field(value = "share_id") String shareId);

    //提现
    @POST("https://api.service.example/api_v2/order/cashout")
    @Headers("Content-Type:application/json")
    Observable<BaseData> cashOut(@Body RequestBody map);

    //图鉴点赞/取消
    @POST("https://api.service.example/api_v2/evaluate/praise")
    @Headers("Content-Type:application/json")
    @FormUrlEncoded
    Observable<BaseData<ResultItem>> praiseEvaluate(@Field(value = "evaluate_id") String id);

    //获取关于我们的内容
    @POST("https://api.service.example/api_v2/Index/webView")
    @Headers("Content-Type:application/json")
    Observable<BaseData<AboutUsBean>> getAboutUs(@Body RequestBody map);

    //删除联系人
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v2/contact/destroy")
    Observable<BaseData> deleteContact(@Body RequestBody map);

    //添加联系人
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v2/contact/store")
    Observable<BaseData> storeContact(@Body RequestBody map);

    //取消定制
    @POST("https://api.service.example/api_v1/customization/cancel")
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    Observable<BaseBean> cancelCustomization(@Field(value = "id") String id);

    //获取钱包信息
    @POST("https://api.service.example/api_v3/ShopOrder/recharge_card_info")
    @Headers("Content-Type:application/json")
    Observable<BaseData<WalletDataBean>> getRechargeCardInfo();

    //获取卡的权益
    @POST("https://api.service.example/api_v1/card/details")
    @Headers("Content-Type:application/json")
    Observable<BaseData<List<RightsBean>>> getVipRights();

    //修改用户昵称
    @POST("https://api.service.example/api_v2/profile/edit-nickname")
    @Headers("Content-Type:application/json")
    Observable<BaseBean> editNickname(@Body RequestBody map);

    //获取余额记录列表
    @POST("https://api.service.example/api_v3/RechargeCard/balance_record")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ListData<WalletRecordBean>>> getWalletRecordList(@Body RequestBody map);

    //更新发票邮箱
    @POST("https://api.service.example/api_v2/invoice/updateEmail")
    @Headers("Content-Type:application/json")
    Observable<BaseData<Object>> sendInvoiceEmail(@Body RequestBody map);

    //获取评图鉴的数据
    @POST("https://api.service.example/api_v2/evaluate/gold_evaluate")
    @Headers("Content-Type:application/json")
    @FormUrlEncoded
    Observable<BaseData<OriginDataBean>> getGoldEvaluate(@Field(value = "order_id") String orderId);

    //删除发票抬头
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v2/invoice/destroy")
    Observable<BaseData<Object>> deleteInvoiceTitle(@Body RequestBody map);

    //创建我的定制
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v1/customization/create")
    Observable<BaseData<ResultBean>> createCustomization(@Body RequestBody map);

    //刷新分享的Code
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v3/share/store")
    @FormUrlEncoded
    Observable<BaseData<ShareIdBean>> storeShareTime(@Field(value = "source") String source,
                                            @Field(value = "source_id") String sourceId,
                                            @Field(value = "channel") int channel,
                                            @Field(value = "scene") int scene,
                                            @Field(value = "time") String time);

    //校验是否可以成为推广员
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v2/retail/getcheckRetail")
    Observable<BaseData<CheckBean>> checkRetail();

    //获取奖品和分享图片
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v2/prize/sharePage")
    Observable<BaseData<SharePage>> getPrizeSharePage();

    //领取优惠券
    @POST("https://api.service.example/api_v3/Coupon/receive")
    @FormUrlEncoded
    @Headers("Content-Type:application/json")
    Observable<BaseBean> receiveCoupon(@Field("hotel_id") String hotelId, @Field("c_id") String c_id);

    //获取成长值记录
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v3/MemberInfo/getUserGrowthChangeRecord")
    Observable<BaseData<ListData<GrowthRecordBean>>> getGrowthRecords(@Body RequestBody map);

    //获取定制列表的筛选条件
    @POST("https://api.service.example/api_v1/customization/options")
    @Headers("Content-Type:application/json")
    Observable<BaseData<DiyPageFilterBean>> getCustomizationOptions(@Body RequestBody map);

    //申请成为推广员
    @POST("https://api.service.example/api_v2/retail/insertRetailUser")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ResultBean>> insertRetailUser(@Body RequestBody map);

    //获取等级特权
    @POST("https://api.service.example/api_v3/MemberInfo/getGradeRule")
    @Headers("Content-Type:application/json")
    Observable<BaseData<GradeRuleDataBean>> getGradeRule();

    //获取订单收益
    @POST("https://api.service.example/api_v3/RetailUser/income_detail")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ListData<RetailIncomeRecord>>> getRetailIncomeDetail(@Body RequestBody map);

    //重新开票
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v2/invoice/reTicketInvoice")
    Observable<BaseData<Object>> reapplyInvoice(@Body RequestBody map);

    //获取评论详情
    @POST("https://api.service.example/api_v2/evaluate//detail")
    @Headers("Content-Type:application/json")
    @FormUrlEncoded
    Observable<BaseData<CommentDetailBean>> getCommentDetail(@Field("evaluate_id") String evaluateId);

    //申请发票
    @POST("https://api.service.example/api_v2/invoice/TicketInvoice")
    @Headers("Content-Type:application/json")
    Observable<BaseData<ApplyInvoiceSuccessBean>> applyInvoice(@Body RequestBody map);

    //获取客户订单
    @POST("https://api.service.example/api_v3/RetailUser/sales")
    @Headers("Content-Type:application/json")
    Observable<BaseData<RetailRecordData>> getRetailSales(@Body RequestBody map);

    //获取定制页面的详情
    @POST("https://api.service.example/api_v1/customization/view")
    @Headers("Content-Type:application/json")
    Observable<BaseData<MyDIYDetail>> getCustomizationDetail(@Body RequestBody map);

    //获取消息
    @POST("https://api.service.example/api_v3/message/getList")
    @Headers("Content-Type:application/json")
    Observable<BaseData<MessageListData>> getMessageList(@Body RequestBody map);

    //获取意向单
    @Headers("Content-Type:application/json")
    @POST("https://api.service.example/api_v2/intention/index")
    Observable<BaseData<ListData<IntentionOrder>>> getIntentionList(@Body RequestBody map);
}
