/*
 * Handles a Request and reports the outcome through a ResponseCallback.
 */
package app.util;

import requests.Request;

public interface RequestHandler {
    void handle(Request request, ResponseCallback callback);
}
