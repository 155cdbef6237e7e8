/*
 * One-argument callback whose accept returns nothing and may throw Exception.
 */
package app.functions;

public interface ThrowingConsumer<T> {
    void accept(T t) throws Exception;
}
