/*
 * Observable operator that maps each upstream item to a MaybeSource and emits only from the most
 * recent one. Every new upstream item disposes the current inner subscription before the next one
 * is installed. FlatMapMaybeObserver and its inner observers share the inner reference (null for
 * none, INNER_SENTINEL once no inner may start), the errors collector, the done flag and the
 * AtomicInteger drain counter. All inner results and terminal events go through drain, which
 * serializes calls to the downstream observer.
 */
package app.rx.operators;

import io.reactivex.exceptions.Exceptions;

import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.internal.util.AtomicThrowable;
import io.reactivex.internal.util.ExceptionHelper;

import support.Log2;

import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.disposables.Disposable;
import app.functions.ThrowingFunction;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.internal.functions.ObjectHelper;

import io.reactivex.MaybeObserver;
import io.reactivex.MaybeSource;
import io.reactivex.Observable;
import io.reactivex.Observer;

public final class FlatMapMaybe<T, R> extends Observable<R> {
    public final Observable<T> source;
    public final ThrowingFunction<? super T, ? extends MaybeSource<? extends R>> mapper;
    /**
     * When false, the first error from upstream or from an inner ends the stream at once. When
     * true, errors are collected and reported only after upstream is done and no inner remains.
     */
    public final boolean delayErrors;

    public FlatMapMaybe(Observable<T> observable, ThrowingFunction<? super T, ? extends MaybeSource<? extends R>> throwingFunction, boolean z10) {
        this.source = observable;
        this.mapper = throwingFunction;
        this.delayErrors = z10;
    }

    /**
     * When Log2.tryScalarMaybe returns true, the source is not subscribed here at all.
     */
    @Override // reactive.Observable
    public final void subscribeActual(Observer<? super R> observer) {
        Observable<T> observable = this.source;
        ThrowingFunction<? super T, ? extends MaybeSource<? extends R>> throwingFunction = this.mapper;
        if (Log2.tryScalarMaybe(observable, throwingFunction, observer)) {
            return;
        }
        observable.subscribe(new FlatMapMaybeObserver(observer, throwingFunction, this.delayErrors));
    }

    /**
     * The AtomicInteger value counts drain requests; only the caller that raises it from 0 runs
     * the drain loop.
     */
    public static final class FlatMapMaybeObserver<T, R> extends AtomicInteger implements Observer<T>, Disposable {
        private static final long serialVersionUID = -5402190102429853762L;
        /**
         * Parked in inner to mark that no further inner may be installed. onNext then drops the
         * item, and drain treats the sentinel like null (no active inner).
         */
        public static final FlatMapMaybeInnerObserver<Object> INNER_SENTINEL = new FlatMapMaybeInnerObserver<>(null);
        public volatile boolean cancelled;
        public final boolean delayErrors;
        public volatile boolean done;
        public final Observer<? super R> downstream;
        public final AtomicThrowable errors;
        /**
         * Holds null when no inner is active, the current inner while one runs, or INNER_SENTINEL
         * after termination or disposal.
         */
        public final AtomicReference<FlatMapMaybeInnerObserver<R>> inner;
        public final ThrowingFunction<? super T, ? extends MaybeSource<? extends R>> mapper;
        /**
         * Set once in onSubscribe; dispose and the error paths rely on it already being set.
         */
        public Disposable upstream;

        public FlatMapMaybeObserver(Observer<? super R> observer, ThrowingFunction<? super T, ? extends MaybeSource<? extends R>> throwingFunction, boolean z10) {
            this.downstream = observer;
            this.mapper = throwingFunction;
            this.delayErrors = z10;
            this.errors = new AtomicThrowable();
            this.inner = new AtomicReference<>();
        }

        /**
         * Swaps in the sentinel and disposes the inner it replaced, unless that was null or
         * already the sentinel. After this, onNext can no longer install an inner.
         */
        public final void disposeInner() {
            FlatMapMaybeInnerObserver flatMapMaybeInnerObserver = INNER_SENTINEL;
            FlatMapMaybeInnerObserver andSet = this.inner.getAndSet(flatMapMaybeInnerObserver);
            if (andSet == null || andSet == flatMapMaybeInnerObserver) {
                return;
            }
            DisposableHelper.dispose(andSet);
        }

        /**
         * Each caller increments the counter. A caller that finds it already nonzero leaves, and
         * the running loop sees the extra count and goes round again, so emissions never overlap.
         */
        public final void drain() {
            if (getAndIncrement() != 0) {
                return;
            }
            Observer<? super R> observer = this.downstream;
            AtomicThrowable errorCollector = this.errors;
            AtomicReference<FlatMapMaybeInnerObserver<R>> atomicReference = this.inner;
            // Number of requests this pass has accounted for.
            int i10 = 1;
            while (true) {
                if (this.cancelled) {
                    return;
                }
                // Without delayErrors, the first collected error ends the stream even while an
                // inner is still active.
                if (errorCollector.get() != null && !this.delayErrors) {
                    observer.onError(ExceptionHelper.terminate(errorCollector));
                    return;
                }
                // done is read before inner. Once upstream has finished, no onNext can install a
                // new inner, so an empty inner seen after that stays empty and completing is
                // correct.
                boolean z10 = this.done;
                FlatMapMaybeInnerObserver<R> flatMapMaybeInnerObserver = atomicReference.get();
                boolean z11 = flatMapMaybeInnerObserver == null || (Object) flatMapMaybeInnerObserver == INNER_SENTINEL;
                if (z10 && z11) {
                    Throwable terminate2 = ExceptionHelper.terminate(errorCollector);
                    if (terminate2 != null) {
                        observer.onError(terminate2);
                        return;
                    } else {
                        observer.onComplete();
                        return;
                    }
                }
                // Nothing to emit, so the handled requests are subtracted, and the loop runs again
                // if others arrived meanwhile. For example, counter 3 with i10 1 leaves 2; the
                // loop reruns with i10 2, then reaches 0 and exits.
                if (z11 || flatMapMaybeInnerObserver.item == null) {
                    i10 = addAndGet(-i10);
                    if (i10 == 0) {
                        return;
                    }
                } else {
                    // Clears inner before emitting so the same item is not sent twice. The spin
                    // stops once the CAS succeeds or another thread has changed the reference, and
                    // the item is emitted in either case.
                    while (!atomicReference.compareAndSet(flatMapMaybeInnerObserver, null) && atomicReference.get() == flatMapMaybeInnerObserver) {
                    }
                    // No decrement follows an emission, so the loop checks the state once more.
                    observer.onNext((R) flatMapMaybeInnerObserver.item);
                }
            }
        }

        /**
         * cancelled is set first so a running drain stops emitting before the upstream and inner
         * are disposed.
         */
        @Override // disposables.Disposable
        public void dispose() {
            this.cancelled = true;
            this.upstream.dispose();
            disposeInner();
        }

        @Override
        public boolean isDisposed() {
            // Reports only the cancelled flag set by dispose, not termination.
            return this.cancelled;
        }

        @Override // reactive.Observer
        public void onComplete() {
            // An active inner can still deliver; drain completes only once that inner is gone.
            this.done = true;
            drain();
        }

        @Override // reactive.Observer
        public void onError(Throwable th) {
            // addThrowable returns false when errors was already terminated, so a late error goes
            // to RxJavaPlugins instead of downstream.
            if (!ExceptionHelper.addThrowable(this.errors, th)) {
                RxJavaPlugins.onError(th);
                return;
            }
            // In eager mode the inner is disposed so it cannot deliver after the error.
            if (!this.delayErrors) {
                disposeInner();
            }
            this.done = true;
            drain();
        }

        @Override // reactive.Observer
        public void onNext(T t8) {
            // Dispose whatever inner is installed so that only the newest mapped source can
            // deliver.
            FlatMapMaybeInnerObserver flatMapMaybeInnerObserver = INNER_SENTINEL;
            AtomicReference<FlatMapMaybeInnerObserver<R>> atomicReference = this.inner;
            FlatMapMaybeInnerObserver<R> flatMapMaybeInnerObserver2 = atomicReference.get();
            if (flatMapMaybeInnerObserver2 != null) {
                DisposableHelper.dispose(flatMapMaybeInnerObserver2);
            }
            MaybeSource<? extends R> maybeSource;
            try {
                MaybeSource<? extends R> mapped = this.mapper.apply(t8);
                ObjectHelper.requireNonNull(mapped, "The mapper returned a null MaybeSource");
                maybeSource = mapped;
            } catch (Throwable th) {
                // A failed or null mapping disposes upstream, parks the sentinel so no inner
                // starts, and reports the error through onError.
                Exceptions.throwIfFatal(th);
                this.upstream.dispose();
                atomicReference.getAndSet(flatMapMaybeInnerObserver);
                onError(th);
                return;
            }
            // Created before the CAS loop so that every retry installs the same instance.
            FlatMapMaybeInnerObserver<R> flatMapMaybeInnerObserver3 = new FlatMapMaybeInnerObserver<>(this);
            while (true) {
                FlatMapMaybeInnerObserver<R> flatMapMaybeInnerObserver4 = atomicReference.get();
                // The sentinel means the stream has ended or been disposed, so the mapped source
                // is never subscribed.
                if (flatMapMaybeInnerObserver4 == flatMapMaybeInnerObserver) {
                    return;
                }
                do {
                    // Subscribing only after the CAS has put this inner in place means a
                    // synchronous completion or error finds itself in inner and is not treated as
                    // stale.
                    if (atomicReference.compareAndSet(flatMapMaybeInnerObserver4, flatMapMaybeInnerObserver3)) {
                        maybeSource.subscribe(flatMapMaybeInnerObserver3);
                        return;
                    }
                } while (atomicReference.get() == flatMapMaybeInnerObserver4);
            }
        }

        @Override // reactive.Observer
        public void onSubscribe(Disposable disposable) {
            // validate rejects a second subscription; downstream receives this observer as its
            // Disposable.
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        /**
         * Extends AtomicReference<Disposable> to hold its own Maybe subscription, which
         * DisposableHelper.dispose cancels when the parent replaces or drops this inner.
         */
        public static final class FlatMapMaybeInnerObserver<R> extends AtomicReference<Disposable> implements MaybeObserver<R> {
            private static final long serialVersionUID = 8042919737683345351L;
            public final FlatMapMaybeObserver<?, R> parent;
            /**
             * Written by onSuccess and read by drain; null means no value has arrived yet.
             */
            public volatile R item;

            public FlatMapMaybeInnerObserver(FlatMapMaybeObserver<?, R> flatMapMaybeObserver) {
                this.parent = flatMapMaybeObserver;
            }

            /**
             * An empty Maybe only removes itself from inner, and only while it is still current,
             * then drains so the parent can finish if upstream is done. A replaced inner does
             * nothing here.
             */
            @Override // reactive.MaybeObserver
            public void onComplete() {
                FlatMapMaybeObserver<?, R> flatMapMaybeObserver = this.parent;
                AtomicReference<FlatMapMaybeInnerObserver<R>> atomicReference = flatMapMaybeObserver.inner;
                do {
                    if (atomicReference.compareAndSet(this, null)) {
                        flatMapMaybeObserver.drain();
                        return;
                    }
                } while (atomicReference.get() == this);
            }

            /**
             * Only the current inner's error counts. That inner removes itself and records the
             * error; without delayErrors it also disposes upstream and any inner before draining.
             */
            @Override // reactive.MaybeObserver
            public void onError(Throwable th) {
                FlatMapMaybeObserver<?, R> flatMapMaybeObserver = this.parent;
                AtomicReference<FlatMapMaybeInnerObserver<R>> atomicReference = flatMapMaybeObserver.inner;
                do {
                    if (atomicReference.compareAndSet(this, null)) {
                        if (!ExceptionHelper.addThrowable(flatMapMaybeObserver.errors, th)) {
                            RxJavaPlugins.onError(th);
                            return;
                        }
                        if (!flatMapMaybeObserver.delayErrors) {
                            flatMapMaybeObserver.upstream.dispose();
                            flatMapMaybeObserver.disposeInner();
                        }
                        flatMapMaybeObserver.drain();
                        return;
                    }
                } while (atomicReference.get() == this);
                // Reached when this inner was already replaced or removed, so its error goes to
                // RxJavaPlugins.
                RxJavaPlugins.onError(th);
            }

            @Override // reactive.MaybeObserver
            public void onSubscribe(Disposable disposable) {
                DisposableHelper.setOnce(this, disposable);
            }

            /**
             * The inner stays in inner after success; drain removes it when it emits the item.
             */
            @Override // reactive.MaybeObserver
            public void onSuccess(R r10) {
                this.item = r10;
                this.parent.drain();
            }
        }
    }
}
