/*
 * Plain holder pairing a job search repository with an access token store.
 */
package app.repository;

import app.core.AccessTokenStore;
import app.core.JobSearchRepository;

public final class TypedPair {
    public JobSearchRepository primaryStatus;
    public AccessTokenStore secondaryStatus;
}
