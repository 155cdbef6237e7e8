/*
 * Client contract that adds a connect step and a service request taking sign-in callbacks.
 */
package app.api2;

import app.apis.ApiDefinition;
import app.signin.SigninCallbacks;

public interface SigninApiClient extends ApiDefinition.Client {
    void connect();

    void requestService(SigninCallbacks signinCallbacks);
}
