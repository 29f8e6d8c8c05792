package com.fenronix.spring.busy.login;

import android.widget.TextView;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseFragment;
import com.fenronix.spring.base.BasePresenter;

/**
 * Shown in place of a tab's content while nobody is logged in; its button opens the login.
 * Type 1 is the cart, 0 the orders.
 */
public class LoginFragment extends BaseFragment {

    private int type;

    public LoginFragment() {
    }

    public LoginFragment(int type) {
        this.type = type;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initData() {
        TextView hint = getView().findViewById(R.id.tv_login_hint);
        hint.setText(type == 1 ? "登录后查看购物车" : "登录后查看订单");
        getView().findViewById(R.id.btn_login).setOnClickListener(v -> LoginActivity.start(getContext()));
    }
}
