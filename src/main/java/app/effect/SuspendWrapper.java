package app.effect;

import app.runtime.UnitObject;
import coroutines.Continuation;
import geometry.FloatBounds;

/**
 * Bounds callback completing through the continuation, plus a plain bounds transform.
 */
public interface SuspendWrapper {
    Object invoke(FloatBounds floatBounds, Continuation<? super UnitObject>  continuation);

    FloatBounds wrap(FloatBounds crossinline);
}
