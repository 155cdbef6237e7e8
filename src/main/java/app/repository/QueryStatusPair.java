/*
 * Plain holder for a pass code lock manager and an access token store.
 */
package app.repository;

import app.core.AccessTokenStore;
import app.core.PassCodeLockManager;

public final class QueryStatusPair {
    public PassCodeLockManager queryStatus;
    public AccessTokenStore resultStatus;
}
