/*
 * Binds the activity's three views and the search button's click handler, and clears them again on
 * unbind. The constructor looks up each view by id and throws, naming the field, if the layout
 * lacks it. It then sends debounced button clicks to onViewClicked. The stored activity reference
 * serves as the bound flag, so a second unbind throws.
 */
package com.fenronix.spring.busy.home.search;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronix.library.widget.ClearEditText;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class SearchActivity_ViewBinding extends BaseActivity_ViewBinding {
    private SearchActivity activity;

    /**
     * Kept only so unbind can remove the click listener.
     */
    private View clickTarget;

    public SearchActivity_ViewBinding(SearchActivity target, View source) {
        super(target, source);

        this.activity = target;

        target.searchEdit = Utils.findRequiredViewAsType(source, R.id.search_edit, "field 'searchEdit'", ClearEditText.class);
        target.searchRlv = Utils.findRequiredViewAsType(source, R.id.search_rlv, "field 'searchRlv'", RecyclerView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        View view;
        view = Utils.findRequiredView(source, R.id.search_btn, "method 'onViewClicked'");
        clickTarget = view;
        // The debouncing listener ignores rapid repeated taps.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        SearchActivity target = activity;
        // The null reference means unbind already ran once.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        activity = null;

        target.searchEdit = null;
        target.searchRlv = null;
        target.recyclerView = null;

        clickTarget.setOnClickListener(null);
        clickTarget = null;

        super.unbind();
    }
}
