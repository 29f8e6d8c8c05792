/*
 * Lists the bookable SKUs, each row with a date, an optional nested list of time slots and a count
 * editor. Edits land in temporary fields on the beans (temp select size, temp choice);
 * refreshMaxSizes(true) copies them into the confirmed fields, while refreshMaxSizes(false) and
 * revertSelection copy confirmed values back into the temporary ones. Every count or slot change
 * rebuilds the upload JSON and sends it to the SkuAdapterListener. One totalLimit is shared across
 * all valid SKUs to cap each row's count.
 */
package com.fenronix.spring.busy.order.confirm.activity.spring;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.widget.OrderCountEditView;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;

import java.util.ArrayList;
import java.util.List;

public class SpringSkuAdapter extends BaseRecyclerAdapter<SpringSkuItemBean> implements SelectionChangeListener {
    /**
     * Callbacks to the host screen; every call site checks for a null listener first.
     */
    public interface SkuAdapterListener {
        void onSubmitData(String jsonData);

        void onRealNameCheck(boolean needRealName);

        void onCanAddChanged(boolean canAdd);

        void onDateClick(SpringSkuItemBean sku);

        void onLimitMessage(String message);
    }

    private SkuAdapterListener listener;
    /**
     * Reused buffer for upload beans; buildUploadJson clears it on each call, so it holds only the
     * latest build.
     */
    private ArrayList<UploadSpringDataBean> uploadData = new ArrayList<>();
    /**
     * Total count allowed across all valid SKUs; until setTotalLimit is called it stays 0, which
     * leaves nothing remaining to add.
     */
    private int totalLimit;

    public SpringSkuAdapter(List<SpringSkuItemBean> list) {
        super(R.layout.item_spring_sku, list);
        BApplication.getInstance().getResources().getColor(R.color.line, null);
    }

    @Override
    protected void convert(BaseViewHolder helper, SpringSkuItemBean item) {
        helper.setText(R.id.tv_name, item.getSkuName());
        // The shown index is 1-based from the adapter position, and the top divider is hidden only
        // for the first row.
        helper.setText(R.id.tv_index, (helper.getAdapterPosition() + 1) + "");
        View vTop = helper.getView(R.id.v_top);
        if (helper.getAdapterPosition() == 0) {
            vTop.setVisibility(View.GONE);
        } else {
            vTop.setVisibility(View.VISIBLE);
        }
        TextView tvHotelDate = helper.getView(R.id.tv_hotel_date);
        CalendarDay day = item.getDateInfo();
        tvHotelDate.setText(String.format("%s   %s", day.getLabel(), day.getChineseDate()));
        helper.getView(R.id.tv_change_date).setOnClickListener(v -> {
            if (listener != null) {
                listener.onDateClick(item);
            }
        });
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        View llTime = helper.getView(R.id.ll_time);
        if (!item.hasMore()) {
            llTime.setVisibility(View.GONE);
            recyclerView.setVisibility(View.GONE);
        } else {
            llTime.setVisibility(View.VISIBLE);
            // The nested slot adapter is kept in the RecyclerView's tag, so a recycled row reuses
            // it and only swaps in this item's slots rather than building a new adapter and layout
            // manager on each bind.
            Object tag = recyclerView.getTag();
            if (tag != null && tag instanceof SpringTimeAdapter) {
                SpringTimeAdapter adapter = (SpringTimeAdapter) tag;
                adapter.setNewData(item.getSubItems(), false);
            } else {
                // This adapter is passed in as the slot adapter's SelectionChangeListener, so a
                // slot tap triggers the same JSON rebuild as a count change.
                SpringTimeAdapter adapter = new SpringTimeAdapter(item.getSubItems(), SpringSkuAdapter.this);
                recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
                recyclerView.setAdapter(adapter);
                recyclerView.setTag(adapter);
            }
            recyclerView.setVisibility(View.VISIBLE);
        }
        OrderCountEditView countEditView = helper.getView(R.id.oce_sheet_size);
        TextView tvEnabled = helper.getView(R.id.tv_enabled);
        if (item.valid()) {
            countEditView.setEnabled(true);
            // Clearing the old listener first keeps the setters below from reaching a listener
            // that was bound for another item on this recycled view.
            countEditView.setEditListener(null);
            countEditView.setMinSize(item.getMinSize());
            countEditView.setMaxSize(item.getMaxSize());
            // The editor shows the temporary count, not the confirmed one, so unconfirmed edits
            // survive rebinds.
            countEditView.setSize(item.getTempSelectSize());
            countEditView.setEditListener(new OrderCountEditView.CountChangeListener() {
                @Override
                public void onLimitReached(boolean isMax) {
                    if (listener != null) {
                        listener.onLimitMessage(isMax ? "已经达到可预约的最大值了" : "不能再减了");
                    }
                }

                @Override
                public void onCountChanged(int count) {
                    // Each count change writes the temporary size, then onSelectionChanged
                    // rebuilds the upload JSON and redraws every row.
                    item.setTempSelectSize(count);
                    onSelectionChanged();
                }
            });
            countEditView.setVisibility(View.VISIBLE);
            tvEnabled.setVisibility(View.GONE);
        } else {
            countEditView.setVisibility(View.GONE);
            tvEnabled.setVisibility(View.VISIBLE);
        }

    }


    /**
     * Returns how many more units fit under totalLimit, clamped at 0. It first syncs each valid
     * SKU: isConfirmed true copies temporary values into confirmed ones, false resets temporary
     * values from confirmed ones, and each slot gets the SKU's confirmed size. Invalid SKUs are
     * skipped and not counted. Example: totalLimit 5 with confirmed sizes 2 and 1 gives 5 - 3 = 2;
     * sizes 4 and 3 sum to 7 > 5, giving 0.
     */
    private int calcRemaining(boolean isConfirmed) {
        List<SpringSkuItemBean> data = getData();
        int sum = 0;
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                SpringSkuItemBean sku = data.get(i);
                if (sku.valid()) { //做一次数据校正
                    if (isConfirmed) {
                        sku.setSelectSize(sku.getTempSelectSize());
                    } else {
                        sku.setTempSelectSize(sku.getSelectSize());
                    }
                    List<SpringTimeBean> timeBeans = sku.getSubItems();
                    if (timeBeans != null && timeBeans.size() > 0) {
                        for (int j = 0; j < timeBeans.size(); j++) {
                            SpringTimeBean timeBean = timeBeans.get(j);
                            timeBean.setSelectSize(sku.getSelectSize());
                            if (isConfirmed) {
                                timeBean.setChoice(timeBean.isTempChoice());
                            } else {
                                timeBean.setTempChoice(timeBean.isChoice());
                            }
                        }
                    }
                    sum += sku.getSelectSize();
                }

            }
        }
        if (sum > totalLimit) {
            return 0;
        } else {
            return totalLimit - sum;
        }
    }

    @Override
    public void onSelectionChanged() {
        if (listener != null) {
            // Built with no ID card number and reported even when null, meaning nothing is selected.
            listener.onSubmitData(buildUploadJson(null));
        }
        notifyDataSetChanged();
    }

    /**
     * 将临时选择恢复为已确认的选择
     */
    public void revertSelection() {
        // Unlike calcRemaining, this resets invalid SKUs too and leaves max sizes unchanged.
        List<SpringSkuItemBean> data = getData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                SpringSkuItemBean sku = data.get(i);
                sku.setTempSelectSize(sku.getSelectSize());
                List<SpringTimeBean> timeBeans = sku.getSubItems();
                if (timeBeans != null && timeBeans.size() > 0) {
                    for (int j = 0; j < timeBeans.size(); j++) {
                        SpringTimeBean timeBean = timeBeans.get(j);
                        timeBean.setTempChoice(timeBean.isChoice());
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Serializes the temporarily selected SKUs: each valid SKU with a temp count above 0 becomes
     * one UploadSpringDataBean carrying idCard, plus the first slot with a temp choice, if any, at
     * that count. Returns null when the list is empty or nothing is selected. The listener gets
     * onRealNameCheck on every call, even when the list is empty, with the flag left false then.
     */
    public String buildUploadJson(String idCard) {
        List<SpringSkuItemBean> data = getData();
        uploadData.clear();
        boolean needRealName = false;
        String json = null;
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                SpringSkuItemBean sku = data.get(i);
                if (sku.valid()) {
                    int selectSize = sku.getTempSelectSize();
                    if (selectSize > 0) {
                        // Once one selected SKU needs real names, the flag stays true and later
                        // SKUs cannot clear it.
                        if (!needRealName) {
                            needRealName = sku.needRealName();
                        }
                        UploadSpringDataBean upload = new UploadSpringDataBean(sku, idCard);
                        List<SpringTimeBean> timeBeans = sku.getSubItems();
                        if (timeBeans != null && timeBeans.size() > 0) {
                            for (int j = 0; j < timeBeans.size(); j++) {
                                SpringTimeBean timeBean = timeBeans.get(j);
                                if (timeBean.isTempChoice()) {
                                    upload.addUpgradeInfo(timeBean, sku.getTempSelectSize());
                                    break;
                                }
                            }
                        }
                        uploadData.add(upload);
                    }
                }
            }
            if (uploadData.size() > 0) {
                json = GsonUtils.toJson(uploadData);
            }
        }
        if (listener != null) {
            listener.onRealNameCheck(needRealName);
        }
        return json;
    }

    /**
     * Sets each SKU's ceiling to the remaining count plus its own confirmed size, so a row keeps
     * what it holds and can take any spare. With 2 remaining, a SKU holding 1 gets max 3. The
     * listener hears whether spare remains; an empty list skips all of this, including the notify.
     */
    public void refreshMaxSizes(boolean isConfirmed) {
        int max = calcRemaining(isConfirmed);
        List<SpringSkuItemBean> data = getData();
        if (data != null && data.size() > 0) {
            for (int i = 0; i < data.size(); i++) {
                SpringSkuItemBean sku = data.get(i);
                sku.setMaxSize(max + sku.getSelectSize());
            }
            if (listener != null) {
                listener.onCanAddChanged(max > 0);
            }
            notifyDataSetChanged();
        }
    }

    public void setListener(SkuAdapterListener listener) {
        this.listener = listener;
    }

    /**
     * Setting the limit immediately confirms pending temporary selections and recomputes every
     * maximum.
     */
    public void setTotalLimit(int totalLimit) {
        this.totalLimit = totalLimit;
        refreshMaxSizes(true);
    }
}
