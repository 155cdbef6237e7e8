package network

import retrofit2.Retrofit

/**
 * Keeps the shared Retrofit for the bookmark API, as the other API clients do.
 */
class BookmarkClient(val retrofit: Retrofit)
