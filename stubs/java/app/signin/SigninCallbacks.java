// Stand-in for Google Play services' sign-in service callbacks (not served), under the name app.api2's sign-in client takes.
package app.signin;

public interface SigninCallbacks {
}
