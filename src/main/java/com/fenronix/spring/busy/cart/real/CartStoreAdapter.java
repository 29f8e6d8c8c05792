/*
 * Renders the cart list with one row per store, each holding a nested, non-scrolling
 * CartProductAdapter for its products. Two extra row types are added: an empty-cart entry (1003)
 * and a block of recommended products (99). Selection flags live on the store and product beans;
 * joinSelectedIds and countSelected walk them on demand. Every product callback forwards to
 * CartActions together with a freshly joined id list. Edit mode widens which stores can be checked
 * and which ids are joined, so changing it rebinds every row.
 */
package com.fenronix.spring.busy.cart.real;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.busy.cart.real.bean.CartProductBean;
import com.fenronix.spring.busy.cart.real.bean.CartStoreBean;
import com.fenronix.spring.busy.cart.real.bean.EmptyCartEntry;
import com.fenronix.spring.busy.cart.real.bean.RecommendListBean;
import com.fenronix.spring.busy.home.HomeProductAdapter;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;

import java.util.ArrayList;
import java.util.List;

public class CartStoreAdapter extends BLoadingMultiItemQuickAdapter<CartStoreBean> implements CartProductAdapter.CartItemListener {
    /**
     * When true, every store is checkable whatever canChoice says, and invalid products are
     * included in the joined ids.
     */
    private boolean editMode = false;

    /**
     * Receives all user actions; it is null-checked before each call, so the adapter runs without
     * one.
     */
    private CartActions listener;

    public CartStoreAdapter(List<MultiItemEntity> data, CartActions action) {
        super(data);
        listener = action;
        // Both extra types are bound by isCustomItem instead of convertItem.
        addItemType(1003, R.layout.item_empty_cart);
        addItemType(99, R.layout.item_cart_recommend);
    }

    private void bindEmptyCart(BaseViewHolder holder, EmptyCartEntry entry) {
        // The only action on the empty-cart row: it opens the limit-buy list.
        holder.getView(R.id.tv_shopCart_goTop).setOnClickListener(v -> {
            if (listener != null) {
                listener.openLimitBuyList();
            }
        });
    }

    private void bindRecommendList(BaseViewHolder helper, RecommendListBean bean) {
        RecyclerView recyclerView = helper.getView(R.id.rv_list);
        // The nested adapter is cached in the RecyclerView's tag under R.id.rv_list, so a recycled
        // row only swaps in the new list instead of rebuilding the layout and adapter.
        Object adapter = recyclerView.getTag(R.id.rv_list);
        if (adapter != null && adapter instanceof HomeProductAdapter) {
            HomeProductAdapter productAdapter = ((HomeProductAdapter) adapter);
            productAdapter.setNewData(bean.getList(), false);
        } else {
            // On first bind the list gets 12 dp padding on three sides and 20 dp at the bottom,
            // and a two-column staggered grid with vertical scrolling off, so only the outer list
            // scrolls.
            int padding = (int) DensityUtils.dp2px(12);
            int paddingB = (int) DensityUtils.dp2px(20);
            recyclerView.setPadding(padding, padding, padding, paddingB);
            recyclerView.setLayoutManager(new StaggeredGridLayoutManager(2, RecyclerView.VERTICAL) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            HomeProductAdapter productAdapter = new HomeProductAdapter(bean.getList(), false);
            // Collect actions on recommended products go to the same CartActions receiver.
            productAdapter.setCollectListener(listener);
            recyclerView.setAdapter(productAdapter);
            recyclerView.setTag(R.id.rv_list, productAdapter);
        }
    }

    public void updateAllSelected(boolean all, boolean selected) {
        List<MultiItemEntity> data = getData();
        if (data != null && data.size() > 0) {
            for (MultiItemEntity bean : data) {
                if (bean instanceof CartStoreBean) {
                    CartStoreBean storeBean = ((CartStoreBean) bean);
                    // reverse toggles a store, so only stores whose all-selected state differs
                    // from the target are flipped; flipping every store would undo those that
                    // already match.
                    if (selected != storeBean.isAllSelected()) {
                        storeBean.reverse(all);
                    }
                }
            }
        }
    }

    /**
     * Rebinds everything, because checkbox enabling, the nested adapters' mode and the joined ids
     * all depend on editMode.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    @Override
    public void onDeleteClick(String cartId) {
        if (listener != null) {
            // Passes the selection without the deleted id, plus the id itself.
            listener.onDeleteItem(joinSelectedIds(cartId), cartId);
        }
    }

    @Override
    public void onSizeChanged(String cartId, int size) {
        if (listener != null) {
            // Passes the full selection, the changed cart id and its new quantity.
            listener.onCartSizeChanged(joinSelectedIds(null), cartId, size);
        }
    }

    @Override
    public void onSelectionChanged() {
        if (listener != null) {
            listener.setAllIds(joinSelectedIds(null));
        }
    }

    @Override
    public void onSpecsClick(CartProductBean cartProductEntry) {
        if (listener != null) {
            listener.showSkuSpecs(cartProductEntry);
        }
    }

    @Override
    public boolean isCustomItem(BaseViewHolder helper, MultiItemEntity item) {
        // Returning true tells the base adapter that the row is handled; other types fall through
        // to the base handling.
        if (item.getItemType() == 1003) {
            bindEmptyCart(helper, ((EmptyCartEntry) item));
            return true;
        } else if (item.getItemType() == 99) {
            bindRecommendList(helper, (RecommendListBean) item);
            return true;
        }
        return super.isCustomItem(helper, item);
    }

    public void appendRecommend(List<MultiItemEntity> data) {
        List<MultiItemEntity> items = getData();
        // Items are added only when the last row is the recommendation block; otherwise they are
        // dropped.
        if (items != null && items.size() > 0) {
            MultiItemEntity item = items.get(items.size() - 1);
            if (item.getItemType() == 99) {
                ((RecommendListBean) item).addList(data);
                notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void convertItem(BaseViewHolder helper, CartStoreBean item) {
        ImageView checkBox = helper.getView(R.id.cb_shopCart);
        // In edit mode every store is checkable; otherwise canChoice decides. A store that can't
        // be checked shows the unchecked icon and has its click listener cleared, so a recycled
        // holder keeps no listener from another store.
        if (item.canChoice() || editMode) {
            checkBox.setImageResource(item.isAllSelected() ? R.drawable.btn_checked_cart_selected : R.drawable.btn_checked_cart_normal);
            checkBox.setOnClickListener(v -> {
                // The toggle passes editMode through, then reports the new selection.
                item.reverse(editMode);
                if (listener != null) {
                    listener.setAllIds(joinSelectedIds(null));
                }
            });
        } else {
            checkBox.setImageResource(R.drawable.btn_checked_cart_normal);
            checkBox.setOnClickListener(null);
        }
        CartStoreBean.HotelInfo hotelInfo = item.getHotelInfo();
        View couponType = helper.getView(R.id.iv_shopCart_coupon);
        // Without hotel info the title is left as it was bound before, and the coupon icon is
        // hidden.
        if (hotelInfo != null) {
            TextView titleView = helper.getView(R.id.tv_shopCart_title);
            titleView.setText(hotelInfo.getHotelName());
            titleView.setOnClickListener(v -> {
                HotelDetailActivity.startHotelDetail(mContext, hotelInfo.getHotelId(), 8);
            });
            couponType.setVisibility(hotelInfo.hasCoupon() ? View.VISIBLE : View.GONE);
            couponType.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onCouponClick(hotelInfo.getHotelId());
                }
            });
        } else {
            couponType.setVisibility(View.GONE);
        }
        RecyclerView recyclerView = helper.getView(R.id.rv_shopCart_list);
        // Unlike the recommendation block, the product adapter is cached in the view's unkeyed
        // tag; a reused holder gets the new items and the current editMode.
        Object adapter = recyclerView.getTag();
        if (adapter != null && adapter instanceof CartProductAdapter) {
            ((CartProductAdapter) adapter).updateItems(item.getList(), false, editMode);
        } else {
            CartProductAdapter productAdapter = new CartProductAdapter(item.getList(), editMode, this);
            // Vertical scrolling is disabled so only the outer list scrolls.
            recyclerView.setLayoutManager(new LinearLayoutManager(mContext) {
                @Override
                public boolean canScrollVertically() {
                    return false;
                }
            });
            recyclerView.setAdapter(productAdapter);
            recyclerView.setTag(productAdapter);
        }
    }

    /**
     * Builds a comma-separated list of selected cart ids across all stores, skipping exceptId;
     * outside edit mode only valid products count. Example: selected ids 5, 7 and 9 with exceptId
     * 7 give "5,9", and no selection gives an empty string, never null.
     */
    public String joinSelectedIds(String exceptId) {
        StringBuffer buffer = new StringBuffer();
        List<MultiItemEntity> data = getData();
        if (data != null && data.size() > 0) {
            for (MultiItemEntity item : data) {
                if (item instanceof CartStoreBean) {
                    ArrayList<CartProductBean> list = ((CartStoreBean) item).getList();
                    if (list != null && list.size() > 0) {
                        for (CartProductBean bean : list) {
                            if ((editMode || bean.valid()) && bean.isTempSelected()) {
                                if (TextUtils.equals(exceptId, bean.getCart_id())) {
                                    continue;
                                } else {
                                    if (buffer.length() > 0) {
                                        buffer.append(",");
                                    }
                                    buffer.append(bean.getCart_id());
                                }
                            }
                        }
                    }
                }
            }
        }
        return buffer.toString();
    }

    /**
     * Counts every product marked selected, without the validity, edit-mode or exceptId filters of
     * joinSelectedIds, so the count can exceed the number of joined ids.
     */
    public int countSelected() {
        int count = 0;
        List<MultiItemEntity> data = getData();
        if (data != null && data.size() > 0) {
            for (MultiItemEntity item : data) {
                if (item instanceof CartStoreBean) {
                    ArrayList<CartProductBean> list = ((CartStoreBean) item).getList();
                    if (list != null && list.size() > 0) {
                        for (CartProductBean bean : list) {
                            if (bean.isTempSelected()) {
                                count++;
                            }
                        }
                    }
                }
            }
        }
        return count;
    }

    @Override
    protected int getLoadingLayoutId() {
        // Layout used for the loading placeholder rows.
        return R.layout.layout_cart_product_loading;
    }
}
