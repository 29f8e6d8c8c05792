/*
 * A dialog that lets the user pick one product spec and then acts on it according to an integer
 * mode. showWithData packs the tag id, mode, optional prior selection and activity id into
 * arguments, and initViews reads them back. lazyLoadData runs onRetry, which fetches the spec list
 * for the tag id. setSpecList then fills a wrapping Flexbox grid and preselects one spec. bindSku
 * runs on that preselection and on every chip tap forwarded by SpecsAdapter through onItemClick.
 * It refreshes the image, price, description, quantity editor and action button, and the button's
 * click adds to cart, opens order confirmation or posts a spec-change event, then dismisses.
 */
package com.fenronix.spring.busy.life.sku.specs;

import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.android.flexbox.FlexWrap;
import com.google.android.flexbox.FlexboxLayoutManager;
import com.fenronix.library.http.ApiException;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BasePresenterDialogFragment;
import com.fenronix.spring.busy.life.sku.SkuSpecsBean;
import com.fenronix.spring.busy.order.confirm.cart.CartConfirmOrderActivity;
import com.fenronix.spring.busy.order.confirm.cart.CartConfirmParams;
import com.fenronix.spring.model.IntValue;
import com.fenronix.spring.model.SpecsChangeRequest;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;
import com.fenronix.spring.widget.CartSizeEditView;
import com.fenronix.spring.widget.dialog.ToastDialog;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.Serializable;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class SkuSpecsFragment extends BasePresenterDialogFragment implements ItemClickListener {
    @BindView(R.id.sku_image)
    RoundedImageView skuImage;
    @BindView(R.id.sku_price)
    TextView skuPrice;
    @BindView(R.id.sku_des)
    TextView skuDesc;
    @BindView(R.id.sku_close)
    ImageView skuClose;
    @BindView(R.id.sku_rlv)
    RecyclerView skuRlv;
    @BindView(R.id.sku_handle)
    TextView skuHandleView;
    @BindView(R.id.car_size_editor)
    CartSizeEditView cartSizeEditView;
    @BindView(R.id.car_size_editor_root)
    View cartSizeEditRootView;

    /**
     * tagId keys the spec request; activityId is only forwarded into the confirm-order parameters.
     */
    private String tagId, activityId;

    // 1 add to cart, 2 buy now, 3 change the specs of a cart item, 4 flash sale, 5 sale start reminder
    private int type;

    /**
     * Optional prior choice, used to preselect a spec and required by mode 3, since
     * postSelectedSku reads it without a null check.
     */
    private SkuSelection skuSelection;

    /**
     * Static, so the debounce window is shared by every caller of showWithData in the process.
     */
    private static long lastOpenTime;

    public static void show(FragmentManager manager, String tagId, int type) {
        showWithData(manager, tagId, type, null, null);
    }

    /**
     * Opens only if more than 500 ms passed since the last successful open; e.g. last open at
     * 10,000 ms, a call at 10,400 is dropped and lastOpenTime stays 10,000, while a call at 10,600
     * opens.
     */
    public static void showWithData(FragmentManager manager, String tagId, int type,
                                    SkuSelection skuSelection, String activityId) {
        long openTime = System.currentTimeMillis();
        boolean isFastDoubleClick = openTime - lastOpenTime <= 500;
        if (!isFastDoubleClick) {
            Bundle bundle = new Bundle();
            bundle.putString("tag_id", tagId);
            bundle.putInt("type", type);
            bundle.putSerializable("data", skuSelection);
            bundle.putString("activity_id", activityId);
            SkuSpecsFragment dialog = new SkuSpecsFragment();
            dialog.setArguments(bundle);
            dialog.show(manager, "SkuHandleFragment");
            // Updated only when the dialog actually opens, so dropped calls do not extend the
            // window.
            lastOpenTime = openTime;
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.dais_fragment_sku_specs;
    }

    @Override
    protected BasePresenter createPresenter() {
        // No presenter; requests go straight through RequestUtils in this fragment.
        return null;
    }

    @Override
    protected void initViews() {
        super.initViews();
        ViewGroup.LayoutParams layoutParams = multipleStatusView.getLayoutParams();
        if (layoutParams != null) {
            // Fixes the content area to two thirds of screen height, e.g. 1920 px gives 1280 px.
            layoutParams.height = (int) ((DensityUtils.getScreenHeight() * 2.0f) / 3);
            multipleStatusView.setLayoutParams(layoutParams);
        }

        skuClose.setOnClickListener(view -> dismiss());

        Bundle arguments = getArguments();
        if (arguments != null) {
            tagId = arguments.getString("tag_id");
            activityId = arguments.getString("activity_id");
            type = arguments.getInt("type");
            // Mode 3 hides the quantity editor because postSelectedSku derives the quantity from
            // stock and spec data, not from the editor.
            cartSizeEditRootView.setVisibility(type == 3 ? View.GONE : View.VISIBLE);
            Serializable data = arguments.getSerializable("data");
            // A value of any other type is ignored, leaving skuSelection null and the first spec
            // preselected.
            if (data != null && data instanceof SkuSelection) {
                skuSelection = (SkuSelection) data;
            }
        }
        if (TextUtils.isEmpty(tagId)) {
            // Normalises a missing tag id to an empty string before it is passed to getLifeSpecs.
            tagId = "";
        }
    }

    @Override
    protected void lazyLoadData() {
        // The first load reuses the retry path, so initial load and retry behave identically.
        onRetry();
    }

    @Override
    protected void onRetry() {
        showLoading();
        // bindToLifecycle ties the request to the fragment's lifecycle; success hides the loading
        // state and errors go to the fragment's showError.
        RequestUtils.applyDataTransformer(RequestUtils.getLifeApi().getLifeSpecs(tagId), bindToLifecycle())
                .subscribe(new BaseObserver<List<SkuSpecsBean>>() {
                    @Override
                    protected void showError(ApiException e) {
                        SkuSpecsFragment.this.showError(e);
                    }

                    @Override
                    public void onNext(List<SkuSpecsBean> list) {
                        setSpecList(list);
                        hideLoading();
                    }
                });
    }

    private void setSpecList(List<SkuSpecsBean> list) {
        FlexboxLayoutManager flexboxLayoutManager = new FlexboxLayoutManager(getContext());
        flexboxLayoutManager.setFlexWrap(FlexWrap.WRAP);
        // Wrapping Flexbox lets spec chips of varying width flow onto several rows.
        skuRlv.setLayoutManager(flexboxLayoutManager);
        // The adapter is set even for a null or empty list, in which case nothing is bound and the
        // button keeps its layout defaults.
        SpecsAdapter skuAdapter = new SpecsAdapter(list);
        skuAdapter.setCallback(this);
        skuRlv.setAdapter(skuAdapter);

        if (list != null && list.size() > 0) {
            // The first bean whose id equals the prior specsId wins; with ids A, B, C and specsId
            // B, B is selected, and with specsId D the code falls through to A.
            if (skuSelection != null) {
                for (SkuSpecsBean bean : list) {
                    if (TextUtils.equals(bean.getId(), skuSelection.getSpecsId())) {
                        skuAdapter.setSelectedSpecId(skuSelection.getSpecsId());
                        bindSku(bean);
                        return;
                    }
                }
            }
            SkuSpecsBean bean = list.get(0);
            skuAdapter.setSelectedSpecId(bean.getId());
            bindSku(bean);
        }
    }

    @Override
    public void onItemLongClick(Object o) {
        // Long presses are handed to the shared helper rather than handled here.
        ItemClickHelper.onItemLongClick(this, o);
    }

    @Override
    public void onItemClick(Object data) {
        // SpecsAdapter has already stored and redrawn the new selection before calling this.
        bindSku((SkuSpecsBean) data);
    }

    /**
     * Each call resets the quantity to 1 and replaces the button's click listener, so the button
     * always acts on the most recently bound spec.
     */
    public void bindSku(SkuSpecsBean bean) {
        ImageLoader.load(getContext(), skuImage, bean.getImg());
        // Prefixes the price with the yen/yuan sign and a space.
        skuPrice.setText("\u00a5 " + bean.getPrice());
        // Shows the chosen spec name inside Chinese quotation marks after a "selected" label.
        skuDesc.setText(String.format("已选:“%s”", bean.getName()));
        cartSizeEditView.setCartSize(1);

        // Only a valid spec raises the quantity cap to its number; an invalid one disables the
        // editor and greys out the button but leaves the previous cap in place.
        if (bean.valid()) {
            skuHandleView.setEnabled(true);
            skuHandleView.setTextColor(Color.BLACK);
            cartSizeEditView.setEnabled(true);
            cartSizeEditView.setMaxSize(bean.getNumber());
            cartSizeEditView.setEditListener(new CartSizeEditView.CartEditListener() {
                @Override
                public void onSizeChanged(int carSize) {
                }

                @Override
                public void onStockInsufficient(String msg) {
                    ToastUtils.show(msg);
                }
            });
        } else {
            cartSizeEditView.setEnabled(false);
            skuHandleView.setEnabled(false);
            skuHandleView.setTextColor(Color.parseColor("#cccccc"));
        }

        skuHandleView.setText(getButtonText(bean.valid()));
        // Modes other than 1 to 4, including 5, fall through every branch, so the button does
        // nothing on click.
        skuHandleView.setOnClickListener(view -> {
            if (type == 1) {
                addToCart(bean);
            } else if (type == 2) {
                // Mode 2 passes buy type 1 and mode 4 passes buy type 3 to the confirm screen.
                goToConfirmOrder(bean, 1);
            } else if (type == 3) {
                postSelectedSku(bean);
            } else if (type == 4) {
                goToConfirmOrder(bean, 3);
            }
        });
    }

    private void goToConfirmOrder(SkuSpecsBean bean, int buyType) {
        CartConfirmParams params = new CartConfirmParams();
        // Quantity is read from the editor at click time, so edits made after binding are
        // included.
        params.setAll(cartSizeEditView.getCartSize(), bean.getId(), buyType, activityId);
        CartConfirmOrderActivity.launch(getContext(), params);
        dismiss();
    }

    private void postSelectedSku(SkuSpecsBean bean) {
        // Quantity is the smaller of selection stock and the spec's number, except that a negative
        // number with larger stock becomes 1; e.g. stock 3, number 10 gives 3; stock 5, number 2
        // gives 2; stock 5, number -1 gives 1.
        int number = bean.getNumber();
        if (skuSelection.getStock() > number) {
            if (number < 0) {
                number = 1;
            }
        } else {
            number = skuSelection.getStock();
        }
        // The event carries item id, quantity, the old specs id and the new one; the dialog
        // dismisses right after posting without waiting for any result.
        EventBus.getDefault().post(new SpecsChangeRequest(skuSelection.getItemId(),
                number, skuSelection.getSpecsId(), bean.getId()));
        dismiss();
    }

    private void addToCart(SkuSpecsBean bean) {
        // Loading stays visible until the cart request either succeeds or fails.
        showLoading();
        JsonRequestBody.Builder builder = new JsonRequestBody.Builder();
        builder.put("specs_id", bean.getId());
        // Captured before the request so the success message reports the quantity actually sent.
        final int number = cartSizeEditView.getCartSize();
        builder.put("number", number);
        JsonRequestBody body = builder.build();
        RequestUtils.applyDataTransformer(RequestUtils.getCartService().createCart(body), bindToLifecycle())
                .subscribe(new BaseObserver<CartResultBean>() {
                    @Override
                    protected void showError(ApiException e) {
                        super.showError(e);
                        // After an error the dialog stays open with the same selection, so the
                        // user can press the button again.
                        hideLoading();
                    }

                    @Override
                    public void onNext(CartResultBean result) {
                        // Shows a two-second toast dialog saying how many items were added to the
                        // cart.
                        ToastDialog.show(String.format("亲,您选择了%d件商品\n已成功加入购物车,赶紧去结算吧!", number)
                                , 2000, getFragmentManager(), null, null);
                        hideLoading();
                        // Broadcasts the new cart size returned by the server before closing.
                        EventBus.getDefault().post(new IntValue(result.getCartSize()));
                        dismiss();
                    }
                });
    }

    /**
     * The default "add to cart" text covers mode 1 and unknown modes; modes 2 to 4 switch to "sold
     * out" when invalid, and mode 5 always shows the sale-start reminder label.
     */
    private String getButtonText(boolean valid) {
        String text = "加入购物车";

        switch (type) {
            case 1:
                break;
            case 2:
                text = valid ? "立即购买" : "已售罄";
                break;
            case 3:
                text = valid ? "确认" : "已售罄";
                break;
            case 4:
                text = valid ? "立即抢购" : "已售罄";
                break;
            case 5:
                text = "开抢提醒";
                break;
            default:
                break;
        }

        return text;
    }
}
