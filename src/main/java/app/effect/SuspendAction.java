package app.effect;

import app.runtime.UnitObject;
import coroutines.Continuation;
import geometry.FloatBounds;
import layout.MatchingFeedbackCancelClickListener;

/**
 * Callback given the bounds and an event, completing through the continuation.
 */
public interface SuspendAction {
    Object invoke(FloatBounds floatBounds, MatchingFeedbackCancelClickListener mouseEvent, Continuation<? super UnitObject> continuation);
}
