/*
 * Callbacks the home presenter uses to push results to the screen: section rows, raw home data,
 * weather text, the located city, check status, right-card and reminder results, and the loading
 * flag.
 */
package com.fenronix.spring.busy.home;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.fenronix.spring.api.bean.HomData;
import com.fenronix.spring.api.bean.ResultBean;
import com.fenronix.spring.api.bean.v3.RightCardJump;
import com.fenronix.spring.base.BaseView;
import com.fenronix.spring.busy.home.city.LocationCityBean;

import java.util.ArrayList;

public interface HomeView extends BaseView {

    void setCheckStatus(boolean checkStatus);

    void showHomeData(HomData homData, boolean isRefresh);

    void showWeather(String weather);

    void showRightCardJump(RightCardJump jump);
    //展示预约信息
    void showRemindResult(ResultBean resultBean);

    /**
     * True while loading shows; showLoadingDelayed and cancelLoadingDelay drive it.
     */
    void setLoading(boolean loadingDelay);

    void showLocationCity(LocationCityBean cityBean);
    //显示首页item
    void showHomeItems(ArrayList<MultiItemEntity> items);
}
