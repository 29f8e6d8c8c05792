/*
 * Shows album categories as selectable chips and reports the selected category's items to a
 * listener. A single type string, selectedType, marks the highlighted chip; the first bind, a
 * click or selectType changes it, redraws every chip and passes that category's list to
 * selectionListener.
 */
package com.fenronix.spring.busy.common.hotelalbum;

import android.content.Context;
import android.text.TextUtils;
import android.widget.TextView;

import com.fenronix.library.base.BaseRecyclerAdapter;
import com.fenronix.library.widget.ItemClickListener;
import com.fenronix.spring.R;

import java.util.List;

public class AlbumTypeAdapter extends BaseRecyclerAdapter<AlbumFakeTypeBean> {
    private String selectedType;
    private int selectedTextColor;
    private int normalTextColor;
    private ItemClickListener<List<com.chad.library.adapter.base.entity.MultiItemEntity>> selectionListener;

    public AlbumTypeAdapter(Context context, List<AlbumFakeTypeBean> data) {
        super(context, data);
        normalTextColor = context.getResources().getColor(R.color.color999);
        selectedTextColor = context.getResources().getColor(R.color.color_ff9c9c);
    }


    @Override
    public int getLayoutId() {
        return R.layout.item_hotel_album_type;
    }

    @Override
    public void onBindItem(ViewHolder holder, AlbumFakeTypeBean item) {
        TextView tv = holder.findViewById(R.id.item_album_type_tv);
        tv.setText(item.getTitle());
        String type = item.getType();
        // With nothing selected yet, whichever item is bound first becomes selected and its list
        // is reported, so the listener must be set before binding to receive that first selection.
        if (TextUtils.isEmpty(selectedType)) {
            selectedType = type;
            if (selectionListener != null) {
                selectionListener.onItemClick(item.getList());
            }
        }
        if (TextUtils.equals(selectedType, type)) {
            tv.setBackgroundResource(R.drawable.bg_stroke_red_radus32);
            tv.setTextColor(selectedTextColor);
        } else {
            tv.setBackgroundResource(R.drawable.bg_stroke_e9e9e9_radus32);
            tv.setTextColor(normalTextColor);
        }
        tv.setOnClickListener(v -> {
            // Clicking the already-selected chip does nothing, avoiding a redundant redraw and
            // listener call.
            if (!TextUtils.equals(selectedType, type)) {
                selectedType = type;
                notifyDataSetChanged();
                if (selectionListener != null) {
                    selectionListener.onItemClick(item.getList());
                }
            }
        });
    }

    public void setSelectionListener(ItemClickListener<List<com.chad.library.adapter.base.entity.MultiItemEntity>> selectionListener) {
        this.selectionListener = selectionListener;
    }

    /**
     * Empty types and types absent from data are ignored; the first matching entry wins.
     */
    public void selectType(String type) {
        if (TextUtils.isEmpty(type)) {
            return;
        }
        for (AlbumFakeTypeBean item : data) {
            if (TextUtils.equals(type, item.getType())) {
                selectedType = item.getType();
                notifyDataSetChanged();
                if (selectionListener != null) {
                    selectionListener.onItemClick(item.getList());
                }
                break;
            }
        }
    }
}
