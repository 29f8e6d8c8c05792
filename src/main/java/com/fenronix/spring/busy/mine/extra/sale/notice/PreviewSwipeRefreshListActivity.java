/*
 * Hosts the preview screen as a two-column swipe-refresh grid driven by PreviewPresenter. It is
 * also the adapter's ItemActionListener: row clicks open a product or market detail page, and
 * reminder clicks pass through login before the presenter toggles the reminder. Once a toggle
 * succeeds, showResult may show a tip dialog with the server's title and message.
 */
package com.fenronix.spring.busy.mine.extra.sale.notice;

import android.graphics.Color;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.github.jdsjlzx.view.ArrowRefreshHeader;
import com.github.jdsjlzx.view.LoadingFooter;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ResultBean;
import com.fenronix.spring.busy.hotel.detail.local.LifeItemBean;
import com.fenronix.spring.busy.life.sku.SkuDetailActivity;
import com.fenronix.spring.busy.mine.extra.sale.detail.ActivitySkuDetailActivity;
import com.fenronix.spring.extend.BaseSwipeBackRefreshListActivity;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.widget.dialog.RefundTipDialog;

import java.util.List;

/**
 * 抢购预告
 */
public class PreviewSwipeRefreshListActivity extends BaseSwipeBackRefreshListActivity<PreviewAdapter, PreviewPresenter> implements
        PreviewView, PreviewAdapter.ItemActionListener
{
    @Override
    protected void initView()
    {
        mTitleNameView.setText("抢购预告");
        onCountDownFinished();
    }

    @Override
    public void showResult(ResultBean bean)
    {
        // The dialog shows only when RefundTipDialog.canShow allows it; otherwise the result is
        // dropped.
        if (RefundTipDialog.canShow())
        {
            // The whole title is styled black, 16dp and bold; the message goes in as the tip and
            // the styled title as the dialog message.
            SpannableString spanString = new SpannableString(bean.getTitle());
            spanString.setSpan(new ForegroundColorSpan(Color.BLACK), 0, spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spanString.setSpan(new AbsoluteSizeSpan(16, true), 0, spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, spanString.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);
            RefundTipDialog.Builder builder = new RefundTipDialog.Builder(this);
            builder.setTip(bean.getMessage());
            builder.setMessage(spanString);
            builder.setButtonText("知道啦");
            builder.show();
        }
    }

    @Override
    public void onRemindClick(PreviewLifeItemBean item)
    {
        // Login comes first; the callback calls remindAfterLogin with this item when the login
        // flow finishes.
        LoginManager.instance.requireLogin(this, new PreviewLoginCallback(this, item));
    }

    public void remindAfterLogin(PreviewLifeItemBean item)
    {
        // Does nothing when no presenter is set.
        if (presenter != null)
        {
            presenter.toggleRemind(item);
        }
    }

    @Override
    public void onMarketClick(PreviewLifeItemBean item)
    {
        ActivitySkuDetailActivity.start(this, item.getMarketId());
    }

    @Override
    protected RecyclerView.LayoutManager createLayoutManager()
    {
        // Two columns, matching the presenter's alternating margins and the banner's span of 2.
        return new GridLayoutManager(this, 2);
    }

    @Override
    protected PreviewAdapter createAdapter(List<MultiItemEntity> datas)
    {
        // Header and footer are built here so both take the screen's background colour; rlv must
        // already exist when the adapter is created.
        ArrowRefreshHeader header = new ArrowRefreshHeader(this);
        int bgColor = getResources().getColor(R.color.bg);
        header.setBackgroundColor(bgColor);
        rlv.setRefreshHeader(header);
        LoadingFooter footer = new LoadingFooter(this);
        footer.setBackgroundColor(bgColor);
        rlv.setLoadMoreFooter(footer);
        PreviewAdapter previewAdapter = new PreviewAdapter(datas);
        previewAdapter.setListener(this);
        previewAdapter.setSpanSizeLookup(new com.chad.library.adapter.base.BaseQuickAdapter.SpanSizeLookup()
        {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position)
            {
                // The banner spans both grid columns
                int itemType = adapter.getData().get(position).getItemType();
                return itemType == BannerItem.TYPE ? 2 : 1;
            }
        });
        return previewAdapter;
    }

    @Override
    protected PreviewPresenter createPresenter()
    {
        return new PreviewPresenter();
    }

    @Override
    protected int getLayoutId()
    {
        return R.layout.activity_swipe_refresh_list;
    }

    @Override
    public void onItemLongClick(Object item)
    {
        ItemClickHelper.onItemLongClick(this, item);
    }

    @Override
    public void onItemClick(LifeItemBean item)
    {
        // Life item rows open the SKU page by product id, while preview rows go to onMarketClick
        // with their market id.
        SkuDetailActivity.start(this, item.getProductId());
    }
}
