package app.flow;

import app.continuation.Continuation;
import app.runtime.UnitObject;

public final class EmptyCollector implements kotlinx.coroutines.flow.e_2<Object> {
    public static final EmptyCollector INSTANCE = new EmptyCollector();

    /**
     * Drops every value and completes at once, without suspending.
     */
    @Override
    public final Object c(Object value, Continuation<? super UnitObject> unitObject) {
        return UnitObject.instance;
    }
}
