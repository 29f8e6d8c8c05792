/*
 * Holds one ActivityListFragment filtered by hotel and tag, under a fixed title. start packs the
 * ids into the intent. Both initView and onNewIntent copy them into the fields and then call
 * loadFragment, which builds the fragment's arguments from those fields. Because of this order,
 * the fields must be updated before loadFragment runs.
 */
package com.fenronix.spring.busy.home.extra;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.busy.activity.ActivityListFragment;

public class SpringSeasonListNoCityActivity extends BaseSwipeBackActivity {
    private String tagId;
    private String hotelId;

    public static void start(Context context, String title, String hotel, String tagId) {
        Intent intent = new Intent();
        intent.putExtra("data", title);
        intent.putExtra("hotel_id", hotel);
        intent.putExtra("tag_id", tagId);
        BaseActivity.startActivityClearTop(context, intent,SpringSeasonListNoCityActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_swipeback_fragment;
    }

    @Override
    protected void initView() {
        Intent intent = getIntent();
        // The title is a fixed string, and the "data" extra is not read.
        mTitleNameView.setText("抢购活动");
        tagId = intent.getStringExtra("tag_id");
        hotelId = intent.getStringExtra("hotel_id");
        loadFragment();
    }

    @Override
    protected void onCountDownFinished() {

    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * When the running instance is handed a new intent, initView does not run again. So the ids
     * are read here and the fragment is rebuilt for the new hotel and tag.
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        tagId = intent.getStringExtra("tag_id");
        hotelId = intent.getStringExtra("hotel_id");
        loadFragment();
    }

    private void loadFragment() {
        Fragment fragment = new ActivityListFragment(6);
        Bundle args = new Bundle();
        // The activity's tag id is stored under the key "tag", and "tag_id" is always passed as an
        // empty string.
        args.putString("tag", tagId);
        args.putString("tag_id", "");
        args.putString("hotel_id", hotelId);
        fragment.setArguments(args);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // replace removes whatever fragment is in the container, so repeated loads do not stack
        // fragments.
        transaction.replace(R.id.replace_view, fragment);
        // commitAllowingStateLoss lets the commit go through even after state has been saved, for
        // example on a new intent while stopped. The cost is that the change may be lost if state
        // is restored.
        transaction.commitAllowingStateLoss();
    }
}
