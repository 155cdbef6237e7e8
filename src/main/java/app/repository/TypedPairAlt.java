/*
 * Same pairing as TypedPair: a job search repository and an access token store.
 */
package app.repository;

import app.core.AccessTokenStore;
import app.core.JobSearchRepository;

public final class TypedPairAlt {
    public JobSearchRepository primaryStatus;
    public AccessTokenStore secondaryStatus;
}
