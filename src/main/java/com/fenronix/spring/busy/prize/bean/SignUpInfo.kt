/*
 * Represents a sign-up option that may nest child options and keeps its selection in the string
 * field selected.
 */
package com.fenronix.spring.busy.prize.bean

import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity

data class SignUpInfo(
        val id: String,
        val p_id: String,
        val title: String,
        val remarks: String,
        val is_select: String,
        var selected: String,
        val children: List<SignUpInfo>,
) : MultiItemEntity {

    override fun getItemType(): Int {
        return 0
    }

    val isSelected: Boolean
        get() = TextUtils.equals("1", selected)

    fun toggle() {
        // Any value other than "1", including empty, counts as unselected, so toggling it sets
        // "1".
        if (isSelected) {
            selected = "0"
        } else {
            selected = "1"
        }
    }
}
