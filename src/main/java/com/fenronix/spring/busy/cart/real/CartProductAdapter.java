/*
 * Binds each cart product row: image, name, spec text, a check mark, a price or stock-out tip, a
 * quantity editor, and delete and detail buttons. Taps go through CartItemListener to the owner,
 * except the detail link, which opens the SKU detail screen directly. Rows that fail valid() are
 * greyed, lose the price and quantity controls, and cannot be checked in normal mode. In edit mode
 * every row can be checked.
 */
package com.fenronix.spring.busy.cart.real;

import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.busy.cart.real.bean.CartProductBean;
import com.fenronix.spring.busy.life.sku.SkuDetailActivity;
import com.fenronix.spring.widget.CartSizeEditView;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.List;

public class CartProductAdapter extends BaseRecyclerAdapter<CartProductBean> {

    private CartItemListener listener;
    private boolean editMode = false;
    /**
     * validColor is the grey of the spec text on valid rows. invalidColor, a lighter grey, colours
     * both name and spec on invalid rows.
     */
    private int validColor;
    private int invalidColor;

    /**
     * editMode decides how the check mark behaves. listener may be null, and each callback checks
     * it before use.
     */
    public CartProductAdapter(List<CartProductBean> data, boolean editMode, CartItemListener listener) {
        super(R.layout.item_cart_list_product, data);
        this.listener = listener;
        this.editMode = editMode;
        invalidColor = Color.parseColor("#cccccc");
        validColor = Color.parseColor("#999999");
    }

    @Override
    protected void convert(BaseViewHolder holder, final CartProductBean dataBean) {
        // 商品   图片
        ImageLoader.load(mContext, (ImageView) holder.getView(R.id.cart_product_image_view), dataBean.getSpecs_pic());
        // 商品   名称
        TextView productNameView = holder.getView(R.id.product_name_tv);
        productNameView.setText(dataBean.getProduct_name());

        // 款号
        TextView specsNameView = holder.getView(R.id.product_sku_tv);
        specsNameView.setText(dataBean.getSpecs_name());
        specsNameView.setOnClickListener(v -> {
            if (listener != null) listener.onSpecsClick(dataBean);
        });

        // 选中
        ImageView checkView = holder.getView(R.id.check_view);
        // 编辑模式    控制选中
        if (editMode) {
            // In edit mode the mark and its handler ignore valid(), so rows out of stock can be
            // checked too.
            if (dataBean.getSelected()) {
                checkView.setImageResource(R.mipmap.icon_selected);
            } else {
                checkView.setImageResource(R.mipmap.icon_not_selected);
            }
            checkView.setOnClickListener(v -> {
                // Only flips the bean's temporary flag and tells the owner. The icon changes only
                // when the row is bound again.
                dataBean.changeTempSelected();
                if (listener != null) listener.onSelectionChanged();
            });
        } else {//正常模式  控制逻辑
            if (dataBean.valid()) {
                if (dataBean.getSelected()) {
                    checkView.setImageResource(R.mipmap.icon_selected);
                } else {
                    checkView.setImageResource(R.mipmap.icon_not_selected);
                }

                checkView.setOnClickListener(v -> {
                    dataBean.changeTempSelected();
                    if (listener != null) listener.onSelectionChanged();
                });
            } else {
                // Clearing the handler matters because holders are recycled: a holder last bound
                // to a valid row would otherwise keep that row's toggle.
                checkView.setImageResource(R.mipmap.icon_not_can_select);
                checkView.setOnClickListener(null);
            }

        }
        // 价格   库存不足
        TextView priceView = holder.getView(R.id.product_price);
        View stockTipView = holder.getView(R.id.product_stock_tip);

        // 加减
        CartSizeEditView cartSizeView = holder.getView(R.id.item_cart_edit_view);
        // An empty listener makes the editor clickable, so taps on it that miss its own buttons
        // stop there.
        cartSizeView.setOnClickListener(v -> {
        });
        boolean valid = dataBean.valid();
        if (valid) {
            // The editor is capped at the inventory and starts at getRationalCartSize rather than
            // the raw buy number. A shortage reported by the editor only shows its message as a
            // toast.
            cartSizeView.setMaxSize(dataBean.getInventory_number());
            cartSizeView.setCartSize(dataBean.getRationalCartSize());
            cartSizeView.setEditListener(new CartSizeEditView.CartEditListener() {
                @Override
                public void onSizeChanged(int newVal) {
                    // Sends the cart id and the new count to the owner; the bean itself is not
                    // updated here.
                    if (listener != null)
                        listener.onSizeChanged(dataBean.getCart_id(), newVal);
                }

                @Override
                public void onStockInsufficient(String msg) {
                    ToastUtils.show(msg);
                }
            });
            productNameView.setTextColor(Color.BLACK);
            specsNameView.setTextColor(validColor);
            // Price is shown as a "¥ " symbol at size 12 followed by the value from getPrice.
            PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
            priceSpanBuilder.setSymbol("¥ ");
            priceSpanBuilder.setSymbolSize(12);
            priceSpanBuilder.setValue(dataBean.getPrice());
            priceView.setText(priceSpanBuilder.build());
            stockTipView.setVisibility(View.GONE);
            priceView.setVisibility(View.VISIBLE);
            cartSizeView.setVisibility(View.VISIBLE);
        } else {
            productNameView.setTextColor(invalidColor);
            specsNameView.setTextColor(invalidColor);
            stockTipView.setVisibility(View.VISIBLE);
            priceView.setVisibility(View.GONE);
            cartSizeView.setVisibility(View.GONE);
        }
        // 删除
        View deleteView = holder.getView(R.id.delete_btn);
        deleteView.setOnClickListener(v -> {
            //点击删除
            if (listener != null)
                listener.onDeleteClick(dataBean.getCart_id());
        });
        // 商品  详情
        View lookDetailView = holder.getView(R.id.product_look_detail);
        lookDetailView.setOnClickListener(v -> {
            SkuDetailActivity.start(mContext, dataBean.getProduct_id());
        });
    }

    /**
     * The mode is set before setNewData so that rows bound from the new data already use it.
     * isClear goes to the base adapter unchanged.
     */
    public void updateItems(List<CartProductBean> items, boolean isClear, boolean isEdit) {
        this.editMode = isEdit;
        super.setNewData(items, isClear);
    }

    /**
     * onSelectionChanged carries no data; the owner reads the new state from the beans.
     */
    public interface CartItemListener {
        void onSelectionChanged();

        void onDeleteClick(String cart_id);

        void onSizeChanged(String cart_id, int newValue);

        void onSpecsClick(CartProductBean dataBean);
    }
}
