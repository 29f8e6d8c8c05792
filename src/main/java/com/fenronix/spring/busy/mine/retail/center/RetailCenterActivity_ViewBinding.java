/*
 * Connects RetailCenterActivity's layout to its fields and click handler. The constructor looks up
 * each view by resource id and assigns it to the matching field. It attaches a debouncing listener
 * that forwards clicks to onViewClicked, both for the two level views and for four views that have
 * no field. It keeps the clickable views so that unbind can detach their listeners. unbind then
 * nulls every field on the activity and clears the target, so a second call fails.
 */
package com.fenronix.spring.busy.mine.retail.center;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronix.spring.base.BaseActivity_ViewBinding;
import com.fenronix.spring.widget.AutoVerticalScrollTextView;
import com.makeramen.roundedimageview.RoundedImageView;

public class RetailCenterActivity_ViewBinding extends BaseActivity_ViewBinding {
    /**
     * Non-null between construction and unbind; unbind treats a null value as a repeated call.
     */
    private RetailCenterActivity target;
    /**
     * These six references exist only so unbind can remove the listeners; the activity has no
     * fields for the last four.
     */
    private View levelImageClickView;
    private View levelTextClickView;
    private View popularRankingView;
    private View incomeDetailView;
    private View retailRecordView;
    private View shareView;

    public RetailCenterActivity_ViewBinding(RetailCenterActivity target, View view) {
        super(target, view);
        this.target = target;
        // Each findRequired lookup throws if the id is missing from the inflated view, naming the
        // field in the message. A layout that drops one of these views therefore fails at bind
        // time rather than later.
        target.tvProfitStrategy = Utils.findRequiredViewAsType(view, 2131364614, "field 'tvProfitStrategy'", TextView.class);
        target.profitStrategyView = Utils.findRequiredView(view, 2131364082, "field 'profitStrategyView'");
        target.rivPhoto = Utils.findRequiredViewAsType(view, 2131364043, "field 'rivPhoto'", RoundedImageView.class);
        // The level image is both a field and a click source, so it is found once, cast to the
        // field type, and kept for listener removal.
        View levelImage = Utils.findRequiredView(view, 2131364684, "field 'userLevelImageView' and method 'onViewClicked'");
        target.userLevelImageView = Utils.castView(levelImage, 2131364684, "field 'userLevelImageView'", ImageView.class);
        this.levelImageClickView = levelImage;
        // DebouncingOnClickListener ignores clicks that follow another too closely, so a fast
        // double tap does not open two screens.
        levelImage.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View levelText = Utils.findRequiredView(view, 2131364644, "field 'userLevelTextView' and method 'onViewClicked'");
        target.userLevelTextView = Utils.castView(levelText, 2131364644, "field 'userLevelTextView'", TextView.class);
        this.levelTextClickView = levelText;
        levelText.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        target.tvNickName = Utils.findRequiredViewAsType(view, 2131364571, "field 'tvNickName'", TextView.class);
        target.tvIncomeDrawn = Utils.findRequiredViewAsType(view, 2131364537, "field 'tvIncomeDrawn'", TextView.class);
        target.tvFreezeMoney = Utils.findRequiredViewAsType(view, 2131364528, "field 'tvFreezeMoney'", TextView.class);
        target.avstvRetailNotice = Utils.findRequiredViewAsType(view, 2131361926, "field 'avstvRetailNotice'", AutoVerticalScrollTextView.class);
        target.totalIncome = Utils.findRequiredViewAsType(view, 2131364431, "field 'totalIncome'", TextView.class);
        target.todaySaleIncome = Utils.findRequiredViewAsType(view, 2131364426, "field 'todaySaleIncome'", TextView.class);
        target.todayIncome = Utils.findRequiredViewAsType(view, 2131364421, "field 'todayIncome'", TextView.class);
        target.todayRetailIncome = Utils.findRequiredViewAsType(view, 2131364424, "field 'todayRetailIncome'", TextView.class);
        target.totalOrder = Utils.findRequiredViewAsType(view, 2131364433, "field 'totalOrder'", TextView.class);
        target.totalKehu = Utils.findRequiredViewAsType(view, 2131364432, "field 'totalKehu'", TextView.class);
        target.todayOrder = Utils.findRequiredViewAsType(view, 2131364423, "field 'todayOrder'", TextView.class);
        target.todayKehu = Utils.findRequiredViewAsType(view, 2131364422, "field 'todayKehu'", TextView.class);
        target.btnDrawMoney = Utils.findRequiredViewAsType(view, 2131361971, "field 'btnDrawMoney'", Button.class);
        target.bottomRootView = Utils.findRequiredView(view, 2131363502, "field 'bottomRootView'");
        // These views only carry the click handler. onViewClicked receives the clicked view and
        // tells them apart by its id.
        View popularRanking = Utils.findRequiredView(view, 2131363538, "method 'onViewClicked'");
        this.popularRankingView = popularRanking;
        popularRanking.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View incomeDetail = Utils.findRequiredView(view, 2131362622, "method 'onViewClicked'");
        this.incomeDetailView = incomeDetail;
        incomeDetail.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View retailRecord = Utils.findRequiredView(view, 2131364031, "method 'onViewClicked'");
        this.retailRecordView = retailRecord;
        retailRecord.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
        View share = Utils.findRequiredView(view, 2131361978, "method 'onViewClicked'");
        this.shareView = share;
        share.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                target.onViewClicked(view);
            }
        });
    }

    /**
     * Throws IllegalStateException if the bindings are already cleared. It nulls the activity
     * fields, then removes the listeners, and runs super.unbind last.
     */
    @Override
    public void unbind() {
        RetailCenterActivity activity = this.target;
        if (activity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        activity.tvProfitStrategy = null;
        activity.profitStrategyView = null;
        activity.rivPhoto = null;
        activity.userLevelImageView = null;
        activity.userLevelTextView = null;
        activity.tvNickName = null;
        activity.tvIncomeDrawn = null;
        activity.tvFreezeMoney = null;
        activity.avstvRetailNotice = null;
        activity.totalIncome = null;
        activity.todaySaleIncome = null;
        activity.todayIncome = null;
        activity.todayRetailIncome = null;
        activity.totalOrder = null;
        activity.totalKehu = null;
        activity.todayOrder = null;
        activity.todayKehu = null;
        activity.btnDrawMoney = null;
        activity.bottomRootView = null;
        // Setting the listeners to null stops the views from holding anonymous listeners that
        // reference the activity.
        this.levelImageClickView.setOnClickListener(null);
        this.levelImageClickView = null;
        this.levelTextClickView.setOnClickListener(null);
        this.levelTextClickView = null;
        this.popularRankingView.setOnClickListener(null);
        this.popularRankingView = null;
        this.incomeDetailView.setOnClickListener(null);
        this.incomeDetailView = null;
        this.retailRecordView.setOnClickListener(null);
        this.retailRecordView = null;
        this.shareView.setOnClickListener(null);
        this.shareView = null;
        super.unbind();
    }
}
