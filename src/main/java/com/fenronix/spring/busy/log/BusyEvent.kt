/*
 * Analytics event whose type defaults to "unknown", with optional hotel and sku ids.
 */
package com.fenronix.spring.busy.log

class BusyEvent(var type: String = "unknown", val hotelId: String? = null,val skuId:String?=null)
