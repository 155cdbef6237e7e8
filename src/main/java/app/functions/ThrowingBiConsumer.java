/*
 * Two-argument callback whose accept returns nothing and may throw Exception.
 */
package app.functions;

public interface ThrowingBiConsumer<T, V> {
    void accept(T t, V v) throws Exception;
}
