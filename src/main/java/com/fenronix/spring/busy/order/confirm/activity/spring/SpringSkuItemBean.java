/*
 * Models one bookable sub-sku row as an expandable top-level list item whose children are
 * SpringTimeBean time slots. It keeps the server's stock, validity and real-name flag, the chosen
 * date and the selection counts. initDateInfo and update both reset counts for a new date and
 * re-check each slot's availability.
 */
package com.fenronix.spring.busy.order.confirm.activity.spring;

import com.chad.library.adapter.base.entity.IExpandable;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DateFormatHolder;
import com.fenronix.spring.busy.order.confirm.activity.bean.SelectStatus;
import com.fenronix.spring.util.AppUtils;
import com.fenronix.spring.widget.dialog.calendar.CalendarDay;

import java.util.Calendar;
import java.util.Date;
import java.util.List;

public class SpringSkuItemBean extends SelectStatus implements MultiItemEntity, IExpandable<SpringTimeBean> {
    private boolean expanded;
    /**
     * Flag exposed through remove and setRemove.
     */
    private boolean remove;
    private String sub_sku_id, sub_sku_name;
    private int sub_sku_residue_num;
    private int valid;
    private List<SpringTimeBean> upgrade;
    private String is_real_name;

    // 暂时选择份数
    private int tempSelectSize;

    /**
     * Mutable copy; initDateInfo copies the picked day into it rather than keeping the caller's
     * object.
     */
    private CalendarDay dateInfo = new CalendarDay();

    @Override
    public int getItemType() {
        return 0;
    }

    @Override
    public int getLevel() {
        return 1;
    }

    public String getDate() {
        return getDateInfo().getFullDate();
    }

    public CalendarDay getDateInfo() {
        return dateInfo;
    }

    public String getSkuId() {
        return sub_sku_id;
    }

    public String getSkuName() {
        return sub_sku_name;
    }

    public int getStock() {
        return sub_sku_residue_num;
    }

    @Override
    public List<SpringTimeBean> getSubItems() {
        return upgrade;
    }

    public boolean hasMore() {
        return upgrade != null && upgrade.size() > 0;
    }

    public int getTempSelectSize() {
        return tempSelectSize;
    }

    public int getValid() {
        return valid;
    }

    public boolean hasSurplus() {
        return getMaxSize() > getSelectSize();
    }

    /**
     * Zeroes both counts, then converts each slot. Valid slots whose end time has passed are
     * marked invalid with "已超时"; slots already invalid get "已售空".
     */
    public void initDateInfo(CalendarDay day) {
        dateInfo.copyFrom(day);
        // 重置选择数量
        setSelectSize(0);
        setTempSelectSize(0);
        if (upgrade != null && upgrade.size() > 0) {
            Calendar calendar = Calendar.getInstance();
            for (int i = 0; i < upgrade.size(); i++) {
                SpringTimeBean bean = upgrade.get(i);
                bean.convert();
                if (bean.valid()) {
                    try {
                        // The slot time holds "start|end"; the text after "|" is the end, so
                        // "09:00|12:00" gives "<date> 12:00:00". A parse failure is printed and
                        // leaves the slot as it was.
                        final String endTimeText = String.format("%s %s:00", bean.getDate(), bean.getTime().substring(bean.getTime().indexOf("|") + 1));
                        final Date endTime = DateFormatHolder.DATE_TIME_FORMAT.get().parse(endTimeText);
                        if (endTime.getTime() <= calendar.getTimeInMillis()) {
                            bean.markInvalid();
                            bean.setTips("已超时");
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    bean.setTips("已售空");
                }
            }
        }
    }

    @Override
    public boolean isExpanded() {
        return expanded;
    }

    @Override
    public void setExpanded(boolean expanded) {
        this.expanded = expanded;
    }

    public void setTempSelectSize(int tempSelectSize) {
        this.tempSelectSize = tempSelectSize;
    }

    public int getMinSize() {
        return 0;
    }

    /**
     * Stock caps the maximum when non-zero: stock 3 and size 5 give 3. Stock 0 leaves size
     * uncapped.
     */
    @Override
    public void setMaxSize(int size) {
        if (sub_sku_residue_num != 0 && size > sub_sku_residue_num) {
            size = sub_sku_residue_num;
        }
        super.setMaxSize(size);
    }

    public boolean valid() {
        return valid == 1;
    }

    public boolean needRealName() {
        return AppUtils.isTrueValue(is_real_name);
    }

    public boolean remove() {
        return remove;
    }

    public void setRemove(boolean remove) {
        this.remove = remove;
    }

    /**
     * Takes validity, slots and stock from fresh data; a null other makes the row invalid with no
     * stock and no slots. Either way the date is then reapplied, which resets counts.
     */
    public void update(SpringSkuItemBean other, CalendarDay day) {
        if (other != null) {
            this.valid = other.valid;
            this.upgrade = other.upgrade;
            this.sub_sku_residue_num = other.sub_sku_residue_num;
        } else {
            this.sub_sku_residue_num = 0;
            this.valid = 0;
            this.upgrade = null;
        }
        initDateInfo(day);
    }
}
