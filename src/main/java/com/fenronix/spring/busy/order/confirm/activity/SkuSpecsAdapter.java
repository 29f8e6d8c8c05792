/*
 * Shows a list of sku specs on the order-confirm screen, each row with an optional struck-through
 * original price, the sold price after a unit prefix, and a count editor. Every bean carries two
 * counts: tempSelectSize holds edits in progress and selectSize holds the committed one. Editing a
 * row changes only tempSelectSize and passes getSelectedSkusJson to the callback, and
 * applySelection then commits or discards those edits. parseSelectedSkus works the other way,
 * writing both counts from a saved JSON list back into the beans.
 */
package com.fenronix.spring.busy.order.confirm.activity;

import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StrikethroughSpan;

import com.chad.library.adapter.base.BaseViewHolder;
import com.google.gson.reflect.TypeToken;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.NumberUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ConfirmOrderBean;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.busy.order.confirm.activity.bean.SelectSkuEntry;
import com.fenronix.spring.widget.OrderCountEditView;
import com.fenronix.spring.widget.PriceSpanBuilder;

import java.util.ArrayList;
import java.util.List;

public class SkuSpecsAdapter extends BaseRecyclerAdapter<ConfirmOrderBean.SkuSpecsBean> {
    private ItemClickListener<String> selectionCallback; // 选择回调，参数为当前选择的sku json数据
    private boolean editable;   // 预览，可编辑(选择)状态
    /**
     * Text placed before each sold price; when it is non-empty, its characters are drawn in
     * #333333 at 12dp.
     */
    private String unitText;

    public SkuSpecsAdapter(List<ConfirmOrderBean.SkuSpecsBean> data, boolean editable, String unitText, ItemClickListener<String> selectionCallback) {
        super(R.layout.order_info_sku_item_layout, data);
        this.editable = editable;
        this.unitText = unitText;
        this.selectionCallback = selectionCallback;
    }

    /**
     * Writes counts from the JSON into the matching beans (both selectSize and tempSelectSize) and
     * returns the rows to show. For example, with beans A, B, C and JSON [C×2, A×1]: when
     * editable, the result is [A, B, C] with C=2, A=1 and B untouched; otherwise it is [C, A], in
     * JSON order. Entries with no matching spec id are dropped. Empty JSON gives all beans if
     * editable, else an empty list.
     */
    public static List<ConfirmOrderBean.SkuSpecsBean> parseSelectedSkus(String selectedSkusJson, List<ConfirmOrderBean.SkuSpecsBean> skuSpecsBeans, boolean editable) {
        List<ConfirmOrderBean.SkuSpecsBean> result = new ArrayList<>();
        if (editable && skuSpecsBeans != null && skuSpecsBeans.size() > 0)
            result.addAll(skuSpecsBeans);

        if (!TextUtils.isEmpty(selectedSkusJson)) {
            List<SelectSkuEntry> selectSkuEntries = (List<SelectSkuEntry>) GsonUtils.fromJsonList(selectedSkusJson, new TypeToken<List<SelectSkuEntry>>() {
            }.getType());
            if (selectSkuEntries != null && selectSkuEntries.size() > 0) {
                for (int i = 0; i < selectSkuEntries.size(); i++) {
                    SelectSkuEntry entry = selectSkuEntries.get(i);
                    if (skuSpecsBeans != null && skuSpecsBeans.size() > 0) {
                        for (int j = 0; j < skuSpecsBeans.size(); j++) {
                            ConfirmOrderBean.SkuSpecsBean specsBean = skuSpecsBeans.get(j);
                            if (TextUtils.equals(entry.getSuit_id(), specsBean.getSpecs_id())) {
                                specsBean.setSelectSize(entry.getQuantity());
                                specsBean.setTempSelectSize(entry.getQuantity());

                                if (!editable)
                                    result.add(specsBean);
                                // Only the first bean with a matching id takes the count;
                                // TextUtils.equals also treats two null ids as a match.
                                break;
                            }
                        }
                    }
                }
            }
        }
        return result;
    }

    @Override
    protected void convert(BaseViewHolder helper, final ConfirmOrderBean.SkuSpecsBean bean) {
        if (NumberUtils.toDouble(bean.getCost_price()) > 0) {
            PriceSpanBuilder costSpanBuilder = new PriceSpanBuilder();
            costSpanBuilder.setPrefix("原价");
            costSpanBuilder.setValueWithSize(bean.getCost_price(), 7);
            SpannableStringBuilder costChars = costSpanBuilder.build();
            // The strikethrough covers the whole text, including the prefix.
            costChars.setSpan(new StrikethroughSpan(), 0, costChars.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            helper.setText(R.id.item_original_price, costChars);
            // BaseViewHolder.setGone(id, true) makes the view visible, and the false in the branch
            // below hides it.
            helper.setGone(R.id.item_original_price, true);
        } else {
            helper.setGone(R.id.item_original_price, false);
        }

        PriceSpanBuilder priceSpanBuilder = new PriceSpanBuilder();
        priceSpanBuilder.setPrefix(unitText);
        priceSpanBuilder.setValueWithSize(bean.getSold_price(), 11);
        SpannableStringBuilder priceChars = priceSpanBuilder.build();
        if (!TextUtils.isEmpty(unitText)) {
            // Both spans cover the first unitText.length() characters, which relies on the builder
            // placing the prefix first.
            priceChars.setSpan(new ForegroundColorSpan(Color.parseColor("#333333")), 0, unitText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
            priceChars.setSpan(new AbsoluteSizeSpan(12, true), 0, unitText.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        }

        helper.setText(R.id.item_name, bean.getSpecs_name());
        helper.setText(R.id.item_price, priceChars);
        OrderCountEditView editView = helper.getView(R.id.order_sku_edit_size);
        // Recycled views still carry the listener of the bean they showed before. Clearing it
        // first means non-editable rows have none, and any change notice from the setSize at the
        // end can only reach this bean's listener.
        editView.setEditListener(null);
        editView.setEnabled(editable);
        if (editable) {
            editView.setMaxSize(bean.getMax());
            // Counts range from 0 to the bean's max; attempts to go past either end arrive through
            // onLimitReached.
            editView.setMinSize(0);
            editView.setEditListener(new OrderCountEditView.CountChangeListener() {
                @Override
                public void onLimitReached(boolean isMax) {
                    if (isMax) {
                        ToastUtils.show("已经达到了最大值");
                    } else {
                        ToastUtils.show("不能再减了");
                    }
                }

                @Override
                public void onCountChanged(int count) {
                    // Only the pending count changes; selectSize waits for applySelection(true).
                    // The callback gets the JSON for all rows, or null once every count is 0.
                    bean.setTempSelectSize(count);
                    if (selectionCallback != null) selectionCallback.onItemClick(getSelectedSkusJson());
                }
            });
        }
        // Shows the pending count, so edits survive rebinding until applySelection resets them.
        editView.setSize(bean.getTempSelectSize());
    }

    /**
     * Builds entries in list order for rows whose pending count is above 0; for example, A=2 and
     * B=0 give one entry (A, 2). Returns null, not an empty list, when there is no data or nothing
     * is selected.
     */
    public String getSelectedSkusJson() {
        List<ConfirmOrderBean.SkuSpecsBean> data = getData();
        if (data != null && data.size() > 0) {
            List<SelectSkuEntry> selectSkuEntryList = new ArrayList<>();
            for (ConfirmOrderBean.SkuSpecsBean bean : data) {
                if (bean.getTempSelectSize() > 0) {
                    selectSkuEntryList.add(new SelectSkuEntry(bean.getSpecs_id(), bean.getTempSelectSize()));
                }
            }
            if (selectSkuEntryList.size() > 0) return GsonUtils.toJson(selectSkuEntryList);
        }
        return null;
    }

    /**
     * With true, each pending count is copied into selectSize; with false, the pending count is
     * restored from selectSize, undoing the edits. The full rebind afterwards makes every editor
     * show the result.
     */
    public void applySelection(boolean isOk) {
        List<ConfirmOrderBean.SkuSpecsBean> data = getData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                ConfirmOrderBean.SkuSpecsBean bean = data.get(i);
                if (isOk)
                    bean.setSelectSize(bean.getTempSelectSize());
                else
                    bean.setTempSelectSize(bean.getSelectSize());
            }
        }
        notifyDataSetChanged();
    }
}
