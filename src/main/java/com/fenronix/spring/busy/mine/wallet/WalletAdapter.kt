/*
 * Binds recharge options as grid cells showing a price, optional promotion text and a
 * single-selection highlight. The selection lives in selectedItem and is compared by skuId and
 * specsId. The first row bound is auto-selected and reported through callback. Tapping a different
 * row moves the selection, rebinds every row and reports the new item.
 */
package com.fenronix.spring.busy.mine.wallet

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.library.util.NumberUtils
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseRecyclerAdapter
import com.fenronix.spring.widget.dialog.MessageDialog
import com.qmuiteam.qmui.kotlin.onClick

class WalletAdapter(list: List<RechargeInfoBean>?) :
    BaseRecyclerAdapter<RechargeInfoBean>(R.layout.item_wallet_list, list) {

    private var selectedItem: RechargeInfoBean? = null
    /**
     * Returns false when nothing is selected. Rows match by skuId and specsId rather than by
     * object identity, so an equal spec in a different object still counts as selected.
     */
    private fun isSameSpec(bean: RechargeInfoBean): Boolean {
        return selectedItem?.let { item ->
            TextUtils.equals(bean.skuId, item.skuId) && TextUtils.equals(bean.specsId, item.specsId)
        } ?: false
    }

    override fun convert(helper: BaseViewHolder, item: RechargeInfoBean) {
        //  设置充值金额
        helper.setText(R.id.price, "¥${NumberUtils.formatPrice(item.rechargePrice)}")

        val desTv = helper.getView<TextView>(R.id.desTv)

        val walletRuleTv = helper.getView<View>(R.id.walletRuleTv)

        val rechargeGiveInfo = item.getRechargeGiveInfo()

        //充值活动为空 不显示 弹框点击
        if (TextUtils.isEmpty(rechargeGiveInfo)) {
            desTv.visibility = View.GONE
            walletRuleTv.visibility = View.GONE
        } else {
            walletRuleTv.onClick {
                //显示弹框
                MessageDialog.show(mContext as Activity, "充值特惠", item.getRechargeGiveInfoDetail())
            }
            desTv.setText(rechargeGiveInfo)
            desTv.visibility = View.VISIBLE
            walletRuleTv.visibility = View.VISIBLE
        }
        // The first bound row, normally position 0, becomes the default choice, so the activity
        // gets a selection without a tap.
        if (selectedItem == null) {
            selectedItem = item
            callback?.onItemClick(item)
        }
        val root = helper.getView<View>(R.id.walletRoot)
        //选中状态展示
        val isSelect = isSameSpec(item)
        root.isSelected = isSelect;
        root.onClick {
            // isSelect is fixed at bind time; tapping the row that is already selected does
            // nothing.
            if (!isSelect) {
                selectedItem = item
                notifyDataSetChanged()
                callback?.onItemClick(item)
            }
        }
    }
}
