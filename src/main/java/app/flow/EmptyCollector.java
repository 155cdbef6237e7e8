/*
 * A shared collector that discards each emitted value and returns Unit at once, never suspending.
 */
package app.flow;

import kotlin.coroutines.Continuation;
import kotlin.Unit;

public final class EmptyCollector implements kotlinx.coroutines.flow.FlowCollector<Object> {
    public static final EmptyCollector INSTANCE = new EmptyCollector();

    @Override
    public final Object emit(Object value, Continuation<? super Unit> unitObject) {
        return Unit.INSTANCE;
    }
}
