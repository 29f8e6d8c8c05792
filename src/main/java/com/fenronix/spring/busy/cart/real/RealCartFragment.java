/*
 * Runs the cart screen: a refreshable, lazily loaded list of store groups driven by CartPresenter.
 * A top bar holds the item count and the edit toggle, and a bottom bar holds select-all, total,
 * checkout and delete. Rows call back through CartActions, and the fragment turns most of these
 * into presenter calls that carry the selected cart ids joined by the adapter. Results come back
 * through showListData, which updates counts, totals, mode and select-all from CartData, and
 * through showPageData and appendItems. Spec change events arrive over EventBus between lazyLoad
 * and onDestroyView.
 */
package com.fenronix.spring.busy.cart.real;

import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.bean.IBaseListData;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.HotelItem;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.busy.cart.real.bean.CartData;
import com.fenronix.spring.busy.cart.real.bean.CartProductBean;
import com.fenronix.spring.busy.life.sku.specs.SkuSelection;
import com.fenronix.spring.busy.life.sku.specs.SkuSpecsFragment;
import com.fenronix.spring.busy.mine.extra.sale.limit.list.LimitBuyListActivity;
import com.fenronix.spring.extend.BaseRefreshListXLazyLoadFragment;
import com.fenronix.spring.model.SpecsChangeRequest;
import com.fenronix.spring.widget.dialog.ConfirmDialog;
import com.fenronix.spring.widget.dialog.LoadingDialog;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 购物车   列表
 */
public class RealCartFragment extends BaseRefreshListXLazyLoadFragment<CartStoreAdapter, CartPresenter> implements CartView, CartActions {

    @BindView(R.id.cart_total_size)
    TextView cartTotalSize;
    @BindView(R.id.cart_edit)
    TextView cartEdit;
    @BindView(R.id.cart_choice_all_view)
    TextView cartChoiceAllView;
    @BindView(R.id.cart_pay_money_view)
    TextView cartPayMoneyView;
    @BindView(R.id.cart_pay_view)
    TextView cartPayView;
    @BindView(R.id.cart_delete_view)
    TextView cartDeleteView;
    @BindView(R.id.cart_bottom_root_view)
    RelativeLayout cartBottomRootView;
    @BindView(R.id.cart_top_root_view)
    View cartTopRootView;
    //编辑   模式
    private boolean isEdit = false;
    //所有选中
    private boolean isChoiceAll = false;
    // 为 true 时下次 initData 不设置 is_all
    private static boolean isSkipLoadAll;

    /**
     * Switches the bottom bar between delete (edit) and pay plus total (normal), and sets the edit
     * button text. It does not touch isEdit, which callers set themselves.
     */
    private void editMode(boolean isEdit) {
        cartEdit.setText(isEdit ? "完成" : "编辑");
        if (isEdit) {
            cartDeleteView.setVisibility(View.VISIBLE);
            cartPayView.setVisibility(View.GONE);
            cartPayMoneyView.setVisibility(View.GONE);
        } else {
            cartDeleteView.setVisibility(View.GONE);
            cartPayView.setVisibility(View.VISIBLE);
            cartPayMoneyView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The ids are captured when the dialog is built and handed to DeleteConfirmCallback.
     * onDeleteConfirmed therefore deletes what was selected when the dialog opened.
     */
    private void addDeleteListener() {

        String selectedIds = getSelectedIds(null);
        // Nothing happens when the presenter finds no selection in the joined ids.
        if (!presenter.hasSelection(selectedIds))
            return;
        // If ConfirmDialog.canShow() refuses, the tap is dropped without a dialog.
        if (ConfirmDialog.canShow()) {
            ConfirmDialog.ConfirmDialogBuilder builder = new ConfirmDialog.ConfirmDialogBuilder(getActivity());
            // The count comes from the adapter, not from the id string. For example, three checked
            // rows put 3 into the message.
            builder.setMessage(String.format("确认要删除这%s个商品吗?", getSelectedCount()));
            builder.setConfirmText("删 除");
            builder.setCancelText("我再想想");
            builder.setCancelable(true);
            builder.setListener(new DeleteConfirmCallback(this, selectedIds));
            builder.show();
        }
    }

    /**
     * Zero while no adapter exists.
     */
    private int getSelectedCount() {
        return adapter != null ? adapter.countSelected() : 0;
    }

    /**
     * The flag is static, so a call made before the fragment exists applies to whichever instance
     * runs initData next. That initData clears it again.
     */
    public static void setSkipLoadAll() {
        isSkipLoadAll = true;
    }

    /**
     * Passes a row's id string straight to the presenter. This is the same call the select-all
     * button makes after updating the adapter.
     */
    @Override
    public void setAllIds(String selectedIds) {
        presenter.applySelectedIds(selectedIds);
    }

    @Override
    protected void initData() {
        super.initData();
        editMode(false);
        // Select-all flips against isChoiceAll, which showListData keeps in step with the data,
        // and then sends the new joined ids. The presenter is called even without an adapter, and
        // then the ids are null.
        cartChoiceAllView.setOnClickListener(v -> {
            if (adapter != null)
                adapter.updateAllSelected(isEdit, !isChoiceAll);
            presenter.applySelectedIds(getSelectedIds(null));
        });
        // Unless skipped, each initData adds is_all = 0 to the presenter extras. Clearing the flag
        // afterwards makes a skip last for one initData only.
        if (!isSkipLoadAll)
            presenter.putExtra("is_all", 0);
        isSkipLoadAll = false;
    }

    @Override
    protected CartStoreAdapter createAdapter(List<MultiItemEntity> itemEntities) {
        return new CartStoreAdapter(itemEntities, this);
    }

    @Override
    protected CartPresenter createPresenter() {
        return new CartPresenter();
    }

    /**
     * Shows both the status view's loading state and a blocking loading dialog.
     */
    @Override
    public void showLoading() {
        multipleStatusView.showLoading(!isStatusViewEnabled());
        //dialog
        LoadingDialog.showBlocking(getActivity());
    }

    /**
     * Deletes only on a true result. The empty first argument takes the place where onDeleteItem
     * passes the selected ids.
     */
    public void onDeleteConfirmed(String selectedIds, Boolean result) {
        if (result)
            presenter.deleteCart("", selectedIds);
    }

    @Override
    public void onCouponClick(String hotelId) {

    }

    /**
     * Redraws the list at once, then asks the presenter to delete one cart id along with the
     * current selection.
     */
    @Override
    public void onDeleteItem(String selectedIds, String cartId) {
        if (adapter != null)
            adapter.notifyDataSetChanged();
        presenter.deleteCart(selectedIds, cartId);
    }

    @Override
    public void onCartSizeChanged(String selectedIds, String cartId, int size) {

        // Passes one item's new quantity to the presenter together with the selected ids.
        presenter.updateProductNumber(selectedIds, cartId, size);
    }

    /**
     * Example: two selected rows make the pay button read 去结算(2). In edit mode the text is left
     * alone, since the button is hidden then.
     */
    @Override
    public void showPageData(List<MultiItemEntity> data, boolean hasMore, boolean isRefresh) {
        super.showPageData(data, hasMore, isRefresh);
        // 提示  总数
        if (!isEdit) {
            int totalCount = getSelectedCount();
            if (totalCount > 0) {
                cartPayView.setText(String.format("去结算(%s)", totalCount));
            } else {
                cartPayView.setText("去结算");
            }
        }
    }

    @Override
    public void showListData(IBaseListData data) {
        // Only CartData is handled; null or other list data leave the screen unchanged.
        if (data != null && data instanceof CartData) {
            CartData cartData = (CartData) data;
            int totalSize = cartData.cartSize();
            if (totalSize > 0) {
                cartTotalSize.setText(String.format("共%s件商品", totalSize));

                // 控制   编辑
                cartEdit.setOnClickListener(v -> {
                    isEdit = !isEdit;
                    editMode(isEdit);

                    // The data is switched to the new mode, and select-all is read back from it
                    // before refresh. refresh also sends the current selected ids.
                    cartData.convert(isEdit);
                    isChoiceAll = cartData.isAllSelected();
                    cartChoiceAllView.setSelected(isChoiceAll);
                    if (adapter != null)
                        adapter.setEditMode(isEdit);
                    refresh();
                });
                cartBottomRootView.setVisibility(View.VISIBLE);
                cartTopRootView.setVisibility(View.VISIBLE);
            } else {
                // An empty cart forces normal mode and hides both bars, so the edit toggle cannot
                // be reached.
                isEdit = false;
                editMode(isEdit);
                cartTopRootView.setVisibility(View.GONE);
                cartBottomRootView.setVisibility(View.GONE);
            }

            //控制   支付总金额
            if (!isEdit) {
                // The prefix is four characters. The first three (label and colon) are grey at 13
                // dp. The currency sign at index 3 gets 12 dp once the amount is appended after
                // it. No span reaches the amount itself.
                SpannableStringBuilder spanBuilder = new SpannableStringBuilder("合计：¥");
                spanBuilder.setSpan(new ForegroundColorSpan(Color.parseColor("#666666")), 0, 3, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                spanBuilder.setSpan(new AbsoluteSizeSpan(13, true), 0, spanBuilder.length() - 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                String totalMoney = cartData.getTotalMoney();
                spanBuilder.append(totalMoney);
                spanBuilder.setSpan(new AbsoluteSizeSpan(12, true), 3, 4, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
                cartPayMoneyView.setText(spanBuilder);
            }
            // Runs for every CartData, empty or not, so the select-all mark always follows the
            // current mode.
            cartData.convert(isEdit);
            isChoiceAll = cartData.isAllSelected();
            cartChoiceAllView.setSelected(isChoiceAll);
        }

    }

    @Override
    public void showSkuSpecs(CartProductBean dataBean) {

        // Opens the spec picker preset with this row's cart id, spec id and buy number.
        SkuSelection preChecked = new SkuSelection(dataBean.getCart_id(), dataBean.getSpecs_id(), dataBean.getBuy_number());
        SkuSpecsFragment.showWithData(getChildFragmentManager(), dataBean.getProduct_id(), 3, preChecked, null);
    }

    @Override
    public void openLimitBuyList() {
        BaseActivity.startNewTask(getContext(), LimitBuyListActivity.class);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCartSpecs(SpecsChangeRequest item) {
        // Runs on the main thread; the event builds its own request for the presenter.
        presenter.sendUpdate(item.buildRequest());
    }

    @Override
    protected void lazyLoad() {
        // Registering here rather than at creation means spec events are handled only once loading
        // has started.
        EventBus.getDefault().register(this);
        presenter.refreshWithPlaceholders();
    }

    @Override
    public void onDestroyView() {
        // The check covers a view destroyed before lazyLoad ever registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        super.onDestroyView();
    }

    @Override
    public void refresh() {
        // Puts the current selected ids into the cart_ids extra before the base refresh runs. The
        // value is null while there is no adapter.
        presenter.putExtra("cart_ids", getSelectedIds(null));
        super.refresh();
    }

    /**
     * Wired by RealCartFragment_ViewBinding through debounced listeners.
     */
    @OnClick({R.id.cart_pay_view, R.id.cart_delete_view})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.cart_pay_view:
                // 结算
                presenter.goConfirmOrder();
                break;
            case R.id.cart_delete_view:
                // 删除商品
                addDeleteListener();
                break;
        }
    }

    @Override
    public void appendItems(List<MultiItemEntity> datas, boolean displayFooter) {
        if (adapter != null) {
            // Items go to the adapter's recommendation section, and displayFooter is passed to
            // setRefreshing.
            adapter.appendRecommend(datas);
        }
        setRefreshing(displayFooter);
    }

    @Override
    public String getSelectedIds(String exceptId) {
        // exceptId goes to the adapter unchanged; each call in this class passes null.
        return adapter != null ? adapter.joinSelectedIds(exceptId) : null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_real_cart;
    }

    @Override
    public void onHotelSelected(HotelItem hotel) {

    }

    @Override
    public void onItemClick(HotelItem hotel) {

    }

    @Override
    public void onItemLongClick(Object data) {
        ItemClickHelper.onItemLongClick(this, data);
    }
}
