/*
 * Wires HotelalbumActivity's two RecyclerView fields and its back-button click from the layout,
 * and clears them again on unbind. Required lookups fail when a view is missing, and the back
 * click is debounced before it calls onViewClicked.
 */
package com.fenronix.spring.busy.common.hotelalbum;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity_ViewBinding;

public class HotelalbumActivity_ViewBinding extends BaseActivity_ViewBinding {
    private HotelalbumActivity activity;
    private View clickableView;

    public HotelalbumActivity_ViewBinding(HotelalbumActivity activity, View source) {
        super(activity, source);
        this.activity = activity;

        activity.tagRlv = Utils.findRequiredViewAsType(source, R.id.album_tag_rlv, "field 'tagRlv'", RecyclerView.class);
        activity.hotelalbumRlv = Utils.findRequiredViewAsType(source, R.id.hotelalbum_rlv, "field 'hotelalbumRlv'", RecyclerView.class);
        View backView = Utils.findRequiredView(source, R.id.hotelalbum_back_iv, "method 'onViewClicked'");
        this.clickableView = backView;
        backView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view) {
                activity.onViewClicked(view);
            }
        });
    }

    @Override
    public void unbind() {
        HotelalbumActivity target = this.activity;
        // unbind may run only once; a second call throws because the first one set activity to
        // null.
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.activity = null;

        target.tagRlv = null;
        target.hotelalbumRlv = null;

        // Removing the listener drops the click handler that holds the activity.
        this.clickableView.setOnClickListener(null);
        this.clickableView = null;

        super.unbind();
    }
}
