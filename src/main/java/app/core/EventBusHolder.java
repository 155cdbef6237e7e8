package app.core;

import android.content.Context;

import app.contracts.WrappedResponse;
import app.network.SubscriptionClient;

public final class EventBusHolder {
    public Context context;
    public final SubscriptionClient apiClient;

    /**
     * Event type that PostWrappedEventTask uses to post a WrappedResponse.
     */
    public static final class EventWrapper {
        public final WrappedResponse event;

        public EventWrapper(WrappedResponse wrappedResponse) {
            this.event = wrappedResponse;
        }
    }

    public EventBusHolder(SubscriptionClient subscriptionClient) {
        this.apiClient = subscriptionClient;
    }
}
