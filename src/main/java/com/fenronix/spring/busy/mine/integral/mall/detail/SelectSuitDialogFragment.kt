/*
 * Lets the user pick one spec of a mall sku and a quantity, then hands the sku id, spec id and
 * quantity to the callback given to show. lazyLoadData fills the header, builds the spec list,
 * applies its first spec and then wires the count and commit controls. Each count change asks the
 * server for an order preview, and applyPreview writes the returned spec, quantity and payment
 * back into the views. mSkuSpecId is the shared selection: applySpec and applyPreview set it and
 * refresh the adapter, whose rows compare against it.
 */
package com.fenronix.spring.busy.mine.integral.mall.detail

import android.graphics.Color
import android.text.TextUtils
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseViewHolder
import com.fenronix.library.util.DensityUtils
import com.fenronix.library.util.ToastUtils
import com.fenronix.library.widget.GradientDrawableCreator
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseDialogFragment
import com.fenronix.spring.base.BaseRecyclerAdapter
import com.fenronix.spring.busy.mine.integral.mall.MallSkuSpecBean
import com.fenronix.spring.busy.mine.integral.mall.confirm.IntegralPreviewOrderDataBean
import com.fenronix.spring.extend.requestMap
import com.fenronix.spring.network.RequestUtils
import com.fenronix.spring.widget.OrderCountEditView
import com.qmuiteam.qmui.kotlin.onClick
import kotlinx.android.synthetic.main.dialog_select_suit.*

class SelectSuitDialogFragment() : BaseDialogFragment() {
    private lateinit var mData: MallSkuDetailBean
    // Set only by the secondary constructor; initViews checks it to detect a fragment created
    // through the no-argument constructor.
    private lateinit var mCallBack: (skuId: String, skuSpecId: String, quantity: Int) -> Unit

    constructor(mData: MallSkuDetailBean, mCallBack: (skuId: String, skuSpecId: String, quantity: Int) -> Unit) : this() {
        this.mData = mData
        this.mCallBack = mCallBack
    }

    private lateinit var mSkuId: String
    private lateinit var mSkuSpecId: String

    companion object {
        /**
         * Held in the companion, so the debounce spans every instance; starting at 0 lets the
         * first call through.
         */
        private var lastShowTime = 0L

        // Ignores repeated calls within 500 ms.
        fun show(fragmentManager: FragmentManager, data: MallSkuDetailBean,
                 callBack: (skuId: String, skuSpecId: String, quantity: Int) -> Unit) {
            val currentTimeMillis = System.currentTimeMillis()
            // Example: a call at 10000 ms shows the dialog and stores 10000; one at 10300 gives
            // 300, not over 500, and is dropped without updating lastShowTime.
            if (currentTimeMillis - lastShowTime > 500) {
                SelectSuitDialogFragment(data, callBack).show(
                        fragmentManager,
                        SelectSuitDialogFragment::class.java.simpleName
                )
                lastShowTime = currentTimeMillis
            }
        }
    }

    private lateinit var adapter: BaseRecyclerAdapter<MallSkuSpecBean>
    private fun setupSuitList(list: List<MallSkuSpecBean>?) {
        rlv.layoutManager = LinearLayoutManager(context)
        adapter = object : BaseRecyclerAdapter<MallSkuSpecBean>(R.layout.item_contact_suit, list) {
            private val grayColor = Color.parseColor("#979797")

            private val selectedBackground = GradientDrawableCreator.Builder().apply {
                radius(5)
                solidColor("#004850")
            }.build()
            private val unselectedBackground = GradientDrawableCreator.Builder().apply {
                radius(5)
                stroke(1, grayColor)
            }.build()

            private val darkTextColor = Color.parseColor("#333333")

            private fun isSelected(bean: MallSkuSpecBean) = TextUtils.equals(mSkuSpecId, bean.specsId)

            override fun convert(helper: BaseViewHolder, item: MallSkuSpecBean) {
                val rootView = helper.getView<View>(R.id.contentView)
                val productSuitNameView = helper.getView<TextView>(R.id.suitordertimes)
                val productSuitPriceView = helper.getView<TextView>(R.id.suitpricefinally)
                val centerView = helper.getView<View>(R.id.centerView)
                productSuitNameView.text = item.specsName
                productSuitPriceView.text = item.getPrice()

                // The flag is captured when the row binds and the click handler reads this copy,
                // so clicking the already-selected row does nothing; each notifyDataSetChanged
                // rebinds rows with a fresh value.
                val isSelected = this.isSelected(item)
                if (isSelected) {
                    productSuitNameView.setTextColor(Color.WHITE)
                    productSuitPriceView.setTextColor(Color.WHITE)
                    centerView.setBackgroundColor(Color.WHITE)
                    rootView.background = selectedBackground
                } else {
                    centerView.setBackgroundColor(grayColor)
                    productSuitNameView.setTextColor(darkTextColor)
                    productSuitPriceView.setTextColor(darkTextColor)
                    rootView.background = unselectedBackground
                }

                rootView.onClick {
                    if (!isSelected) {
                        applySpec(item)
                    }
                }
            }
        }

        rlv.adapter = adapter
        // With a null or empty list nothing is applied, so no spec is selected and mSkuSpecId is
        // not assigned here.
        list?.let {
            if (!it.isEmpty()) {
                applySpec(it[0])
            }
        }
    }

    // On success the server's preview replaces the local spec, count and price; on failure
    // restoreSize(false) is called on the count view before the loading indicator is hidden.
    private fun requestPreview(specId: String, count: Int) {
        showLoading()
        RequestUtils.getIntegralApi().previewIntegralOrder(mSkuId, specId, count)
                .requestMap(bindToLifecycle()) {
                    onNext {
                        applyPreview(this)
                        hideLoading()
                    }
                    onError {
                        countEditView.restoreSize(false)
                        hideLoading()
                    }
                }
    }

    // Choosing a spec resets the quantity to 1 and shows that spec's own price;
    // notifyDataSetChanged makes every row recompute isSelected against the new id.
    private fun applySpec(bean: MallSkuSpecBean) {
        mSkuSpecId = bean.specsId
        choiceInfoView.text = "已选规格：${bean.specsName}"
        countEditView.size = 1
        choicePriceView.text = bean.getPrice()
        adapter.notifyDataSetChanged()
    }

    // Unlike applySpec, the quantity comes from the server bill and the price shown is the bill's
    // integralPaymentMoney instead of getPrice.
    private fun applyPreview(bean: IntegralPreviewOrderDataBean) {
        mSkuSpecId = bean.productInfo.specsId
        choiceInfoView.text = "已选规格：${bean.productInfo.specsName}"
        countEditView.size = bean.bill.quantity
        choicePriceView.text = bean.bill.integralPaymentMoney
        adapter.notifyDataSetChanged()
    }

    override fun getLayoutId() = R.layout.dialog_select_suit

    override fun configureDialog(dialog: BaseDialogFragment.ContentDialog) {
        val window = dialog.window!!
        window.setGravity(Gravity.CENTER)
        window.setWindowAnimations(R.style.dialog_scale_style)
        dialog.setCanceledOnTouchOutside(false)
        val windowManager = window.windowManager
        // Width is the display width less 88 dp, split evenly by the centered gravity; at 3 px per
        // dp a 1080 px display gives 1080 - 264 = 816 px.
        val w = windowManager.defaultDisplay.width - DensityUtils.dp2px(88f)
        dialog.setLayoutParams(ViewGroup.LayoutParams(w.toInt(), ViewGroup.LayoutParams.WRAP_CONTENT))
    }


    override fun initViews() {
        super.initViews()
        // A dialog that the system re-creates has lost the callback that starts the exchange, so it closes.
        if (!::mCallBack.isInitialized) return dismiss()
        closeView.onClick {
            dismiss()
        }
    }

    override fun onRetry() {
    }

    // mSkuId is assigned first because requestPreview reads it. The count listener is attached
    // only after setupSuitList, so the first spec's reset of the size to 1 runs before any
    // listener is registered.
    override fun lazyLoadData() {
        mSkuId = mData.skuId
        productNameView.text = mData.skuName
        countEditView.apply {
            setMinSize(1)
        }
        setupSuitList(mData.mallSpecs)
        countEditView.setEditListener(object : OrderCountEditView.CountChangeListener {
            override fun onCountChanged(count: Int) {
                requestPreview(mSkuSpecId, count)
            }

            override fun onLimitReached(isMax: Boolean) {
                ToastUtils.show(if (isMax) "已经达到最大值" else "不能再减了")
            }
        })
        commitView.onClick {
            // Passes the current selection; the size may have been set by the last server preview
            // rather than by the user.
            mCallBack(mSkuId, mSkuSpecId, countEditView.size)
            dismiss()
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }

}
