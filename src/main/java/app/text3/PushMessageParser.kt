/*
 * Converts push payload JSON into a PDTGcmIntentServiceMessage. Keys are read into a string map,
 * and buildMessage and findValue look up title, message and url. A missing or empty message is
 * refused, and input Gson cannot read falls back to the raw text.
 */
package app.text3

import android.util.Log
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import conversion.ConversionException

object PushMessageParser {

    /**
     * Message must be present and non-empty, or ConversionException is thrown. When JsonSyntaxException is thrown,
     * the raw json becomes the message with no title or url.
     */
    fun parseMessage(json: String?): PDTGcmIntentServiceMessage {
        try {
            val type = object : TypeToken<Map<String, String>>() {}.type
            // Gson yields null for null or empty input, and that case is rethrown as
            // JsonSyntaxException so it takes the raw-text fallback.
            val map = Gson().fromJson(json, type) as Map<*, *>?
                ?: throw JsonSyntaxException("PDTGcmIntentServiceMessage is blank or newline only")

            val convertMessage = buildMessage(map)

            if (convertMessage.message == null) throw ConversionException("convertMessage.message is null.")
            if (convertMessage.message?.isEmpty() == true) throw ConversionException("convertMessage.message is Empty.")

            return convertMessage
        } catch (e: ConversionException) {
            throw ConversionException(e.message)
        } catch (eio: JsonSyntaxException) {
            Log.d("convertMessageJson", "message -> $json", eio)
            // Input "hello" gives title null, message "hello", url null; a null json yields a null
            // message, since this path skips the check above.
            return PDTGcmIntentServiceMessage(null, json, null)
        }
    }

    fun buildMessage(map: Map<*, *>): PDTGcmIntentServiceMessage {
        return PDTGcmIntentServiceMessage(
            findValue("title", map),
            findValue("message", map),
            findValue("url", map)
        )
    }

    fun findValue(key: String, map: Map<*, *>): String? {
        var value: Any? = null
        // Map keys are unique, so at most one entry matches, and an absent key leaves value null.
        for ((key1, value1) in map.entries.filter { (key1, value1) -> key1 == key }) {
            value = value1
        }
        return value as String?
    }
}
