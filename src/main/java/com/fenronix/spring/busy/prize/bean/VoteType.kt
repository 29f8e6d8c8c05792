/*
 * Describes a category with selected and unselected icons and a child list that may be null. As an
 * ITabEntity, it gives its name as the tab title.
 */
package com.fenronix.spring.busy.prize.bean

import com.flyco.tablayout.listener.ITabEntity

data class VoteType(
    val classify_id: String,
    val p_id: String,
    val name: String,
    val icon_unselected: String,
    val icon_selected: String,
    val child: List<VoteClassType>?
) : ITabEntity {

    override fun getTabTitle(): String {
        return name
    }

}
