package app.effect;

import app.runtime.UnitObject;
import coroutines.Continuation;
import geometry.FloatBounds;

/**
 * Like SuspendAction without the event; completion goes through the continuation.
 */
public interface SuspendConsumer {
    Object invoke(FloatBounds floatBounds, Continuation<? super UnitObject> continuation);
}
