package app.rx;

import androidx.compose.ui.platform.EnumEntriesFactory;

import app.disposables.ReferenceCancelable;
import app.disposables.RunnableCancelable;
import app.functions.ThrowingRunnable;
import app.helpers.FunctionHelpers;
import app.reactive.CompletableBase;
import app.reactive.CompletionObserver;

public final class RunnableCompletable extends CompletableBase {
    public final ThrowingRunnable action;

    public RunnableCompletable(ThrowingRunnable action) {
        this.action = action;
    }

    @Override
    public final void subscribeObserver(CompletionObserver observer) {
        // The cancelable wraps a no-op runnable. Cancelling it only marks it canceled; it cannot
        // interrupt an action already running.
        FunctionHelpers.NoOpRunnable emptyRunnable = FunctionHelpers.NO_OP_RUNNABLE;
        ReferenceCancelable<Runnable> cancelable = new RunnableCancelable(emptyRunnable);
        observer.onSubscribe(cancelable);
        try {
            this.action.run();
        } catch (Throwable error) {
            // Fatal errors are rethrown. Other errors reach the observer only if not canceled, so
            // it gets at most one terminal call and none after cancel.
            EnumEntriesFactory.throwIfFatal(error);
            if (!cancelable.isCanceled()) {
                observer.onError(error);
            }
            return;
        }
        if (!cancelable.isCanceled()) {
            observer.onComplete();
        }
    }
}
