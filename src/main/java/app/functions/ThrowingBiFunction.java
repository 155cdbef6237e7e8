/*
 * Two-argument function returning R whose apply may throw Exception.
 */
package app.functions;

public interface ThrowingBiFunction<T, V, R> {
    R apply(T t, V v) throws Exception;
}
