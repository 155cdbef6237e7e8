/*
 * Lazy value that is ready from construction: getValue returns the stored object and isInitialized
 * always reports true.
 */
package app.runtime;

import java.io.Serializable;

public final class InitializedValue<T> implements kotlin.Lazy<T>, Serializable {
    public final T value;

    public InitializedValue(T value) {
        this.value = value;
    }

    @Override
    public final T getValue() {
        return this.value;
    }

    @Override
    public final boolean isInitialized() {
        return true;
    }

    @Override
    public final String toString() {
        // A null value prints as "null" through String.valueOf.
        return String.valueOf(this.value);
    }

}
