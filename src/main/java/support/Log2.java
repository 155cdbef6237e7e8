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

    @SuppressWarnings("unchecked")
    public static <T, R> boolean tryScalarMaybe(Object source, ThrowingFunction<? super T, ? extends MaybeSource<? extends R>> mapper, Observer<? super R> observer) {
        if (!(source instanceof Callable)) {
            return false;
        }
        MaybeSource<? extends R> mapped = null;
        try {
            T item = ((Callable<T>) source).call();
            if (item != null) {
                mapped = ObjectHelper.requireNonNull(mapper.apply(item), "The mapper returned a null MaybeSource");
            }
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            EmptyDisposable.error(th, observer);
            return true;
        }
        if (mapped == null) {
            EmptyDisposable.complete(observer);
        } else {
            mapped.subscribe(MaybeToObservable.create(observer));
        }
        return true;
    }

    @SuppressWarnings("unchecked")
    public static <T, R> boolean tryScalarSingle(Object source, ThrowingFunction<? super T, ? extends SingleSource<? extends R>> mapper, Observer<? super R> observer) {
        if (!(source instanceof Callable)) {
            return false;
        }
        SingleSource<? extends R> mapped = null;
        try {
            T item = ((Callable<T>) source).call();
            if (item != null) {
                mapped = ObjectHelper.requireNonNull(mapper.apply(item), "The mapper returned a null SingleSource");
            }
        } catch (Throwable th) {
            Exceptions.throwIfFatal(th);
            EmptyDisposable.error(th, observer);
            return true;
        }
        if (mapped == null) {
            EmptyDisposable.complete(observer);
        } else {
            mapped.subscribe(SingleToObservable.create(observer));
        }
        return true;
    }
}
