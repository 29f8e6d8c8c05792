/*
 * Text view that acts as a filter button, showing a selected or normal text color and, optionally,
 * an arrow icon on its right. Calling setSelectedState(true) again on a sortable view toggles the
 * sort order between UP and DOWN and reports each change through FilterListener. setTempTagState
 * then redraws the color and icon from the current fields. Attributes are read once in the
 * constructor, after which the view starts unselected.
 */
package com.fenronix.spring.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.fenronix.spring.R;

public class HotelListFilterView extends AppCompatTextView {

    public enum SortOrder {
        DOWN,
        UP
    }

    private boolean sortable;
    private boolean showIcon;
    private boolean selected;
    private int upIconRes;
    private int downIconRes;
    private int normalIconRes;
    private int selectedColor;
    private int normalColor;

    private SortOrder sortOrder = SortOrder.UP;

    private FilterListener filterListener;

    public interface FilterListener {
        void onSortDown();

        void onSortUp();
    }

    public HotelListFilterView(Context context) {
        this(context, null);
    }

    public HotelListFilterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HotelListFilterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readStyledAttributes(context, attrs);
    }

    /**
     * An icon id of -1 turns off both icons and sorting, since the icon choice in setTempTagState
     * depends on these ids.
     */
    private void validateIcons() {
        if (showIcon && (upIconRes == -1 || normalIconRes == -1)) {
            showIcon = false;
            sortable = false;
        }
    }

    private void resetState() {
        validateIcons();
        // Applies the unselected color and icon at construction; with select false no listener
        // call is made.
        setSelectedState(false);
    }

    private void readStyledAttributes(Context context, AttributeSet attrs) {
        selected = false;
        TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.HotelListFilterView, 0, 0);
        selectedColor = a.getColor(R.styleable.HotelListFilterView_hlf_d_selected_color, 0xFF000000);
        // The normal color falls back to the selected color, which falls back to opaque black, so
        // with no color attributes both states look the same.
        normalColor = a.getColor(R.styleable.HotelListFilterView_hlf_g_normal_color, selectedColor);
        upIconRes = a.getResourceId(R.styleable.HotelListFilterView_hlf_b_up_icon, R.mipmap.arrow_up_blue);
        downIconRes = a.getResourceId(R.styleable.HotelListFilterView_hlf_c_down_icon, R.mipmap.arrow_down_blue);
        normalIconRes = a.getResourceId(R.styleable.HotelListFilterView_hlf_f_normal_icon, R.mipmap.arrow_down_icon);
        sortable = a.getBoolean(R.styleable.HotelListFilterView_hlf_a_sortable, false);
        showIcon = a.getBoolean(R.styleable.HotelListFilterView_hlf_e_show_icon, false);
        a.recycle();
        resetState();
    }


    @Override
    public final boolean isSelected() {
        return selected;
    }

    public void setFilterListener(FilterListener filterListener) {
        this.filterListener = filterListener;
    }

    public final void setSelectedState(boolean select) {
        // For a sortable view, the first select from unselected sets UP and calls onSortUp, a
        // second select sets DOWN and calls onSortDown, and a third returns to UP. Deselecting
        // leaves sortOrder as it is, but the next select from unselected resets it to UP.
        if (sortable && select) {
            if (selected && sortOrder != SortOrder.DOWN) {
                sortOrder = SortOrder.DOWN;
                if (filterListener != null) {
                    filterListener.onSortDown();
                }
            } else {
                sortOrder = SortOrder.UP;
                if (filterListener != null) {
                    filterListener.onSortUp();
                }
            }
        }
        this.selected = select;
        setTempTagState(select);
    }

    public void setShowIcon(boolean show) {
        this.showIcon = show;
        setTempTagState(isSelected());
    }


    public final void setTempTagState(boolean selected) {
        // The text color follows the argument, while the icon follows the stored selected flag.
        // The normal icon shows when unselected, the up icon when selected, and the down icon when
        // selected, sortable and DOWN.
        setTextColor(selected ? selectedColor : normalColor);
        Drawable iconDrawable = null;
        if (showIcon) {
            int resId = normalIconRes;
            if (isSelected()) {
                resId = upIconRes;
                if (sortable && sortOrder == SortOrder.DOWN) {
                    resId = downIconRes;
                }
            }

            iconDrawable = getResources().getDrawable(resId);
            // setCompoundDrawables needs explicit bounds, so the drawable is sized to its
            // intrinsic dimensions; when showIcon is off, a null drawable removes the icon.
            iconDrawable.setBounds(0, 0, iconDrawable.getIntrinsicWidth(), iconDrawable.getIntrinsicHeight());
        }
        setCompoundDrawables(null, null, iconDrawable, null);
    }

}
