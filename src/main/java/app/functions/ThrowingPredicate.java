/*
 * One-argument boolean test that, unlike java.util.function.Predicate, may throw Exception.
 */
package app.functions;

public interface ThrowingPredicate<T> {
    boolean test(T t) throws Exception;
}
