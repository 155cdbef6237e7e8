/*
 * Both directions use NO_WRAP, so encoded text has no line breaks; decode throws
 * IllegalArgumentException on text that is not valid Base64.
 */
package app.net;

import android.util.Base64;

/**
 * Base64 text for binary data (keys, cipher text, request keys), on one line.
 */
final public class ByteEncoder {

    private ByteEncoder() {
    }

    public static String encode(final byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    public static byte[] decode(final String text) {
        return Base64.decode(text, Base64.NO_WRAP);
    }
}
