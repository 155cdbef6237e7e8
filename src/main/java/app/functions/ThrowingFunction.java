/*
 * One-argument function returning R whose apply may throw Exception.
 */
package app.functions;

public interface ThrowingFunction<T, R> {
    R apply(T t) throws Exception;
}
