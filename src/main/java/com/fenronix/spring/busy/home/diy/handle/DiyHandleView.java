/*
 * The callbacks DiyHandlePresenter uses to reach the form screen: show the list of cities to pick
 * from, react to a successful commit, and show the service and crowd options.
 */
package com.fenronix.spring.busy.home.diy.handle;

import com.fenronix.spring.api.bean.CityBean;
import com.fenronix.spring.api.bean.DiyPageFilterBean;
import com.fenronix.spring.base.BaseView;

import java.util.List;

public interface DiyHandleView extends BaseView {
    void showCities(List<CityBean> openCity);

    void onCommitSuccess();

    void showFilter(DiyPageFilterBean filterBean);
}
