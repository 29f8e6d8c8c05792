/*
 * Bottom-sheet picker for a three-level address (province, city, district), filled from a list
 * that loadAreas() fetches. All state lives in static fields: the current names, the three data
 * lists, the inflated views and the dialog. The Builder, the static show methods and the three
 * adapters therefore all read and write the same values. create() must run first, because it sets
 * instance and contentView, which updateTabs() and the show methods use. Tapping a province fills
 * cities and opens the city list; tapping a city fills districts and opens the district list;
 * tapping a district hides all lists and passes the three names to the listener.
 */
package com.fenronix.spring.busy.order.invoice;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.fenronix.library.util.LogUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.AreaBean;
import com.fenronix.spring.base.BaseRecyclerAdapter;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

/**
 * Title：AreaPickerDialog
 * <p>
 */

@SuppressLint("StaticFieldLeak")
public class AreaPickerDialog extends Dialog {

    /**
     * Current selection; a null or empty value shows the placeholder text in its tab. A province
     * tap that changes the province clears city and district, and a city tap that changes the city
     * clears district.
     */
    private static String province;
    private static String city;
    private static String district;

    /**
     * Top level of the loaded data; it is cleared and refilled on each successful load and passed
     * to ProvinceAdapter by reference.
     */
    private static List<AreaBean> provinces = new ArrayList<>();
    /**
     * Filled when a province is tapped, and from the default province when the areas load.
     */
    private static List<AreaBean.ListBean> cities = new ArrayList<>();
    /**
     * District names under the selected city, refilled by a city tap or by the load when the
     * default city matches.
     */
    private static List<String> districts = new ArrayList<>();

    /**
     * Layout inflated by the last create(); updateTabs() finds every tab view in it, so it must be
     * set before updateTabs() runs.
     */
    private static View contentView;
    private static RecyclerView provinceList;
    private static RecyclerView cityList;
    private static RecyclerView districtList;

    /**
     * Dialog from the most recent create(); the static show methods take their Context from it.
     */
    private static AreaPickerDialog instance;
    /**
     * Static, so it can be set through any instance and is called by whichever dialog's district
     * row is tapped.
     */
    private static AreaSelectListener selectListener;

    /**
     * Set by updateTabs() and also used directly by the adapters, so updateTabs() must have run
     * before any row is bound.
     */
    private static TextView provinceText;
    private static View provinceDivider;
    private static TextView cityText;
    private static View cityDivider;
    private static TextView districtText;
    private static View districtDivider;

    public AreaPickerDialog(Context context, int theme) {
        super(context, theme);
    }

    public static boolean isNotShowing() {
        return instance == null || !instance.isShowing();
    }

    public void setAreaSelectListener(AreaSelectListener listener) {
        selectListener = listener;
    }

    public interface AreaSelectListener {
        void onAreaSelected(String province, String city, String district);
    }

    // index: 0 = province tab, 1 = city tab, 2 = district tab is highlighted
    private static void updateTabs(int index) {
        // The six tab views are looked up again on every call, so the fields always point into the
        // current contentView.
        provinceText = contentView.findViewById(R.id.provinceText);
        provinceDivider = contentView.findViewById(R.id.provinceDivider);
        cityText = contentView.findViewById(R.id.cityText);
        cityDivider = contentView.findViewById(R.id.cityDivider);
        districtText = contentView.findViewById(R.id.districtText);
        districtDivider = contentView.findViewById(R.id.districtDivider);

        // Each tab shows its chosen name, or the placeholder when none is chosen; for example,
        // after a province tap that cleared the city, the city tab shows the placeholder.
        if (!TextUtils.isEmpty(province)) {
            provinceText.setText(province);
        } else {
            provinceText.setText("请选择");
        }
        if (!TextUtils.isEmpty(city)) {
            cityText.setText(city);
        } else {
            cityText.setText("请选择");
        }
        if (!TextUtils.isEmpty(district)) {
            districtText.setText(district);
        } else {
            districtText.setText("请选择");
        }

        // For 0, 1 or 2, exactly one tab gets app_color and a visible divider; any other index
        // leaves colors and dividers as they were.
        switch (index) {
            case 0:
                provinceText.setTextColor(instance.getContext().getResources().getColor(R.color.app_color));
                provinceDivider.setVisibility(View.VISIBLE);
                cityText.setTextColor(instance.getContext().getResources().getColor(R.color.desc_color));
                cityDivider.setVisibility(View.GONE);
                districtText.setTextColor(instance.getContext().getResources().getColor(R.color.desc_color));
                districtDivider.setVisibility(View.GONE);
                break;
            case 1:
                provinceText.setTextColor(instance.getContext().getResources().getColor(R.color.desc_color));
                provinceDivider.setVisibility(View.GONE);
                cityText.setTextColor(instance.getContext().getResources().getColor(R.color.app_color));
                cityDivider.setVisibility(View.VISIBLE);
                districtText.setTextColor(instance.getContext().getResources().getColor(R.color.desc_color));
                districtDivider.setVisibility(View.GONE);
                break;
            case 2:
                provinceText.setTextColor(instance.getContext().getResources().getColor(R.color.desc_color));
                provinceDivider.setVisibility(View.GONE);
                cityText.setTextColor(instance.getContext().getResources().getColor(R.color.desc_color));
                cityDivider.setVisibility(View.GONE);
                districtText.setTextColor(instance.getContext().getResources().getColor(R.color.app_color));
                districtDivider.setVisibility(View.VISIBLE);
                break;
        }
        // The click handlers are attached again on each call. A tab opens its list only when its
        // text is not the placeholder, so the city tab cannot be opened before a city name is set.
        contentView.findViewById(R.id.provinceContainer).setOnClickListener(view -> {
            if (!TextUtils.equals("请选择", provinceText.getText().toString())) {
                LogUtils.debug("测试专用", "省");
                showProvinces();
            }
        });
        contentView.findViewById(R.id.cityContainer).setOnClickListener(view -> {
            if (!TextUtils.equals("请选择", cityText.getText().toString())) {
                LogUtils.debug("测试专用", "市");
                showCities();
            }
        });
        contentView.findViewById(R.id.districtContainer).setOnClickListener(view -> {
            if (!TextUtils.equals("请选择", districtText.getText().toString())) {
                LogUtils.debug("测试专用", "区");
                showDistricts();
            }
        });
    }

    /**
     * Switches to the city tab, binds a new adapter over the shared cities list, and shows only
     * that list.
     */
    private static void showCities() {
        updateTabs(1);
        cityList.setLayoutManager(new LinearLayoutManager(instance.getContext()));
        cityList.setAdapter(new Builder.CityAdapter(cities));

        provinceList.setVisibility(View.GONE);
        cityList.setVisibility(View.VISIBLE);
        districtList.setVisibility(View.GONE);
    }

    /**
     * Switches to the district tab and binds a new adapter over the shared districts list.
     */
    private static void showDistricts() {
        updateTabs(2);
        districtList.setLayoutManager(new LinearLayoutManager(instance.getContext()));
        districtList.setAdapter(new Builder.DistrictAdapter(districts));

        provinceList.setVisibility(View.GONE);
        cityList.setVisibility(View.GONE);
        districtList.setVisibility(View.VISIBLE);
    }

    /**
     * Runs when the load finishes and when the province tab is tapped; it binds the shared
     * provinces list and hides the other two lists.
     */
    private static void showProvinces() {
        updateTabs(0);
        provinceList.setLayoutManager(new LinearLayoutManager(instance.getContext()));
        provinceList.setAdapter(new Builder.ProvinceAdapter(provinces));

        provinceList.setVisibility(View.VISIBLE);
        cityList.setVisibility(View.GONE);
        districtList.setVisibility(View.GONE);
    }

    public static class Builder {

        /**
         * Held weakly; create() reaches the activity through get(), which returns null once the
         * activity has been collected.
         */
        private WeakReference<Activity> activityRef;

        public Builder(Activity context) {
            this.activityRef = new WeakReference<>(context);
        }

        @SuppressLint("InflateParams")
        public AreaPickerDialog create() {
            LayoutInflater inflater = (LayoutInflater) activityRef.get()
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            instance = new AreaPickerDialog(activityRef.get(), R.style.dialog_top);

            contentView = inflater.inflate(R.layout.dialog_area_picker, null);
            // Must come after both the instance assignment and the inflate, since updateTabs()
            // reads contentView and the dialog's resources. Call setDefaultArea() before create()
            // if the first tab texts should show those names.
            updateTabs(0);
            contentView.findViewById(R.id.cancel).setOnClickListener(v -> {
                instance.dismiss();
            });

            // The list fields are set after updateTabs(0) but before loadAreas(), whose callback
            // binds and shows them.
            provinceList = contentView.findViewById(R.id.provinceList);
            cityList = contentView.findViewById(R.id.cityList);
            districtList = contentView.findViewById(R.id.districtList);

            // This only starts the request; the province list is bound when onNext runs.
            loadAreas();

            instance.addContentView(contentView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

            Window window = instance.getWindow();
            if (window != null) {
                // The sheet sits at the bottom and is stretched to the full display width.
                window.setGravity(Gravity.BOTTOM);
                window.setWindowAnimations(R.style.dialog);
                Display display = window.getWindowManager().getDefaultDisplay();
                WindowManager.LayoutParams layoutParams = window.getAttributes();
                layoutParams.width = display.getWidth();
                window.setAttributes(layoutParams);
            }
            return instance;
        }

        /**
         * On success the province list is replaced, then cities and districts are rebuilt from the
         * current names. Only onNext is overridden here; every other callback is left to
         * BaseObserver.
         */
        public void loadAreas() {
            RequestUtils.applyDataTransformer(RequestUtils.getApiService().getAreaList(), null)
                    .subscribe(new BaseObserver<List<AreaBean>>() {
                        @Override
                        public void onNext(List<AreaBean> areas) {
                            provinces.clear();
                            provinces.addAll(areas);
                            cities.clear();
                            districts.clear();
                            // cities comes from the province whose name equals province, and
                            // districts from the city in it whose name equals city. With defaults
                            // A, B, C, the loop copies A's cities and B's districts; with an
                            // unknown province both lists stay empty.
                            for (AreaBean p : provinces) {
                                if (TextUtils.equals(province, p.getName())) {
                                    cities.addAll(p.getList());
                                    for (AreaBean.ListBean c : cities) {
                                        if (TextUtils.equals(city, c.getName())) {
                                            districts.addAll(c.getList());
                                        }
                                    }
                                }
                            }
                            showProvinces();
                        }
                    });
        }

        /**
         * Writes the shared static names rather than builder fields, so they apply to whichever
         * dialog reads them next; the tab texts show them at the next updateTabs() call.
         */
        public Builder setDefaultArea(String province, String city, String district) {
            AreaPickerDialog.province = province;
            AreaPickerDialog.city = city;
            AreaPickerDialog.district = district;
            return this;
        }

        /**
         * Binds district names; the row equal to district is highlighted and its name is copied
         * into the district tab.
         */
        private static class DistrictAdapter extends BaseRecyclerAdapter<String> {

            public DistrictAdapter(List<String> data) {
                super(R.layout.rv_item_area, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(R.id.name, item);
                if (!TextUtils.isEmpty(district) && TextUtils.equals(district, item)) {
                    districtText.setText(district);
                    districtText.setTextColor(mContext.getColor(R.color.app_color));
                    helper.setTextColor(R.id.name, mContext.getColor(R.color.app_color));
                } else {
                    helper.setTextColor(R.id.name, mContext.getColor(R.color.desc_color));
                }
                // A tap records the district, then removes every tab highlight, every divider and
                // all three lists before reporting; the dialog is not dismissed here.
                helper.getView(R.id.item).setOnClickListener(view -> {
                    district = item;
                    updateTabs(2);
                    districtText.setText(district);
                    // These override the colors updateTabs(2) just set, so no tab stays
                    // highlighted.
                    provinceText.setTextColor(mContext.getColor(R.color.desc_color));
                    cityText.setTextColor(mContext.getColor(R.color.desc_color));
                    districtText.setTextColor(mContext.getColor(R.color.desc_color));
                    provinceDivider.setVisibility(View.GONE);
                    cityDivider.setVisibility(View.GONE);
                    districtDivider.setVisibility(View.GONE);
                    provinceList.setVisibility(View.GONE);
                    cityList.setVisibility(View.GONE);
                    districtList.setVisibility(View.GONE);
                    if (selectListener != null)
                        selectListener.onAreaSelected(province, city, district);
                });
            }
        }

        /**
         * Binds the cities of the chosen province, highlighting the row whose name equals city.
         */
        private static class CityAdapter extends BaseRecyclerAdapter<AreaBean.ListBean> {

            public CityAdapter(List<AreaBean.ListBean> data) {
                super(R.layout.rv_item_area, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, AreaBean.ListBean item) {
                helper.setText(R.id.name, item.getName());
                if (!TextUtils.isEmpty(city) && TextUtils.equals(city, item.getName())) {
                    cityText.setText(city);
                    cityText.setTextColor(mContext.getColor(R.color.app_color));
                    helper.setTextColor(R.id.name, mContext.getColor(R.color.app_color));
                } else {
                    helper.setTextColor(R.id.name, mContext.getColor(R.color.desc_color));
                }
                helper.getView(R.id.item).setOnClickListener(view -> {
                    // Tapping the selected city again keeps the chosen district; tapping a
                    // different city clears it.
                    if (!TextUtils.equals(city, item.getName())) {
                        city = item.getName();
                        district = "";
                    }
                    updateTabs(1);
                    cityText.setText(city);
                    provinceText.setTextColor(mContext.getColor(R.color.desc_color));
                    cityText.setTextColor(mContext.getColor(R.color.desc_color));
                    // Highlights the district tab before showDistricts() runs, which sets the same
                    // highlight again through updateTabs(2).
                    districtText.setTextColor(mContext.getColor(R.color.app_color));
                    provinceDivider.setVisibility(View.GONE);
                    cityDivider.setVisibility(View.GONE);
                    districtDivider.setVisibility(View.VISIBLE);
                    // districts is the same list object any earlier DistrictAdapter was given, so
                    // it is refilled in place before a new adapter is bound.
                    districts.clear();
                    districts.addAll(item.getList());
                    showDistricts();
                });
            }
        }

        /**
         * Binds the provinces, highlighting the row whose name equals province.
         */
        private static class ProvinceAdapter extends BaseRecyclerAdapter<AreaBean> {

            public ProvinceAdapter(List<AreaBean> data) {
                super(R.layout.rv_item_area, data);
            }

            @Override
            protected void convert(BaseViewHolder helper, AreaBean item) {
                helper.setText(R.id.name, item.getName());
                if (!TextUtils.isEmpty(province) && TextUtils.equals(province, item.getName())) {
                    provinceText.setText(province);
                    provinceText.setTextColor(mContext.getColor(R.color.app_color));
                    helper.setTextColor(R.id.name, mContext.getColor(R.color.app_color));
                } else {
                    helper.setTextColor(R.id.name, mContext.getColor(R.color.desc_color));
                }
                helper.getView(R.id.item).setOnClickListener(view -> {
                    // Tapping the current province again keeps city and district; choosing another
                    // clears both, so their tabs show the placeholder.
                    if (!TextUtils.equals(province, item.getName())) {
                        province = item.getName();
                        city = "";
                        district = "";
                    }
                    updateTabs(0);
                    provinceText.setText(province);
                    provinceText.setTextColor(mContext.getColor(R.color.desc_color));
                    cityText.setTextColor(mContext.getColor(R.color.app_color));
                    districtText.setTextColor(mContext.getColor(R.color.desc_color));
                    provinceDivider.setVisibility(View.GONE);
                    cityDivider.setVisibility(View.VISIBLE);
                    districtDivider.setVisibility(View.GONE);
                    // cities is refilled in place from the tapped province, then showCities()
                    // binds it.
                    cities.clear();
                    cities.addAll(item.getList());
                    showCities();
                });
            }
        }
    }
}
