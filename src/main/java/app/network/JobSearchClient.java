/*
 * Holds the Retrofit instance given at construction and makes no calls itself.
 */
package app.network;

import retrofit2.Retrofit;

public final class JobSearchClient {

    public final Retrofit retrofit;

    public JobSearchClient(Retrofit retrofit) {
        this.retrofit = retrofit;
    }
}
