package app.effect

import android.graphics.Rect
import android.view.View
import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.layout.positionInRoot
import app.runtime.UnitObject

/**
 * Brings a rectangle into view by asking [view] to show it on screen.
 */
class ViewBringIntoViewResponder(
    @JvmField val view: View
) : SuspendAction {

    override suspend fun invoke(rect: androidx.compose.ui.geometry.Rect, coordinates: LayoutCoordinates): UnitObject {
        // Offsets the rect by the position of the coordinates before requesting it on screen.
        val windowRect = rect.translate(coordinates.positionInRoot())
        // toInt truncates each edge toward zero, e.g. 10.7 becomes 10. Passing false lets the
        // scroll animate instead of jumping.
        view.requestRectangleOnScreen(
            Rect(windowRect.left.toInt(), windowRect.top.toInt(), windowRect.right.toInt(), windowRect.bottom.toInt()),
            false
        )
        return UnitObject.instance
    }
}
