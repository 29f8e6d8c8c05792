package com.fenronix.spring.busy.mine.card.rights

import com.fenronix.library.widget.ItemClickListener

/**
 * Row clicks arrive through onItemClick; showTips handles the tips action.
 */
interface RightsActionListener :ItemClickListener<RightsItemBean>{
    fun showTips(itemBean:RightsItemBean)
}
