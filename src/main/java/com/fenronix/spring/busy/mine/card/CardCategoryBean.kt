/*
 * Holds one card category's usage counters and sku entries, and flattens them into rows for a
 * multi-type card adapter. convert appends sku rows and their appointment rows to list. The first
 * two skus always show, and later ones go under one ExpandableItem. That item's expanded state is
 * copied from the entry with the same sku_id in the adapter's current data. A spacer ends the rows
 * when there are two or fewer skus. getStrTotal and canOrder derive display text and bookability
 * from the counters.
 */
package com.fenronix.spring.busy.mine.card

import android.graphics.Color
import android.text.TextUtils
import com.chad.library.adapter.base.entity.MultiItemEntity
import com.fenronix.library.util.DensityUtils
import com.fenronix.spring.busy.mine.card.detail.CardCategoryAdapter
import com.fenronix.spring.busy.mine.card.detail.CardSkuItemBean
import com.fenronix.spring.widget.f0.item.ExpandableItem
import com.fenronix.spring.widget.f0.item.SpaceItem
import com.fenronix.spring.widget.f0.item.TextItem

class CardCategoryBean(
    val sku_id: String,
    val sku_category_name: String,
    val sku_category_id: Int,
    val sku_category_residue_number: Int,
    val sku_category_used_number: Int,
    val sku_category_verify_num: Int,
    val sku: ArrayList<CardSkuItemBean>?,
    val validity_time: String,var list: ArrayList<MultiItemEntity>
) : MultiItemEntity {

    fun convert(adapter: CardCategoryAdapter?) {
        if (list == null) {
            list = ArrayList()
        }

        // With no skus, a single grey 15sp placeholder text row is added.
        if (sku.isNullOrEmpty()) {
            list.add(TextItem(
                text = "暂无记录",
                textSize = 15f,
                textColor = Color.parseColor("#999999")
            ))
        } else {
            // 沿用适配器中同一 sku 已有的展开状态
            var isexpandeds = false
            if (adapter != null) {
                val data = adapter.data
                if (data != null && data.isNotEmpty()) {
                    // Scans every existing entry with the same sku_id for the first ExpandableItem
                    // at index 2 or later in its list; a later matching entry overrides an earlier
                    // one.
                    data.forEach {
                        if (TextUtils.equals(it.sku_id, sku_id)) {
                            val beanList = it.list
                            if (beanList != null && beanList.size > 2) {
                                for (index in 2 until beanList.size) {
                                    val item = beanList[index]
                                    if (item is ExpandableItem) {
                                        isexpandeds = item.isExpanded
                                        break
                                    }
                                }
                            }
                        }
                    }
                }
            }
            val size = sku.size
            var mChild: ExpandableItem?=null
            // With five skus, indexes 0 and 1 and their appointments go straight into list.
            // Indexes 2 to 4 and their appointments become sub items of mChild, and are added to
            // list as well only when it is expanded.
            for (i in 0 until size) {
                val bean = sku[i]
                if (i == 0) {
                    // Only the first sku is flagged isFirst, and every sku receives this
                    // category's id.
                    bean.isFirst=true
                }
                bean.sku_category_id=sku_category_id
                if (i > 1) {
                    if (i == 2) {
                        mChild = ExpandableItem(true).apply {
                            this.isExpanded = isexpandeds
                        }
                    }
                    if (isexpandeds)
                    list.add(bean)
                    mChild!!.addSubItem(bean)
                    val orderList = bean.appointment_list
                    if (!orderList.isNullOrEmpty()){
                        if (isexpandeds)
                        list.addAll(orderList)
                        mChild.addSubItems(orderList)
                    }
                } else {
                    list.add(bean)
                    val orderList = bean.appointment_list
                    if (!orderList.isNullOrEmpty()){
                        list.addAll(orderList)
                    }
                }
            }
            // A null mChild means at most two skus, so a 12dp spacer closes the rows; otherwise
            // the ExpandableItem is appended last.
            if (mChild == null) {
                list.add(
                    SpaceItem(height = DensityUtils.dp2px(12f).toInt())
                )
            }else{
                list.add(mChild!!)
            }
        }
    }

    fun getStrTotal(): String {
        // Used 3 with verify_num 0 gives "已用3次"; with verify_num 10 it gives "已用3次/共10次".
        return if (sku_category_verify_num == 0) "已用" + sku_category_used_number + "次" //不限总次数
        else "已用" + sku_category_used_number + "次/" + "共" + sku_category_verify_num + "次"
    }

    fun canOrder(): Boolean {

        // Bookable only while the remaining count is above zero.
        return sku_category_residue_number > 0
    }

    override fun getItemType(): Int {
        // Every category uses item type 0.
        return 0
    }
}
