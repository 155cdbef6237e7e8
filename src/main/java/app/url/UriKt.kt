package app.url

import android.net.Uri

/**
 * Return a new URI with every query parameter named [name] set to [value]; the parameter is appended when absent.
 */
fun Uri.replaceQueryParameter(name: String?, value: String): Uri {
    // Names are read before clearQuery, and getQueryParameter resolves on the original URI, not
    // the builder.
    val params = queryParameterNames
    return buildUpon().clearQuery().run {
        var replaced = false
        // Each name is written once, so a key repeated in the query keeps only its first value.
        params.forEach {
            val v = if (it == name) {
                replaced = true
                value
            } else getQueryParameter(it)
            appendQueryParameter(it, v)
        }
        if (!replaced) appendQueryParameter(name, value)
        build()
    }
}
