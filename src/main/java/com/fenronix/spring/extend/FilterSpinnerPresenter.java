/*
 * Lays a filter spinner overlay over the host's window and opens a filter popup, built by the
 * subclass, below an anchor view. When spinners are enabled and the view is an Activity or
 * BaseFragment, attachView creates the SpinnerGroupView. show builds the popup on first use,
 * computes the overlay's top margin from the anchor and displays it. hideSpinner and
 * destroyFilterPopup undo these steps. show needs attachView to have created spinnerGroupView
 * first.
 */
package com.fenronix.spring.extend;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.base.BaseFragment;
import com.fenronix.spring.base.PagedListView;
import com.fenronix.spring.widget.filter.DismissListener;
import com.fenronix.spring.widget.filter.SpinnerContent;
import com.fenronix.spring.widget.filter.SpinnerGroupView;

public abstract class FilterSpinnerPresenter<V extends PagedListView<MultiItemEntity>> extends SpecialTipPagedPresenter<V> implements DismissListener {
    /**
     * Created lazily by show and reused until destroyFilterPopup drops it.
     */
    private SpinnerContent filterPopup;
    protected SpinnerGroupView spinnerGroupView;

    public abstract SpinnerContent createFilterPopup(Context context);

    /**
     * Registers this presenter as the overlay's dismiss listener; onDismiss is empty here and
     * meant for subclasses.
     */
    private void attachSpinner(Activity activity) {
        SpinnerGroupView spinnerGroupView = new SpinnerGroupView(activity);
        this.spinnerGroupView = spinnerGroupView;
        spinnerGroupView.setOnDismissListener(this);
        // The overlay covers the whole window.
        activity.getWindow().addContentView(this.spinnerGroupView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
    }

    /**
     * After this, the next show builds a fresh popup from the overlay's context.
     */
    public synchronized void destroyFilterPopup() {
        if (this.filterPopup != null) {
            this.filterPopup.releaseContext();
            this.filterPopup = null;
        }
    }

    @Override
    public void onDismiss() {
    }

    public synchronized void hideSpinner() {
        if (this.spinnerGroupView != null && this.spinnerGroupView.isShowing()) {
            this.spinnerGroupView.hide();
        }
    }

    @Override
    public void attachView(V view) {
        super.attachView(view);
        if (isSpinnerEnabled()) {
            if (view instanceof Activity) {
                attachSpinner((Activity) view);
            } else if (view instanceof BaseFragment) {
                // For a fragment, the overlay goes into its host activity's window.
                attachSpinner(((BaseFragment) view).getActivity());
            }
        }
    }

    /**
     * Example: an anchor at screen y 200 with measured height 48 gives marginTop 248. If the view
     * needs no title padding, the status bar height is subtracted, e.g. 248 - 72 = 176. With a
     * null anchor no margin is set.
     */
    public synchronized void show(View anchor) {
        if (this.filterPopup == null) {
            this.filterPopup = createFilterPopup(this.spinnerGroupView.getContext());
        }
        if (anchor != null) {
            int[] position = new int[2];
            anchor.getLocationOnScreen(position);
            int anchorTop = position[1];
            int marginTop = anchor.getMeasuredHeight() + anchorTop;
            if (!((PagedListView) getView()).needTitlePadding()) {
                marginTop -= DensityUtils.getStatusBarHeight(this.spinnerGroupView.getResources());
            }
            this.spinnerGroupView.setMarginTop(marginTop);
        }
        this.spinnerGroupView.show(this.filterPopup.getView(), true);
    }

    public boolean isSpinnerEnabled() {
        return true;
    }
}
