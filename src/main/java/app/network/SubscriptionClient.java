/*
 * Holds the Retrofit instance given at construction and makes no calls itself.
 */
package app.network;

import retrofit2.Retrofit;

public final class SubscriptionClient {

    public final Retrofit retrofit;

    public SubscriptionClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }
}
