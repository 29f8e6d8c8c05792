/*
 * Ties the base presenter to DiyHandleView for the form screen and adds no members of its own.
 */
package com.fenronix.spring.busy.home.diy.handle;

import com.fenronix.spring.base.BasePresenter;

public abstract class DiyHandleBasePresenter extends BasePresenter<DiyHandleView> {
}
