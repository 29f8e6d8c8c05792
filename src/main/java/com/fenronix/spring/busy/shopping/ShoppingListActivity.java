/*
 * Hosts a layout with no presenter and no setup of its own. initView and onCountDownFinished are
 * empty, and onNewIntent calls the latter after the base handling.
 */
package com.fenronix.spring.busy.shopping;

import android.content.Context;
import android.content.Intent;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;

public class ShoppingListActivity extends BaseSwipeBackActivity {

    public static void start(Context context) {
        // The Intent carries no extras; startActivityClearTop receives the target class
        // separately.
        Intent intent = new Intent();

        startActivityClearTop(context, intent, ShoppingListActivity.class);
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void onCountDownFinished() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_shopping_list_layout;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        onCountDownFinished();
    }
}
