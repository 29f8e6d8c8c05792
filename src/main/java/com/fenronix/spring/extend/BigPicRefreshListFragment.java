/*
 * Adds a switch between list and grid (big picture) layouts to a lazily loaded refresh-list
 * fragment. initView connects clicks on the bound ImageView to toggleListStyle. That method flips
 * the mode flag, swaps the icon to the mode the next tap would switch to, and passes the mode to
 * the adapter.
 */
package com.fenronix.spring.extend;

import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.hotel.BaseSpanCountListAdapter;

public abstract class BigPicRefreshListFragment<A extends BaseSpanCountListAdapter, P extends SpecialTipPagedPresenter<?>> extends BaseRefreshListXLazyLoadFragment<A, P> {

    @BindView(R.id.change_pic_mode_iv)
    ImageView styleChangeView;
    /**
     * Starts false, so the first tap turns grid mode on and shows the back-to-list icon.
     */
    private boolean isGridMode = false;

    protected void toggleListStyle() {
        boolean gridMode = !this.isGridMode;
        this.isGridMode = gridMode;
        this.styleChangeView.setImageResource(gridMode ? R.drawable.vector_drawable_change_to_list_mode : R.drawable.vector_drawable_change_to_grid_mode);
        // With no adapter yet, only the flag and the icon change.
        if (this.adapter != null) {
            this.adapter.setBigPicMode(this.isGridMode);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        // Guards against initView running before Butter Knife has set the field.
        if (this.styleChangeView != null) {
            this.styleChangeView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BigPicRefreshListFragment.this.toggleListStyle();
                }
            });
        }
    }
}
