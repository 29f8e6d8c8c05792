/*
 * Card screen with a ViewPager of card groups that uses a scaling page transform, and below it the
 * rights grid, a FAQ list and a buy bar for the selected group. The presenter is built with the
 * staff id from the starting QRCodeBean and reloads the cards on every onResume. showCards then
 * rebuilds the pager and binds the group at currentPage, and later swipes rebind it through
 * bindCardGroup. A successful scan replaces the staff id and qrCodeBean, which onUse reads. Buy
 * and invite go through LoginManager.requireLogin and continue in the callback classes.
 */
package com.fenronix.spring.busy.mine.vipCard.old;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.widget.SimplePageChangeListener;
import com.fenronix.library.widget.banner.ScalePageTransformer;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.QRCodeBean;
import com.fenronix.spring.api.bean.VipCard;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.MainActivity;
import com.fenronix.spring.busy.common.ScanActivity;
import com.fenronix.spring.busy.common.share.ShareBean;
import com.fenronix.spring.busy.common.share.ShareController;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.busy.mine.invite.InvitePrizeActivity;
import com.fenronix.spring.util.LoginManager;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.ArrayList;
import java.util.List;

/**
 * vip卡
 */
public class VipCardActivity extends BaseSwipeBackActivity<VipCardPresenter> implements VipCardView, VipCardListener {

    @BindView(R.id.ll_invite)
    LinearLayout llInvite;
    @BindView(R.id.aty_vipcard_rlv)
    RecyclerView vipcardRlv;
    @BindView(R.id.aty_vipcard_scan)
    View scanView;
    @BindView(R.id.tv_share)
    View shareView;
    @BindView(R.id.vip_card_view_pager)
    ViewPager vipCardViewPager;
    @BindView(R.id.rv_question)
    RecyclerView rvQuestion;
    @BindView(R.id.ll_buy_card)
    LinearLayout llBuyCard;
    @BindView(R.id.tv_card_name)
    TextView tvCardName;
    @BindView(R.id.tv_card_price)
    TextView tvCardPrice;
    @BindView(R.id.tv_discount_amount_label)
    TextView tvDiscountAmountLabel;


    /**
     * Created by the first setCardList and reused afterwards through updateData; cleared in
     * onDestroy.
     */
    private VipCardAdapter vipCardAdapter;
    //Banner当前的页面
    private int currentPage;
    /**
     * Set from the start intent in createPresenter and replaced by a successful scan; onUse takes
     * its hotel id from here.
     */
    private QRCodeBean qrCodeBean;


    /**
     * Parses the scan text as JSON into a QRCodeBean. Empty text is ignored, and a null bean or
     * one without a staff id only shows a toast, leaving the presenter and qrCodeBean as they
     * were. Otherwise the staff id goes to the presenter before the bean is stored.
     */
    private void handleScanResult(String result) {
        if (TextUtils.isEmpty(result)) {
            return;
        }
        QRCodeBean bean = GsonUtils.fromJson(result, QRCodeBean.class);
        if (bean == null || TextUtils.isEmpty(bean.getStaffId())) {
            ToastUtils.show("示例乐园不支持该二维码");
            return;
        }

        presenter.setCode(bean.getStaffId());
        qrCodeBean = bean;
        ToastUtils.show("扫码成功");
    }

    /**
     * Puts the QR bean under "data", the extra that createPresenter reads back, and launches
     * through BaseActivity.startActivityClearTask.
     */
    public static void start(QRCodeBean data, Context context) {
        Intent intent = new Intent();
        intent.putExtra("data", data);
        BaseActivity.startActivityClearTask(context, intent, VipCardActivity.class);
    }

    /**
     * Shows the group's rights items in the grid and rebinds the share button to this group. The
     * share handler checks page and card when it is clicked, so for a group without them the click
     * does nothing.
     */
    private void bindCardGroup(VipCardGroup cardGroup) {
        setCardList(cardGroup.getItems(), cardGroup.isVip());
        shareView.setOnClickListener(view -> {
            if (cardGroup.getPage() == null || cardGroup.getPage().getCard() == null) {
                return;
            }
            VipCard card = cardGroup.getPage().getCard();
            new ShareController(this).shareWithPermission(
                    new ShareBean(
                            card.getLevel_name(),
                            card.getCard_surface(),
                            "",
                            card.getLevel_id(),
                            "member",
                            1
                    )
            );
        });
    }

    @Override
    protected void initView() {

        // The invite action, like buying, waits for requireLogin; the callback object carries on
        // once login finishes.
        llInvite.setOnClickListener(v -> LoginManager.instance.requireLogin(this, new VipCardInviteCallback(this)));

        scanView.setOnClickListener(v -> {
            ScanActivity.startScanFromActivity(this);
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.aty_vipcard;
    }

    /**
     * A new pager adapter is built on each call, and onResume reloads, so the pager is rebuilt
     * each time the screen returns. The page listener rebinds only the rights grid and the share
     * button; the buy bar and FAQ list below are set for currentPage alone.
     */
    @Override
    public void showCards(List<VipCardGroup> groups) {
        VipCardPagerAdapter pagerAdapter = new VipCardPagerAdapter(groups);
        pagerAdapter.setListener(this);
        vipCardViewPager.setAdapter(pagerAdapter);
        vipCardViewPager.setPageTransformer(false, new ScalePageTransformer(50f));
        vipCardViewPager.setOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPage = position;
                VipCardGroup cardGroup = groups.get(position);
                bindCardGroup(cardGroup);
            }
        });

        if (groups != null && groups.size() > 0) {
            // currentPage outlives reloads, so a shorter list clamps it to the last index: page 3
            // with 2 groups becomes 1.
            if (currentPage > groups.size() - 1) {
                currentPage = groups.size() - 1;
            }
            vipCardViewPager.setCurrentItem(currentPage, false);

            VipCardGroup cardGroup = groups.get(currentPage);
            bindCardGroup(cardGroup);
            // A VIP group hides the buy bar. Otherwise the bar shows the card's name and price,
            // and its click buys the level id captured here for this group.
            if (cardGroup.isVip()) {
                llBuyCard.setVisibility(View.GONE);
            } else {
                llBuyCard.setVisibility(View.VISIBLE);
                VipCard card = cardGroup.getPage().getCard();
                String levelId = card.getLevel_id();
                llBuyCard.setOnClickListener(v -> onBuy(levelId));
                tvCardName.setText(card.getLevel_name());
                tvCardPrice.setText(card.getPrice());
            }


            // The FAQ list gets a new layout manager and adapter on every showCards.
            List<FaqItem> faqItems = cardGroup.getPage().getQA();
            rvQuestion.setLayoutManager(new LinearLayoutManager(VipCardActivity.this));
            FaqAdapter faqAdapter = new FaqAdapter(faqItems);
            rvQuestion.setAdapter(faqAdapter);
        }
    }

    /**
     * Opens the hotel named in the scanned or starting QR bean when it has a hotel id; otherwise
     * opens the main screen at page 0.
     */
    @Override
    public void onUse() {
        if (qrCodeBean != null && !TextUtils.isEmpty(qrCodeBean.getHotelId())) {
            HotelDetailActivity.startHotelDetail(VipCardActivity.this, qrCodeBean.getHotelId(), 1);
        } else {
            MainActivity.startWithPage(this, 0);
        }
    }

    @Override
    public void onBuy(String levelId) {
        LoginManager.instance.requireLogin(this, new VipCardBuyCallback(this, levelId));
    }


    /**
     * Reloads the cards through the presenter; onResume calls it, so each return to the screen
     * fetches them again.
     */
    @Override
    protected void onCountDownFinished() {
        presenter.loadVipCards();
    }

    /**
     * The status view stays enabled until the rights grid becomes visible.
     */
    @Override
    public boolean isStatusViewEnabled() {
        return vipcardRlv.getVisibility() != View.VISIBLE;
    }

    @Override
    protected VipCardPresenter createPresenter() {
        // Reads the QR bean from the start intent; without one the presenter gets an empty staff
        // id.
        qrCodeBean = (QRCodeBean) getIntent().getSerializableExtra("data");
        String staffId = qrCodeBean != null ? qrCodeBean.getStaffId() : "";
        return new VipCardPresenter(staffId);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with RESULT_OK and request code 12 are handled as scans. The text comes
        // from the "data" string extra, and a null intent gives null, which handleScanResult
        // ignores.
        if (resultCode == RESULT_OK && requestCode == 12) {
            String result = data != null ? data.getStringExtra("data") : null;
            handleScanResult(result);
        }
    }

    @Override
    protected void onDestroy() {
        currentPage = 0;
        vipCardAdapter = null;
        qrCodeBean = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        onCountDownFinished();
    }

    /**
     * VipCardBuyCallback calls this after login; with a null presenter no order is created.
     */
    public void buyCard(String levelId) {
        if (presenter != null) {
            presenter.createOrder(levelId);
        }
    }

    public void openInvitePrize() {
        BaseActivity.startNewTask(this, InvitePrizeActivity.class);
    }

    /**
     * Holds its own copy of the groups, so later changes to the caller's list don't reach it. Each
     * page is inflated fresh in instantiateItem and removed in destroyItem, and isViewFromObject
     * matches because the page view is itself the key object.
     */
    private static class VipCardPagerAdapter extends PagerAdapter {
        private ArrayList<VipCardGroup> items = new ArrayList<>();
        private VipCardListener listener;

        public VipCardPagerAdapter(List<VipCardGroup> data) {
            if (data != null) {
                items.addAll(data);
            }
        }

        public void setListener(VipCardListener listener) {
            this.listener = listener;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            View view = (View) object;
            container.removeView(view);
        }

        @Override
        public int getCount() {
            return items.size();
        }

        /**
         * Returns the PagerAdapter default, which keeps existing pages in place on
         * notifyDataSetChanged.
         */
        @Override
        public int getItemPosition(Object object) {
            return super.getItemPosition(object);
        }

        @SuppressLint("InflateParams")
        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            Context context = container.getContext();
            VipCardGroup cardGroup = items.get(position);
            // Requires a page that has a card; this is not checked here.
            VipCard card = cardGroup.getPage().getCard();
            // Inflated with a null parent because addView below attaches it, so the layout root's
            // own layout params are not applied at inflation.
            View view = LayoutInflater.from(container.getContext()).inflate(R.layout.item_banner_vip_card, null);
            TextView tvCardName = view.findViewById(R.id.tv_vip_card_name);
            tvCardName.setText(card.getLevel_name());
            ImageView ivCardImg = view.findViewById(R.id.iv_card_img);
            ImageLoader.load(context, ivCardImg, card.getCard_surface());
            ImageView ivCardCornerImg = view.findViewById(R.id.iv_card_corner_img);
            ImageLoader.load(context, ivCardCornerImg, card.getMini_card_surface());
            TextView tvRemarks = view.findViewById(R.id.tv_remarks);
            tvRemarks.setText(card.getRemarks());

            LinearLayout llDiscount = view.findViewById(R.id.ll_discount);
            TextView tvUse = view.findViewById(R.id.tv_use);
            TextView tvPrice = view.findViewById(R.id.tv_price);
            TextView tvTime = view.findViewById(R.id.tv_time);
            // VIP groups show the validity date and a use button wired to onUse. Other groups show
            // the price at size 12 and a button that calls onBuy with this card's level id.
            if (cardGroup.isVip()) {
                tvUse.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onUse();
                    }
                });
                tvTime.setText(cardGroup.getPage().getValidity_date());
                tvUse.setText("去使用");
                tvPrice.setVisibility(View.GONE);
                llDiscount.setBackgroundResource(R.drawable.bg_activity_vip_exchange);
            } else {
                PriceSpanBuilder builder = new PriceSpanBuilder();
                builder.setValueWithSize(card.getPrice(), 12);
                tvPrice.setText(builder.build());
                tvUse.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onBuy(card.getLevel_id());
                    }
                });
                tvTime.setText("开通后，可享更多优惠礼遇\n有效期1年");
                tvUse.setText("去开通");
                tvPrice.setVisibility(View.VISIBLE);
                llDiscount.setBackgroundResource(R.mipmap.ic_bg_discount);

            }

            container.addView(view);
            return view;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }
    }


    /**
     * The count label and grid setup run only on the first call, so 5 items give "5项". Later calls
     * pass the list to updateData and leave the label showing the first group's count.
     */
    @SuppressLint("DefaultLocale")
    public void setCardList(List<MultiItemEntity> cardList, boolean vip) {
        if (vipCardAdapter == null) {
            tvDiscountAmountLabel.setText(String.format("%d项", cardList.size()));
            vipcardRlv.setLayoutManager(new GridLayoutManager(this, 4));
            vipCardAdapter = new VipCardAdapter(cardList, vip);
            vipcardRlv.setAdapter(vipCardAdapter);
            vipCardAdapter.setListener(this);
            // Of the 4 columns, item type 12 takes 1, type 22 (VipRightsCoupon) takes 2, and any
            // other type the whole row.
            vipCardAdapter.setSpanSizeLookup((gridLayoutManager, position) -> {
                int type = vipCardAdapter.getData().get(position).getItemType();
                return type == 12 ? 1 :
                        type == 22 ? 2 : 4;
            });
        } else {
            vipCardAdapter.updateData(cardList, false, vip);
        }
    }
}
