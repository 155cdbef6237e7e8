/*
 * Runnable posted to a handler that, when run, resumes a suspended cancellable continuation with
 * the unit value.
 */
package app.dispatch;

import app.runtime.UnitObject;

import kotlinx.coroutines.CancellableContinuation;
import kotlinx.coroutines.CancellableContinuationImpl;

public final class PostedContinuation implements Runnable {
    public final CancellableContinuation continuation;
    public final HandlerHost handlerHost;

    public PostedContinuation(CancellableContinuationImpl cancellableContinuationImpl, HandlerHost handlerHost) {
        this.continuation = cancellableContinuationImpl;
        this.handlerHost = handlerHost;
    }

    @Override
    public final void run() {
        UnitObject value = UnitObject.instance;
        // resumeUndispatched resumes in the calling thread without going through the host's
        // dispatch, so the resume is not posted a second time.
        this.continuation.resumeUndispatched(this.handlerHost, value);
    }
}
