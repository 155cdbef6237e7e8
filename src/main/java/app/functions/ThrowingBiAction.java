/*
 * Generic interface with two type parameters and no declared methods.
 */
package app.functions;

public interface ThrowingBiAction<T1, T2> {
}
