/*
 * Shows the result of a card bind or stored-value activation request, which arrives through the
 * intent extras written by start. The screen's texts are chosen from two inputs: the sku_type
 * value 8 selects activation wording, and the result's isSuccess picks between success and failure
 * wording. The action button and the title back view both lead to finishAndOpenList. The system
 * back key is ignored.
 */
package com.fenronix.spring.busy.mine.card.bind

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.widget.TextView
import com.fenronix.library.bean.BaseBean
import com.fenronix.library.util.DensityUtils
import com.fenronix.spring.R
import com.fenronix.spring.base.BaseActivity
import com.fenronix.spring.base.BasePresenter
import com.fenronix.spring.base.BaseView
import com.fenronix.spring.busy.mine.card.list.CardListActivity
import com.fenronix.spring.extend.startSingleTop
import com.qmuiteam.qmui.kotlin.onClick

class BindResultActivity : BaseActivity<BasePresenter<BaseView>>() {


    companion object {
        /**
         * initView reads the "data" extra with getSerializableExtra and casts it to BaseBean, so
         * it must be put under this exact key.
         */
        fun start(context: Activity, result: BaseBean, skuType: Int) {
            context.startSingleTop({
                it.putExtra("data", result)
                it.putExtra("sku_type", skuType)
            }, BindResultActivity::class.java)
        }
    }

    override fun onCountDownFinished() {}

    /**
     * Opens the card list with startSwapped(this, 0) only after a success, then always finishes;
     * after a failure the screen simply closes.
     */
    private fun finishAndOpenList(success:Boolean) {
        if(success)
            CardListActivity.startSwapped(this, 0)
        finish()
    }

    override fun initView(){
        val baseBean= intent.getSerializableExtra("data") as BaseBean
        // If sku_type is missing it falls back to 7, so only an explicit 8 selects activation
        // wording.
        val isSOV = intent.getIntExtra("sku_type", 7).let{
            it == 8
        }
        mTitleNameView?.text = if(isSOV) "储值卡激活" else "卡的绑定"
        val handleView = findViewById<TextView>(R.id.handleView)
        val gd = GradientDrawable()
        gd.setColor(Color.parseColor("#F4CA61"))
        gd.cornerRadius = DensityUtils.dp2px( 4f )
        handleView.background = gd

        val success = baseBean.isSuccess()
        val msg = baseBean.msg
        findViewById<TextView>(R.id.resultDescView).text = msg
        handleView.text = if( success ) "查看" else "重新填写"

        if( isSOV ) {
            findViewById<TextView>(R.id.resultView).text = if (success) "激活成功" else "激活失败"
        } else {
            findViewById<TextView>(R.id.resultView).text = if (success) "绑定成功" else "绑定失败"
        }
        handleView.onClick { finishAndOpenList(success) }

        mTitleBackView?.onClick {
            finishAndOpenList(success)
        }
    }

    override fun getLayoutId() = R.layout.activity_bind_result

    override fun createPresenter() : Nothing? {
        return null
    }

    /**
     * The body is empty and does not call super, so the back key does nothing.
     */
    override fun onBackPressed() {
    }

}
