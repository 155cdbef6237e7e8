package app.functions;

/**
 * A function over four inputs that may throw: RxJava's Function4 (Observable.zip of four sources).
 */
public interface ThrowingQuadFunction<T1, T2, T3, T4, R> extends io.reactivex.functions.Function4<T1, T2, T3, T4, R> {
}
