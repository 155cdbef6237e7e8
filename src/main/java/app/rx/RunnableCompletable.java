/*
 * Completable that runs an Action synchronously on the subscribing thread and then signals
 * completion or the action's error. The observer receives a disposable before the action starts.
 * Disposing it suppresses the terminal signal but does not interrupt the action.
 */
package app.rx;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Action;
import io.reactivex.internal.functions.Functions;

public final class RunnableCompletable extends Completable {
    public final Action action;

    public RunnableCompletable(Action action) {
        this.action = action;
    }

    @Override
    protected final void subscribeActual(CompletableObserver observer) {
        Runnable emptyRunnable = Functions.EMPTY_RUNNABLE;
        Disposable cancelable = Disposables.fromRunnable(emptyRunnable);
        observer.onSubscribe(cancelable);
        try {
            this.action.run();
        } catch (Throwable error) {
            // Fatal errors, such as VirtualMachineError, are rethrown instead of being delivered
            // to onError.
            Exceptions.throwIfFatal(error);
            // An error raised after disposal is dropped without any signal.
            if (!cancelable.isDisposed()) {
                observer.onError(error);
            }
            return;
        }
        if (!cancelable.isDisposed()) {
            observer.onComplete();
        }
    }
}
