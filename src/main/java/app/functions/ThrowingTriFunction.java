/*
 * Generic interface with four type parameters and no declared methods.
 */
package app.functions;

public interface ThrowingTriFunction<T1, T2, T3, R> {
}
