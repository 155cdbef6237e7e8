/*
 * Factory that turns the generic client build arguments into a sign-in client. It casts the
 * supplied options to SigninClientOptions before building.
 */
package app.api2;

import android.content.Context;
import android.os.Looper;

import app.apis.ApiClient;
import app.apis.ApiDefinition;
import app.connection.ClientConfig;
import app.signin.SigninServiceClient;

public final class SigninClientBuilder extends ApiDefinition.ClientFactory<SigninServiceClient, SigninClientOptions> {
    @Override
    public final ApiDefinition.Client buildClient(Context context, Looper looper, ClientConfig settings, ApiDefinition.Options options, ApiClient.ConnectionListener connectionListener, ApiClient.FailureListener failureListener) {
        // A non-null options argument of any other Options type makes this cast throw
        // ClassCastException.
        SigninClientOptions signinClientOptions = (SigninClientOptions) options;
        throw null;
    }
}
