/*
 * A page of SKU items, along with the categories read from the category_list field.
 */
package com.fenronix.spring.busy.mine.integral.mall

import com.google.gson.annotations.SerializedName
import com.fenronix.library.bean.ListData
import com.fenronix.spring.api.bean.KeyValue

class MallSkuListBean(@SerializedName("category_list") var categories: List<KeyValue>) : ListData<MallSkuItemBean>()
