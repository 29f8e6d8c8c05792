/*
 * Binds each hot-spring item in a list to its row layout. For each item it fills in the text,
 * visibility, tag line, label chips and cover image, and it sets the click handlers. Handlers are
 * set again on every bind because rows are reused. The collection button passes the item to the
 * inherited itemClickListener, while a tap on the row itself opens the hotel detail screen. onePx
 * holds the pixel size of one dp and scales the chip's corner radius and padding.
 */
package com.fenronix.spring.busy.spring.free;

import android.graphics.Color;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.library.util.ImageLoader;
import com.fenronix.library.widget.StrokeTextView;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.ListItem;
import com.fenronix.spring.busy.hotel.BaseSpanCountListAdapter;
import com.fenronix.spring.busy.hotel.detail.HotelDetailActivity;
import com.fenronix.spring.widget.FlowLayout;

import java.util.List;

public class SpringFreeAdapter extends BaseSpanCountListAdapter<ListItem> {


    public SpringFreeAdapter(List<MultiItemEntity> data) {
        super(data);
    }

    /**
     * The loading placeholder uses the same row layout as a real item.
     */
    @Override
    protected int getLoadingLayoutId() {
        return R.layout.item_spring_free_list;
    }

    @Override
    protected int getItemLayoutId() {
        return R.layout.item_spring_free_list;
    }

    /**
     * Pixels per dp, worked out once when the adapter is built and used to scale the label chips
     * below.
     */
    private float onePx = DensityUtils.dp2px(1.0F);

    @Override
    protected void convertItem(com.chad.library.adapter.base.BaseViewHolder helper, ListItem item) {
        // Joins at most the first two hotel tags with " | ". For example, tags ["A","B","C"] give
        // "A | B", and a null or empty list leaves the buffer empty.
        StringBuffer stringBuffer = new StringBuffer();
        List<String> tags = item.getHotelTags();
        if (tags != null && tags.size() > 0) {
            int count = 2;
            for (int i = 0; i < count && i < tags.size(); i++) {
                if (stringBuffer.length() > 0) {
                    stringBuffer.append(" | ");
                }
                stringBuffer.append(tags.get(i));
            }
        }

        // With BaseViewHolder, setGone(id, true) shows a view and false hides it as GONE. So the
        // disabled overlay shows only for items that are not enabled, and the tag, distance and
        // entry-time rows show only when they have text.
        helper.setText(R.id.item_spring_name_tv, item.getName())
                .setGone(R.id.item_spring_disabled_view, !item.isEnable())
                .setText(R.id.item_spring_city_tv, item.getCity())
                .setText(R.id.tag_tv, stringBuffer)
                .setGone(R.id.tag_tv, stringBuffer.length() > 0)
                .setText(R.id.item_spring_loc_tv, item.getAddress())
                .setText(R.id.item_spring_distance_tv, item.getDistance())
                .setGone(R.id.item_spring_distance_tv, !TextUtils.isEmpty(item.getDistance()))
                .setText(R.id.spring_enter_time, "入场时间：" + item.getReceptionHour())
                .setGone(R.id.spring_enter_time, !TextUtils.isEmpty(item.getReceptionHour()));
        FlowLayout flowBar = helper.getView(R.id.item_spring_cate_layout);
        // Rows are reused, so chips left from the previous item must be cleared before this item's
        // labels are added.
        flowBar.removeAllViews();
        List<String> labels = item.getHotelLabels();
        if (labels != null && labels.size() > 0) {
            for (int i = 0; i < labels.size(); i++) {
                StrokeTextView view = new StrokeTextView(mContext);
                // Each chip gets a 3dp value, a fill colour and a text colour, 5dp of horizontal
                // padding, 2dp of vertical padding and 11dp text. For example, at a density of 3,
                // onePx is 3.0 and the side padding is 15px.
                view.configure(3 * onePx, false, true, 0, Color.parseColor("#FFE6E2"));
                view.setTextColor(Color.parseColor("#FF5237"));
                view.setText(labels.get(i));
                view.setPadding((int) (5 * onePx), (int) (2 * onePx), (int) (5 * onePx), (int) (2 * onePx));
                view.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11.0F);
                flowBar.addView(view);
            }
            flowBar.setVisibility(View.VISIBLE);
        } else {
            flowBar.setVisibility(View.GONE);
        }
        ImageLoader.load(mContext, (ImageView) helper.getView(R.id.item_spring_big_pic), item.getCoverImg());
        TextView collectionBtn = helper.getView(R.id.item_spring_collection);
        // An enabled item gets a visible button that reports the item. A disabled item has its
        // listener cleared, so a reused row cannot fire for an earlier item, and the button is
        // made INVISIBLE, which keeps its layout space.
        if (item.isEnable()) {
            collectionBtn.setOnClickListener(view -> {
                if (itemClickListener != null) {
                    itemClickListener.onItemClick(item);
                }
            });
            collectionBtn.setVisibility(View.VISIBLE);
        } else {
            collectionBtn.setOnClickListener(null);
            collectionBtn.setVisibility(View.INVISIBLE);
        }
        helper.itemView.setOnClickListener((view) -> {
                    HotelDetailActivity.startHotelDetail(mContext, item.getHotelId(),1);
                }
        );
    }
}
