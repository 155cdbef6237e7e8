/*
 * Callback that, when the call completes, caches a successful GalsaNex response under a composite
 * key while holding the ApiRepository's lock. It then posts the response to the default EventBus
 * whether or not the call succeeded.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import analytics.ResponseStatus;

import app.call.ApiCallback;
import app.requests.GalsaNexByKeyRequest;

import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex;

public final class SaveJobSearchResultByKeyTask extends ApiCallback<GalsaNex> {
    public final String categoryKey;
    public final GalsaNexByKeyRequest result;
    public final ApiRepository repository;
    public final String subKey;

    public SaveJobSearchResultByKeyTask(ApiRepository apiRepository, GalsaNex galsaNex, long requestId, GalsaNexByKeyRequest request, String categoryKey, String subKey) {
        super(galsaNex, requestId);
        this.repository = apiRepository;
        this.result = request;
        this.categoryKey = categoryKey;
        this.subKey = subKey;
    }

    @Override
    public final void onCompleted() {
        synchronized (this.repository.lock) {
            // Only a response whose authHeader equals ResponseStatus.SUCCESS gets the request's
            // version and is stored. The key is categoryKey + "_" + subKey, so "a" and "b" give
            // "a_b".
            if (ResponseStatus.SUCCESS == ((GalsaNex) this.response).authHeader) {
                ((GalsaNex) this.response).setVersion(this.result.version);
                // cached for 30 days
                this.repository.configStore.put2(this.categoryKey + "_" + this.subKey, (GalsaNex) this.response, 2592000000L);
            }
        }
        // Posted after the lock is released, so subscribers never run while it is held.
        EventBus.getDefault().post(this.response);
    }
}
