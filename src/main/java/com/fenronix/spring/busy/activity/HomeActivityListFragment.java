/*
 * Third tab of MainActivity: a title bar without a back button above a child ActivityListFragment
 * for category 6. All setup runs in lazyLoad, and refresh is left empty, so reloading happens
 * inside the child list.
 */
package com.fenronix.spring.busy.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.fenronix.library.util.StatusBarUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseXLazyLoadFragment;
import com.fenronix.spring.base.BasePresenter;

public class HomeActivityListFragment extends BaseXLazyLoadFragment {

    public static HomeActivityListFragment newInstance() {
        return new HomeActivityListFragment();
    }

    @BindView(R.id.title_back)
    ImageView titleBack;
    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_root_view)
    FrameLayout titleRootView;


    /**
     * Adds status bar padding to the title bar and hides the back button, since this page sits in
     * the main tabs rather than on its own screen.
     */
    @Override
    protected void lazyLoad() {
        StatusBarUtils.setTitlePadding(titleRootView);
        titleBack.setVisibility(View.GONE);
        titleName.setText("限时抢购");
        FragmentTransaction fragmentTransaction = getChildFragmentManager().beginTransaction();
        // Uses the child fragment manager so the list lives and dies with this page; replace keeps
        // only one list if lazyLoad runs again.
        fragmentTransaction.replace(R.id.fragment_container, new ActivityListFragment(6));
        fragmentTransaction.commit();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_activity_list;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void refresh() {

    }
}
