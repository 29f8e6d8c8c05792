/*
 * Draws membership levels as dots with labels spaced along the bottom of a very large circle, and
 * turns that arc as a ViewPager scrolls. setVipList and onLayout feed updateLevelState, which
 * works out angleStep, maxAngle and currentAngle and rebuilds the tap rects. setScrollOffset turns
 * the arc by changing currentAngle, and dispatchDraw paints the circle, the turned dots and a
 * gradient fade. A tap near a dot moves the linked ViewPager to that index, and the colours follow
 * setSelectLevel. A layout pass must set center before anything is drawn.
 */
package com.fenronix.spring.widget

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet
import android.util.TypedValue
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.ViewPager
import com.fenronix.spring.busy.mine.vipCard.VipCardModel
import kotlin.math.abs
import kotlin.math.cos
import kotlin.math.sin

/**
 * 一个会员等级圆的选择控件，跟ViewPager的swiper结合使用
 */
class LevelCircleView : ConstraintLayout {

    private var touchSlop: Int = 0


    /**
     * Starts as a placeholder in pixels; initDimensions replaces it with 500dp.
     */
    private var radius = 1000f

    private var strokeWidth = 16F
    /**
     * The arc's rotation in degrees; at angleStep times i, the dot for level i sits at the bottom
     * centre.
     */
    private var currentAngle: Float = 0f

    /**
     * The largest rotation allowed, reached when the last level is centred; updateLevelState sets
     * it to (size - 1) * angleStep.
     */
    private var maxAngle: Float = 50f

    /**
     * Stays null until the first onLayout, so setVipList puts off its state update until then and
     * dispatchDraw cannot run without it.
     */
    private var center: CirclePoint? = null

    private var vipInfoList: ArrayList<VipCardModel> = ArrayList()

    private var selectedLevel: Int = 0

    /**
     * Nine colour stops that match the nine positions, and they are symmetric around
     * Color.TRANSPARENT at 0.5, so the horizontal gradient fades out toward the middle of the
     * view.
     */
    private var gradientColors: IntArray = IntArray(9)
    private var gradientPositions: FloatArray = FloatArray(9)
    private var strokePaint: Paint = Paint().apply {
        color = Color.parseColor("#60FFCA")
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.STROKE
    }
    private var dotPaint: Paint = Paint().apply {
        color = Color.parseColor("#38986E")
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.FILL_AND_STROKE
    }
    private var selectedDotPaint: Paint = Paint().apply {
        color = Color.parseColor("#fafbff")
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.FILL_AND_STROKE
    }
    private var backgroundPaint: Paint = Paint().apply {
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.FILL_AND_STROKE
    }
    private var textSize = 30F
    private var textPaint: Paint = Paint().apply {
        color = Color.WHITE
        flags = Paint.ANTI_ALIAS_FLAG
        style = Paint.Style.FILL_AND_STROKE
    }

    constructor(context: Context) : this(context, null)
    /**
     * Only this path, which the one-argument constructor also uses, sets touchSlop and the dp
     * sizes, so calling the three-argument constructor directly keeps the default pixel values.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0) {
        val configuration = ViewConfiguration.get(context)
        touchSlop = configuration.scaledTouchSlop
        initDimensions(context, attrs)
    }
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    private var angleStep = 0F

    init {
        gradientColors = intArrayOf(
            Color.parseColor("#f0131214"),
            Color.parseColor("#b2131214"),
            Color.parseColor("#7f131214"),
            Color.parseColor("#4c131214"),
            Color.TRANSPARENT,
            Color.parseColor("#4c131214"),
            Color.parseColor("#7f131214"),
            Color.parseColor("#b2131214"),
            Color.parseColor("#f0131214")
        )
        gradientPositions = floatArrayOf(0f, 0.05f, 0.2f, 0.3f, 0.5f, 0.7f, 0.8f, 0.95f, 1f)
    }

    private fun initDimensions(context: Context, attrs: AttributeSet?) {
        radius = dpToPx(context, 500F)
        strokeWidth = dpToPx(context, 6F)
        textSize = dpToPx(context, 12F)
        strokePaint.strokeWidth = strokeWidth
        selectedDotPaint.setShadowLayer(
            strokeWidth,
            0f,
            0f,
            Color.parseColor("#F0F3FA")
        )
    }

    private var clickable = true

    fun setClickAble(b: Boolean) {
        clickable = b
        if (b) {
            updatePointRects()
        }
    }

    /**
     * position must be a valid index into vipInfoList; this recolours the dot and circle paints
     * but leaves the rotation alone.
     */
    fun setSelectLevel(position: Int) {
        selectedLevel = position
        val vipCardModel = vipInfoList[position]
        dotPaint.color = vipCardModel.infoModel.color
        strokePaint.color = vipCardModel.infoModel.color
        invalidate()
    }


    /**
     * Holds one tap rectangle per level at the same index as vipInfoList, and setVipList keeps
     * both lists the same length.
     */
    private val pointRects = ArrayList<RectF>()

    @SuppressLint("ClickableViewAccessibility")
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean {
        if (clickable) {
            // A tap counts only when the finger lifts within touchSlop of where it went down on
            // both axes, and the hit test uses the point where it went down.
            when (ev.action) {
                MotionEvent.ACTION_DOWN -> {
                    clickPoint = CirclePoint(ev.x, ev.y)
                }

                MotionEvent.ACTION_UP -> {
                    if (abs(clickPoint.x - ev.x) < touchSlop && abs(clickPoint.y - ev.y) < touchSlop) {
                        selectPointAt(clickPoint.x, clickPoint.y)
                    }
                }
            }
        }
        // Every event still goes on to the children, so watching for taps here never consumes the
        // gesture.
        return super.dispatchTouchEvent(ev)
    }

    override fun onDetachedFromWindow() {
        // Clearing the lists means setVipList has to be called again after the view is attached
        // again before dots can be drawn or hit.
        viewPager = null
        super.onDetachedFromWindow()
        pointRects.clear()
        vipInfoList.clear()
    }

    private lateinit var clickPoint: CirclePoint

    /**
     * Places each rect around where dot i lies, at the angle i*step - currentAngle, using the same
     * rotation as dispatchDraw. The half-width is two thirds of half the chord between
     * neighbouring dots, and the half-height dotOffset(2.5) also covers the label. The rects match
     * currentAngle at the time of the call.
     */
    private fun updatePointRects() {
        if (vipInfoList.isEmpty() || center == null) return
        var angle = -currentAngle
        val step = angleStep
        val radius = radius
        val x = center!!.x
        val y = center!!.y
        // Example: with radius 1500px and a step of 8°, sin(4°) is about 0.0698, so 1500 * 0.0698
        // * 2 / 3 gives a half-width of about 70px.
        val maxLength = (radius * sin(step / 2 * Math.PI / 180) * 2 / 3).toFloat()
        val dotOffset = getDotOffset(2.5f)
        for (i in vipInfoList.indices) {
            val dotX = x + radius * sin(angle * Math.PI / 180)
            val dotY = y + radius * cos(angle * Math.PI / 180)
            pointRects[i].set(
                dotX.toFloat() - maxLength,
                dotY.toFloat() - dotOffset,
                dotX.toFloat() + maxLength,
                dotY.toFloat() + dotOffset
            )
            angle += step
        }

    }

    /**
     * The selection is changed only through the ViewPager; this method never sets selectedLevel
     * itself.
     */
    private fun selectPointAt(x: Float, y: Float) {
        val index = findPointIndex(x, y)
        if (index != -1 && index != selectedLevel) {
            this.viewPager?.currentItem = index
        }
    }

    /**
     * Rects are checked in index order, so the first one containing the point wins and -1 means no
     * dot was hit.
     */
    private fun findPointIndex(x: Float, y: Float): Int {
        pointRects.forEachIndexed { index, rectF ->
            if (rectF.contains(x, y)) {
                return index
            }
        }
        return -1
    }

    /**
     * Gives the vertical room for the dot plus ratio times the text size; ratio 1.5 sets the label
     * baseline, 2 places the circle's bottom and 2.5 sizes the tap rect.
     */
    private fun getDotOffset(ratio: Float): Float {
        return strokeWidth + textSize * ratio
    }


    private var viewPager: ViewPager? = null

    fun setUp(viewPager: ViewPager) {
        this.viewPager = viewPager
    }

    fun setScrollOffset(
        position: Int,
        offset: Float
    ) {
        // Example: with a step of 8, position 1 and offset 0.5 give 12°; values outside
        // 0..maxAngle are clamped, and the view redraws only when the angle actually changes.
        var angle = (position + offset) * angleStep
        if (angle < 0) {
            angle = 0f;
        } else if (angle > maxAngle) {
            angle = maxAngle
        }
        if (angle != currentAngle) {
            currentAngle = angle
            invalidate()
        }
    }

    /**
     * level must be a valid index into vipList, because updateLevelState reads vipInfoList[level].
     */
    fun setVipList(vipList: List<VipCardModel>, level: Int) {
        vipInfoList.clear()
        pointRects.clear()
        if (vipList.isNotEmpty()) {
            vipList.forEach {
                vipInfoList.add(it)
                pointRects.add(RectF())
            }
        }
        selectedLevel = level
        // Before the first layout, the angles and rects are worked out later by onLayout.
        if (center != null) {
            updateLevelState()
            invalidate()
        }
    }

    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        super.onLayout(changed, left, top, right, bottom)
        // The circle's bottom sits dotOffset(2) above minHeight. Example at density 3: radius
        // 1500, stroke 18 and text 36 give a dotOffset(2) of 90, so a minHeight of 300 puts
        // center.y at -1290 and the circle's bottom at 210.
        center = CirclePoint(width / 2F, minHeight - getDotOffset(2f) - radius)

        // The gradient is rebuilt on every layout, so it always spans the current width.
        backgroundPaint.shader = LinearGradient(
            0f, 0f, width.toFloat(), 0f,
            gradientColors, gradientPositions,
            Shader.TileMode.CLAMP
        )
        updateLevelState()
    }

    private fun updateLevelState() {
        if (vipInfoList.isEmpty()) {
            return
        }
        // Three or fewer levels are spaced 12° apart and more levels 8° apart. Example: 5 levels
        // give a maxAngle of 32, and selected level 2 gives a currentAngle of 16.
        angleStep = if (vipInfoList.size <= 3) {
            12F
        } else {
            8F
        }
        maxAngle = (vipInfoList.size - 1) * angleStep
        currentAngle = angleStep * selectedLevel
        val vipCardModel = vipInfoList[selectedLevel]
        dotPaint.color = vipCardModel.infoModel.color
        strokePaint.color = vipCardModel.infoModel.color
        updatePointRects()
    }

    // Index of the level nearest to the current rotation
    private val position: Int
        get() = (currentAngle / angleStep + 0.5F).toInt()

    /**
     * Paints in this order: the circle, a gradient rect over it, the turned dots and labels, then
     * the gradient again over them, so both the arc and the dots fade out toward the sides before
     * the children are drawn.
     */
    public override fun dispatchDraw(canvas: Canvas) {
        val circleCenter = center!!
        canvas.drawCircle(
            circleCenter.x,
            circleCenter.y,
            radius,
            strokePaint
        )
        canvas.drawRect(
            0F,
            0F,
            this.width.toFloat(),
            this.minHeight.toFloat(),
            backgroundPaint
        )
        canvas.save()
        if (vipInfoList.isNotEmpty() && vipInfoList.size > 1) {
            canvas.rotate(currentAngle, circleCenter.x, circleCenter.y)
            var angle = currentAngle
            // After updateLevelState this equals -angleStep, so each further level is turned one
            // step the other way from the previous one.
            val middleLeftAngle = -maxAngle / (vipInfoList.size - 1)
            val dotOffset = getDotOffset(1.5f)
            for (index in 1..vipInfoList.size) {
                // ratio is how many steps dot i is from the bottom centre; its radius and text
                // size each shrink by 2px per step. Example: with a step of 8 and a currentAngle
                // of 8, dot 0 has ratio 1 and dot 1 has ratio 0.
                val ratio = abs(angle) / angleStep
                val paint = if (index - 1 == selectedLevel) {
                    selectedDotPaint
                } else {
                    dotPaint
                }

                canvas.drawCircle(
                    circleCenter.x,
                    circleCenter.y + radius,
                    strokeWidth - ratio * 2f,
                    paint
                )

                val levelName = vipInfoList[index - 1].levelInfo.level
                textPaint.textSize = textSize - ratio * 2f
                canvas.drawText(
                    levelName,
                    circleCenter.x - textPaint.measureText(levelName) / 2,
                    circleCenter.y + radius + dotOffset,
                    textPaint
                )

                if (index < vipInfoList.size) {
                    canvas.rotate(middleLeftAngle, circleCenter.x, circleCenter.y)
                    angle += middleLeftAngle
                }
            }
        }
        canvas.restore()
        canvas.drawRect(
            0F,
            0F,
            this.width.toFloat(),
            0F + minHeight,
            backgroundPaint
        )
        super.dispatchDraw(canvas)
    }

    private class CirclePoint(val x: Float, val y: Float)


    /**
     * Converts dp to pixels using the current display density and keeps the fractional part.
     */
    fun dpToPx(context: Context, dp: Float): Float {
        val resources = context.resources
        return TypedValue.applyDimension(
            TypedValue.COMPLEX_UNIT_DIP,
            dp,
            resources.displayMetrics
        )
    }

}
