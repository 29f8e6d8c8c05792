/*
 * Backs a room-selection list in which each room row can carry upgrade rows beneath it. Every
 * count is edited in a temporary layer: the counters and checkboxes change only the temp fields,
 * and each change calls notifyRoomChanged, which turns the temp counts into JSON for the listener.
 * updateMaxSizes(true) commits temp to real and drops rooms flagged for removal, while
 * updateMaxSizes(false) resets temp back to real and clears those flags. Either call then
 * recomputes the shared remaining count from roomLimit and sets the max of every counter from it.
 */
package com.fenronix.spring.busy.order.confirm.activity.room;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.base.BApplication;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.GsonUtils;
import com.fenronix.library.util.LogUtils;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BLoadingMultiItemQuickAdapter;
import com.fenronix.spring.widget.OrderCountEditView;

import java.util.ArrayList;
import java.util.List;

public class RoomSelectAdapter extends BLoadingMultiItemQuickAdapter<RoomItemBean> {
    private static final String TAG = "RoomSelectAdapter";
    private RoomActionListener listener;
    /**
     * Reused buffer that buildUploadData clears and refills on every call, so it only ever holds
     * the latest snapshot.
     */
    private ArrayList<UploadRoomDataBean> uploadData = new ArrayList<>();
    //可选的空余房间数量
    private int remaining;
    /**
     * Total number of rooms allowed across all room rows; remaining is this minus the committed
     * total, or 0 once the total exceeds it.
     */
    private int roomLimit;
    private int textColor;

    /**
     * Grey 15dp circle shown in place of the checkbox on invalid upgrade rows; the large corner
     * radius rounds it fully.
     */
    GradientDrawable placeholder;

    public RoomSelectAdapter(List<MultiItemEntity> list) {
        super(list);
        // Only the upgrade-row layout (type 2) is registered here, and isCustomItem binds those
        // rows itself.
        addItemType(2, R.layout.layout_update_room_item);
        textColor = BApplication.getInstance().getResources().getColor(R.color.colorTextPrimary, null);

        placeholder = new GradientDrawable();
        placeholder.setColor(Color.parseColor("#DEDEDE"));
        placeholder.setCornerRadius(200);
        int size = (int) DensityUtils.dp2px(15);
        placeholder.setSize(size, size);
    }

    @Override
    protected int getLoadingLayoutId() {
        return R.layout.layout_loading2;
    }

    /**
     * Returns the row's former position so callers can insert replacement rows in the same place.
     */
    public int removeItem(MultiItemEntity item) {
        int pos = getItemPosition(item);
        if (item instanceof IExpandable) {
            // Visible children are removed first, so pos still points at the parent when it is
            // removed.
            removeAllChild((IExpandable) item, pos);
        }
        mData.remove(pos);
        return pos;
    }

    public void setListener(RoomActionListener listener) {
        this.listener = listener;
    }

    /**
     * Passing true also commits any pending temp counts and removals, not just the new limit.
     */
    public void setRoomLimit(int limit) {
        this.roomLimit = limit;
        updateMaxSizes(true);
    }

    @Override
    public void release() {
        super.release();
    }


    /**
     * Swaps the SKU of an existing room row. It returns false without changes when the SKU is
     * unchanged or the new one has no stock (a toast is shown). Otherwise the row and its children
     * leave the list, the bean is updated in place and reinserted at the same index, and limits
     * are recomputed.
     */
    public boolean replaceRoomItem(RoomItemBean roomItemBean, RoomItemBean resultBean) {
        // 1 sku一样就不操作了
        if (TextUtils.equals(roomItemBean.getSkuId(), resultBean.getSkuId()))
            return false;
        // 2 库存判断
        if (resultBean.getSkuMaxSize() < 1) {
            ToastUtils.show("您预约" + resultBean.getSkuName() + "的权益不足了");
            return false;
        }

        // 先移除
        int pos = removeItem(roomItemBean);
        // 替换掉
        roomItemBean.updateRoomItem(resultBean);
        // Both counts are zeroed because updateMaxSizes(true) below copies temp into real; zeroing
        // only the real count would let the old temp value return.
        roomItemBean.setTempSelectSize(0);
        roomItemBean.setSelectSize(0);

        roomItemBean.setExpanded(roomItemBean.isExpanded());
        // 添加进来
        ArrayList<MultiItemEntity> newItems = new ArrayList<>();
        newItems.add(roomItemBean);
        // Children are reinserted when the row was expanded or is invalid, which matches the rows
        // that show their upgrades in the list.
        if ((roomItemBean.isExpanded() || !roomItemBean.valid()) && roomItemBean.hasMore()) {
            newItems.addAll(roomItemBean.getSubItems());
        }
        if (newItems.size() > 0) {
            mData.addAll(pos, newItems);
        }
        updateMaxSizes(true);
        notifyRoomChanged();
        return true;
    }

    /**
     * Pushes JSON built from the temp counts to the listener, then redraws every row so counters
     * pick up new limits.
     */
    public void notifyRoomChanged() {
        if (listener != null) {
            listener.onUploadData(buildUploadData(null));
        }
        notifyDataSetChanged();
    }

    /**
     * 重新计算各个item的最大数量和可用余量
     */
    public void updateMaxSizes(boolean isUpdate) {
        // calcRemaining may remove rows, so items is read only after it returns.
        remaining = calcRemaining(isUpdate);
        List<MultiItemEntity> items = getData();
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                MultiItemEntity entity = items.get(i);
                if (entity.getItemType() == 0) {
                    RoomItemBean bean = (RoomItemBean) entity;
                    // A room may grow by the shared remainder. With limit 5 and rooms at 2 and 1,
                    // remaining is 2, so their maxes are 4 and 3.
                    bean.setMaxSize(bean.getSelectSize() + remaining);
                    List<UpdateRoomItemBean> subItems = bean.getSubItems();
                    if (subItems != null && subItems.size() > 0) {
                        // 未被升级房占用的房间数量
                        int freeSize = bean.getSelectSize() - bean.getUpdateRooms();
                        // A child may only grow into rooms no upgrade holds yet. A room at 3 with
                        // children at 1 and 1 leaves freeSize 1, so each child's max is 2 and
                        // together they cannot pass 3. Children of an invalid room are capped by
                        // the room's own max instead.
                        for (int j = 0; j < subItems.size(); j++) {
                            UpdateRoomItemBean child = subItems.get(j);
                            int maxSize = bean.getMaxSize();
                            if (bean.valid()) {
                                child.setMaxSize(freeSize + child.getSelectSize());
                                continue;
                            }
                            child.setMaxSize(maxSize);
                        }
                    }
                }
            }
        }
        notifyDataSetChanged();
    }

    /**
     * 用 bean.getSelectSize() 获取 选中的所有房间的总数
     *
     * @return 计算出可选的空余房间数
     */
    private int calcRemaining(boolean isUpdate) {
        List<MultiItemEntity> items = getData();
        int selectedTotal = 0;
        // Stays 0 when the committed total is over the limit, so remaining never goes negative.
        int remaining = 0;
        if (items != null && items.size() > 0) {
            for (int i = 0; i < items.size(); i++) {
                MultiItemEntity entity = items.get(i);
                if (entity.getItemType() == 0) {
                    RoomItemBean bean = (RoomItemBean) entity;
                    // 先判断是否被删除了
                    if (isUpdate) {
                        // A flagged room is dropped, and i-- re-reads the index that now holds the
                        // next row; the removed children are type 2 rows, which this loop skips
                        // anyway.
                        if (bean.remove()) {
                            removeItem(bean);
                            i--;
                            continue;
                        }
                    } else {
                        // A non-committing pass cancels pending removals, the same way it discards
                        // temp counts below.
                        bean.setRemove(false);
                    }
                    List<UpdateRoomItemBean> subItems = bean.getSubItems();
                    if (isUpdate) {
                        // true commits the edited values; false throws them away by copying the
                        // committed values back.
                        bean.setSelectSize(bean.getTempSelectSize());
                    } else {
                        bean.setTempSelectSize(bean.getSelectSize());
                    }
                    int all = 0;
                    if (subItems != null && subItems.size() > 0) {
                        for (int j = 0; j < subItems.size(); j++) {
                            UpdateRoomItemBean child = subItems.get(j);
                            if (isUpdate) {
                                child.setChoice(child.isTempChoice());
                                child.setSelectSize(child.getTempSelectSize());
                            } else {
                                child.setTempChoice(child.isChoice());
                                child.setTempSelectSize(child.getSelectSize());
                            }
                            // all sums the committed upgrade counts and is stored as updateRooms,
                            // which updateMaxSizes uses to derive freeSize.
                            all += child.getSelectSize();
                        }
                        //处理以下del后的room最大可选数为0 升级房数量大于room数量
                        if (!bean.valid() && all > bean.getSelectSize()) {
                            // For example, an invalid room at 1 with upgrades at 2 and 1 gives all
                            // = 3, so the room is raised to 3 in both layers.
                            bean.setSelectSize(all);
                            bean.setTempSelectSize(all);
                        }
                    }
                    bean.setUpdateRooms(all);
                    selectedTotal += bean.getSelectSize();
                }
            }
        }
        // For example, limit 3 with 4 selected returns 0 rather than -1.
        if (selectedTotal > roomLimit) {
            return remaining;
        }
        remaining = roomLimit - selectedTotal;
        return remaining;
    }

    @Override
    public boolean isCustomItem(BaseViewHolder helper, MultiItemEntity item) {
        // Upgrade rows are bound here, and returning true keeps the base class from binding them
        // again.
        if (item.getItemType() == 2) {
            bindSubItem(helper, (UpdateRoomItemBean) item);
            return true;
        }
        return super.isCustomItem(helper, item);
    }

    @Override
    protected void convertItem(BaseViewHolder helper, RoomItemBean item) {
        bindRoomItem(helper, item);
    }

    private void bindRoomItem(BaseViewHolder helper, RoomItemBean item) {
        View mask = helper.getView(R.id.view_mask);
        // Views are recycled, so the mask is hidden again on every bind.
        mask.setVisibility(View.GONE);
        TextView roomTitle = helper.getView(R.id.tv_title);
        roomTitle.setText(item.getSkuName());
        roomTitle.setOnClickListener(v -> {
            if (listener != null) listener.onRoomClick(item);
        });

        OrderCountEditView orderCountEditView = helper.getView(R.id.order_count_edit_view);
        View tvSkuBtn = helper.getView(R.id.tv_sku_btn);
        View emptyRoomView = helper.getView(R.id.tv_empty_room);
        if (item.valid()) {
            orderCountEditView.setEnabled(true);
            // 始终给Listener置空 防止 setSize 导致 轮询
            orderCountEditView.setEditListener(null);
            orderCountEditView.setMinSize(item.getMinSize());
            orderCountEditView.setMaxSize(item.getMaxSize());
            // Shows the temp count, so edits that are not yet committed survive a redraw.
            orderCountEditView.setSize(item.getTempSelectSize());

            orderCountEditView.setEditListener(new OrderCountEditView.CountChangeListener() {
                @Override
                public void onLimitReached(boolean isAddLimit) {
                    // A row with no SKU chosen gets a prompt to pick a room type instead of the
                    // limit message.
                    if (TextUtils.isEmpty(item.getSkuId())) {
                        if (listener != null) listener.onMessage("请先选择房型");
                        return;
                    }
                    if (listener != null)
                        listener.onMessage(isAddLimit ? "您的间夜数不足" : "不能再减了");
                }

                @Override
                public void onCountChanged(int count) {
                    // Only the temp count changes here; it becomes the real count on the next
                    // updateMaxSizes(true).
                    item.setTempSelectSize(count);
                    notifyRoomChanged();
                }
            });
            emptyRoomView.setVisibility(View.GONE);
            orderCountEditView.setVisibility(View.VISIBLE);
        } else {
            // Invalid rooms hide the counter and show the empty-room label instead.
            emptyRoomView.setVisibility(View.VISIBLE);
            orderCountEditView.setVisibility(View.GONE);
        }

        // 房间属性 升级房等
        TextView roomMoreBtn = helper.getView(R.id.tv_more_btn);
        if (!item.hasMore()) {
            tvSkuBtn.setVisibility(View.GONE);
            roomMoreBtn.setVisibility(View.GONE);
        } else {
            if (item.isExpanded()) {
                roomMoreBtn.setTextColor(Color.WHITE);
                roomMoreBtn.setBackgroundResource(R.drawable.bg_right);
            } else {
                roomMoreBtn.setTextColor(textColor);
                roomMoreBtn.setBackgroundResource(R.drawable.bg_right_unselected);
            }
            roomMoreBtn.setGravity(Gravity.CENTER);
            roomMoreBtn.setOnClickListener(v -> {
                // The position is read at click time because rows can shift after this bind.
                int queryPos = helper.getAdapterPosition();
                // Both branches read isExpanded before expand or collapse flips it, so the colors
                // match the state after the click.
                if (item.isExpanded()) {
                    roomMoreBtn.setTextColor(textColor);
                    roomMoreBtn.setBackgroundResource(R.drawable.bg_right_unselected);
                } else {
                    roomMoreBtn.setTextColor(Color.WHITE);
                    roomMoreBtn.setBackgroundResource(R.drawable.bg_right);
                }
                if (item.isExpanded()) {
                    collapse(queryPos, true, true);
                } else {
                    expand(queryPos, true, true);
                }
            });
            // The SKU button shows only on invalid rooms that have upgrades.
            tvSkuBtn.setVisibility(item.valid() ? View.GONE : View.VISIBLE);
            roomMoreBtn.setVisibility(View.VISIBLE);
        }
    }

    private void bindSubItem(BaseViewHolder helper, UpdateRoomItemBean item) {
        helper.setText(R.id.update_room_title, item.getName());
        TextView updatePrice = helper.getView(R.id.update_room_price);
        if (item.getShowPrice() != null) {
            updatePrice.setText(item.getShowPrice());
            updatePrice.setVisibility(View.VISIBLE);
        } else {
            updatePrice.setVisibility(View.GONE);
        }
        OrderCountEditView orderCountEditView = helper.getView(R.id.update_count_edit_view);
        ImageView checkStatuImg = helper.getView(R.id.iv_check_statu);
        TextView tvSkuBtn = helper.getView(R.id.tv_empty_room);
        if (item.valid()) {
            orderCountEditView.setEditListener(null);
            // The counter accepts input only while the upgrade is ticked in the temp layer.
            orderCountEditView.setEnabled(item.isTempChoice());
            orderCountEditView.setMinSize(0);
            orderCountEditView.setMaxSize(item.getMaxSize());
            orderCountEditView.setSize(item.getTempSelectSize());

            orderCountEditView.setEditListener(new OrderCountEditView.CountChangeListener() {
                @Override
                public void onLimitReached(boolean isAddLimit) {
                    if (listener != null)
                        listener.onMessage(isAddLimit ? "已经达到可升级的最大间夜数" : "不能再减了");
                }

                @Override
                public void onCountChanged(int count) {
                    item.setTempSelectSize(count);
                    notifyRoomChanged();
                }
            });
            //设置选中状态
            if (item.isTempChoice()) {
                checkStatuImg.setImageResource(R.mipmap.btn_room_check);
            } else {
                checkStatuImg.setImageResource(R.mipmap.btn_room_checkno);
            }
            checkStatuImg.setOnClickListener(v -> {
                // This branch tests the committed choice. If an upgrade already holds rooms, only
                // its temp count is zeroed and the whole list is refreshed so the upload drops it.
                // Otherwise the choice is cleared at once and only this row is redrawn. Ticking
                // works only while hasSurplus is true, and it sets both flags.
                if (item.isChoice()) {
                    item.setTempChoice(false);
                    //这个是用来处理被选中事件被取消后 设置成0 更新定单数量
                    if (item.getSelectSize() > 0) {
                        item.setTempSelectSize(0);
                        notifyRoomChanged();
                    } else {
                        item.setChoice(false);
                        notifyItemChanged(helper.getAdapterPosition());
                    }

                } else if (item.hasSurplus()) {
                    item.setChoice(true);
                    item.setTempChoice(true);
                    notifyItemChanged(helper.getAdapterPosition());
                }
            });
            tvSkuBtn.setVisibility(View.GONE);
            orderCountEditView.setVisibility(View.VISIBLE);
        } else {
            //无效时显示占位图
            checkStatuImg.setImageDrawable(placeholder);
            // The handler is cleared so a recycled view does not keep the click from an earlier
            // valid row.
            checkStatuImg.setOnClickListener(null);
            tvSkuBtn.setVisibility(View.VISIBLE);
            orderCountEditView.setVisibility(View.GONE);
        }
        // 升级房下方的分割线
        helper.setVisible(R.id.view_line, item.showUnderLine());
    }

    /**
     * Builds one upload entry per room row that is not flagged for removal and has a temp count
     * above 0 or any upgrade above 0. Upgrades are added as product entries. Returns null when
     * nothing is selected, and always reports to the listener whether ID details are needed.
     */
    public String buildUploadData(String idCard) {
        uploadData.clear();
        List<MultiItemEntity> list = getData();
        String json = null;
        boolean showIdCardInfo = false; //是否展示身份信息
        if (list != null && list.size() > 0) {
            for (int i = 0; i < list.size(); i++) {
                MultiItemEntity entity = list.get(i);
                if (entity.getItemType() == 0) {
                    RoomItemBean bean = (RoomItemBean) entity;
                    // Rooms flagged for removal are left out even before updateMaxSizes(true)
                    // takes them out of the list.
                    if (bean.remove()) continue;
                    UploadRoomDataBean dataBean = null;
                    if (bean.getTempSelectSize() > 0) {
                        dataBean = new UploadRoomDataBean(bean, idCard);
                    }
                    List<UpdateRoomItemBean> subItems = bean.getSubItems();
                    if (subItems != null && subItems.size() > 0) {
                        int subTotal = 0;
                        for (int j = 0; j < subItems.size(); j++) {
                            UpdateRoomItemBean sub = subItems.get(j);
                            if (sub.getTempSelectSize() > 0) {
                                subTotal += sub.getTempSelectSize();
                                if (dataBean == null)
                                    dataBean = new UploadRoomDataBean(bean, idCard);

                                dataBean.add(new UploadRoomDataBean.ProductInfo(sub));
                            }
                        }
                        // subTotal can only exceed the room count when it is above 0, so an
                        // upgrade was added and dataBean already exists. For example, a room at 1
                        // with an upgrade at 2 is raised to 2 in the temp layer and in the entry.
                        if (bean.getTempSelectSize() < subTotal) {
                            bean.setTempSelectSize(subTotal);
                            dataBean.updateSize(subTotal);
                        }
                    }
                    if (dataBean != null) {
                        uploadData.add(dataBean);
                        LogUtils.debug(TAG, "uploadData != null " + bean.needRealName());
                        // One room that needs real-name details is enough to ask for ID details.
                        if (!showIdCardInfo && bean.needRealName()) showIdCardInfo = true;
                    }
                }
            }
            if (uploadData != null && uploadData.size() > 0) {
                json = GsonUtils.toJson(uploadData);
            }
        }
        if (listener != null) {
            LogUtils.debug(TAG, "showIdCardInfo " + showIdCardInfo);
            // This is called even when nothing is selected, so the listener can hide the ID
            // section again.
            listener.onIdCardRequired(showIdCardInfo);
        }
        return json;
    }

    /**
     * Callbacks the adapter uses for user messages, room-title clicks, the rebuilt upload JSON and
     * whether ID details must be shown.
     */
    public interface RoomActionListener {
        void onMessage(String msg);

        void onRoomClick(RoomItemBean bean);

        void onUploadData(String json);

        void onIdCardRequired(boolean showIdCard);
    }
}
