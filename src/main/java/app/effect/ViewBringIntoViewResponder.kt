package app.effect

import android.graphics.Rect
import android.view.View
import com.google.gson.internal.e_2
import o1.o_2
import z0.d_2

/**
 * Brings a rectangle into view by asking [view] to show it on screen.
 */
class ViewBringIntoViewResponder(
    @JvmField val view: View
) : SuspendAction {

    override suspend fun invoke(rect: d_2, coordinates: o_2) {
        // Offsets the rect by the position of the coordinates before requesting it on screen.
        val windowRect = rect.f(e_2.l(coordinates))
        // toInt truncates each edge toward zero, e.g. 10.7 becomes 10. Passing false lets the
        // scroll animate instead of jumping.
        view.requestRectangleOnScreen(
            Rect(windowRect.a.toInt(), windowRect.b.toInt(), windowRect.c.toInt(), windowRect.d.toInt()),
            false
        )
    }
}
