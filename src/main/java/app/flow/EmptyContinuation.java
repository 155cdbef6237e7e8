package app.flow;

import app.continuation.Continuation;
import app.continuation.CoroutineContext;
import app.continuation.EmptyCoroutineContext;

public final class EmptyContinuation implements Continuation<Object> {
    public static final EmptyContinuation INSTANCE = new EmptyContinuation();

    @Override
    public final CoroutineContext getContext() {
        // The context is always the empty context.
        return EmptyCoroutineContext.INSTANCE;
    }

    /**
     * Every result, success or failure, is dropped.
     */
    @Override
    public final void resumeWith(Object result) {
    }
}
