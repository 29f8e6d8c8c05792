package com.fenronix.spring.base

import com.fenronix.library.bean.IBaseListData

/**
 * The default handling of a list page's whole result, for Kotlin list screens.
 */
fun PagedListView<*>.bindListData(data: IBaseListData?) = ListDataHelper.bindListData(this, data)
