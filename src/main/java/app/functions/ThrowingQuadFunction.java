package app.functions;

/**
 * Type over four inputs and a result that declares no method.
 */
public interface ThrowingQuadFunction<T1, T2, T3, T4, R> {
}
