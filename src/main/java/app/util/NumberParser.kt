/*
 * Parses with the Japanese-locale NumberFormat, which reads grouping commas and a dot as the
 * decimal point and yields a Long or a Double. Any text left over after the number makes the
 * result null.
 */
package app.util

import java.text.NumberFormat
import java.text.ParsePosition
import java.util.Locale

/**
 * Reads the numbers the job-offer texts carry ("1,500", "12.34"): a Long when the text is a whole
 * number, a Double otherwise, null when the whole text is not a number.
 */
object NumberParser {

    fun parseNumber(text: String): Number? {
        val trimmed = text.trim()
        if (trimmed.isEmpty()) {
            return null
        }
        val position = ParsePosition(0)
        val number = NumberFormat.getInstance(Locale.JAPAN).parse(trimmed, position)
        // Example: "12px" stops parsing at index 2 of 4, so it gives null. Blank text returns null
        // before the parser is reached.
        return if (number == null || position.index != trimmed.length) null else number
    }

    fun parseNumberOrNull(text: String?): Number? = text?.let { parseNumber(it) }

    fun parseIntOrNull(text: String?): Number? = parseNumberOrNull(text)?.toInt()
}
