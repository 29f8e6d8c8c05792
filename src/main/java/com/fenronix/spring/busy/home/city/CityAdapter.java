/*
 * Renders the mixed rows of the city screen, choosing a layout and a bind method from each item's
 * type. The constructor maps types to layouts, and convert dispatches each row to one bind method.
 * Every bind method wires the row's taps to the shared CitySelectListener, which stays null until
 * setListener is called. Cities go to onItemClick, sites go to onSiteSelected, and a location row
 * without a fix goes to onLocationRetry.
 */
package com.fenronix.spring.busy.home.city;

import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.StyleSpan;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.DensityUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.widget.FlowLayout;

import java.util.ArrayList;
import java.util.List;

public class CityAdapter extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {

    private CitySelectListener listener;


    public CityAdapter(List<MultiItemEntity> data) {
        super(data);
        // Several types share a layout: 0 and TITLE_TYPE both use layout_header, and SEARCH_TYPE
        // and SiteDataBean.TYPE both use recycler_city_tv.
        addItemType(LocationCityBean.TYPE, R.layout.recycler_city);
        addItemType(0, R.layout.layout_header);
        addItemType(CityBean.TITLE_TYPE, R.layout.layout_header);
        addItemType(88, R.layout.layout_level1);
        addItemType(HistoryCityBean.TYPE, R.layout.recycler_city_hot);
        addItemType(CityBean.SEARCH_TYPE, R.layout.recycler_city_tv);
        addItemType(SiteDataBean.TYPE, R.layout.recycler_city_tv);


    }


    @Override
    protected void convert(BaseViewHolder helper, MultiItemEntity item) {
        // Dispatch is by type value, not by class. Items of type 88 are cast to SiteGroupItem.
        // Anything not matched, including plain cities with type 0, is cast to CityBean, so any
        // other type reaching the last branch must be a CityBean.
        if (item.getItemType() == LocationCityBean.TYPE) {
            bindLocationItem(helper, (LocationCityBean) item);
        } else if (item.getItemType() == HistoryCityBean.TYPE) {
            bindHistoryItem(helper, (HistoryCityBean) item);
        } else if (item.getItemType() == 88) {
            bindSiteGroup(helper, (SiteGroupItem) item);
        } else if (item.getItemType() == CityBean.TITLE_TYPE) {
            bindTitleItem(helper, (CityBean) item);
        } else if (item.getItemType() == CityBean.SEARCH_TYPE) {
            bindSearchItem(helper, (CityBean) item);
        } else if (item.getItemType() == SiteDataBean.TYPE) {
            bindSiteItem(helper, (SiteDataBean) item);
        } else {
            bindCityItem(helper, (CityBean) item);
        }
    }

    private void bindSearchItem(BaseViewHolder helper, CityBean item) {//渲染搜索的条目
        TextView tv = helper.getView(R.id.title);
        // A search hit is shown bold in full; the keyword itself is not marked within it.
        SpannableString spannableString = new SpannableString(item.getName());
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);

        tv.setText(spannableString);
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    /**
     * A header row shows both its name and its initial in bold. tv_desc is made visible here,
     * while bindCityItem, which uses the same layout, hides it.
     */
    private void bindTitleItem(BaseViewHolder helper, CityBean item) {
        TextView title = helper.getView(R.id.title);
        SpannableString spannableString = new SpannableString(item.getName());
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        title.setText(spannableString);

        TextView tv_desc = helper.getView(R.id.tv_desc);
        SpannableString spannableString1 = new SpannableString(item.getInitial());
        spannableString1.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString1.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        tv_desc.setText(spannableString1);
        tv_desc.setVisibility(View.VISIBLE);
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }

    private void bindHistoryItem(BaseViewHolder helper, HistoryCityBean item) {
        FlowLayout flowLayout = helper.getView(R.id.flowLayout);
        // Chips are rebuilt on each bind; clearing first stops a reused row from piling up the
        // previous chips.
        flowLayout.removeAllViews();

        ArrayList<CityBean> list = item.getList();
        if (list != null && list.size() > 0) {
            for (CityBean info : list) {
                TextView textView = new TextView(mContext);
                // Padding is 22dp across and 8dp down, converted to pixels for each chip.
                int paddingHorizontal = (int) DensityUtils.dp2px(22);
                int paddingVertical = (int) DensityUtils.dp2px(8);
                textView.setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical);
                textView.setBackgroundResource(R.drawable.shape_tv_city_hot);
                textView.setTextColor(android.graphics.Color.parseColor("#666666"));
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setText(info.getName());
                textView.setOnClickListener(v -> {
                    if (listener != null) {
                        listener.onItemClick(info);
                    }
                });
                flowLayout.addView(textView);
            }
        }
    }

    private void bindLocationItem(BaseViewHolder helper, LocationCityBean item) {
        helper.setText(R.id.tv_city, item.getName());

        helper.itemView.setOnClickListener(v -> {
            // Any state without a fix, both while locating and after a failure, turns a tap into a
            // retry instead of a selection.
            if (item.isLoactionSuccess()) {
                if (listener != null) {
                    listener.onItemClick(item);
                }
            } else {
                if (listener != null) {
                    listener.onLocationRetry();
                }
            }
        });
    }

    private void bindCityItem(BaseViewHolder helper, CityBean item) {
        helper.setText(R.id.title, item.getName());
        // Plain city rows share layout_header with the title rows but hide the description.
        helper.setVisible(R.id.tv_desc, false);
        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onItemClick(item);
            }
        });
    }


    private void bindSiteGroup(BaseViewHolder helper, SiteGroupItem item) {

        FlowLayout flowLayout = helper.getView(R.id.siteFlowLayout);
        flowLayout.removeAllViews();
        List<SiteDataBean> sites = item.getSites();
        if (sites != null && sites.size() > 0) {
            // Every site chip gets a fixed 104 by 35 dp box; the 10 set as side padding below is
            // in raw pixels.
            int width = (int) DensityUtils.dp2px(104);
            int height = (int) DensityUtils.dp2px(35);
            for (SiteDataBean info : sites) {

                TextView textView = new TextView(mContext);
                textView.setBackgroundResource(R.drawable.site_group_text_bg);
                textView.setTextColor(android.graphics.Color.BLACK);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
                textView.setText(info.getSiteName());
                textView.setSingleLine(true);
                textView.setGravity(Gravity.CENTER);
                // The group's title holds the chosen site id, set by CityPresenter.showCityList,
                // so only the chip whose id equals it is drawn selected.
                textView.setSelected(TextUtils.equals(item.getTitle(), info.getSiteId()));
                textView.setPadding(10, 0, 10, 0);

                textView.setOnClickListener(v -> {
                    if (listener != null) {
                        // Chips from the group report fromGroup as true; search headers in
                        // bindSiteItem report false.
                        listener.onSiteSelected(info, true);
                    }
                });

                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(width, height);
                textView.setLayoutParams(lp);


                flowLayout.addView(textView);
            }
        }
    }

    private void bindSiteItem(BaseViewHolder helper, SiteDataBean info) {
        TextView title = helper.getView(R.id.title);
        // In search results, a site row is a bold 16dp header above its cities, and it can itself
        // be tapped.
        SpannableString spannableString = new SpannableString(info.getSiteName());
        spannableString.setSpan(new StyleSpan(Typeface.BOLD), 0, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        title.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 16);
        title.setText(spannableString);

        helper.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSiteSelected(info, false);
            }
        });

    }

    public void setListener(CitySelectListener listener) {
        this.listener = listener;
    }
}
