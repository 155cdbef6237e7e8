/*
 * A WebView that acts as a nested-scrolling child, so a parent layout can take part in vertical
 * drags made inside the page. Every NestedScrollingChild method forwards to one
 * NestedScrollingChildHelper. onTouchEvent drives them: ACTION_DOWN starts a vertical nested
 * scroll, each ACTION_MOVE offers the drag to the parent before and after WebView handles it, and
 * ACTION_UP or ACTION_CANCEL stops it. lastTouchY and nestedYOffset carry state across the events
 * of one gesture and are corrected whenever the parent shifts this view in the window.
 */
package jp.co.solnevan.agent.pdt.android.view

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View
import android.webkit.WebView
import androidx.core.view.NestedScrollingChild
import androidx.core.view.NestedScrollingChildHelper

class NestedWebView : WebView, NestedScrollingChild {

    /**
     * Y of the previous touch in view coordinates, adjusted by any parent shift so the next delta
     * is not counted twice.
     */
    private var lastTouchY = 0

    /**
     * Total shift of this view in the window during the current gesture; it is added to each
     * copied event so WebView sees coordinates as if the view had not moved.
     */
    private var nestedYOffset = 0

    private val childHelper = NestedScrollingChildHelper(this)

    /**
     * Out-arrays reused on every move to avoid allocation; index 1 holds the vertical value.
     */
    private val scrollOffset = IntArray(2)

    private val scrollConsumed = IntArray(2)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, android.R.attr.webViewStyle)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        isNestedScrollingEnabled = true
    }

    override fun dispatchNestedFling(velocityX: Float, velocityY: Float, consumed: Boolean): Boolean {
        return childHelper.dispatchNestedFling(velocityX, velocityY, consumed)
    }

    override fun dispatchNestedPreFling(velocityX: Float, velocityY: Float): Boolean {
        return childHelper.dispatchNestedPreFling(velocityX, velocityY)
    }

    override fun dispatchNestedPreScroll(dx: Int, dy: Int, consumed: IntArray?, offsetInWindow: IntArray?): Boolean {
        return childHelper.dispatchNestedPreScroll(dx, dy, consumed, offsetInWindow)
    }

    override fun dispatchNestedScroll(dxConsumed: Int, dyConsumed: Int, dxUnconsumed: Int, dyUnconsumed: Int, offsetInWindow: IntArray?): Boolean {
        return childHelper.dispatchNestedScroll(dxConsumed, dyConsumed, dxUnconsumed, dyUnconsumed, offsetInWindow)
    }

    override fun hasNestedScrollingParent(): Boolean {
        return childHelper.hasNestedScrollingParent()
    }

    override fun isNestedScrollingEnabled(): Boolean {
        return childHelper.isNestedScrollingEnabled
    }

    override fun onTouchEvent(ev: MotionEvent): Boolean {
        // Offsets are applied to a copy so the event passed in by the caller is left unchanged.
        val event = MotionEvent.obtain(ev)
        val action = ev.actionMasked
        var returnValue = false

        if (action == MotionEvent.ACTION_DOWN) {
            nestedYOffset = 0
        }

        // Read before the offset is applied, so eventY stays in raw view coordinates.
        val eventY = event.y.toInt()
        event.offsetLocation(0f, nestedYOffset.toFloat())

        when (action) {
            MotionEvent.ACTION_MOVE -> {
                // Positive when the finger moves up: last 500, now 480 gives 20; if the parent
                // consumes 8, 12 remain for WebView and the parent's second pass.
                var deltaY = lastTouchY - eventY
                if (dispatchNestedPreScroll(0, deltaY, scrollConsumed, scrollOffset)) {
                    deltaY -= scrollConsumed[1]
                    // If the parent moved this view by scrollOffset[1], the reference point moves
                    // with it so the next delta measures only the finger.
                    lastTouchY = eventY - scrollOffset[1]
                    event.offsetLocation(0f, -scrollOffset[1].toFloat())
                    nestedYOffset += scrollOffset[1]
                }
                returnValue = super.onTouchEvent(event)
                // After WebView has handled the event, the leftover deltaY goes to the parent as
                // unconsumed, and any further shift of this view is folded into the event,
                // nestedYOffset and lastTouchY.
                if (dispatchNestedScroll(0, scrollOffset[1], 0, deltaY, scrollOffset)) {
                    event.offsetLocation(0f, scrollOffset[1].toFloat())
                    nestedYOffset += scrollOffset[1]
                    lastTouchY -= scrollOffset[1]
                }
            }
            MotionEvent.ACTION_DOWN -> {
                returnValue = super.onTouchEvent(event)
                lastTouchY = eventY
                // Nested scrolling starts only here; without it, the dispatch calls on later moves
                // find no parent and return false.
                startNestedScroll(View.SCROLL_AXIS_VERTICAL)
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL -> {
                returnValue = super.onTouchEvent(event)
                stopNestedScroll()
            }
        }

        // Actions other than the four handled, such as a second pointer going down, never reach
        // WebView and return false.
        return returnValue
    }

    override fun setNestedScrollingEnabled(enabled: Boolean) {
        childHelper.isNestedScrollingEnabled = enabled
    }

    override fun startNestedScroll(axes: Int): Boolean {
        return childHelper.startNestedScroll(axes)
    }

    override fun stopNestedScroll() {
        childHelper.stopNestedScroll()
    }
}
