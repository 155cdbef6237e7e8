// Stand-in for Google Play services' API definition (not served), under the name the sign-in copies in app.api2 use:
// an API's options, its client, and the factory that builds the client.
package app.apis;

import android.content.Context;
import android.os.Looper;

import app.connection.ClientConfig;

public final class ApiDefinition {
    private ApiDefinition() {
    }

    /** The options an API is added with. */
    public interface Options {
    }

    /** A connected client of an API. */
    public interface Client {
    }

    /** Builds the client of an API from its options. */
    public abstract static class ClientFactory<C extends Client, O extends Options> {
        /**
         * Returns plain Client and takes plain Options, unlike Play services'
         * AbstractClientBuilder, which returns its client type parameter and takes its options
         * type parameter.
         */
        public abstract Client buildClient(Context context, Looper looper, ClientConfig settings, Options options, ApiClient.ConnectionListener connectionListener, ApiClient.FailureListener failureListener);
    }
}
