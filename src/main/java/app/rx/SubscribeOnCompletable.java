/*
 * Completable that subscribes to its source on a Scheduler instead of the caller's thread.
 * subscribeActual gives the downstream observer a SubscribeEmitter, then schedules it. When it
 * runs, the emitter subscribes itself to the source and relays onComplete and onError unchanged.
 * Disposing the emitter disposes both the source's upstream disposable and the scheduled task.
 */
package app.rx;

import io.reactivex.Completable;
import io.reactivex.CompletableObserver;
import io.reactivex.CompletableSource;
import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.disposables.SequentialDisposable;

import java.util.concurrent.atomic.AtomicReference;

public final class SubscribeOnCompletable extends Completable {
    public final CompletableSource source;
    public final Scheduler scheduler;

    public SubscribeOnCompletable(CompletableSource completableSource, Scheduler scheduler) {
        this.source = completableSource;
        this.scheduler = scheduler;
    }

    @Override
    protected final void subscribeActual(CompletableObserver observer) {
        SubscribeEmitter subscribeEmitter = new SubscribeEmitter(observer, this.source);
        // onSubscribe comes before scheduling, so downstream can dispose before the source is ever
        // subscribed.
        observer.onSubscribe(subscribeEmitter);
        Disposable scheduled = this.scheduler.scheduleDirect(subscribeEmitter);
        // The scheduler's handle is stored only after scheduleDirect returns. If downstream
        // disposed in the meantime, SequentialDisposable is already disposed and replace disposes
        // this handle at once.
        subscribeEmitter.task.replace(scheduled);
    }

    /**
     * The AtomicReference itself holds the upstream Disposable from the source, while task holds
     * the scheduler's handle.
     */
    public static final class SubscribeEmitter extends AtomicReference<Disposable> implements CompletableObserver, Disposable, Runnable {
        private static final long serialVersionUID = 7000911171163930287L;
        public final CompletableObserver downstream;
        public final CompletableSource mapper;
        public final SequentialDisposable task = new SequentialDisposable();

        public SubscribeEmitter(CompletableObserver observer, CompletableSource completionSource) {
            this.downstream = observer;
            this.mapper = completionSource;
        }

        @Override
        public final void dispose() {
            DisposableHelper.dispose(this);
            SequentialDisposable replaceableHandle = this.task;
            replaceableHandle.dispose();
        }

        @Override
        public final boolean isDisposed() {
            // Checks only the upstream slot, which dispose sets first, so this reads true once
            // dispose has run.
            return DisposableHelper.isDisposed(get());
        }

        @Override
        public final void onComplete() {
            this.downstream.onComplete();
        }

        @Override
        public final void onError(Throwable error) {
            this.downstream.onError(error);
        }

        @Override
        public final void onSubscribe(Disposable cancelable) {
            // setOnce accepts a single upstream. If dispose already ran, the incoming disposable
            // is disposed right away.
            DisposableHelper.setOnce(this, cancelable);
        }

        @Override
        public final void run() {
            // Runs on the scheduler's thread and subscribes this emitter as the source's observer.
            this.mapper.subscribe(this);
        }
    }
}
