/*
 * Holds the Retrofit instance given at construction and makes no calls itself.
 */
package app.network;

import retrofit2.Retrofit;

public final class NonAppliedClient {

    public final Retrofit retrofit;

    public NonAppliedClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }
}
