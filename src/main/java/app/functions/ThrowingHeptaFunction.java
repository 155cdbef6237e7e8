/*
 * Generic interface with eight type parameters and no declared methods.
 */
package app.functions;

public interface ThrowingHeptaFunction<T1, T2, T3, T4, T5, T6, T7, R> {
}
