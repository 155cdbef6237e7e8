package app.flow;

import app.continuation.Continuation;
import app.continuation.CoroutineContext;
import app.stackframe.StackFrame;

/**
 * Resumes the delegate but reports its own context. Code resumed through it sees the supplied
 * context, not the delegate's.
 */
public final class ContinuationWrapper<T> implements Continuation<T>, StackFrame {
    public final Continuation<T> delegate;
    public final CoroutineContext context;

    public ContinuationWrapper(Continuation<? super T> continuation, CoroutineContext context) {
        this.delegate = (Continuation) continuation;
        this.context = context;
    }

    @Override
    public final StackFrame getCallerFrame() {
        Continuation<T> continuation = this.delegate;
        if (continuation instanceof StackFrame) {
            return (StackFrame) continuation;
        }
        return null;
    }

    @Override
    public final CoroutineContext getContext() {
        return this.context;
    }

    @Override
    public final void resumeWith(Object result) {
        this.delegate.resumeWith(result);
    }
}
