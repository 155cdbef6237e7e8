/*
 * Exposes the status code, the content type, a header by name, the body as an InputStream, and
 * close to end its use.
 */
package app.util;

import java.io.InputStream;

/**
 * HTTP-style response: status, content type, headers and a body stream.
 */
public interface StreamResponse {
    int getStatusCode();
    String getContentType();
    String getHeader(String str);
    InputStream openStream();
    void close();
}
