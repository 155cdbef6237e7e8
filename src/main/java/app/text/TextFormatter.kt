/*
 * Static helpers callable from Java through JvmStatic. Most are aliases of three core functions:
 * format(html, flags), format(value, suffix) and appendValue.
 */
package app.text

import android.text.Spanned
import androidx.core.text.HtmlCompat

/**
 * Text building used by the screens: HTML text (flags as in [HtmlCompat], e.g. 63 = compact),
 * a value followed by its unit or suffix, and salary ranges appended piece by piece.
 */
object TextFormatter {

    /** HTML text for a TextView. A null text gives an empty result. */
    @JvmStatic
    fun format(html: String?, flags: Int): Spanned = HtmlCompat.fromHtml(html ?: "", flags)

    /**
     * Gives the same result as format(html, flags), including an empty Spanned for null.
     */
    @JvmStatic
    fun fromHtml(html: String?, flags: Int): Spanned = format(html, flags)

    /** [value] followed by [suffix], as a string template writes them (null shows as "null"). */
    @JvmStatic
    fun format(value: String?, suffix: String?): String = "$value$suffix"

    /**
     * concat, join, withSuffix and withUnit all delegate to format(value, suffix), so a null piece
     * prints as "null".
     */
    @JvmStatic
    fun concat(value: String?, suffix: String?): String = format(value, suffix)

    @JvmStatic
    fun join(value: String?, suffix: String?): String = format(value, suffix)

    @JvmStatic
    fun withSuffix(value: String?, suffix: String?): String = format(value, suffix)

    @JvmStatic
    fun withUnit(value: String?, unit: String?): String = format(value, unit)

    /**
     * Returns the decimal string, e.g. -5 gives "-5".
     */
    @JvmStatic
    fun format(value: Int): String = value.toString()

    /** Appends [value], [suffix] and [separator] in that order, e.g. "300" "万円" "～". */
    @JvmStatic
    fun appendValue(sb: StringBuilder, value: String?, suffix: String?, separator: String?): StringBuilder =
        sb.append(value).append(suffix).append(separator)

    /**
     * formatArgs and appendFormatted both call appendValue and return the builder that was passed
     * in, so calls can chain. StringBuilder appends a null piece as "null".
     */
    @JvmStatic
    fun formatArgs(sb: StringBuilder, value: String?, suffix: String?, separator: String?): StringBuilder =
        appendValue(sb, value, suffix, separator)

    @JvmStatic
    fun appendFormatted(sb: StringBuilder, value: String?, suffix: String?, separator: String?): StringBuilder =
        appendValue(sb, value, suffix, separator)
}
