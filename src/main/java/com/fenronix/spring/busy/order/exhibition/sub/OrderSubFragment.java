/*
 * Shows a lazily loaded list of exhibition orders that depends on whether the user is logged in.
 * The presenter is built with the "data" argument as its status filter. The adapter sends row
 * actions here, and they become screen launches, confirm dialogs or API calls. loggedIn, updated
 * by EventBus login events, gates every refresh and the go-top button, and needsRefresh chooses
 * between the presenter's placeholder refresh and the base refresh. Cancel and delete run from a
 * confirm dialog through a callback, cancelOrder or deleteOrder, and an observer that ends in
 * refresh.
 */
package com.fenronix.spring.busy.order.exhibition.sub;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.jdsjlzx.recyclerview.LRecyclerView;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.v3.RefundPageNormalBean;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.busy.login.LoginActivity;
import com.fenronix.spring.busy.order.detail.BaseOrderDetailActivity;
import com.fenronix.spring.busy.order.invoice.ApplyForInvoiceActivity;
import com.fenronix.spring.busy.order.invoice.InvoiceDetailActivity;
import com.fenronix.spring.busy.order.refund.activity.ActivityRefundResultActivity;
import com.fenronix.spring.busy.order.refund.exhibition.ApplyRefundExhibitionActivity;
import com.fenronix.spring.busy.pay.base.AbsBasePayActivity;
import com.fenronix.spring.busy.pay.exhibitors.PayActivity;
import com.fenronix.spring.extend.BaseRefreshListXLazyLoadFragment;
import com.fenronix.spring.model.FlagValue;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.dialog.ConfirmDialog;
import com.fenronix.spring.widget.dialog.LoadingDialog;
import com.fenronix.spring.widget.dialog.RefundTipDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderSubFragment extends BaseRefreshListXLazyLoadFragment<OrderSubAdapter, OrderSubRequest>
        implements PagedListView<MultiItemEntity>, LRecyclerView.LScrollListener, OrderActionListener {
    @BindView(R.id.loginView)
    View loginView;
    /**
     * Read from SpUtils in initView and changed only by loginEvent; while it is false, refresh
     * does nothing and the login view stays visible.
     */
    private boolean loggedIn;
    // Set when the next load has to go through the presenter instead of a plain refresh
    private boolean needsRefresh;
    @Override
    protected OrderSubAdapter createAdapter(List<MultiItemEntity> items) {
        OrderSubAdapter adapter = new OrderSubAdapter(items);
        adapter.setListener(this);
        return adapter;
    }

    @Override
    protected OrderSubRequest createPresenter() {
        // Arguments with a "data" string must be set before this runs; a fragment with no
        // arguments throws NullPointerException here.
        String status = getArguments().getString("data");
        return new OrderSubRequest(status);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order_total;
    }

    @Override
    protected void initView() {
        rlv.setPadding(0, 0, 0, (int) DensityUtils.dp2px(40.0F));
        loginView.setBackgroundResource(R.color.white);
        loggedIn = SpUtils.getBoolean("IS_LOGIN");
        loginView.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        // Paired with the guarded unregister in onDestroyView, so each created view registers once
        // and is removed once.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void lazyLoad() {
        setEmptyImage(R.drawable.ic_empty);
        // The first load after becoming visible goes through the presenter's refreshWithPlaceholders rather than
        // a plain refresh.
        needsRefresh = true;
        refreshIfLoggedIn();
    }

    @Override
    public void onDestroyView() {
        if (EventBus.getDefault().isRegistered(this)){
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @OnClick(R.id.tv_login_order)
    public void onViewClicked() {
        BaseActivity.startNewTask(getContext(), LoginActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void loginEvent(FlagValue flag) {
        // A logout sets needsRefresh, so the first refresh after the next login uses placeholders,
        // and resets go-top. A login event only updates the flag and the login view and loads no
        // data itself.
        loggedIn = flag.getValue();
        if (!loggedIn) {
            needsRefresh = true;
            resetGoTop();
        }
        loginView.setVisibility(flag.getValue() ? View.GONE : View.VISIBLE);
    }

    private void refreshIfLoggedIn() {
        if (loggedIn) {
            // Example: after lazyLoad sets needsRefresh, the first call uses
            // refreshWithPlaceholders and clears the flag, so later pulls and reloads after
            // actions go through super.refresh.
            if (needsRefresh) {
                presenter.refreshWithPlaceholders();
                needsRefresh = false;
            } else {
                super.refresh();
            }
        }
    }

    @Override
    public void refresh() {
        // Overrides the base refresh so each caller here, including both observers and
        // checkRefundable, passes the login gate.
        refreshIfLoggedIn();
    }

    @Override
    public boolean isGoTopShown() {
        // The go-top button can show only when the base allows it and the user is logged in.
        return super.isGoTopShown() && loggedIn;
    }

    @Override
    public void onApplyRefund(String orderId, int type) {
        checkRefundable(orderId, type);
    }

    @Override
    public void onRefundProgress(String orderId) {
        ActivityRefundResultActivity.launch(getActivity(), orderId, "");
    }

    public void checkRefundable(String orderId, int type) {
        // The loading state is cleared on both paths: in showError after the base handling, and
        // first thing in onNext.
        showLoading();
        // Bound with bindUntilDestroyView, so the result is not delivered after the fragment's
        // view is destroyed.
        RequestUtils.applyDataTransformer(RequestUtils.getExhibitorsApi().getRefundPageInfo(orderId, ""), bindUntilDestroyView())
                .subscribe(new BaseObserver<RefundPageNormalBean>() {
                    @Override
                    protected void showError(ApiException error) {
                        super.showError(error);
                        hideLoading();
                    }

                    @Override
                    public void onNext(RefundPageNormalBean bean) {
                        hideLoading();
                        if (bean.canRefund()) {
                            ApplyRefundExhibitionActivity.start(getContext(), orderId);
                        } else {
                            // When a refund is refused, the list is reloaded first. A dialog then
                            // shows the server message, or the default dialog when the message is
                            // null or empty (TextUtils.isEmpty is true for both).
                            refresh();
                            if (TextUtils.isEmpty(bean.getMessage())) {
                                RefundTipDialog.showRefundNotAllowed(getActivity(), null);
                            } else {
                                RefundTipDialog.showMessageWithCallCenter(getActivity(), bean.getMessage(), null);
                            }
                        }
                    }});
    }

    @Override
    public void onOrderDetail(String orderId, int orderType) {
        BaseOrderDetailActivity.startOrderDetail(getContext(), orderId, orderType);
    }

    @Override
    public void onInvoiceApply(String orderId) {
        ApplyForInvoiceActivity.start(getActivity(), orderId, "3");
    }

    @Override
    public void onInvoiceDetail(String invoiceId) {
        InvoiceDetailActivity.start(getActivity(), invoiceId);
    }

    @Override
    public void onCancelOrder(String orderId) {
        // When canShow is false the tap is ignored; otherwise the callback receives the dialog's
        // result and passes it to cancelOrder.
        if (ConfirmDialog.canShow()) {
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(getActivity());
            builder.setMessage("确定取消该订单？");
            builder.setListener(new CancelOrderCallback(this, orderId));
            builder.show();
        }
    }

    @Override
    public void onDeleteOrder(String orderId) {
        // Same gate as cancel; the callback passes the dialog's result to deleteOrder.
        if (ConfirmDialog.canShow()) {
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(getActivity());
            builder.setMessage("确定删除该订单？");
            builder.setListener(new DeleteOrderCallback(this, orderId));
            builder.show();
        }
    }

    public void deleteOrder(String orderId, Boolean item) {
        // Proceeds only on a true result; the blocking loading dialog stays up until
        // DeleteOrderObserver.onNext dismisses it and reloads.
        if (item) {
            LoadingDialog.showBlocking(getActivity());
            RequestUtils.applyTransformer(RequestUtils.getExhibitorsApi().deleteExhibitionOrder(orderId), bindToLifecycle()).subscribe(new DeleteOrderObserver(this));
        }
    }

    public void cancelOrder(String orderId, Boolean item) {
        // Proceeds only on a true result; the blocking loading dialog stays up until
        // CancelOrderObserver.onNext dismisses it and reloads.
        if (item) {
            LoadingDialog.showBlocking(getActivity());
            RequestUtils.applyTransformer(RequestUtils.getExhibitorsApi().cancelExhibitionOrder(orderId), bindToLifecycle()).subscribe(new CancelOrderObserver(this));
        }
    }

    @Override
    public void onPay(String orderId, int orderType) {
        // orderType is not used here; only orderId goes to the payment screen, along with the
        // fixed arguments 0 and true.
        AbsBasePayActivity.startPayActivity(getActivity(), PayActivity.class, orderId, 0, true);
    }
}
