/*
 * Extends link movement so that taps on links can go to a listener. URL links are handed to the
 * listener as a parsed Uri when one is set, and other clickable spans run their own onClick.
 * Pressing a link selects its text, releasing triggers the click, and touching anywhere off a link
 * clears the selection and falls back to the default handling. When focus consumption is turned on
 * through setLinkClickListener, every touch event makes the view focusable and requests focus
 * before the link check runs.
 */
package app.text2

import android.net.Uri
import android.text.Selection
import android.text.Spannable
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.text.style.URLSpan
import android.view.MotionEvent
import android.widget.TextView

class ClickableLinkMovementMethod : LinkMovementMethod() {

    private var linkClickListener: OnLinkClickListener? = null
    /**
     * Stays false until setLinkClickListener is called, so by default touches do not change focus.
     */
    private var consumeFocusOnTouch = false

    fun setLinkClickListener(linkClickListener: OnLinkClickListener, consumeFocusOnTouch: Boolean) {
        this.linkClickListener = linkClickListener
        this.consumeFocusOnTouch = consumeFocusOnTouch
    }

    override fun onTouchEvent(widget: TextView, buffer: Spannable, event: MotionEvent): Boolean {
        val action = event.actionMasked

        if (consumeFocusOnTouch) {
            //  フォーカスを変更
            widget.isFocusable = true
            widget.isFocusableInTouchMode = true
            widget.requestFocusFromTouch()
        }

        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_DOWN) {
            // Converts the touch point into layout coordinates by removing the padding and adding
            // the scroll offset. For example, a touch at x=50 with 16 left padding and no scroll
            // gives layout x 34.
            val x = event.x.toInt() - widget.totalPaddingLeft + widget.scrollX
            val y = event.y.toInt() - widget.totalPaddingTop + widget.scrollY
            val layout = widget.layout
            val line = layout.getLineForVertical(y)
            val off = layout.getOffsetForHorizontal(line, x.toFloat())
            // Returns the clickable spans that cover the touched character offset. If several
            // spans overlap there, only the first one is used below.
            val links = buffer.getSpans(off, off, ClickableSpan::class.java)

            if (links.isNotEmpty()) {
                when (action) {
                    MotionEvent.ACTION_UP -> {
                        val listener = linkClickListener
                        val link = links[0]

                        // Without a listener, even a URL link falls back to its own onClick.
                        if (link is URLSpan && listener != null) {
                            val url = link.url
                            val uri = Uri.parse(url)
                            listener.onLinkClick(widget, uri)
                        } else {
                            link.onClick(widget)
                        }
                    }

                    MotionEvent.ACTION_DOWN -> {
                        Selection.setSelection(
                            buffer,
                            buffer.getSpanStart(links[0]),
                            buffer.getSpanEnd(links[0])
                        )
                    }
                    else -> {}
                }
                // Returning true consumes the up or down event on a link, so the superclass never
                // handles it.
                return true
            } else {
                Selection.removeSelection(buffer)
            }
        }
        // Other actions, such as moves, and touches that are not on a link go to the default link
        // handling.
        return super.onTouchEvent(widget, buffer, event)
    }

    interface OnLinkClickListener {
        fun onLinkClick(tv: TextView?, uri: Uri?)
    }
}
