/*
 * mapScalar does the shared work. It calls the Callable, completes the observer when the item is
 * null, maps a present item, and routes any throwable to the observer. The two public methods
 * differ only in how they adapt the mapped Maybe or Single into the Observer. Once either public
 * method returns true, the observer has been handed off and the caller must not subscribe it
 * again.
 */
package support;

import java.util.concurrent.Callable;

import app.functions.ThrowingFunction;
import io.reactivex.MaybeSource;
import io.reactivex.Observer;
import io.reactivex.SingleSource;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.internal.disposables.EmptyDisposable;
import io.reactivex.internal.functions.ObjectHelper;
import io.reactivex.internal.operators.maybe.MaybeToObservable;
import io.reactivex.internal.operators.single.SingleToObservable;

/**
 * Shortcuts for the switch-map operators when the upstream is a scalar source (a Callable holding
 * at most one item): the observer subscribes straight to the mapped source, or completes when the
 * scalar is empty. Each returns false when the upstream is not a scalar, and the operator then
 * subscribes as usual.
 */
public final class Log2 {
    private Log2() {
    }

    /**
     * Sentinels compared by identity, so no mapped source can be mistaken for them.
     */
    private static final Object NOT_SCALAR = new Object();
    private static final Object DONE = new Object();

    /** The mapped source of a scalar upstream: NOT_SCALAR when it is none, DONE when the observer has already ended. */
    @SuppressWarnings("unchecked")
    private static <T> Object mapScalar(Object source, ThrowingFunction<? super T, ?> mapper, Observer<?> observer, String what) {
        if (!(source instanceof Callable)) {
            return NOT_SCALAR;
        }
        try {
            // call() runs synchronously on the subscribing thread before anything is subscribed.
            T item = ((Callable<T>) source).call();
            if (item == null) {
                // A null item means the scalar is empty, so the observer receives onSubscribe
                // followed directly by onComplete.
                EmptyDisposable.complete(observer);
                return DONE;
            }
            // A null mapper result raises NullPointerException here and falls into the catch
            // below, which makes it an onError.
            return ObjectHelper.requireNonNull(mapper.apply(item), "The mapper returned a null " + what);
        } catch (Throwable th) {
            // Fatal errors such as VirtualMachineError are rethrown; any other throwable reaches
            // the observer through onError.
            Exceptions.throwIfFatal(th);
            EmptyDisposable.error(th, observer);
            return DONE;
        }
    }

    @SuppressWarnings("unchecked")
    public static <T, R> boolean tryScalarMaybe(Object source, ThrowingFunction<? super T, ? extends MaybeSource<? extends R>> mapper, Observer<? super R> observer) {
        Object mapped = mapScalar(source, mapper, observer, "MaybeSource");
        if (mapped == NOT_SCALAR) {
            return false;
        }
        if (mapped != DONE) {
            ((MaybeSource<R>) mapped).subscribe(MaybeToObservable.<R>create(observer));
        }
        // Returns true both when the mapped source was subscribed and when the observer has
        // already completed or failed.
        return true;
    }

    @SuppressWarnings("unchecked")
    public static <T, R> boolean tryScalarSingle(Object source, ThrowingFunction<? super T, ? extends SingleSource<? extends R>> mapper, Observer<? super R> observer) {
        Object mapped = mapScalar(source, mapper, observer, "SingleSource");
        if (mapped == NOT_SCALAR) {
            return false;
        }
        if (mapped != DONE) {
            ((SingleSource<R>) mapped).subscribe(SingleToObservable.<R>create(observer));
        }
        return true;
    }
}
