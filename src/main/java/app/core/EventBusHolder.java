/*
 * Holds a SubscriptionClient and a settable Context. It also defines EventWrapper, which wraps a
 * JobOfferListResponse so it is posted as its own event type.
 */
package app.core;

import android.content.Context;

import app.contracts.JobOfferListResponse;
import app.network.SubscriptionClient;

public final class EventBusHolder {
    /**
     * The constructor does not set this, so it has to be assigned directly.
     */
    public Context context;
    public final SubscriptionClient apiClient;

    /**
     * Event type that PostWrappedEventTask uses to post a JobOfferListResponse.
     */
    public static final class EventWrapper {
        public final JobOfferListResponse response;

        public EventWrapper(JobOfferListResponse wrappedResponse) {
            this.response = wrappedResponse;
        }
    }

    public EventBusHolder(SubscriptionClient subscriptionClient) {
        this.apiClient = subscriptionClient;
    }
}
