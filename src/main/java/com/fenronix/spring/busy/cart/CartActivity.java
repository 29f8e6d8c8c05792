/*
 * Shows the cart as its own screen. The swipe-back base supplies the title bar, and initView puts
 * a RealCartFragment into the container of the cart layout. There is no presenter, and the
 * countdown callback does nothing.
 */
package com.fenronix.spring.busy.cart;

import android.view.View;

import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.busy.cart.real.RealCartFragment;

public class CartActivity extends BaseSwipeBackActivity {

    @Override
    protected void initView() {
        mTitleNameView.setText("购物车");

        mTitleBackView.setVisibility(View.VISIBLE);

        RealCartFragment fragment = new RealCartFragment();
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        transaction.replace(R.id.container, fragment);
        // Caps the fragment at RESUMED. commitAllowingStateLoss still commits if the activity has
        // already saved its state.
        transaction.setMaxLifecycle(fragment, Lifecycle.State.RESUMED);
        transaction.commitAllowingStateLoss();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_cart;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCountDownFinished() {

    }
}
