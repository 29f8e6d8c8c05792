/*
 * Activity that only supplies the hotel list layout, with no presenter and empty initView and
 * onCountDownFinished. start puts the city and type extras that HotelFragment reads in initData,
 * then launches through startActivityClearTask.
 */
package com.fenronix.spring.busy.hotel.list;

import android.content.Context;
import android.content.Intent;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;

public class HotelListActivity extends BaseSwipeBackActivity {
    public static void start(Context context, String city, boolean type) {
        Intent intent = new Intent();
        intent.putExtra("city", city);
        // A true type makes HotelFragment send is_from_city_hotel 0.
        intent.putExtra("type", type);
        BaseActivity.startActivityClearTask(context, intent, HotelListActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_hotel_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCountDownFinished() {

    }
}
