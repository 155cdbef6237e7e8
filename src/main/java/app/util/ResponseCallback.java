/*
 * Receives the StreamResponse that a RequestHandler hands back.
 */
package app.util;

public interface ResponseCallback {
    void onResponse(StreamResponse response);
}
