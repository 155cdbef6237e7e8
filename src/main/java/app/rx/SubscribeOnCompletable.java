package app.rx;

import app.disposables.Cancelable;
import app.reactive.CompletableBase;
import app.reactive.CompletionObserver;
import app.reactive.CompletionSource;
import app.reactive.TaskScheduler;
import app.references.HandleReferences;
import app.references.ReplaceableHandle;

import java.util.concurrent.atomic.AtomicReference;

/**
 * Subscribes to the source on the scheduler instead of the caller's thread. Signals reach the
 * observer on whatever thread the source emits from.
 */
public final class SubscribeOnCompletable extends CompletableBase {
    public final CompletionSource source;
    public final TaskScheduler scheduler;

    public SubscribeOnCompletable(CompletionSource completableSource, TaskScheduler scheduler) {
        this.source = completableSource;
        this.scheduler = scheduler;
    }

    @Override
    public final void subscribeObserver(CompletionObserver observer) {
        SubscribeEmitter subscribeEmitter = new SubscribeEmitter(observer, this.source);
        // onSubscribe runs before scheduling, so the observer can dispose before the source is
        // ever subscribed.
        observer.onSubscribe(subscribeEmitter);
        Cancelable scheduled = this.scheduler.schedule(subscribeEmitter);
        // Kept in task so that dispose can also cancel the scheduled run.
        HandleReferences.replace(subscribeEmitter.task, scheduled);
    }

    public static final class SubscribeEmitter extends AtomicReference<Cancelable> implements CompletionObserver, Cancelable, Runnable {
        private static final long serialVersionUID = 7000911171163930287L;
        public final CompletionObserver downstream;
        public final CompletionSource mapper;
        public final ReplaceableHandle task = new ReplaceableHandle();

        public SubscribeEmitter(CompletionObserver observer, CompletionSource completionSource) {
            this.downstream = observer;
            this.mapper = completionSource;
        }

        @Override
        public final void dispose() {
            // This reference holds the upstream subscription and task holds the scheduled run;
            // dispose cancels both.
            HandleReferences.cancel(this);
            ReplaceableHandle replaceableHandle = this.task;
            HandleReferences.cancel(replaceableHandle);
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
        public final void onSubscribe(Cancelable cancelable) {
            // setOnce expects the source to call onSubscribe a single time.
            HandleReferences.setOnce(this, cancelable);
        }

        @Override
        public final void run() {
            // Runs on the scheduler's thread, so the source is subscribed there.
            this.mapper.subscribe(this);
        }
    }
}
