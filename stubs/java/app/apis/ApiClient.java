// Stand-in for Google Play services' API client callbacks (not served), under the name app.api2's client builder uses.
package app.apis;

/**
 * Both listeners here declare no methods, unlike Play services' ConnectionCallbacks and
 * OnConnectionFailedListener, which declare onConnected, onConnectionSuspended and
 * onConnectionFailed.
 */
public final class ApiClient {
    private ApiClient() {
    }

    /** Told when a client connects or its connection is suspended. */
    public interface ConnectionListener {
    }

    /** Told when a client fails to connect. */
    public interface FailureListener {
    }
}
