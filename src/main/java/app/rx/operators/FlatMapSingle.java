/*
 * Observable operator that maps each upstream item to a SingleSource and emits only from the
 * newest one, like FlatMapMaybe but with a Single per item. The upstream observer and its inner
 * observers share the inner reference (null for none, INNER_SENTINEL once no inner may start), an
 * error collector, a done flag and the AtomicInteger drain counter. All values and terminal events
 * pass through drain, so downstream is called by one thread at a time.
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

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.SingleObserver;
import io.reactivex.SingleSource;

public final class FlatMapSingle<T, R> extends Observable<R> {
    public final Observable<T> source;
    public final ThrowingFunction<? super T, ? extends SingleSource<? extends R>> mapper;
    /**
     * If false, the first error from upstream or from an inner ends the stream. If true, errors
     * wait until upstream is done and no inner is active.
     */
    public final boolean delayErrors;

    public FlatMapSingle(Observable<T> observable, ThrowingFunction<? super T, ? extends SingleSource<? extends R>> throwingFunction, boolean z10) {
        this.source = observable;
        this.mapper = throwingFunction;
        this.delayErrors = z10;
    }

    @Override // reactive.Observable
    public final void subscribeActual(Observer<? super R> observer) {
        Observable<T> observable = this.source;
        ThrowingFunction<? super T, ? extends SingleSource<? extends R>> throwingFunction = this.mapper;
        // A true result from Log2.tryScalarSingle means the source is not subscribed here.
        if (Log2.tryScalarSingle(observable, throwingFunction, observer)) {
            return;
        }
        observable.subscribe(new FlatMapSingleObserver(observer, throwingFunction, this.delayErrors));
    }

    /**
     * The AtomicInteger value is the drain request count.
     */
    public static final class FlatMapSingleObserver<T, R> extends AtomicInteger implements Observer<T>, Disposable {
        private static final long serialVersionUID = -5402190102429853762L;
        /**
         * Once placed in inner, the sentinel blocks any new inner, and drain treats it as no
         * active inner.
         */
        public static final FlatMapSingleInnerObserver<Object> INNER_SENTINEL = new FlatMapSingleInnerObserver<>(null);
        public volatile boolean cancelled;
        public final boolean delayErrors;
        public volatile boolean done;
        public final Observer<? super R> downstream;
        public final AtomicThrowable errors;
        /**
         * Holds null, the current inner, or INNER_SENTINEL after termination or disposal.
         */
        public final AtomicReference<FlatMapSingleInnerObserver<R>> inner;
        public final ThrowingFunction<? super T, ? extends SingleSource<? extends R>> mapper;
        public Disposable upstream;

        public FlatMapSingleObserver(Observer<? super R> observer, ThrowingFunction<? super T, ? extends SingleSource<? extends R>> throwingFunction, boolean z10) {
            this.downstream = observer;
            this.mapper = throwingFunction;
            this.delayErrors = z10;
            this.errors = new AtomicThrowable();
            this.inner = new AtomicReference<>();
        }

        /**
         * Parks the sentinel and disposes the inner it replaced, skipping null and an earlier
         * sentinel.
         */
        public final void disposeInner() {
            FlatMapSingleInnerObserver flatMapSingleInnerObserver = INNER_SENTINEL;
            FlatMapSingleInnerObserver andSet = this.inner.getAndSet(flatMapSingleInnerObserver);
            if (andSet == null || andSet == flatMapSingleInnerObserver) {
                return;
            }
            DisposableHelper.dispose(andSet);
        }

        /**
         * Only the caller that raises the counter from 0 runs the loop; later callers just add to
         * it so that the loop runs again.
         */
        public final void drain() {
            if (getAndIncrement() != 0) {
                return;
            }
            Observer<? super R> observer = this.downstream;
            AtomicThrowable errorCollector = this.errors;
            AtomicReference<FlatMapSingleInnerObserver<R>> atomicReference = this.inner;
            int i10 = 1;
            while (true) {
                if (this.cancelled) {
                    return;
                }
                if (errorCollector.get() != null && !this.delayErrors) {
                    observer.onError(ExceptionHelper.terminate(errorCollector));
                    return;
                }
                // done is read before inner, so an empty inner seen here cannot be refilled: no
                // onNext follows upstream termination.
                boolean z10 = this.done;
                FlatMapSingleInnerObserver<R> flatMapSingleInnerObserver = atomicReference.get();
                boolean z11 = flatMapSingleInnerObserver == null || (Object) flatMapSingleInnerObserver == INNER_SENTINEL;
                // With delayErrors, collected errors surface here instead of completion.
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
                // A Single inner leaves inner only when drain emits its item or when it errors, so
                // an inner still waiting for its value keeps the stream open.
                if (z11 || flatMapSingleInnerObserver.item == null) {
                    // Subtracts the handled requests, and a nonzero result means new ones arrived.
                    // For example, subtracting 1 from 3 leaves 2, so the loop repeats.
                    i10 = addAndGet(-i10);
                    if (i10 == 0) {
                        return;
                    }
                } else {
                    while (!atomicReference.compareAndSet(flatMapSingleInnerObserver, null) && atomicReference.get() == flatMapSingleInnerObserver); // spinner
                    // The spin above has cleared inner, or seen it replaced, before this emission,
                    // so drain cannot pick this inner up again.
                    observer.onNext((R) flatMapSingleInnerObserver.item);
                }
            }
        }

        @Override // disposables.Disposable
        public void dispose() {
            // cancelled is set first so a running drain stops before upstream and inner are
            // disposed.
            this.cancelled = true;
            this.upstream.dispose();
            disposeInner();
        }

        @Override
        public boolean isDisposed() {
            // Reflects dispose only.
            return this.cancelled;
        }

        @Override // reactive.Observer
        public void onComplete() {
            // Completion waits in drain for any active inner.
            this.done = true;
            drain();
        }

        @Override // reactive.Observer
        public void onError(Throwable th) {
            // A false result means errors was already terminated, so the error goes to
            // RxJavaPlugins.
            if (!ExceptionHelper.addThrowable(this.errors, th)) {
                RxJavaPlugins.onError(th);
                return;
            }
            // In eager mode the inner is disposed so it cannot emit after the error.
            if (!this.delayErrors) {
                disposeInner();
            }
            this.done = true;
            drain();
        }

        @Override // reactive.Observer
        public void onNext(T t) {
            FlatMapSingleInnerObserver<R> oldInner;
            SingleSource<? extends R> ss;
            FlatMapSingleInnerObserver s = INNER_SENTINEL;
            AtomicReference<FlatMapSingleInnerObserver<R>> ref = this.inner;
            FlatMapSingleInnerObserver<R> o = ref.get();
            // Dispose the current inner so that only the newest Single can deliver.
            if (o != null) {
                DisposableHelper.dispose(o);
            }

            try {
                ss = this.mapper.apply(t);
                ObjectHelper.requireNonNull(ss, "The mapper returned a null SingleSource");
            } catch (Throwable ex) {
                // After a failed or null mapping, upstream is disposed and the sentinel is parked
                // so no inner starts; then the error is reported.
                Exceptions.throwIfFatal(ex);
                upstream.dispose();
                ref.getAndSet(s);
                onError(ex);
                return;
            }

            FlatMapSingleInnerObserver<R> nextInner = new FlatMapSingleInnerObserver<R>(this);
            for (;;) {
                oldInner = ref.get();
                // The sentinel means the stream ended or was disposed, so ss is never subscribed.
                if (oldInner == s) {
                    return;
                }
                do {
                    // Subscribing after the CAS lets a synchronous result find this inner already
                    // in place.
                    if (ref.compareAndSet(oldInner, nextInner)) {
                        ss.subscribe(nextInner);
                        return;
                    }
                } while (ref.get() == oldInner);
            }
        }

        @Override // reactive.Observer
        public void onSubscribe(Disposable disposable) {
            if (DisposableHelper.validate(this.upstream, disposable)) {
                this.upstream = disposable;
                this.downstream.onSubscribe(this);
            }
        }

        /**
         * Holds its Single subscription as its AtomicReference value so that
         * DisposableHelper.dispose can cancel it.
         */
        public static final class FlatMapSingleInnerObserver<R> extends AtomicReference<Disposable> implements SingleObserver<R> {
            private static final long serialVersionUID = 8042919737683345351L;
            public final FlatMapSingleObserver<?, R> parent;
            /**
             * Set by onSuccess and read by drain; null until a value arrives.
             */
            public volatile R item;

            public FlatMapSingleInnerObserver(FlatMapSingleObserver<?, R> parent) {
                this.parent = parent;
            }

            /**
             * Only the current inner's error is recorded. An inner that was already replaced, or
             * whose error arrives after errors was terminated, ends up at RxJavaPlugins instead.
             */
            @Override // reactive.SingleObserver
            public void onError(Throwable throwable) {
                FlatMapSingleObserver<?, R> p = this.parent;
                AtomicReference<FlatMapSingleInnerObserver<R>> ref = p.inner;
                do {
                    if (ref.compareAndSet(this, null)) {
                        final AtomicThrowable errors = p.errors;
                        if (ExceptionHelper.addThrowable(errors, throwable)) {
                            if (!p.delayErrors) {
                                p.upstream.dispose();
                                p.disposeInner();
                            }
                            p.drain();
                            return;
                        }
                        break;
                    }
                } while (ref.get() == this);
                RxJavaPlugins.onError(throwable);
            }

            @Override // reactive.SingleObserver
            public void onSubscribe(Disposable disposable) {
                // setOnce keeps the Single's subscription.
                DisposableHelper.setOnce(this, disposable);
            }

            /**
             * The inner stays installed after success; drain removes it when emitting the value.
             */
            @Override // reactive.SingleObserver
            public void onSuccess(R value) {
                item = value;
                parent.drain();
            }
        }
    }
}
