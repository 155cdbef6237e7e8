package app.network;

import retrofit2.Retrofit;


/**
 * Mutable holder: both fields are public and may be reassigned at any time.
 */
public final class ResponseHolder {

    public Retrofit retrofit;
    /** The call's result; its type (a scrambled name) is not known and nothing reads it. */
    public Object result;
}
