/*
 * Each addParam appends '?' before the first parameter and '&' after; a base already containing
 * '?' starts with '&', and a null value gives "name=".
 */
package app.net

import java.net.URLEncoder

/**
 * A GET URL: the base, then each parameter added as name=value, URL-encoded in [encoding].
 */
class UrlBuilder(baseUrl: String, private val encoding: String) {
    @JvmField
    val url = StringBuilder(baseUrl)

    private var hasQuery = baseUrl.contains('?')

    fun addParam(name: String, value: String?) {
        url.append(if (hasQuery) '&' else '?')
        hasQuery = true
        url.append(URLEncoder.encode(name, encoding)).append('=')
            .append(URLEncoder.encode(value ?: "", encoding))
    }
}
