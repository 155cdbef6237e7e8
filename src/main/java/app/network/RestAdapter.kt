package app.network

import retrofit2.Retrofit

/**
 * Retrofit を保持するだけのアダプタ. 各 API クライアントと同じ形.
 */
class RestAdapter(val retrofit: Retrofit)
