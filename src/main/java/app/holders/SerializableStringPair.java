/*
 * Immutable pair of strings usable with Java serialization. Its fixed serialVersionUID of 1 keeps
 * serialized streams readable while the fields stay unchanged.
 */
package app.holders;

import java.io.Serializable;

public final class SerializableStringPair implements Serializable {
    private static final long serialVersionUID = 1L;

    public final String first;
    public final String second;

    public SerializableStringPair(String first, String second) {
        this.first = first;
        this.second = second;
    }
}
