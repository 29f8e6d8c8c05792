/*
 * Renders each FilterOption as a rounded, shadowed tag and keeps a single selection. A tap stores
 * the item, reports it through the inherited callback, then rebinds every row. On each bind, only
 * the tag whose value matches the stored item is drawn in the highlight colour; every other tag is
 * drawn grey with a black shadow.
 */
package com.fenronix.spring.busy.meeting;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.qmuiteam.qmui.widget.textview.QMUISpanTouchFixTextView;

import java.util.List;

public class CategoryAdapter extends BaseRecyclerAdapter<FilterOption> {

    /**
     * Holds at most one option at a time. It stays null until the first tap, so no tag is
     * highlighted at first.
     */
    private FilterOption selectedItem;

    /**
     * Half the tag height. With 15dp, tags are 30dp tall and the 15dp corner radius fully rounds
     * both ends.
     */
    private int itemHeight = ( int ) DensityUtils.dp2px( 15 );

    public CategoryAdapter(List<FilterOption> data) {
        super( R.layout.item_meeting_category, data );
    }

    @Override
    protected void convert(BaseViewHolder helper, final FilterOption item) {
        QMUISpanTouchFixTextView textView = helper.getView( R.id.title );
        textView.setText( item.getLabel() );
        // The selection is updated before the callback runs, and notifyDataSetChanged runs after both.
        textView.setOnClickListener( v -> {
            if (selectedItem != item) {//点击了
                selectedItem = item;
            }
            if (callback != null) {
                callback.onItemClick( item );
            }
            // Rebinding every row is what moves the highlight, because the previously selected tag
            // is redrawn in grey.
            notifyDataSetChanged();
        } );
        RecyclerView.LayoutParams lp = ( RecyclerView.LayoutParams ) textView.getLayoutParams();
        lp.leftMargin = lp.rightMargin = ( int ) DensityUtils.dp2px( 12 );
        lp.topMargin = ( int ) DensityUtils.dp2px( 7 );
        lp.bottomMargin = ( int ) DensityUtils.dp2px( 8 );
        // Height is twice itemHeight, so the radius passed below is exactly half the height.
        lp.height = itemHeight * 2;
        textView.setBackgroundColor( 0xFFFFFFFF );
        textView.setPadding( ( int ) DensityUtils.dp2px( 14 ), 0, ( int ) DensityUtils.dp2px( 14 ), 0 );
        textView.setTextSize( TypedValue.COMPLEX_UNIT_DIP, 12 );
        textView.setGravity( Gravity.CENTER );
        // Matching is by value string rather than identity, so an equal-valued option in data set
        // later through setNewData still shows as selected.
        if (selectedItem != null && TextUtils.equals( item.getValue(), selectedItem.getValue() )) {
            textView.setTextColor( Color.parseColor( "#F0A310" ) );
            textView.setRadiusAndShadow( itemHeight, 0,
                    ( int ) DensityUtils.dp2px( 3 ),
                    Color.parseColor( "#F0A310" ), 0.6f );
        } else {
            textView.setTextColor( Color.parseColor( "#666666" ) );
            textView.setRadiusAndShadow( itemHeight, 0,
                    ( int ) DensityUtils.dp2px( 3 ),
                    Color.BLACK, 0.6f );
        }
    }
}
