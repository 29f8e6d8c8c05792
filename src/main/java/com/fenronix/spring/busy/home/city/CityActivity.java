/*
 * Shows a city and site picker in one RecyclerView: a location row, a site group, and then either
 * the chosen site's cities or keyword search results. CityPresenter loads and builds the rows and
 * pushes them through showCities or notifyDataChanged. CityAdapter renders the rows and reports
 * taps back here through CitySelectListener. A tap stores the choice through SpUtils, posts it on
 * the default EventBus and closes the screen. The first load starts from initView via
 * onCountDownFinished, so the presenter must already be attached by then.
 */
package com.fenronix.spring.busy.home.city;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.library.util.KeyboardHelper;
import com.fenronix.library.util.SpUtils;
import com.fenronix.library.widget.ClearEditText;
import com.fenronix.library.widget.ItemClickHelper;
import com.fenronix.library.widget.SimpleTextWatcher;
import com.fenronix.spring.R;
import com.fenronix.spring.base.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

public class CityActivity extends BaseActivity<CityPresenter> implements CityView, CitySelectListener {


    /**
     * Starts this screen from a fragment through BaseActivity.startActivityClearTask, with a
     * boolean extra "data" set to true.
     */
    public static void start(Fragment fragment) {
        Intent intent = new Intent(fragment.getContext(), CityActivity.class);
        intent.putExtra("data", true);
        BaseActivity.startActivityClearTask(fragment.getContext(), intent, CityActivity.class);

    }

    @BindView(R.id.rlv)
    RecyclerView rlv;
    @BindView(R.id.search_view)
    ClearEditText searchView;
    @BindView(R.id.cancel_view)
    View cancelView;//取消按钮

    private CityAdapter cityAdapter;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_city;
    }

    @Override
    public void onLocationRetry() {//重新定位
        // A retry comes from a tap on the location row when there is no fix; forcing asks for the
        // location permission again.
        presenter.requestLocation(true);
    }

    @Override
    public void showCities(ArrayList<MultiItemEntity> cities) {

        // The adapter is built only for the first list; later lists replace its data, so the
        // listener and layout manager stay in place.
        if (cityAdapter == null) {
            cityAdapter = new CityAdapter(cities);
            rlv.setLayoutManager(new LinearLayoutManager(this));
            rlv.setAdapter(cityAdapter);
            bindRecyclerView(rlv);
            cityAdapter.setListener(this);
        } else {
            cityAdapter.setNewData(cities, false);
        }

    }

    @Override
    protected void initView() {
        cancelView.setOnClickListener(v -> finish());

        searchView.addTextChangedListener(new SimpleTextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
                if (s != null)
                    presenter.search(s.toString().trim());
            }
        });
        // Any touch on the list drops focus and hides the soft keyboard; returning false leaves
        // the touch to the list, so scrolling and taps still work.
        rlv.setOnTouchListener((v, event) -> {
            View currentFocus = getCurrentFocus();
            if (currentFocus != null) {
                currentFocus.clearFocus();
                InputMethodManager imm = (InputMethodManager) getSystemService(Activity.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(currentFocus.getWindowToken(), 0);
                }
            }
            return false;
        });
        KeyboardHelper.register(this, new KeyboardHelper.KeyboardListener() {
            @Override
            public void onKeyboardHidden(int keyboardHeight) {
                searchView.clearFocus();
            }

            @Override
            public void onKeyboardShow(int keyboardHeight) {
            }
        });
        // Kicks off the first, unforced location request, which also loads the full site list.
        onCountDownFinished();
    }

    @Override
    public void notifyDataChanged() {
        if (cityAdapter != null) {
            cityAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Paired with the call in onCreate, so that neither opening nor closing animates.
        overridePendingTransition(0, 0);
    }

    @Override
    public void onItemLongClick(Object data) {
        ItemClickHelper.onItemLongClick(this, data);
    }


    @Override
    public void onSiteSelected(SiteDataBean site, boolean fromGroup) {

        // A site pick stores 1 for is_from_city_hotel and an empty city, with the site name as the
        // label.
        SpUtils.putInt("is_from_city_hotel", 1);
        SpUtils.putString("site_name", site.getSiteName());
        SpUtils.putString("site", site.getSiteId());
        SpUtils.putString("city", "");
        SpUtils.putString("city_label", site.getSiteName());

        // The posted bean is marked as a site, which also sets its type to province, so receivers
        // see isProvince() as true.
        CityBean cityBean = new CityBean(site.getSiteName());
        cityBean.setIsSite(true);
        EventBus.getDefault().post(cityBean);

        finish();
    }

    @Override
    protected CityPresenter createPresenter() {
        return new CityPresenter();
    }

    @Override
    protected void onCountDownFinished() {
        presenter.requestLocation(false);
    }

    @Override
    public void onItemClick(CityBean data) {

        // Only a city with a site id replaces the stored site. For example, a located city whose
        // site was not resolved still holds "0", which is non-empty, so "0" is stored.
        if (!TextUtils.isEmpty(data.getSiteId())) {
            SpUtils.putString("site_name", "");
            SpUtils.putString("site", data.getSiteId());
        }

        data.setIsSite(false);
        SpUtils.putString("city", data.getName());
        // setIsSite(false) above leaves the type as it was, so 1 is stored only when the bean's
        // own type is province.
        SpUtils.putInt("is_from_city_hotel", data.isProvince() ? 1 : 0);
        SpUtils.putString("city_label", data.getName());
        EventBus.getDefault().post(data);

        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        overridePendingTransition(0, 0);
        super.onCreate(savedInstanceState);
    }


}
