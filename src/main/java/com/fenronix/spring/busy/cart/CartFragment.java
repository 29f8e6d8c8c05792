/*
 * Shows either the real cart or a login screen in a child container, chosen from the saved
 * IS_LOGIN flag. initData binds the title and makes the first choice. onResume reads the flag
 * again and replaces the child only when the flag differs from the state last shown. Coming back
 * after a login or logout therefore swaps the content, and plain resumes leave it alone.
 */
package com.fenronix.spring.busy.cart;

import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import butterknife.BindView;

import com.fenronix.library.util.SpUtils;
import com.fenronix.library.util.StatusBarUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseFragment;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.busy.cart.real.RealCartFragment;
import com.fenronix.spring.busy.login.LoginFragment;

public class CartFragment extends BaseFragment {

    @BindView(R.id.title_name)
    TextView titleName;
    @BindView(R.id.title_root)
    FrameLayout titleRoot;
    /**
     * Login state of the child last put in the container. updateLoginFragment compares against it
     * to skip needless replacements.
     */
    private boolean isLogin = false;

    private void addCartFragment(boolean isLogin) {
        this.isLogin = isLogin;
        FragmentTransaction transaction = getChildFragmentManager().beginTransaction();
        if (isLogin) {

            RealCartFragment fragment = new RealCartFragment();
            transaction.replace(R.id.container, fragment);
            transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);

            transaction.commitAllowingStateLoss();
        } else {
            transaction.replace(R.id.container, new LoginFragment(1));
            transaction.commitAllowingStateLoss();
        }
    }

    /**
     * Example: the flag was false at initData, so the login child is shown. The user logs in, and
     * the next onResume reads true, so the cart replaces the login child.
     */
    private void updateLoginFragment(boolean isLogin) {
        if (this.isLogin != isLogin) {
            addCartFragment(isLogin);
        }
    }

    @Override
    protected void initData() {

        StatusBarUtils.setTitlePadding(titleRoot);
        titleName.setText("购物车");
        addCartFragment(SpUtils.getBoolean("IS_LOGIN"));
    }

    @Override
    public void onResume() {
        super.onResume();
        updateLoginFragment(SpUtils.getBoolean("IS_LOGIN"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }
}
