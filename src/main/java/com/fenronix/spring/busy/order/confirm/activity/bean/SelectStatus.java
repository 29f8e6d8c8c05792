/*
 * Holds a selected count and an upper limit: the count starts at 0 and the limit at 10, and the
 * setters store values without range checks.
 */
package com.fenronix.spring.busy.order.confirm.activity.bean;

public class SelectStatus {
    private int selectSize;
    private int maxSize = 10;

    public int getMaxSize() {
        return maxSize;
    }

    public int getSelectSize() {
        return selectSize;
    }

    public void setMaxSize(int maxSize) {
        this.maxSize = maxSize;
    }

    public void setSelectSize(int selectSize) {
        this.selectSize = selectSize;
    }
}
