/*
 * Suspend callback on bounds in Java form, plus a plain wrap method that maps one Rect to another.
 */
package app.effect;

import app.runtime.UnitObject;
import androidx.compose.ui.geometry.Rect;
import kotlin.coroutines.Continuation;

public interface SuspendWrapper {
    Object invoke(Rect floatBounds, Continuation<? super UnitObject>  continuation);

    Rect wrap(Rect crossinline);
}
