/*
 * Swipe-back paged list activity whose styleChangeView switches the adapter between two picture
 * modes.
 */
package com.fenronix.spring.extend;

import com.fenronix.spring.R;
import android.widget.ImageView;

import butterknife.BindView;

import com.fenronix.spring.busy.hotel.BaseSpanCountListAdapter;

public abstract class BigPicRefreshListActivity<A extends BaseSpanCountListAdapter, P extends SpecialTipPagedPresenter<?>> extends
BaseSwipeBackRefreshListActivity<A, P>  {

    @BindView(R.id.change_pic_mode_iv)
    ImageView styleChangeView;
    private boolean gridStyle = false;

    @Override
    protected void initView() {
        if (styleChangeView!=null) {
            styleChangeView.setOnClickListener(v -> toggleStyle());
        }
    }

    /**
     * Each tap flips gridStyle, which starts false, swaps the icon to match and passes the new
     * mode to setBigPicMode once an adapter exists; the first tap selects grid mode and the small
     * icon.
     */
    protected void toggleStyle() {
        gridStyle = !gridStyle;
        styleChangeView.setImageResource(gridStyle?R.mipmap.small_style_icon:R.mipmap.big_style_icon);
        if (adapter!=null) {
            adapter.setBigPicMode(gridStyle);
        }
    }
}
