/*
 * Screen with two swipeable tabs, each a RetailRecordFragment that differs only by its data
 * argument: 0 for the first tab and 1 for the second. Tab titles start with a count of 0 and are
 * rewritten through updateTitles. The start extra picks which tab opens first.
 */
package com.fenronix.spring.busy.mine.retail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.GreatSlidingTabLayout;
import com.flyco.tablayout.TabEntity;
import com.flyco.tablayout.widget.SlidingViewPager;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.busy.mine.retail.center.RetailRecordFragment;

import java.util.ArrayList;

public class RetailRecordActivity extends BaseSwipeBackActivity {

    @BindView(R.id.sliding_tab_layout)
    GreatSlidingTabLayout greatSlidingTabLayout;
    @BindView(R.id.divide_viewpager)
    SlidingViewPager viewPager;

    /**
     * The same list object is handed to the tab layout in initView and refilled by updateTitles.
     */
    ArrayList<TabEntity> tabTitles = new ArrayList<>();

    /**
     * Passes showTeam under the key data; initView reads it back to open on the second tab.
     */
    public static void start(Context context, boolean showTeam) {
        Intent intent = new Intent();
        intent.putExtra("data", showTeam);
        BaseActivity.startActivityClearTask(context, intent, RetailRecordActivity.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_retail_record;
    }

    @Override
    protected void initView() {
        mTitleNameView.setText("推广记录");
        tabTitles.add(new TabEntity("我的汤粉(0)"));
        tabTitles.add(new TabEntity("我的团队(0)"));
        ArrayList<Fragment> fragments = new ArrayList<>();
        RetailRecordFragment fansRecordFragment = new RetailRecordFragment();
        Bundle fansBundle = new Bundle();
        // Fragment arguments carry the tab as a string, unlike the boolean extra in the intent,
        // although both use the key data.
        fansBundle.putString("data", "0");
        fansRecordFragment.setArguments(fansBundle);
        fragments.add(fansRecordFragment);
        RetailRecordFragment teamRecordFragment = new RetailRecordFragment();
        Bundle teamBundle = new Bundle();
        teamBundle.putString("data", "1");
        teamRecordFragment.setArguments(teamBundle);
        fragments.add(teamRecordFragment);
        greatSlidingTabLayout.setupWithFragments(viewPager, getSupportFragmentManager(), fragments, tabTitles);
        Intent intent = getIntent();
        // Switch to the team tab when the caller asked for it
        if (intent != null && intent.getBooleanExtra("data", false)) {
            // Runs after setupWithFragments, once the pager has both pages.
            viewPager.setCurrentItem(1);
        }
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    /**
     * Rebuilds both titles from the counts, then pushes the list to the tab layout. For example, 3
     * and 12 give titles ending in (3) and (12).
     */
    public void updateTitles(int createCount, int inviteCount) {
        tabTitles.clear();
        tabTitles.add(new TabEntity(String.format("我的汤粉(%s)", createCount)));
        tabTitles.add(new TabEntity(String.format("我的团队(%s)", inviteCount)));
        greatSlidingTabLayout.setTitles(tabTitles);
    }

    @Override
    protected void onCountDownFinished() {
    }
}
