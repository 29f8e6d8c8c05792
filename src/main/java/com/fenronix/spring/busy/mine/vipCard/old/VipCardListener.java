/*
 * Callbacks for the card row's button: onUse when the card is usable, and onBuy with the card's
 * level id when it is not.
 */
package com.fenronix.spring.busy.mine.vipCard.old;

public interface VipCardListener {
    void onUse();
    void onBuy(String id);
}
