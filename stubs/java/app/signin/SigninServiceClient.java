// Stand-in for Google Play services' sign-in service client (not served), under the name app.api2's client builder builds.
package app.signin;

import app.apis.ApiDefinition;

public abstract class SigninServiceClient implements ApiDefinition.Client {
}
