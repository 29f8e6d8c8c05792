/*
 * Builds a horizontal LinearLayout badge entirely in code: a label, a 1dp vertical divider and a
 * price, all in one colour and framed by a 1dp rounded stroke. The constructor adds the three
 * children in that order. setVipPrice later replaces only the two texts from a VipPriceDataBean
 * and leaves the colours and layout as they were built. Sizes go through dpToPx, which rounds
 * pixel values down to whole numbers.
 */
package com.fenronix.spring.widget

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.fenronix.library.util.NumberUtils
import com.fenronix.spring.api.bean.v3.VipPriceDataBean

class VipPriceView: LinearLayout {
    private lateinit var priceView:TextView
    private lateinit var labelView:TextView
    private var textSize:Float = 10F
    private var priceColor:Int = Color.parseColor("#FF9876")
    constructor(context : Context): this(context, null)
    constructor(context : Context, attrs : AttributeSet?): this(context, attrs, 0)
    constructor(context : Context, attrs : AttributeSet?, defStyleAttr:Int) : super(context, attrs, defStyleAttr) {
        labelView = TextView(context)
        labelView.setTextColor(priceColor)
        // The size is set in sp, so the text follows the user's font scale setting.
        labelView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        labelView.setGravity(Gravity.CENTER_VERTICAL)
        labelView.setText("VIP专享价")
        // The label fills the badge's height and has 6dp of margin on each side; params is reused
        // below for the divider.
        var params = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        val margin6 = dpToPx(context,6F)
        params.setMargins(margin6, 0, margin6, 0)
        addView(labelView, params)
        val lineView = View(context)
        lineView.setBackgroundColor(priceColor)
        // The divider is 1dp wide and as tall as the badge, and the price after it gets the same
        // 6dp side margins as the label.
        params = LayoutParams( dpToPx(context,1F),LayoutParams.MATCH_PARENT)
        addView(lineView, params)
        priceView = TextView(context)
        priceView.setTextColor(priceColor)
        priceView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
        priceView.setGravity(Gravity.CENTER_VERTICAL)
        priceView.setText("¥0")
        val priceParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT)
        priceParams.setMargins(margin6, 0, margin6, 0)
        addView(priceView, priceParams)
        // Only a stroke and corner radius are set on the drawable, so the inside of the badge is
        // left unfilled.
        val bgDrawable = GradientDrawable()
        bgDrawable.setStroke(dpToPx(context,1F), priceColor)
        bgDrawable.setCornerRadius(dpToPx(context,2F).toFloat())
        background =bgDrawable
    }

    /**
     * Drops the fractional part of the pixel value. Example: at density 2.75, 1dp gives 2.75 and
     * becomes 2px, and at density 0.75 it becomes 0px.
     */
    fun dpToPx(context: Context, dp: Float): Int {
        val resources = context.resources
        val px = TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        )
        return px.toInt()
    }

    /**
     * The label text comes straight from the bean, and the price is shown as ¥ followed by
     * whatever NumberUtils.formatPrice returns.
     */
    fun setVipPrice(vipPriceDataBean: VipPriceDataBean) {
          labelView.text = vipPriceDataBean.getVipLabel()
          priceView.text = "¥${NumberUtils.formatPrice(vipPriceDataBean.getVipPrice())}"

    }
}
