/*
 * Abstract presenter base typed to VipCardView; it declares no members.
 */
package com.fenronix.spring.busy.mine.vipCard.old;

import com.fenronix.spring.base.BasePresenter;

public abstract class AbstractVipCardPresenter extends BasePresenter<VipCardView>{
}
