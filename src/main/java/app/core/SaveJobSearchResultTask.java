/*
 * Callback for a job search call. Under the JobSearchRepository's lock it marks, versions and
 * caches a successful GalsaNex under categoryKey + "_" + subKey. Afterwards it stamps the caller's
 * timestamp on the response and posts it to the default EventBus. For example, categoryKey "a" and
 * subKey "b" give the cache key "a_b".
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import analytics.ResponseStatus;

import app.call.ApiCallback;
import app.requests.GalsaNexByKeyRequest;

import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex;

public final class SaveJobSearchResultTask extends ApiCallback<GalsaNex> {
    public final String categoryKey;
    public final GalsaNexByKeyRequest condition;
    public final JobSearchRepository repository;
    public final boolean refresh;
    public final String subKey;
    public final long timestamp;

    public SaveJobSearchResultTask(JobSearchRepository jobSearchRepository, GalsaNex galsaNex, long requestId, boolean refresh, GalsaNexByKeyRequest condition, String categoryKey, String subKey, long timestamp) {
        super(galsaNex, requestId);
        this.repository = jobSearchRepository;
        this.refresh = refresh;
        this.condition = condition;
        this.categoryKey = categoryKey;
        this.subKey = subKey;
        this.timestamp = timestamp;
    }

    @Override
    public final void onCompleted() {
        synchronized (this.repository.lock) {
            // Flags and version are set only when authHeader equals ResponseStatus.SUCCESS, and
            // they are set before the cache write, so the object passed to put2 already carries
            // them.
            if (ResponseStatus.SUCCESS == ((GalsaNex) this.response).authHeader) {
                ((GalsaNex) this.response).isJobSearchDetail = true;
                // With refresh set, isJobRecommendDetail is also set. Without it, only
                // isJobSearchDetail is set.
                if (this.refresh) {
                    ((GalsaNex) this.response).isJobRecommendDetail = true;
                }
                ((GalsaNex) this.response).setVersion(this.condition.version);
                // cached for 30 days
                this.repository.cache.put2(this.categoryKey + "_" + this.subKey, (GalsaNex) this.response, 2592000000L);
            }
        }
        ((GalsaNex) this.response).timestamp = this.timestamp;
        // The response is posted outside the lock, on success or failure, with the timestamp already
        // stamped.
        EventBus.getDefault().post(this.response);
    }
}
