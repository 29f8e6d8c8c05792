/*
 * Carries a jump_type string plus optional order_detail_id and sku_id.
 */
package com.fenronix.spring.api.bean.v3

data class RightCardJump(val jump_type: String, val order_detail_id: String?, val sku_id: String?)
