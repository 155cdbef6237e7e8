/*
 * Suspend callback in Java form that takes only bounds, followed by its Continuation.
 */
package app.effect;

import app.runtime.UnitObject;
import androidx.compose.ui.geometry.Rect;
import kotlin.coroutines.Continuation;

public interface SuspendConsumer {
    Object invoke(Rect floatBounds, Continuation<? super UnitObject> continuation);
}
