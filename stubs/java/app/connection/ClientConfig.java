// Stand-in for Google Play services' client settings (not served), under the name app.api2's client builder takes.
package app.connection;

/**
 * Holds nothing, unlike Play services' ClientSettings, which carries the account and scopes.
 */
public final class ClientConfig {
}
