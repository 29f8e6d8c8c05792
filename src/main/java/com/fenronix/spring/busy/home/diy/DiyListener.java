/*
 * Callbacks from DiyAdapter: onItemClick, inherited, for a card, and onMyDiyClick for the footer
 * entry.
 */
package com.fenronix.spring.busy.home.diy;

import com.fenronix.library.widget.ItemClickListener;

public interface DiyListener extends ItemClickListener<DiyBean> {

    void onMyDiyClick();


}
