/*
 * The message is built from status and url; for example, status 500 reads "HTTP 500 from "
 * followed by the url.
 */
package errors;

import app.error.SdsException;

/**
 * An HTTP request got a status its handler does not accept.
 */
public class HttpStatusException extends SdsException {

    public HttpStatusException(final String url, final int statusCode) {
        super("HTTP " + statusCode + " from " + url);
    }
}
