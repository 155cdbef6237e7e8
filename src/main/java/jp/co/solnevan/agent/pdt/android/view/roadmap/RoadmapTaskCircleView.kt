/*
 * Draws one stroked circle with whichever Paint the last setter built. setLineColor gives a solid
 * 5 px outline and setPathLineColor a 3 px dashed outline; both take a color resource ID.
 */
package jp.co.solnevan.agent.pdt.android.view.roadmap

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat as ResourceCompat

class RoadmapTaskCircleView : View {

    lateinit var linePaint: Paint

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs) {
        linePaint = Paint()
    }

    constructor(context: Context?) : super(context)

    /**
     * The center is at half the canvas height on both axes. The radius is half the width minus 2,
     * so a 100 px wide canvas gives radius 48.
     */
    override fun onDraw(canvas: Canvas) {
        canvas.drawCircle(
            canvas.height / 2F,
            canvas.height / 2F,
            (canvas.width / 2 - 2).toFloat(),
            linePaint
        )
    }

    fun setLineColor(color: Int) {
        linePaint = Paint()
        linePaint.style = Paint.Style.STROKE
        linePaint.isAntiAlias = true
        linePaint.strokeWidth = 5F
        linePaint.setPathEffect(null)
        linePaint.color = ResourceCompat.getColor(context, color)
    }

    fun setPathLineColor(color: Int) {
        linePaint = Paint()
        linePaint.style = Paint.Style.STROKE
        linePaint.isAntiAlias = true
        linePaint.strokeWidth = 3F
        // Dashes and gaps are each 10 px long, starting at phase 0.
        linePaint.setPathEffect(DashPathEffect(floatArrayOf(10F, 10F), 0F))
        linePaint.color = ResourceCompat.getColor(context, color)
    }
}
