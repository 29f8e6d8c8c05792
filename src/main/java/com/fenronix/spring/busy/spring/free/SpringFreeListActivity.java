/*
 * Opens the free-stay list screen. Its "city" and "type" extras use the same keys that
 * SpringFreeFragment.initData reads from its host activity's intent.
 */
package com.fenronix.spring.busy.spring.free;

import android.content.Context;
import android.content.Intent;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;

public class SpringFreeListActivity extends BaseSwipeBackActivity {

    /**
     * "type" true marks that the user came from city selection, and city may be null to fall back
     * to the saved city.
     */
    public static void  launch(Context context,String city,boolean type) {
            Intent intent = new Intent();
            intent.putExtra("city", city);
            intent.putExtra("type", type);
            BaseActivity.startActivityClearTask(context, intent, SpringFreeListActivity.class);
        }

    @Override
    protected void initView() {
    }

    @Override
    protected void onCountDownFinished() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_spring_free;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
