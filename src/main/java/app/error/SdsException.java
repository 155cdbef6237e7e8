/*
 * Checked exception, so callers must catch or declare it. The three constructors pass a message, a
 * cause, or both on to Exception.
 */
package app.error;

/**
 * Checked failure of the app's own service layer (key handling, file and HTTP access, signing).
 */
public class SdsException extends Exception {

    public SdsException(final String message) {
        super(message);
    }

    public SdsException(final Throwable cause) {
        super(cause);
    }

    public SdsException(final String message, final Throwable cause) {
        super(message, cause);
    }
}
