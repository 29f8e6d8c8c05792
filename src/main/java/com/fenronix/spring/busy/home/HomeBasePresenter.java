/*
 * Abstract base that fixes the presenter's view type to HomeView; HomePresenter extends it.
 */
package com.fenronix.spring.busy.home;

import com.fenronix.spring.base.BasePresenter;

public abstract class HomeBasePresenter extends BasePresenter<HomeView> {
}
