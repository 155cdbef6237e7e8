/*
 * Generic interface with six type parameters and no declared methods.
 */
package app.functions;

public interface ThrowingPentaFunction<T1, T2, T3, T4, T5, R> {
}
