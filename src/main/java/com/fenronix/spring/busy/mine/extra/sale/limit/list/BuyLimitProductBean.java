/*
 * Product bean for flash-sale lists that adds a sale status, a countdown in seconds and the sale
 * window dates to a local-life item. convertCountDownTime must run after the bean is loaded to
 * derive the status and countdown from the dates. The adapter then decrements countdown each
 * second through setCountDown, which refuses negative values. getCity appends a distance after the
 * base city text.
 */
package com.fenronix.spring.busy.mine.extra.sale.limit.list;

import android.text.TextUtils;

import com.fenronix.library.util.DateFormatHolder;
import com.fenronix.spring.api.bean.HotelAddress;
import com.fenronix.spring.busy.hotel.detail.local.LifeItemBean;

import java.text.ParseException;
import java.text.SimpleDateFormat;

public class BuyLimitProductBean extends LifeItemBean {

    // 限时抢购相关
    private int saleStatus;
    private long countDown;
    private String market_id;
    private String start_date;
    private String end_date;

    public void convertCountDownTime() {
        // Status 1 means not started, with the countdown measured to the start; 2 means running,
        // measured to the end; 3 means ended, with the countdown left unchanged. For example, a
        // start of 10:00:00 and a current time of 09:59:30.5 gives status 1 and 30 seconds,
        // because integer division drops the partial second.
        long currentTime = System.currentTimeMillis();
        SimpleDateFormat format = DateFormatHolder.DATE_FORMAT.get();
        long startTime = 0L;
        long endTime = 0L;
        try {
            startTime = format.parse(getStart_date()).getTime();
            endTime = format.parse(getEnd_date()).getTime();
        } catch (ParseException e) {
            // If parsing fails, the times stay 0, so the current time is past endTime and the bean
            // is marked ended (3), unless the start parsed and is still in the future.
            e.printStackTrace();
        }
        if (currentTime < startTime) {
            // 未开始
            setSaleStatus(1);
            setCountDown((startTime - currentTime) / 1000);
        } else if (currentTime > endTime) {
            // 已结束
            setSaleStatus(3);
        } else {
            // 进行中
            setSaleStatus(2);
            setCountDown((endTime - currentTime) / 1000);
        }
    }
    
    @Override
    public int getItemType() {
        // Every bean reports item type 0 to the multi-item adapter.
        return 0;
    }

    @Override
    public StringBuffer getCity() {
        StringBuffer city = super.getCity();
        HotelAddress address = getAddress();
        if (address != null) {
            String distance = address.getDistanceName();
            if (!TextUtils.isEmpty(distance)) {
                // The " | " separator is added only when there is already city text; with empty
                // city text the result is just the distance.
                if (city.length() > 0) {
                    city.append(" | ");
                }
                city.append(distance);
            }
        }
        return city;
    }

    public long getCountDown() {
        return countDown;
    }

    public void setCountDown(long countDown) {
        // Negative values are ignored, so countdown never drops below zero.
        if (countDown >= 0) {
            this.countDown = countDown;
        }
    }

    public String getMarketId() {
        return market_id;
    }

    public String getStart_date() {
        return start_date;
    }

    public String getEnd_date() {
        return end_date;
    }

    public int getSaleStatus() {
        return saleStatus;
    }

    public void setSaleStatus(int saleStatus) {
        this.saleStatus = saleStatus;
    }

    public String getStrCountDownTitle() {
        // Any status other than 1 or 2, including the default 0 before conversion, gives the ended
        // title.
        if (saleStatus == 1) {
            return "距开抢";
        } else if (saleStatus == 2) {
            return "距结束";
        }
        return "已结束";
    }
}
