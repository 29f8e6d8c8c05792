/*
 * Shows either the order list or the login screen inside this fragment's child container,
 * depending on the stored "IS_LOGIN" flag. initData picks the first child. onResume re-reads the
 * flag, so logging in or out elsewhere swaps the child when the user comes back. switchContent is
 * the only writer of isLogin, which keeps the field in step with what is displayed.
 */
package com.fenronix.spring.busy.order;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.fenronix.library.util.SpUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseXLazyLoadFragment;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.busy.login.LoginFragment;

public class OrderFragment extends BaseXLazyLoadFragment {

    //是否已登录
    private boolean isLogin = false;

    @Override
    protected void initData() {
        isLogin = SpUtils.getBoolean("IS_LOGIN");
        switchContent(isLogin);
    }


    @Override
    public void onResume() {
        super.onResume();
        refreshLoginState(SpUtils.getBoolean("IS_LOGIN"));
    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_new_order;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void refresh() {
    }


    /**
     * Compares against the last shown state so that a resume with an unchanged flag does not
     * rebuild the child fragment.
     */
    private void refreshLoginState(boolean loginStatus) {
        if (isLogin != loginStatus) {
            switchContent(loginStatus);
        }
    }

    private void switchContent(boolean showOrderContent) {
        isLogin = showOrderContent;
        // replace drops whichever child is in the container, so each call builds a fresh child;
        // commitAllowingStateLoss lets the swap go through even if the fragment's state has
        // already been saved.
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (showOrderContent) {
            RealOrderFragment realOrderFragment = RealOrderFragment.newInstance();
            transaction.replace(R.id.fragment_container, realOrderFragment);
            transaction.setMaxLifecycle(realOrderFragment, Lifecycle.State.RESUMED);
            transaction.commitAllowingStateLoss();
        } else {
            transaction.replace(R.id.fragment_container, new LoginFragment());
            transaction.commitAllowingStateLoss();
        }
    }


}
