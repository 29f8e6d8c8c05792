/*
 * Holds one category's id, its parent id p_id and its display name.
 */
package com.fenronix.spring.busy.prize.bean

data class VoteClassType(
    val classify_id: String,
    val p_id: String,
    val name: String
)
