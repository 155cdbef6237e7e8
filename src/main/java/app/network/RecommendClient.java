/*
 * Holds the Retrofit instance given at construction and makes no calls itself.
 */
package app.network;

import retrofit2.Retrofit;

public final class RecommendClient {

    public final Retrofit retrofit;

    public RecommendClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }
}
