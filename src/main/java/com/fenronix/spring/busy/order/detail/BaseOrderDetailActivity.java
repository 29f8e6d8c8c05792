/*
 * Shared base for the order detail screens: it opens the right subclass for an order category,
 * shows the presenter's detail and countdown, and maps the order status to the three bottom action
 * buttons. The presenter delivers data through showOrderDetail, showProductList and showCountdown.
 * Resume and pull-to-refresh both call onCountDownFinished, which reloads the detail. The
 * countdown row is detached from its layout in initView and re-attached as the list header when
 * the adapter is first built. Subclasses supply the adapter through createAdapter, and can give
 * the refund action behavior by overriding doApplyRefund.
 */
package com.fenronix.spring.busy.order.detail;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.permission.RxPermissions;
import com.fenronix.library.widget.PullRefreshScrollView;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.common.Map3DActivity;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.busy.mine.comment.CommentParams;
import com.fenronix.spring.busy.mine.comment.WriteCommentActivity;
import com.fenronix.spring.busy.mine.extra.score.ScoreActivity;
import com.fenronix.spring.busy.order.confirm.goldprize.ConfirmGoldPrizeOrderActivity;
import com.fenronix.spring.busy.order.detail.hotel.HotelInfo;
import com.fenronix.spring.busy.order.detail.exhibition.ExhibitionOrderDetailActivity;
import com.fenronix.spring.busy.order.detail.life.LocalOrderDetailActivity;
import com.fenronix.spring.busy.order.detail.meeting.MeetingOrderDetailActivity;
import com.fenronix.spring.busy.order.detail.room.RoomOrderDetailActivity;
import com.fenronix.spring.busy.order.detail.spring.SpringOrderDetailActivity;
import com.fenronix.spring.busy.order.invoice.ApplyForInvoiceActivity;
import com.fenronix.spring.busy.order.invoice.InvoiceDetailActivity;
import com.fenronix.spring.busy.order.invoice.InvoiceTipDialog;
import com.fenronix.spring.busy.order.refund.normal.RefundResultActivity;
import com.fenronix.spring.busy.pay.PayActivity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.PermissionRequests;
import com.fenronix.spring.widget.dialog.ConfirmDialog;
import com.fenronix.spring.widget.dialog.InvoiceRuleDialog;
import com.fenronix.spring.widget.dialog.LoadingDialog;

import io.reactivex.Observable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * T is the presenter that runs the countdown and loads the detail; A is the multi-type adapter
 * that the subclass builds.
 */
public abstract class BaseOrderDetailActivity<T extends CountdownPresenter, A extends OrderDetailMultiAdapter>
        extends BaseSwipeBackActivity<T>
        implements OrderDetailContractView, OrderDetailView {
    @BindView(R.id.od_bottom_root)
    public LinearLayout odBottomRoot;
    @BindView(R.id.payM)
    TextView payMin;
    @BindView(R.id.payS)
    TextView payS;
    @BindView(R.id.od_left_deal)
    public TextView leftDealView;
    @BindView(R.id.od_middle_deal)
    public TextView middleDealView;
    @BindView(R.id.od_right_deal)
    public TextView rightDealView;
    /**
     * Moved out of the layout and into the adapter header by showProductList; it is visible only
     * for status 1 with time left.
     */
    @BindView(R.id.od_countdown_root)
    public LinearLayout odCountdownRoot;
    @BindView(R.id.order_detail_list)
    RecyclerView detailList;
    /**
     * Null until the first showProductList call; released in onDestroy.
     */
    protected A adapter;
    @BindView(R.id.scroll_root)
    PullRefreshScrollView scrollView;


    /**
     * Passes the order id as the "data" extra and opens the screen chosen by classForType with the
     * clear-task start helper.
     */
    public static void startOrderDetail(Context context, String orderId, int category) {
        Class cls = classForType(category);
        Intent intent = new Intent();
        intent.putExtra("data", orderId);
        BaseActivity.startActivityClearTask(context, intent, cls);
    }

    /**
     * Same as startOrderDetail, but uses the clear-top start helper.
     */
    public static void startOrderDetailForResult(Context context, String orderId, int category) {
        Class cls = classForType(category);
        Intent intent = new Intent();
        intent.putExtra("data", orderId);
        BaseActivity.startActivityClearTop(context, intent, cls);
    }

    /**
     * Maps a category to a detail screen: 2 to meeting, 4 to room, 8 to local and 21 to
     * exhibition. Category 1 and every other value, such as 3 or 0, fall back to the spring
     * screen.
     */
    private static Class classForType(int type) {
        Class cls = SpringOrderDetailActivity.class;
        if (type == 1) {
            cls = SpringOrderDetailActivity.class;
        } else if (type == 2) {
            cls = MeetingOrderDetailActivity.class;
        } else if (type == 4) {
            cls = RoomOrderDetailActivity.class;
        } else if (type == 8) {
            cls = LocalOrderDetailActivity.class;
        } else if (type == 21) {
            cls = ExhibitionOrderDetailActivity.class;
        }
        return cls;
    }

    /**
     * Ties a permission request to this activity and hands the number to the shared call-phone
     * flow; callMerchant does the same.
     */
    @Override
    public void callPlatform(String phone) {
        RxPermissions rxPermissions = new RxPermissions(this);
        PermissionRequests.requestCallPhone(this, rxPermissions, phone);
    }

    /**
     * Sets countdown visibility first, then resets the bottom buttons and wires them for the
     * status. Only the left button's visibility and all three backgrounds are reset here. Middle
     * and right visibility and texts are set per case, so a case that leaves them alone keeps
     * whatever an earlier call set. Status 4 returns before the switch with the bottom bar hidden.
     */
    @Override
    public void showOrderDetail(OrderDetailBaseBean data) {
        scrollView.finishRefresh();
        // Status 1 shows the countdown only when expire_at parses to a positive number. Otherwise
        // the row is hidden and the detail is reloaded after a retry delay.
        if (data.getStatus() == 1) {
            int time = NumberUtils.toInt(data.getExpire_at());
            if (time > 0) {
                odCountdownRoot.setVisibility(View.VISIBLE);
                presenter.startCountdown(time);
            } else {
                presenter.loadDetail(true);
                odCountdownRoot.setVisibility(View.GONE);
            }
        } else {
            odCountdownRoot.setVisibility(View.GONE);
            if (data.getStatus() == 4) {
                odBottomRoot.setVisibility(View.GONE);
                return;
            }
        }

        // Read once here and captured by every click lambda below.
        String orderId = data.getOrder().getOrder_id();
        // The left button starts hidden; only status 3 on a non-gold-prize order can show it.
        leftDealView.setVisibility(View.INVISIBLE);
        leftDealView.setBackgroundResource(R.drawable.order_detail_deal_secondary_button_bg);
        middleDealView.setBackgroundResource(R.drawable.order_detail_deal_secondary_button_bg);
        rightDealView.setBackgroundResource(R.drawable.order_detail_deal_primary_button_bg);
        switch (data.getStatus()) {
            case 1:
                middleDealView.setVisibility(View.VISIBLE);
                rightDealView.setVisibility(View.VISIBLE);
                middleDealView.setText("取消订单");
                rightDealView.setText("去支付");
                // payOrder does nothing when the category is 8, so for those orders this button
                // has no effect.
                rightDealView.setOnClickListener(v -> payOrder(orderId, data.getShowCategory()));
                middleDealView.setOnClickListener(v -> confirmCancelOrder(orderId));
                break;
            case 2:
                middleDealView.setText("申请退款");
                rightDealView.setText("查看券码");
                if (data.showRefund()) {
                    middleDealView.setVisibility(View.VISIBLE);
                } else {
                    middleDealView.setVisibility(View.INVISIBLE);
                }
                middleDealView.setOnClickListener(v -> applyRefund(orderId, data.getShowCategory()));
                // This button does not open a new screen; it scrolls the detail back to the top.
                rightDealView.setOnClickListener(v -> scrollView.scrollTo(0, 0));
                rightDealView.setVisibility(View.VISIBLE);
                break;
            case 3:
                OrderDetailBaseBean.OrderBean orderBean = data.getOrder();
                if (orderBean.isGoldPrizeOrder()) {//金奖
                    leftDealView.setVisibility(View.INVISIBLE);
                    middleDealView.setVisibility(View.INVISIBLE);
                    rightDealView.setVisibility(View.VISIBLE);
                    rightDealView.setText("评分");
                    rightDealView.setOnClickListener(v -> openScoreActivity(orderId));
                } else {
                    // Category 8 orders never get the comment button. Other orders get it until
                    // they are evaluated, and it passes hotel name, product name, order id and "1"
                    // to the comment screen.
                    if (data.getShowCategory() != 8) {
                        if (orderBean.evaluated()) {
                            leftDealView.setVisibility(View.INVISIBLE);
                        } else {
                            leftDealView.setText("评论");
                            leftDealView.setOnClickListener(v -> openWriteComment(new CommentParams(data.getHotel().getName(), data.getProduct().getName(), orderId, "1")));
                            leftDealView.setVisibility(View.VISIBLE);
                        }
                    } else {
                        leftDealView.setVisibility(View.INVISIBLE);
                    }
                    // The invoice state drives the middle button. A value of 4 hides it, 1 and 3
                    // label it to apply, and 2 labels it to view. Any other value keeps the
                    // earlier text but still shows the button.
                    int is_invoice = orderBean.getIs_invoice();
                    if (4 == is_invoice) {
                        middleDealView.setVisibility(View.GONE);
                    } else {
                        if (is_invoice == 1
                                || is_invoice == 3) {
                            middleDealView.setText("申请发票");
                        } else if (is_invoice == 2) {
                            middleDealView.setText("查看发票");
                        }
                        middleDealView.setVisibility(View.VISIBLE);
                        // The click acts on the captured state: 1 shows a tip with the order's
                        // no-invoice text, 2 opens the invoice by its id, and 3 opens the apply
                        // form for this order with an empty second argument.
                        middleDealView.setOnClickListener(v -> {
                            if (is_invoice == 1) {
                                //弹窗注明不能查看
                                InvoiceTipDialog.showTip(this, orderBean.getNo_invoice());
                            } else if (is_invoice == 2) {
                                //打开查看发票页面
                                InvoiceDetailActivity.start(this, orderBean.getInvoice_id());
                            } else if (is_invoice == 3) {
                                //打开申请发票页面
                                ApplyForInvoiceActivity.start(this, orderId, "");
                            }
                        });
                    }
                    rightDealView.setVisibility(View.VISIBLE);
                    rightDealView.setText("再来一单");
                    rightDealView.setOnClickListener(v -> openHotelDetail(data.getHotel().getHotelId(), data.getShowCategory()));
                }
                break;
            case 4:
                middleDealView.setVisibility(View.VISIBLE);
                middleDealView.setText("催确认");
                middleDealView.setOnClickListener(v -> remindOrder(orderId, ""));
                if (data.getOrder().isGoldPrizeOrder()) {
                    rightDealView.setVisibility(View.GONE);
                } else {
                    rightDealView.setText("取消订单");
                    rightDealView.setOnClickListener(v -> applyRefund(orderId, data.getShowCategory()));
                    rightDealView.setVisibility(View.VISIBLE);
                }
                break;
            // Status -3 shows only a right button for refund progress. Status -4 puts reorder on
            // the right and moves refund progress to the middle.
            case -3:
                rightDealView.setText("退款进度");
                rightDealView.setOnClickListener(v -> openRefundResult(orderId));
                rightDealView.setVisibility(View.VISIBLE);
                middleDealView.setVisibility(View.INVISIBLE);
                break;
            case -4:
                rightDealView.setText("再来一单");
                rightDealView.setOnClickListener(v -> openHotelDetail(data.getHotel().getHotelId(), data.getShowCategory()));
                rightDealView.setVisibility(View.VISIBLE);
                middleDealView.setText("退款进度");
                middleDealView.setOnClickListener(v -> openRefundResult(orderId));
                middleDealView.setVisibility(View.VISIBLE);
                break;
            // Statuses -2, -1 and 5 share one layout. Gold-prize orders get a single button that
            // opens the gold prize confirmation. Other orders get delete, which goes through a
            // confirm dialog, and reorder.
            case -2:
            case -1:
            case 5:
                if (data.getOrder().isGoldPrizeOrder()) {
                    middleDealView.setVisibility(View.GONE);
                    rightDealView.setText("预约");
                    rightDealView.setOnClickListener(v -> openGoldPrizeConfirm(orderId));
                } else {
                    middleDealView.setVisibility(View.VISIBLE);
                    middleDealView.setText("删除订单");
                    middleDealView.setOnClickListener(v -> confirmDeleteOrder(orderId));
                    rightDealView.setText("再来一单");
                    rightDealView.setOnClickListener(v -> openHotelDetail(data.getHotel().getHotelId(), data.getShowCategory()));
                }
                rightDealView.setVisibility(View.VISIBLE);
                break;
        }
        // Reached for every status except 4, including status values that have no case.
        odBottomRoot.setVisibility(View.VISIBLE);
    }


    /**
     * Shows the minute and second strings exactly as the presenter formats them.
     */
    @Override
    public void showCountdown(String m, String s) {
        payMin.setText(m);
        payS.setText(s);
    }

    /**
     * Passes the order id as "data" and starts the score screen with the clear-task helper.
     */
    public void openScoreActivity(String orderId) {
        Intent intent = new Intent();
        intent.putExtra("data", orderId);
        BaseActivity.startActivityClearTask(this, intent, ScoreActivity.class);
    }

    @Override
    public void showRefundRule() {
        InvoiceRuleDialog.showInvoiceRule(this, 2);
    }

    public void openRefundResult(String orderId) {
        RefundResultActivity.start(orderId, this);
    }

    /**
     * Called only from the first showProductList, with that list and this activity as the view.
     */
    public abstract A createAdapter(List<MultiItemEntity> data, OrderDetailView view);


    @Override
    protected void initView() {
        mTitleNameView.setText("订单详情");
        mTitleRootView.setBackgroundResource(R.drawable.icon_title_bg);
        // A view that already has a parent cannot be added as a header somewhere else, so the
        // countdown row is detached here before showProductList adds it to the adapter.
        ViewGroup parent = (ViewGroup) odCountdownRoot.getParent();
        if (parent != null) {
            parent.removeView(odCountdownRoot);
        }
        // Pull-to-refresh calls onCountDownFinished, which reloads the detail at once.
        scrollView.setRefreshListener(() -> onCountDownFinished());
    }


    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_detail;
    }

    /**
     * Sends no request. After a 300 ms delay it shows message as a toast and hides the loading view.
     */
    @Override
    public void remindOrder(String orderId, String message) {
        showLoading();
        Observable.just(1)
                .delay(300, TimeUnit.MILLISECONDS)
                .compose(RequestUtils.buildTransformer(bindToLifecycle()))
                .subscribe(new BaseObserver<Integer>() {
                    @Override
                    public void onNext(Integer integer) {
                        ToastUtils.show(message);
                        BaseOrderDetailActivity.this.hideLoading();
                    }
                });
    }

    @Override
    public void showHotel(HotelInfo hotel) {
        Map3DActivity.startWithLocation(this, hotel.getName(), hotel.getAddress(), hotel.getLatitude(), hotel.getLongitude());
    }


    /**
     * The first call builds the adapter, gives the list a vertical layout, turns off nested
     * scrolling so the list moves with the outer pull-refresh view, and adds the countdown header.
     * Later calls only swap in the new data.
     */
    @Override
    public void showProductList(List<MultiItemEntity> list) {
        if (adapter == null) {
            adapter = createAdapter(list, this);
            detailList.setLayoutManager(new LinearLayoutManager(this));
            detailList.setAdapter(adapter);
            detailList.setNestedScrollingEnabled(false);
            adapter.addHeaderView(odCountdownRoot);
        } else {
            adapter.setNewData(list, false);
        }
    }

    @Override
    protected void onCountDownFinished() {
        // Loads with false, unlike the immediate reload in showOrderDetail, which passes true.
        presenter.loadDetail(false);
    }

    public void openGoldPrizeConfirm(String orderId) {
        ConfirmGoldPrizeOrderActivity.start(this, orderId);
    }

    /**
     * Opens only when ConfirmDialog.canShow() is true. The answer goes to CancelOrderConfirmListener
     * along with this order id.
     */
    public void confirmCancelOrder(final String orderId) {
        //确定取消该订单？
        if (ConfirmDialog.canShow()) {
            ConfirmDialog.ConfirmDialogBuilder pb = new ConfirmDialog.ConfirmDialogBuilder(this);
            pb.setMessage("确定取消该订单？");
            pb.setListener(new CancelOrderConfirmListener(this, orderId));
            pb.show();
        }
    }

    @Override
    public void callMerchant(String phone) {
        RxPermissions rxPermissions = new RxPermissions(this);
        PermissionRequests.requestCallPhone(this, rxPermissions, phone);
    }

    @Override
    protected void onDestroy() {
        // An activity that never received a product list has no adapter, so there is nothing to
        // release.
        if (adapter != null) {
            adapter.release();
        }
        super.onDestroy();
    }

    /**
     * Every resume calls onCountDownFinished, which reloads the detail.
     */
    @Override
    protected void onResume() {
        super.onResume();
        onCountDownFinished();
    }


    /**
     * Opens only when ConfirmDialog.canShow() is true. The answer goes to DeleteOrderConfirmListener
     * along with this order id.
     */
    public void confirmDeleteOrder(final String orderId) {
        //确定删除该订单
        if (ConfirmDialog.canShow()) {
            ConfirmDialog.ConfirmDialogBuilder pb = new ConfirmDialog.ConfirmDialogBuilder(this);
            pb.setMessage("确定删除该订单？");
            pb.setListener(new DeleteOrderConfirmListener(this, orderId));
            pb.show();
        }
    }

    public void openWriteComment(CommentParams params) {
        WriteCommentActivity.start(this, params);
    }

    @Override
    public void openHotelDetail(String hotelId, int category) {
        HotelDetailActivity.startHotelDetail(this, hotelId, category);
    }

    public void payOrder(String orderId, int category) {
        // Category 8 never reaches the pay screen.
        if (category != 8) {
            PayActivity.startPay(this, orderId, category);
        }
    }

    /**
     * result is unboxed, so it must not be null, and false does nothing. True shows a blocking
     * loader and sends cancelOrder(orderId, 1) bound to this activity's lifecycle;
     * CancelOrderObserver handles the reply.
     */
    public void cancelOrderRequest(String orderId, Boolean result) {
        if (result) {
            LoadingDialog.showBlocking(this);
            RequestUtils.applyTransformer(RequestUtils.getOrderApi().cancelOrder(orderId, 1), bindToLifecycle())
                    .subscribe(new CancelOrderObserver(this));
        }
    }

    /**
     * Follows the same pattern as cancelOrderRequest, but sends deleteOrder(orderId, 1) and
     * handles the reply in CloseOrderObserver.
     */
    public void deleteOrderRequest(String orderId, Boolean result) {
        if (result) {
            LoadingDialog.showBlocking(this);
            RequestUtils.applyTransformer(RequestUtils.getOrderApi().deleteOrder(orderId, 1), bindToLifecycle())
                    .subscribe(new CloseOrderObserver(this));
        }
    }

    @Override
    public void applyRefund(String orderId, int category) {
        doApplyRefund(orderId, category);
    }

    /**
     * Empty in this class, so the refund buttons do nothing unless a subclass overrides it.
     */
    public void doApplyRefund(String orderId, int category) {
    }

    /**
     * Opens the same hotel detail screen as openHotelDetail.
     */
    @Override
    public void openStoreDetail(String hotelId, int category) {
        HotelDetailActivity.startHotelDetail(this, hotelId, category);
    }


}
