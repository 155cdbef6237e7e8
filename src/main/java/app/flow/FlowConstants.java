package app.flow;

import app.continuation.Continuation;
import app.runtime.UnitObject;

public final class FlowConstants {
    /**
     * Shared zero-length array, so callers need not allocate a new empty one.
     */
    public static final Continuation<UnitObject>[] EMPTY_CHILDREN = new Continuation[0];
}
