/*
 * Holds one JobFeedSectionsApiHolder, given at construction, in a final field.
 */
package app.core;

import app.network.JobFeedSectionsApiHolder;

public final class ApiServiceHolder {
    public final JobFeedSectionsApiHolder api;

    public ApiServiceHolder(JobFeedSectionsApiHolder api) {
        this.api = api;
    }

}
