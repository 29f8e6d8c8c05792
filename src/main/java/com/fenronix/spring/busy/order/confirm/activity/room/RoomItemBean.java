/*
 * Models one bookable room type as an expandable adapter row whose children are its upgrade
 * options. A main row is created with a count of 1. updateRoomItem then fills it from a server
 * room and rebuilds the upgrade children as fresh copies. Temporary count, the number of upgraded
 * rooms and the expanded flag are kept here beside the inherited selection state.
 */
package com.fenronix.spring.busy.order.confirm.activity.room;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.busy.order.confirm.activity.bean.SelectStatus;
import com.fenronix.spring.util.AppUtils;

import com.contrarywind.interfaces.IPickerViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * 房型item
 */
public class RoomItemBean extends SelectStatus implements MultiItemEntity, IExpandable<UpdateRoomItemBean>, IPickerViewData {
    private String sub_sku_id;
    private String sub_sku_name;
    /**
     * Remaining stock for this room type; setMaxSize never stores a value above it.
     */
    private int sub_sku_residue_num;
    private String is_real_name;
    private int valid;
    //可升级房型
    private List<UpdateRoomItemBean> upgrade;

    private boolean isFirst;

    /**
     * Total rooms assigned to upgrades, which getMinSize returns as the lower bound.
     */
    private int updateRooms = 0;
    private int tempSelectSize;
    private boolean expanded;
    //所有列表中没升级前的房型
    private List<RoomItemBean> allRoomItem;

    private boolean remove;

    public RoomItemBean(boolean isMain) {
        setIsFirst(isMain);
    }

    /**
     * Only a main row gets its selected and temporary counts set to 1; other rows leave both
     * untouched.
     */
    private void setIsFirst(boolean isFirst) {
        this.isFirst = isFirst;
        if (isFirst) {
            setSelectSize(1);
            setTempSelectSize(1);
        }
    }

    protected RoomItemBean copyEmptyItem(){
        RoomItemBean bean = new RoomItemBean(false);
        // A new bean has no stock, so the clamp keeps setMaxSize(0) at 0. The result is a valid
        // item with no room available.
        bean.valid = 1;
        bean.setMaxSize(0);
        return bean;
    }

    public int getMinSize() {
        // A negative upgrade total is reported as 0.
        return Math.max(updateRooms, 0);
    }

    @Override
    public String getPickerViewText() {
        return sub_sku_name;
    }

    public List<RoomItemBean> getRooms() {
        return allRoomItem;
    }

    public String getSkuId() {
        return sub_sku_id;
    }

    public int getSkuMaxSize() {
        return sub_sku_residue_num;
    }

    public String getSkuName() {
        return sub_sku_name;
    }

    @Override
    public List<UpdateRoomItemBean> getSubItems() {
        return upgrade;
    }

    public int getTempSelectSize() {
        return tempSelectSize;
    }

    public int getUpdateRooms() {
        return updateRooms;
    }

    public int getValid() {
        return valid;
    }

    public boolean hasMore() {
        return upgrade != null && upgrade.size() > 0;
    }

    public boolean hasSurplus() {
        return getMaxSize() > getSelectSize();
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    public boolean isFirst() {
        return isFirst;
    }

    public boolean needRealName() {
        return AppUtils.isTrueValue(is_real_name);
    }

    @Override
    public int getItemType() {
        // Row type 0 marks a room row, while upgrade rows use type 2. Level 1 places rooms as the
        // expandable parents.
        return 0;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    public boolean remove() {
        return remove;
    }

    public void setAllRooms(List<RoomItemBean> allRoomItem) {
        this.allRoomItem = allRoomItem;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    @Override
    public void setMaxSize(int maxSize) {
        // Caps the maximum at the remaining stock: a request of 5 with 3 left stores 3.
        super.setMaxSize(maxSize > sub_sku_residue_num ? sub_sku_residue_num : maxSize);
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }

    public void setTempSelectSize(int tempSelectSize) {
        this.tempSelectSize = tempSelectSize;
    }

    public void setUpdateRooms(int updateRooms) {
        this.updateRooms = updateRooms;
    }

    public void updateRoomItem(RoomItemBean item) {
        this.sub_sku_id = item.sub_sku_id;
        this.sub_sku_name = item.sub_sku_name;
        this.sub_sku_residue_num = item.sub_sku_residue_num;
        this.valid = item.valid;
        this.is_real_name = item.is_real_name;
        // Existing upgrade rows are cleared in place so the same list object is reused, then
        // refilled from copies of the source's upgrades.
        if (hasMore()) {
            upgrade.clear();
        }
        List<UpdateRoomItemBean> items = item.getSubItems();
        if (items != null && items.size() > 0) {
            if (upgrade == null) upgrade = new ArrayList<>();
            UpdateRoomItemBean newItem;
            for (int i = 0; i < items.size(); i++) {
                newItem = items.get(i).copy();
                // Each copy is capped by this row's current maximum, and every copy except the
                // last draws an underline.
                newItem.setMaxSize(getMaxSize());
                newItem.setShowUnderLine(i < items.size() - 1);
                upgrade.add(newItem);
            }
        }
    }

    public boolean valid(){
        return valid == 1;
    }
}
