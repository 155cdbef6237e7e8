/*
 * The Retrofit passed in is stored once in a public final field.
 */
package app.network;

import retrofit2.Retrofit;

/**
 * ジョブフィード API 用に Retrofit だけを持つ.
 */
public final class JobFeedSectionsApiHolder {

    public final Retrofit retrofit;

    public JobFeedSectionsApiHolder(Retrofit retrofit) {
        this.retrofit = retrofit;
    }
}
