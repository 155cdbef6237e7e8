/*
 * Kotlin suspend function seen from Java: it takes bounds, layout coordinates and a Continuation,
 * and returns either the result or a suspension marker.
 */
package app.effect;

import app.runtime.UnitObject;
import androidx.compose.ui.geometry.Rect;
import androidx.compose.ui.layout.LayoutCoordinates;
import kotlin.coroutines.Continuation;

public interface SuspendAction {
    Object invoke(Rect floatBounds, LayoutCoordinates mouseEvent, Continuation<? super UnitObject> continuation);
}
