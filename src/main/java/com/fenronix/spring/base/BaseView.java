/*
 * Contract a presenter drives: loading, error and content states, title padding, status-view
 * choice, and Rx lifecycle binding through LifecycleProvider.
 */
package com.fenronix.spring.base;

import com.fenronix.library.http.ApiException;

public interface BaseView extends LifecycleProvider{

    boolean needTitlePadding();
    void showLoading();
    void showError(ApiException e);
    void hideLoading();

    boolean isStatusViewEnabled();
}
