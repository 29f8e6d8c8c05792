/*
 * Lists the order's booths by seat number and tracks the ticked booth ids, seeded from each
 * booth's is_selected flag. Booths with status 2 show a check icon; a tap toggles the id and
 * reports the new pipe-joined selection to the listener. All other booths hide the icon and send
 * taps on their status label to the inherited item callback.
 */
package com.fenronix.spring.busy.order.refund.exhibition;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseRecyclerAdapter;

import java.util.ArrayList;
import java.util.List;

public class ExhibitorAdapter extends BaseRecyclerAdapter<RefundPageBean.ExhibitionInfo> {

    // 记录已选中的展位ID列表
    private ArrayList<String> selectedIds = new ArrayList<>();
    /**
     * Receives getSelectedIds after each tap on a selectable booth.
     */
    protected ItemClickListener<String> selectionListener;

    public ExhibitorAdapter(List<RefundPageBean.ExhibitionInfo> data, boolean isCheckModel) {
        super(R.layout.item_exhibition_refund_info, data);
        // Seeds the selection from the server flags so an unchanged page already reports ticked
        // booths.
        loadSelectedIds(data);
    }

    private void loadSelectedIds(List<RefundPageBean.ExhibitionInfo> data) {
        selectedIds.clear();
        if (data != null && data.size() > 0) {
            for (RefundPageBean.ExhibitionInfo bean : data) {
                if (bean.getIs_selected()) {
                    selectedIds.add(bean.getId());
                }
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, RefundPageBean.ExhibitionInfo item) {
        helper.setText(R.id.check_tv, item.getSeat_no());
        boolean isSelected = item.getIs_selected();
        // Icon and toggle direction come from the flag captured at bind time, not from
        // selectedIds: a tap on a ticked booth removes its id, otherwise adds it once. The picture
        // changes only when the page is rebound.
        if (item.getStatus() == 2) {
            helper.setImageResource(R.id.check_icon, isSelected ? R.drawable.cart_product_selected_icon_2 : R.drawable.cart_product_un_select_icon_2);
            helper.setGone(R.id.check_icon, true);
            helper.itemView.setOnClickListener(v -> {
                if (isSelected) {
                    selectedIds.remove(item.getId());
                } else {
                    if (!selectedIds.contains(item.getId())) {
                        selectedIds.add(item.getId());
                    }
                }
                if (selectionListener != null) {
                    selectionListener.onItemClick(getSelectedIds());
                }
            });
            helper.setGone(R.id.status_tv, false);
        } else {
            helper.setGone(R.id.check_icon, false);
            // Clears a tap handler left on a recycled row that last showed a selectable booth.
            helper.itemView.setOnClickListener(null);
            helper.setGone(R.id.status_tv, true);
            helper.getView(R.id.status_tv).setOnClickListener(v -> {
                if (callback != null) {
                    callback.onItemClick(item);
                }
            });
        }
    }

    /**
     * Joins ids in insertion order with "|" and no trailing separator: ids 7 and 9 give "7|9"; an
     * empty selection gives an empty string, which the commit button rejects.
     */
    public String getSelectedIds() {
        StringBuffer builder = new StringBuffer();
        for (int i = 0; i < selectedIds.size(); i++) {
            if (builder.length() > 0) {
                builder.append("|");
            }
            builder.append(selectedIds.get(i));
        }
        return builder.toString();
    }

    public void setSelectionListener(ItemClickListener<String> selectionListener) {
        this.selectionListener = selectionListener;
    }
}
