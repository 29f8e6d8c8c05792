/*
 * Paints its own background card from XML attributes: a fill colour, an optional corner radius and
 * an optional shadow layer. The constructor reads the attributes once into corner and shadowPaint.
 * dispatchDraw then fills the whole view with that shape before drawing the children, so the
 * children sit on top. With no attrs, no background or a transparent one, shadowPaint stays null
 * and nothing extra is drawn.
 */
package com.fenronix.spring.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.widget.FrameLayout
import com.fenronix.spring.R

class ShadowFrameLayout : FrameLayout {
    constructor(context : Context): this(context, null)
    constructor(context : Context, attrs : AttributeSet?): this(context, attrs, 0)

    constructor(context : Context, attrs : AttributeSet?, defStyleAttr:Int) : super(context, attrs, defStyleAttr) {
        if (attrs != null) {
            val typedArray =
                context.obtainStyledAttributes(attrs, R.styleable.ShadowFrameLayout)
            typedArray?.apply {
                // indexCount is zero when none of these attributes are set in XML, and then the
                // array is only recycled.
                if (indexCount > 0) {
                    val bgColor = this.getColor(R.styleable.ShadowFrameLayout_sfl_a_background, 0)
                    val shadowColor = this.getColor(R.styleable.ShadowFrameLayout_sfl_f_shadow_color, 0)
                    val shadowDx = this.getDimension(R.styleable.ShadowFrameLayout_sfl_c_dx, 0F)
                    val shadowDy = this.getDimension(R.styleable.ShadowFrameLayout_sfl_d_dy, 0F)
                    val shadowRadius = this.getDimension(R.styleable.ShadowFrameLayout_sfl_e_shadow_radius, 0F)
                    this@ShadowFrameLayout.corner =  this.getDimension(R.styleable.ShadowFrameLayout_sfl_b_corner,0F)
                    // Every value is read before recycle, because a TypedArray cannot be read
                    // after it has been recycled.
                    recycle()
                    if (bgColor != Color.TRANSPARENT) {
                        shadowPaint =   Paint().apply{
                            color = bgColor
                            flags = Paint.ANTI_ALIAS_FLAG
                            style = Paint.Style.FILL_AND_STROKE
                        }
                        // A shadow is added only on top of a background fill; it needs both a
                        // non-transparent colour and a radius above 0.
                        if (shadowColor != Color.TRANSPARENT && shadowRadius > 0) {
                            shadowPaint!!.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor)
                        }
                    }

                } else {
                    recycle()
                }
            }
        }

    }

    private var corner = 0F
    private var shadowPaint: Paint? = null
    /**
     * Drawing before super.dispatchDraw puts the card underneath the children; a corner of 0 draws
     * a plain rectangle.
     */
    override fun dispatchDraw(canvas: Canvas) {
        if (shadowPaint != null) {
            val contentWidth = width.toFloat()
            val contentHeight = height.toFloat()
            if (corner == 0F) {
                canvas.drawRect(0F, 0F, contentWidth, contentHeight,shadowPaint!! )
            } else{
                canvas.drawRoundRect(0F, 0F, contentWidth, contentHeight, corner,corner,shadowPaint!! )
            }

        }
        super.dispatchDraw(canvas)
    }
}
