/*
 * Shows the entry page for custom trips as a list: a "my DIY" footer row and two cards, one for
 * each kind of customization. Tapping a card or the footer first goes through the login gate, and
 * then opens either the request form or the user's own list. The fragment tracks the current area
 * code, taking it first from its arguments and later from city-change events, and passes it on to
 * the form.
 */
package com.fenronix.spring.busy.home.diy;

import android.content.Intent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.CityBean;
import com.fenronix.spring.base.BaseActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.base.BaseXLazyLoadFragment;
import com.fenronix.spring.busy.home.diy.handle.DiyHandleActivity;
import com.fenronix.spring.busy.home.diy.my.list.MyDIYActiviy;
import com.fenronix.spring.util.LoginCallback;
import com.fenronix.spring.util.LoginManager;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class DIYFragment extends BaseXLazyLoadFragment implements DiyListener {
    /**
     * Comes from the "area_code" argument in initData and is replaced by each CityBean event, so
     * the form always opens with the most recent city.
     */
    private String areaCode;

    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;


    @Override
    protected void initData() {
        super.initData();
        List<MultiItemEntity> data = new ArrayList<>();
        // The footer goes in first in the data list; the adapter draws it with the layout
        // registered for type 999.
        data.add(new DiyFooterItem());
        // The last argument is the customization type, 1 here and 2 below, which openDiyHandle
        // sends to the form as the "type" extra.
        data.add(new DiyBean("个人定制", "家庭旅游  亲朋聚会  私家小团", R.drawable.x17, 1));
        data.add(new DiyBean("团队定制", "公司旅游  社团聚会  团建拓展", R.drawable.x18, 2));
        DiyAdapter adapter = new DiyAdapter(data);
        // The fragment itself gets both card clicks and the footer click through DiyListener.
        adapter.setListener(this);
        recyclerview.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerview.setAdapter(adapter);
        areaCode = getArguments().getString("area_code");
        // Registers for CityBean events only after areaCode has been read from the arguments, so a
        // later event is what overrides that first value.
        EventBus.getDefault().register(this);
    }

    @Override
    public void refresh() {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    protected void initView() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_diy;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    public void onMyDiyClick() {
        // The cast gives the method reference LoginCallback as its target type; openMyDiy is
        // handed over as the callback that requireLogin receives.
        LoginManager.instance.requireLogin(getContext(), (LoginCallback) this::openMyDiy);
    }

    /**
     * Runs on the main thread, so areaCode is only written from the UI thread.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void changeCity(CityBean bean) {
        areaCode = bean.getAreaCode();
    }

    public void openDiyHandle(DiyBean bean) {
        Intent intent = new Intent();
        // The activity uses "data" as its page title, reads "type" with a default of 1, and reads
        // "area_code" to seed its presenter.
        intent.putExtra("data", bean.getTitle());
        intent.putExtra("type", bean.getType());
        intent.putExtra("area_code", areaCode);
        BaseActivity.startActivityClearTask(getContext(), intent, DiyHandleActivity.class);
    }

    public void openMyDiy() {
        BaseActivity.startNewTask(getContext(), MyDIYActiviy.class);
    }

    @Override
    public void onItemClick(DiyBean bean) {
        // The lambda captures the tapped bean, so the form opens with that card's title and type
        // once the login callback runs.
        LoginManager.instance.requireLogin(getContext(), (LoginCallback) () -> openDiyHandle(bean));
    }


}
