package com.fenronix.spring.extend;

import com.chad.library.adapter.base.BaseQuickAdapter;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;

import com.fenronix.spring.R;
import com.fenronix.spring.busy.hotel.BaseSpanCountListAdapter;

public abstract class BigPicRefreshListFragment<A extends BaseSpanCountListAdapter, P extends SpecialTipPagedPresenter<?>> extends BaseRefreshListXLazyLoadFragment<A, P> {

    @BindView(R.id.change_pic_mode_iv)
    ImageView styleChangeView;
    private boolean isGridMode = false;

    /**
     * The icon shows the mode a tap would switch to. The adapter is told the new mode only if it
     * has been created.
     */
    protected void toggleListStyle() {
        boolean gridMode = !this.isGridMode;
        this.isGridMode = gridMode;
        this.styleChangeView.setImageResource(gridMode ? R.drawable.vector_drawable_change_to_list_mode : R.drawable.vector_drawable_change_to_grid_mode);
        BaseQuickAdapter adapter = this.adapter;
        if (adapter != null) {
            ((BaseSpanCountListAdapter) adapter).setBigPicMode(this.isGridMode);
        }
    }

    @Override
    protected void initView() {
        super.initView();
        ImageView imageView = this.styleChangeView;
        // Checking for null keeps initView from failing when the icon is not bound. In that case
        // tapping does nothing.
        if (imageView != null) {
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public final void onClick(View view) {
                    BigPicRefreshListFragment.this.toggleListStyle();
                }
            });
        }
    }
}
