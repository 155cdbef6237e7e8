/*
 * Passes the IOException to SdsException's constructor and adds no message of its own.
 */
package errors;

import java.io.IOException;

import app.error.SdsException;

/**
 * A file or stream operation failed with an {@link IOException}.
 */
public class IoFailureException extends SdsException {

    public IoFailureException(final IOException cause) {
        super(cause);
    }
}
