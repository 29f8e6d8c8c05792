/*
 * Runs the four-tab main screen. initView builds the pager of four lazily loaded fragments first,
 * then the bottom tab bar whose selection drives the pager, and then jumps to the page named by
 * the "changePage" extra. Tab positions and fragment positions share one index, so the order of
 * entries in initTabs and initPages must match. Callers arrive through startWithPage, or
 * start(Context), which picks page 3. A later launch that reaches the running activity goes
 * through onNewIntent and switches page again. Leaving needs two back presses within three
 * seconds, after which AppDataManager is released.
 */
package com.fenronix.spring.busy;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.TabEntity;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.fenronix.library.util.ToastUtils;
import com.fenronix.library.widget.NOScrollViewPager;
import com.fenronix.library.widget.SimplePageChangeListener;
import com.fenronix.spring.AppDataManager;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseXLazyLoadFragment;
import com.fenronix.spring.base.LazyFragmentPagerAdapter;
import com.fenronix.spring.busy.activity.HomeActivityListFragment;
import com.fenronix.spring.busy.home.HomeFragment;
import com.fenronix.spring.busy.mine.MineFragment;
import com.fenronix.spring.busy.shopping.ShoppingFragment;
import com.fenronix.spring.widget.SpecialTabLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页
 */
public class MainActivity extends BaseActivity {


    /**
     * Both views are filled in by MainActivity_ViewBinding from the activity layout before
     * initView runs.
     */
    @BindView(R.id.main_viewpager)
    NOScrollViewPager mainViewpager;
    @BindView(R.id.main_tab_layout)
    SpecialTabLayout mainTabLayout;
    /**
     * Last page index reported by the pager's onPageSelected; tab taps reach it through
     * setCurrentItem.
     */
    private int currentPage;


    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCountDownFinished() {

    }

    /**
     * Starts for a result and passes data as an animation resource id, which onCreate applies as
     * the exit animation through overridePendingTransition.
     */
    public static void start(Activity activity, int requestCode, int data) {
        Intent intent = new Intent();
        intent.setClass(activity, MainActivity.class);
        intent.putExtra("data", data);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Page 3 is the fourth entry in both lists, MineFragment under the fourth tab.
     */
    public static void start(Context context) {
        MainActivity.startWithPage(context, 3);
    }

    /**
     * The page index rides in the "changePage" extra and is read by initTabs on first creation or
     * by onNewIntent when the activity already exists.
     */
    public static void startWithPage(Context context, int page) {
        Intent intent = new Intent();
        intent.putExtra("changePage", page);
        startActivityClearTop(context, intent, MainActivity.class);
    }

    /**
     * 切换底部tab
     */
    private void switchPage(int page) {
        // Rejects a negative page, such as onNewIntent's default of -1, and any index not below
        // the pager's current child count; the view null checks cover calls made before the views
        // are bound.
        if (mainTabLayout == null || page < 0 || mainViewpager == null || mainViewpager.getChildCount() <= page) {
            return;
        }
        // Tab bar and pager are each set here so they agree, and false jumps without the scroll
        // animation.
        mainTabLayout.setCurrentTab(page);
        mainViewpager.setCurrentItem(page, false);
    }

    /**
     * 初始化底部切换tab
     */
    private void initTabs() {
        // Each TabEntity carries a title plus a selected and an unselected icon resource; list
        // order gives the tab index that the listener passes to setCurrentItem.
        ArrayList<CustomTabEntity> tabEntityList = new ArrayList<>();
        TabEntity tabHome = new TabEntity("首页", R.mipmap.didao_home_xuanzhong, R.mipmap.didao_home_weixuanzhong);
        TabEntity tabAlliance = new TabEntity("联盟精选", R.mipmap.didao_shopping_xuanzhong, R.mipmap.didao_shopping_weixuanzhong);
        TabEntity tabFlashSale = new TabEntity("限时抢购", R.mipmap.didao_activity_xuanzhong, R.mipmap.didao_activity_weixuanzhong);
        TabEntity tabMine = new TabEntity("我的", R.mipmap.didao_wode_xuanzhong, R.mipmap.didao_wode_weixuanzhong);
        tabEntityList.add(tabHome);
        tabEntityList.add(tabAlliance);
        tabEntityList.add(tabFlashSale);
        tabEntityList.add(tabMine);
        mainTabLayout.setTabData(tabEntityList);
        // Only a fresh selection moves the pager; tapping the current tab again does nothing.
        mainTabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                mainViewpager.setCurrentItem(position, false);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Defaults to 0, so a launch without the extra opens the first page; initPages has already
        // set the adapter by this point, which switchPage's child count check relies on.
        int changePage = getIntent().getIntExtra("changePage", 0);
        switchPage(changePage);
    }

    /**
     * Builds the four fragments in tab order and installs them in the pager; must run before
     * initTabs.
     */
    private void initPages() {
        //2.初始化首页fragment
        ArrayList<BaseXLazyLoadFragment> fragments = new ArrayList<>();
        HomeFragment home = HomeFragment.newInstance();
        ShoppingFragment shoppingFragment = ShoppingFragment.newInstance();
        HomeActivityListFragment activityListFragment = HomeActivityListFragment.newInstance();
        MineFragment mineFragment = MineFragment.newInstance();
        fragments.add(home);
        fragments.add(shoppingFragment);
        fragments.add(activityListFragment);
        fragments.add(mineFragment);
        //3.viewPager
        LazyFragmentPagerAdapter<BaseXLazyLoadFragment> adapter = new LazyFragmentPagerAdapter<>(getSupportFragmentManager(), fragments);
        mainViewpager.setAdapter(adapter);
        mainViewpager.setCurrentItem(0);
        // A limit of 4 with only four pages keeps every page within reach of the current one, so
        // no fragment is torn down when the user switches tabs.
        mainViewpager.setOffscreenPageLimit(4);
        // Page selections update currentPage and then call onPageChanged, which is currently
        // empty.
        mainViewpager.addOnPageChangeListener(new SimplePageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                currentPage = position;
                onPageChanged();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Applied before super.onCreate with enter animation 0; a missing "data" extra gives 0 for
        // the exit animation too.
        overridePendingTransition(0, getIntent().getIntExtra("data", 0));
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initView() {
        // Pages go first because initTabs ends by switching to a page of the already filled pager.
        initPages();
        initTabs();
    }

    private void onPageChanged() {

    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        if (intent != null) {
            switchPage(intent.getIntExtra("changePage", -1));
        }
    }

    /**
     * Time of the last back press that only showed the hint; it starts at 0, so the first press
     * always falls outside the window.
     */
    private long lastBackPressedTime;

    @Override
    public void onBackPressed() {
        long timeMillis = System.currentTimeMillis();
        // Example: a press at 10000 ms stores the time and shows the hint, then a press at 12500
        // ms gives 2500 < 3000 and exits; a press at 13500 ms would only restart the window.
        if (timeMillis - lastBackPressedTime < 3000) {
            super.onBackPressed();
            // Runs after the default back handling has finished the activity.
            AppDataManager.getInstance().release();
        } else {
            lastBackPressedTime = timeMillis;
            ToastUtils.show("再次点击,退出程序");
        }
    }
}
