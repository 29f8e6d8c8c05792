/*
 * Screen that holds the spring hotel list. launch puts the "city" and "type" extras that
 * SpringFragment.initData reads, then starts this activity through
 * BaseActivity.startActivityClearTask. The activity makes no presenter of its own and sets no
 * views beyond its layout.
 */
package com.fenronix.spring.busy.spring.list;

import android.content.Context;
import android.content.Intent;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;

public class SpringListActivity extends BaseSwipeBackActivity {
    public static void launch(Context context, String city, boolean isFromCityHotel) {
        Intent intent = new Intent();
        intent.putExtra("city", city);
        // Read by the fragment as isFromCityHotel. When true, it forces is_from_city_hotel to 0.
        intent.putExtra("type", isFromCityHotel);
        BaseActivity.startActivityClearTask(context, intent, SpringListActivity.class);
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spring_list;
    }

    @Override
    protected void initView() {
    }

    @Override
    protected void onCountDownFinished() {

    }
}
