/*
 * Unchecked exception that carries only a message and no cause.
 */
package app.runtime;

public final class KotlinRuntimeFailure extends RuntimeException {
    public KotlinRuntimeFailure(String str) {
        super(str);
    }
}
