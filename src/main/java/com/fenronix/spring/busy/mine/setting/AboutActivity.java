/*
 * Shows an about screen for the app. On start it titles the page with the app name, prints the
 * installed version name, then requests the about-us data from the API with an empty JSON body.
 * The response replaces the title and fills a vertical list through AboutUsAdapter. Tapping a row
 * opens that row's web URL in H5Activity, with the row title as the page title. The same load runs
 * again whenever the base class calls onCountDownFinished.
 */
package com.fenronix.spring.busy.mine.setting;

import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.fenronix.library.http.JsonRequestBody;
import com.fenronix.library.util.app.VersionUtils;
import com.fenronix.spring.R;
import com.fenronix.spring.api.bean.AboutUsBean;
import com.fenronix.spring.base.BaseSwipeBackActivity;
import com.fenronix.spring.base.BasePresenter;
import com.fenronix.spring.busy.common.H5Activity;
import com.fenronix.spring.network.BaseObserver;
import com.fenronix.spring.network.RequestUtils;

import java.util.HashMap;
import java.util.List;

public class AboutActivity extends BaseSwipeBackActivity {

    @BindView(R.id.rv_about)
    RecyclerView rvAbout;

    @BindView(R.id.tv_version)
    TextView tvVersion;

    @Override
    protected void initView() {
        // mTitleNameView comes from the base class and can be null, so it is checked here and
        // again in the response callback before the server title replaces this one.
        if (mTitleNameView != null) {
            mTitleNameView.setText(String.format("关于%s", VersionUtils.getAppName(this)));
        }
        tvVersion.setText(String.format("版本%s", VersionUtils.getVersionName(this)));
        // The countdown hook doubles as the loader, so the first request starts as soon as the
        // views are ready.
        onCountDownFinished();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_about;
    }

    @Override
    protected BasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void onCountDownFinished() {
        showLoading();
        HashMap<String, Object> hashMap = new HashMap<>();
        // The request body is built from an empty map. bindToLifecycle ties the subscription to
        // this activity, so the response is not delivered into a finished screen.
        RequestUtils.applyDataTransformer(RequestUtils.getApiService().getAboutUs(new JsonRequestBody(hashMap)), bindToLifecycle())
                .subscribe(new BaseObserver<AboutUsBean>() {

                    @Override
                    public void onNext(AboutUsBean bean) {
                        if (mTitleNameView != null) {
                            mTitleNameView.setText(bean.getTitle());
                        }
                        showAboutItems(bean);
                    }
                });
    }

    private void showAboutItems(AboutUsBean bean) {
        final List<AboutUsBean.Data> data = bean.getData();
        rvAbout.setLayoutManager(new LinearLayoutManager(this));
        BaseQuickAdapter aboutAdapter = new AboutUsAdapter(data);
        // The listener reads from the same list the adapter was built with, so position indexes
        // straight into that list for the URL and title.
        aboutAdapter.setOnItemClickListener((adapter, view, position) -> {
            H5Activity.start(AboutActivity.this, data.get(position).getWebUrl(), data.get(position).getTitle());
        });
        rvAbout.setAdapter(aboutAdapter);

    }
}
