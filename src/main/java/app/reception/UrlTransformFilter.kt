/*
 * A Linkify transform filter that ignores the match and text and always returns the fixed url.
 */
package app.reception

import android.text.util.Linkify
import java.util.regex.Matcher

internal class UrlTransformFilter(private val url: String) : Linkify.TransformFilter {
    override fun transformUrl(match: Matcher, text: String): String? {
        return url
    }
}
