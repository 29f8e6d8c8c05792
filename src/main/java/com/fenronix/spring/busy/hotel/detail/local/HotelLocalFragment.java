/*
 * Shows the hotel's nearby "life" products as a two-column grid grouped under headings. onRetry
 * fetches every group for the hotel, and buildEntries flattens the groups into one mixed item
 * list. showItems hands that list to the LifeMultiAdapter built in createAdapter. The span lookup
 * gives product cards one column and every other entry a full row. Tapping a card opens its SKU
 * detail page through onItemClick.
 */
package com.fenronix.spring.busy.hotel.detail.local;

import androidx.recyclerview.widget.GridLayoutManager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.EmptySpaceEntry;
import com.fenronix.spring.api.bean.HotelDetail;
import com.fenronix.spring.api.bean.TitleEntry;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.busy.hotel.detail.BaseHotelDetailFragment;
import com.fenronix.spring.busy.life.sku.SkuDetailActivity;
import com.fenronix.spring.busy.order.detail.hotel.ImageItem;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.f0.item.ExpandableItem;

import java.util.ArrayList;
import java.util.List;

public class HotelLocalFragment extends BaseHotelDetailFragment<BasePresenter, LifeMultiAdapter> implements LifeItemListener {

    @Override
    protected BasePresenter newPresenter(HotelDetail bean) {
        return null;
    }

    @Override
    public LifeMultiAdapter createAdapter(List<MultiItemEntity> items) {
        // Two spans: each product card takes one, so two cards share a row.
        rlv.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new LifeMultiAdapter(items, this);
        adapter.setSpanSizeLookup(new BaseQuickAdapter.SpanSizeLookup() {
            @Override
            public int getSpanSize(GridLayoutManager gridLayoutManager, int position) {
                // 生活项占一列，其余占满一行
                int itemType = adapter.getData().get(position).getItemType();
                // Type 0 is what LifeItemBean.getItemType returns. Headings, spacers, expandable
                // rows and the trailing image item all take both spans.
                if (itemType == 0) {
                    return 1;
                } else {
                    return 2;
                }
            }
        });
        return adapter;
    }

    @Override
    public void onItemClick(LifeItemBean data) {
        SkuDetailActivity.start(getContext(), data.getProductId());
    }

    @Override
    public void onRetry() {
        super.onRetry();
        showLoading();
        RequestUtils.applyDataTransformer(RequestUtils.getHotelApi().getHotelLives(getHotelId(), "all"), bindToLifecycle())
                .subscribe(new BaseObserver<List<LifeGroupBean>>() {
                    @Override
                    protected void showError(ApiException e) {
                        HotelLocalFragment.this.showError(e);
                    }

                    @Override
                    public void onNext(List<LifeGroupBean> response) {
                        buildEntries(response);
                        hideLoading();
                    }
                });
    }

    /**
     * Turns each non-empty group into a heading, then its cards, then spacers. For example, a
     * group with 6 items gives a title, cards 0–3, one ExpandableItem holding cards 4 and 5, and a
     * 15dp spacer in color C8. Groups whose list is null or empty are skipped. The trailing
     * ImageItem is added even when the response is null.
     */
    private void buildEntries(List<LifeGroupBean> lifeGroupBeans) {
        int normalMargin = (int) DensityUtils.dp2px(11);
        int biggerMargin = (int) DensityUtils.dp2px(7);
        int bgColor = getResources().getColor(R.color.C8);
        int normalHeight = (int) DensityUtils.dp2px(15);
        List<MultiItemEntity> items = new ArrayList<>();
        if (lifeGroupBeans != null && lifeGroupBeans.size() > 0) {
            for (int i = 0; i < lifeGroupBeans.size(); i++) {
                LifeGroupBean groupBean = lifeGroupBeans.get(i);
                ArrayList<LifeGroupItemBean> lifeGroupItemBeans = groupBean.getList();
                if (lifeGroupItemBeans != null && lifeGroupItemBeans.size() > 0) {
                    items.add(new TitleEntry(groupBean.getGroupName()));
                    ExpandableItem expandableItem = null;
                    for (int j = 0; j < lifeGroupItemBeans.size(); j++) {
                        LifeGroupItemBean itemBean = lifeGroupItemBeans.get(j);
                        // Even-index cards (left column) get 11dp on the left and 7dp on the
                        // right. Odd-index cards get 7dp left and 11dp right, so the wider gap
                        // always sits on the outer edge.
                        int left = biggerMargin;
                        int right = normalMargin;
                        if (j % 2 == 0) {
                            left = normalMargin;
                            right = biggerMargin;
                        }
                        itemBean.setMarginLeftRight(left, right);
                        // Only the first four cards (two rows) are shown directly. Later ones go
                        // into a single ExpandableItem created at index 4, so every index above 4
                        // finds it already set.
                        if (j < 4) {//超过4个的添加到扩展item
                            items.add(itemBean);
                        } else {
                            if (j == 4) {
                                expandableItem = new ExpandableItem(true);
                                expandableItem.setCollapsedText("查看更多");
                                expandableItem.setExpandedText("收起");
                            }
                            expandableItem.addSubItem(itemBean);
                        }
                    }
                    //都有一个空白
                    if (expandableItem != null) {
                        items.add(expandableItem);
                    } else {//没有展开项
                        items.add(new EmptySpaceEntry().setHeight(normalHeight));
                    }
                    items.add(new EmptySpaceEntry(bgColor, normalHeight));
                }
            }
        }
        items.add(new ImageItem());
        showItems(items);
    }

    @Override
    public void onItemLongClick(Object o) {
        ItemClickHelper.onItemLongClick(this, o);
    }
}
