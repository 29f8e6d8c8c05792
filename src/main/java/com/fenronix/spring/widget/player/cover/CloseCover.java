package com.fenronix.spring.widget.player.cover;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.fenronix.spring.R;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

/**
 * Sets iv_close as this cover's close button; clicks reach onViewClick only through the binding
 * made in i().
 */
public class CloseCover extends com.kk.taurus.playerbase.receiver.BaseCover {

    @BindView(R.id.iv_close)
    ImageView mCloseIcon;

    @Override
    public View v(Context context) {
        // Inflated with no parent, so the layout's root parameters are not applied against any
        // container.
        return View.inflate(context, R.layout.cover_close_layout, null);
    }

    @Override
    public int r() {
        return 2;
    }

    @Override
    public void a(int dataSource, Bundle bundle) {

    }

    @Override
    public void b(int dataSource, Bundle bundle) {

    }

    @Override
    public void D(int code, Bundle bundle) {

    }

    @Override
    public void i() {
        super.i();
        // mCloseIcon stays null until this bind runs.
        ButterKnife.bind(this, s());
    }

    @OnClick(R.id.iv_close)
    public void onViewClick(View v) {
        o(-101, null);
    }

    protected CloseCover() {
        super(null);
    }

}
