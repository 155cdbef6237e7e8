package app.network;

import retrofit2.Retrofit;

import ve.w_2;

/**
 * Mutable holder: both fields are public and may be reassigned at any time.
 */
public final class ResponseHolder {

    public Retrofit retrofit;
    public w_2 result;
}
