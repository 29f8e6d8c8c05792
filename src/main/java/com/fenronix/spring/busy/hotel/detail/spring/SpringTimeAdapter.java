/*
 * Renders the date-picking row. It hands the item's calendar days and title to a SpringTimeView,
 * and the view reports date choices to the callback.
 */
package com.fenronix.spring.busy.hotel.detail.spring;

import com.chad.library.adapter.base.MultipleItemRvAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.spring.R;
import com.fenronix.spring.widget.spring.SpringTimeView;

public class SpringTimeAdapter extends com.chad.library.adapter.base.provider.BaseItemProvider<SpringTimeItem, BaseViewHolder> {

    /**
     * Used as the SelectTimeListener, which SpringCallback extends.
     */
    private SpringCallback<String> callback;

    public SpringTimeAdapter(MultipleItemRvAdapter adapter, SpringCallback<String> callback) {
        super(adapter);
        this.callback = callback;
    }

    @Override
    public int layout() {
        return R.layout.detail_spring_time;
    }

    @Override
    public int viewType() {
        // Must equal SpringTimeItem.getItemType(), which also returns 30, so the host sends those
        // items here.
        return 30;
    }

    @Override
    public void convert(BaseViewHolder holder, SpringTimeItem item, int position) {
        SpringTimeView timeView = holder.getView(R.id.spring_time_view);
        // The listener is attached before setData, so the view already has its listener by the
        // time it receives its data.
        timeView.setSelectTimeListener(this.callback);
        timeView.setData(item.getItems(), item.getTitle(), "", true);
    }
}
