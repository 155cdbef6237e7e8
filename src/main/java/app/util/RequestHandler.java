package app.util;

public interface RequestHandler {
    /**
     * Results arrive through the callback rather than a return value.
     */
    void handle(Request request, ResponseCallback callback);
}
