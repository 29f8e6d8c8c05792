package com.fenronix.spring.busy.mine;

import com.fenronix.spring.base.BasePresenter;

/**
 * 我的 - p
 */

public abstract class MinePresenterBase extends BasePresenter<MineView> {
}
