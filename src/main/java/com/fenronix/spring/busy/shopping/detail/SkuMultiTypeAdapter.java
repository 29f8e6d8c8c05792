/*
 * Builds the multi-type list for the SKU detail page. Each provider handles one row kind: plain
 * text, bordered "value:text" spec labels, spec rows with a buy button, spacers, and two-text rows
 * whose content is styled as a price.
 */
package com.fenronix.spring.busy.shopping.detail;

import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.api.bean.v3.SkuSpecsBean;
import com.fenronix.spring.base.BaseMultiItemAdapter;
import com.fenronix.spring.widget.PriceSpanBuilder;
import com.fenronix.spring.widget.f0.item.DoubleTextItem;
import com.fenronix.spring.widget.f0.item.DoubleTextItemProvider;
import com.fenronix.spring.widget.f0.item.SpaceItemProvider;
import com.fenronix.spring.widget.f0.item.TextItemProvider;

import java.util.List;

public class SkuMultiTypeAdapter extends BaseMultiItemAdapter {

    private ItemClickListener<SkuSpecsBean> listener;
    public SkuMultiTypeAdapter(List<MultiItemEntity> data, ItemClickListener<SkuSpecsBean> listener) {
        super(data);
        this.listener = listener;
        // registerItemProvider() reads listener, so anything that calls it must run after the
        // assignment above; super(data) runs before it.
        finishInitialize();
    }
    @Override
    public void registerItemProvider() {
        registerProvider(new TextItemProvider(this));
        // 带框文本
        registerProvider(new SkuSpecAdapter(this));
        // The spec delegate gets the click listener so that each row's select button can report
        // its SkuSpecsBean back to the page.
        registerProvider(new SkuSpecDelegate(this, listener));
        registerProvider(new SpaceItemProvider(this));
        // 双文本，内容按价格样式显示
        registerProvider(new DoubleTextItemProvider(this) {
            @Override
            public void convertExtra(TextView titleView, TextView textView, DoubleTextItem item, int position) {
                // Caps the title at 250dp, converted to pixels, so a long title leaves room for
                // the price beside it.
                titleView.setMaxWidth((int) DensityUtils.dp2px(250.0F));
                PriceSpanBuilder builder = new PriceSpanBuilder();
                // Runs the content text through PriceSpanBuilder at size 12, so the second text
                // shows as a price rather than plain text.
                builder.setValueWithSize(item.getContentText(), 12);
                textView.setText(builder.build());
            }
        });
    }


}
