/*
 * Builds the HTTP stack in two steps. get() or createClient makes an OkHttpClient with one timeout
 * for connect, read and write. createRetrofit then wraps such a client in a Retrofit aimed at
 * baseUrl(). baseUrl() reads the system property on every call, so a change reaches only clients,
 * Retrofits and URLs made afterwards. follow rewrites only URLs that begin with the exact default
 * prefix and leaves null and all others as they are. With the property unset, follow returns its
 * input unchanged.
 */
package network

import com.google.gson.GsonBuilder
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit
import javax.inject.Provider

/**
 * API 通信用の OkHttpClient を作る. PDTApplication が NetworkModule から作り, 一度だけ get() する.
 *
 * 接続先はシステムプロパティ [BASE_URL_PROPERTY] で決まり, 無ければ [DEFAULT_BASE_URL].
 * API のパスは絶対パス (/pdtapi/app/...) なので, ベース URL のホストとポートだけが使われる.
 */
class HttpClientFactory(private val networkModule: Any?) : Provider<OkHttpClient> {

    /**
     * A new client on each call, which OkHttpClient.Builder gives its own connection pool and
     * dispatcher.
     */
    override fun get(): OkHttpClient = createClient()

    companion object {
        const val BASE_URL_PROPERTY = "pdt.api.base"
        const val DEFAULT_BASE_URL = "http://127.0.0.1:18080/"
        private const val TIMEOUT_SECONDS = 30L

        /** 現在のベース URL. 末尾の / は補う. */
        @JvmStatic
        fun baseUrl(): String {
            val url = System.getProperty(BASE_URL_PROPERTY)?.trim().orEmpty().ifEmpty { DEFAULT_BASE_URL }
            return if (url.endsWith("/")) url else "$url/"
        }

        /**
         * 既定の接続先の下の [url] (マニフェストのプッシュ・アプリ内メッセージのサーバー) を, 現在のベース URL の
         * 下に移す. API と同じ設定 [BASE_URL_PROPERTY] に従う.
         */
        @JvmStatic
        fun follow(url: String?): String? =
            if (url != null && url.startsWith(DEFAULT_BASE_URL)) baseUrl() + url.removePrefix(DEFAULT_BASE_URL) else url

        @JvmStatic
        fun createClient(): OkHttpClient =
            OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build()

        /** [client] で通信する Retrofit. Gson で変換し, Call と RxJava2 の Observable を返せる. */
        @JvmStatic
        fun createRetrofit(client: OkHttpClient): Retrofit =
            Retrofit.Builder()
                .baseUrl(baseUrl())
                .client(client)
                .addConverterFactory(GsonConverterFactory.create(GsonBuilder().create()))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
    }
}
