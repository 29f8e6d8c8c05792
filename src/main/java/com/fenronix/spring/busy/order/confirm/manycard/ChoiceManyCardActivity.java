/*
 * Lets the user pick one discount card from a list passed in by the caller and returns the chosen
 * card's order detail id as the activity result. The list arrives as the "list" parcelable extra
 * and the preselected id as the "data" extra, which the adapter applies. Every selection change
 * comes back through onItemClick, which refreshes the discount line. Pull to refresh is off and
 * there is no presenter, so the intent is the only data source.
 */
package com.fenronix.spring.busy.order.confirm.manycard;

import android.app.Activity;
import android.content.Intent;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ConfirmOrderBean;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity;
import com.fenronix.spring.extend.PagedListPresenter;

import java.util.ArrayList;
import java.util.List;

public class ChoiceManyCardActivity extends BaseSwipeBackRefreshListActivity<ManyCardAdapter, PagedListPresenter<PagedListView<MultiItemEntity>>> implements ItemClickListener {

    @BindView(R.id.choice_many_card_ok)
    TextView choiceManyCardOk;

    @BindView(R.id.choice_many_card_discount)
    TextView choiceManyCardDiscount;

    @BindView(R.id.choice_many_card_handle_root)
    LinearLayout choiceManyCardHandleRoot;

    @Override
    protected void initView() {
        if (mTitleNameView != null) {
            mTitleNameView.setText("权益卡");
        }

        setEmptyImage(R.mipmap.empty_icon);

        // Adds 10dp of padding above and below the list, converted to pixels; at a density of 3
        // this is 30px.
        int padding = (int) DensityUtils.dp2px(this, 10f);
        rlv.setPadding(0, padding, 0, padding);
        List<ConfirmOrderBean.BillBean.ManyCardDiscountBean> manyCardDiscountBeanList = getIntent().getParcelableArrayListExtra("list");

        List<MultiItemEntity> mData = new ArrayList<>();
        // A missing extra leaves the list empty instead of null.
        if (manyCardDiscountBeanList != null) {
            mData.addAll(manyCardDiscountBeanList);
        }
        showPageData(mData, false, true);

        // With no cards the action bar is hidden, and the OK button never gets a listener.
        if (mData.size() == 0) {
            choiceManyCardHandleRoot.setVisibility(View.GONE);
        } else {
            choiceManyCardOk.setOnClickListener(v -> returnSelectedCard());
            choiceManyCardHandleRoot.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected ManyCardAdapter createAdapter(List<MultiItemEntity> list) {
        ManyCardAdapter adapter = new ManyCardAdapter(list, true);
        // The click callback is set before the preselected id is applied, because applying it may
        // report a card through onItemClick and so update the discount line.
        adapter.setItemClickCallback(this);

        adapter.setSelectedDetailId(getIntent().getStringExtra("data"));
        return adapter;
    }

    @Override
    protected boolean isPullRefreshEnabled() {
        // The list comes only from the intent, so there is nothing to reload.
        return false;
    }

    private void returnSelectedCard() {
        Intent intent = new Intent();
        // Stays null when no card is selected, and the caller then receives a null "data" extra
        // with RESULT_OK.
        String selectedId = null;
        if (adapter != null) {
            selectedId = adapter.getSelectedDetailId();
        }
        intent.putExtra("data", selectedId);
        setResult(Activity.RESULT_OK, intent);
        finish();
    }

    @Override
    public void onItemClick(Object data) {
        // The adapter calls this with null when the user deselects a card; the cast lets null
        // through, and showDiscount then shows the placeholder.
        ConfirmOrderBean.BillBean.ManyCardDiscountBean discountBean = (ConfirmOrderBean.BillBean.ManyCardDiscountBean) data;
        showDiscount(discountBean);
    }

    @Override
    public void onItemLongClick(Object data) {
        ItemClickHelper.onItemLongClick(this, data);
    }

    public void showDiscount(ConfirmOrderBean.BillBean.ManyCardDiscountBean manyCardDiscount) {
        // A null card shows the fixed placeholder text.
        String manyCardDiscountStr = "暂不使用";
        if (manyCardDiscount != null) {
            manyCardDiscountStr = manyCardDiscount.getDiscount_name();
        }
        String manyCardDiscountSub = "优惠折扣    " + manyCardDiscountStr;
        SpannableString spannableString = new SpannableString(manyCardDiscountSub);
        // Sizes the first five characters at 16dp, which are the four-character label plus one
        // space; the rest keeps the view's own size.
        spannableString.setSpan(new AbsoluteSizeSpan(16, true), 0, 5, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        choiceManyCardDiscount.setText(spannableString);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.choice_many_card_activity;
    }

    @Override
    protected PagedListPresenter<PagedListView<MultiItemEntity>> createPresenter() {
        return null;
    }

}
