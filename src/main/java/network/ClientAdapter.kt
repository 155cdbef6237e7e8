package network

import retrofit2.Retrofit

/**
 * Keeps the shared Retrofit for the matching-feedback API, as the other API clients do.
 */
class ClientAdapter(val retrofit: Retrofit)
