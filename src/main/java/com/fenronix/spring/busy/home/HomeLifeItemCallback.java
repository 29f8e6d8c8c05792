/*
 * Login callback that holds a HomeFragment and one PreviewLifeItemBean. A login result is
 * forwarded to LoginHelper.notifyLoginResult, and onFinished previews that same item on the
 * fragment.
 */
package com.fenronix.spring.busy.home;

import com.fenronix.spring.busy.mine.extra.sale.notice.PreviewLifeItemBean;
import com.fenronix.spring.util.LoginHelper;

public final class HomeLifeItemCallback implements com.fenronix.spring.util.LoginManager.LoginCallback {
  public final HomeFragment fragment;

  /**
   * Captured at construction, so onFinished previews the item chosen then, even if the fragment's
   * selection changes before login completes.
   */
  public final PreviewLifeItemBean lifeItem;

  public HomeLifeItemCallback(HomeFragment fragment, PreviewLifeItemBean lifeItem) {
    this.fragment = fragment;
    this.lifeItem = lifeItem;
  }

  @Override
  public void onResult(boolean success) {
    LoginHelper.notifyLoginResult(this, success);
  }

  @Override
  public final void onFinished() {
    fragment.previewLifeItem(lifeItem);
  }
}
