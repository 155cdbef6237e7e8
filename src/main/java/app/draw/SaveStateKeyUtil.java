/*
 * Makes a random key for a saved state, stores it in a Bundle under ARG_KEY, and encrypts or
 * decrypts text through AesCipher. createKey and putKey are static. encrypt and decrypt need an
 * instance and pass any SdsException from AesCipher on to the caller.
 */
package app.draw;

import android.os.Bundle;

import java.util.UUID;

import app.error.SdsException;
import app.net.AesCipher;

/**
 * Keys under which a screen's saved list is kept outside its Bundle, and the encryption of the
 * stored text.
 */
public class SaveStateKeyUtil {

    /** The Bundle entry that holds the key. */
    public static final String ARG_KEY = "ARG_KEY_SAVE_INSTANCE_STATE_HELPER_KEY";

    /** A new key, unique for each saved state. */
    public static String createKey() {
        // A random UUID as a 36-character string in the 8-4-4-4-12 form.
        return UUID.randomUUID().toString();
    }

    public static void putKey(final Bundle outState, final String key) {
        outState.putString(ARG_KEY, key);
    }

    public String encrypt(final String plain) throws SdsException {
        return AesCipher.encrypt(plain);
    }

    public String decrypt(final String encrypted) throws SdsException {
        return AesCipher.decrypt(encrypted);
    }
}
