/*
 * Generic interface with seven type parameters and no declared methods.
 */
package app.functions;

public interface ThrowingHexaFunction<T1, T2, T3, T4, T5, T6, R> {
}
