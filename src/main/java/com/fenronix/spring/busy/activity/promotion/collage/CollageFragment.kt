/*
 * Lists the group orders a user can join for one SKU and promotion, and hands the chosen one to
 * CollageDialog. Both ids live in the arguments bundle. lazyLoadData wires the close button and
 * calls onRetry, which fetches the list and passes it to showCollages. Each row shows the leader's
 * avatar and nick name. Its join button first goes through the login check, then opens
 * CollageDialog for that group and closes this list.
 */
package com.fenronix.spring.busy.activity.promotion.collage

import android.graphics.Color
import android.view.Gravity
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.core.os.bundleOf
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.library.http.ApiException
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.ImageLoader
import com.fenronix.spring.R
import com.fenronix.spring.api.bean.v3.CollageBean
import com.fenronix.spring.base.BaseDialogFragment
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BasePresenterDialogFragment
import com.fenronix.spring.base.BaseRecyclerAdapter
import com.fenronix.spring.network.BaseObserver
import com.fenronix.spring.network.RequestUtils
import com.fenronix.spring.util.LoginManager
import com.qmuiteam.qmui.kotlin.onClick

import kotlinx.android.synthetic.main.dialog_collage_select.*

/**
 * 参与拼单dialog
 */
class CollageFragment() : BasePresenterDialogFragment<BasePresenter<*>>() {

    // Both getters throw when their argument is absent, so the fragment must come from the
    // two-argument constructor or show().
    private val skuId get() = requireArguments().getString("skuId")!!
    private val promotionId get() = requireArguments().getString("promotionId")!!

    constructor(skuId: String, promotionId: String) : this() {
        arguments = bundleOf("skuId" to skuId, "promotionId" to promotionId)
    }

    override fun configureDialog(dialog: BaseDialogFragment.ContentDialog) {
        dialog.window!!.run {
            setGravity(Gravity.CENTER)
            setWindowAnimations(R.style.CenterDialogAnim)
            // The width is the display width less 86dp converted to pixels.
            val width = windowManager.defaultDisplay.width - DensityUtils.dp2px(86f).toInt()

            dialog.setLayoutParams(ViewGroup.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT))
        }
    }

    override fun lazyLoadData() {
        closeView.onClick { dismiss() }
        onRetry()
    }

    override fun onRetry() {
        showLoading()
        // The request is bound until the view is destroyed. The list goes to showCollages and then
        // loading is hidden, while errors are handed to the fragment's own showError.
        RequestUtils.applyDataTransformer(RequestUtils.getPromotionService().getCanJoinCollageList(skuId, promotionId), bindUntilDestroyView())
            .subscribe(object : BaseObserver<List<CollageBean>>() {
                override fun showError(e: ApiException) {
                    this@CollageFragment.showError(e)
                }

                override fun onNext(t: List<CollageBean>) {
                    showCollages(t)
                    this@CollageFragment.hideLoading()
                }
            })
    }

    private fun showCollages(collages: List<CollageBean>?) {
        // A new layout manager and adapter are made on each call, so a retry replaces the list
        // rather than adding to it.
        recyclerView.layoutManager = LinearLayoutManager(context)
        val adapter = object : BaseRecyclerAdapter<CollageBean>(R.layout.dialog_collage_item, collages) {
            override fun convert(helper: BaseViewHolder, item: CollageBean) {
                // Uses the default header image as the placeholder for the avatar.
                ImageLoader.loadWithPlaceholder(
                    mContext,
                    helper.getView<ImageView>(R.id.avatarView),
                    item.photo,
                    R.mipmap.default_header
                )
                helper.setText(R.id.nameView, item.nick_name)
                //点击参与
                helper.getView<TextView>(R.id.item_collage).onClick {
                    // Opening the group happens only inside the onFinished of the login callback.
                    LoginManager.instance
                        .requireLoginWithSave(context!!, object : LoginManager.LoginCallback {
                            override fun onFinished() {
                                // Shown through the activity's fragment manager, so the new dialog
                                // does not depend on this one, which is dismissed on the next
                                // line.
                                CollageDialog.show(item.collage_id, activity!!.supportFragmentManager)
                                dismiss()
                            }
                        }, false)
                }
            }
        }

        // The footer notes that only 10 groups are shown. It appears for 10 or more items, so 9
        // items or a null list get none.
        if (collages != null && collages.size >= 10) {
            val footerView = TextView(context)
            footerView.setText("仅显示10个可参与的拼单")
            footerView.setTextSize(12f)
            footerView.setGravity(Gravity.CENTER)
            footerView.setTextColor(Color.parseColor("#999999"))
            footerView.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dp2px(30f).toInt()))
            adapter.addFooterView(footerView)
        }
        // The adapter is attached only after the optional footer has been added to it.
        recyclerView.adapter = adapter
    }

    override fun getLayoutId(): Int {
        return R.layout.dialog_collage_select
    }

    override fun createPresenter() = null

    companion object {
        @JvmStatic
        fun show(fragmentManager: FragmentManager, skuId: String, promotionId: String) {
            val fragment = CollageFragment(skuId, promotionId)
            fragment.show(fragmentManager, "CollageFragment")
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
