/*
 * Immutable holder of two values, used by FormRequestBuilder as a form field name and value.
 */
package app.net;

import android.annotation.TargetApi;

import java.io.Serializable;

/**
 * Generic pair class for use when introducing minor properties to objects.
 */
@TargetApi(4)
public final class Pair<K, V> {

    /**
     * First slot.
     */
    public final K first;

    /**
     * Second slot.
     */
    public final V second;

    /**
     * Constructor.
     *
     * @param first     Value to set for the first property.
     * @param second    Value to set for the second property.
     */
    public Pair(final Object first, final Serializable second) {
        // The casts are unchecked and erased, so a mismatched type fails only where a caller reads
        // the slot.
        this.first = (K) first;
        this.second = (V) second;
    }

    @Override
    public final String toString() {
        // Gives "first:second"; a null slot throws NullPointerException.
        return this.first.toString() + ":" + this.second.toString();
    }

}
