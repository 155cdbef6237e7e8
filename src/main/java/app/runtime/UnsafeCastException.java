/*
 * ClassCastException subtype carrying a message, so existing ClassCastException handlers also
 * catch it.
 */
package app.runtime;

public final class UnsafeCastException extends ClassCastException {
    public UnsafeCastException(String str) {
        super(str);
    }
}
