/*
 * View contract through which the presenter delivers the loaded card groups to showCards.
 */
package com.fenronix.spring.busy.mine.vipCard.old;

import com.fenronix.spring.base.BaseView;

import java.util.List;

public interface VipCardView extends BaseView{
    void showCards(List<VipCardGroup> vipCardItems);
}
