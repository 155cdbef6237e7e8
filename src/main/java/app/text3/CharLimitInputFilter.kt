/*
 * Works as an Android InputFilter that cleans each edit before it reaches the field. filter first
 * checks the inserted text with containsBannedChar and matchesPattern, and rebuilds it from the
 * characters that pass if either check rejects it. trimToLimit and takeAllowedChars then cut the
 * text to what still fits under maxLength. Rejections and truncations post a MessageEvent with one
 * of the constructor messages on the default EventBus. The truncated flag is shared: trimToLimit
 * sets it, filter reads it and then clears it before returning.
 */
package app.text3

import android.text.InputFilter
import android.text.Spanned
import org.greenrobot.eventbus.EventBus
import java.util.regex.Pattern
import jp.co.solnevan.agent.pdt.android.activity.OpinionDemandsActivity
import app.net.StringUtils

/**
 * Strips banned characters, optionally whitespace, and characters the pattern rejects, then caps
 * the field at maxLength. Each rejection hands the matching message to EventBus.getDefault().f as a
 * MessageEvent.
 */
class CharLimitInputFilter(
    val bannedCharMessage: String,
    val maxLengthMessage: String,
    val whitespaceMessage: String,
    val maxLength: Int,
    val pattern: Pattern?,
    val rejectWhitespace: Boolean
) : InputFilter {
    /**
     * Set by trimToLimit when the insertion had to be shortened or dropped; it only has meaning
     * inside one filter call, which resets it to false at the end.
     */
    var truncated = false

    /**
     * Shared by all instances; containsBannedChar compares each character against bannedChars one
     * entry at a time.
     */
    companion object {
        // Characters the filter never lets into the input
        @JvmField
        val bannedChars: CharArray = charArrayOf(
            '\u2460', '\u2461', '\u2462', '\u2463', '\u2464', '\u2465', '\u2466', '\u2467',
            '\u2468', '\u2469', '\u246A', '\u246B', '\u246C', '\u246D', '\u246E', '\u246F',
            '\u2470', '\u2471', '\u2472', '\u2473', '\u2160', '\u2161', '\u2162', '\u2163',
            '\u2164', '\u2165', '\u2166', '\u2167', '\u2168', '\u2169', '\u3349', '\u3314',
            '\u3322', '\u334D', '\u3318', '\u3327', '\u3303', '\u3336', '\u3351', '\u3357',
            '\u330D', '\u3326', '\u3323', '\u332B', '\u334A', '\u333B', '\u339C', '\u339D',
            '\u339E', '\u338E', '\u338F', '\u33C4', '\u33A1', '\u337B', '\u301D', '\u301F',
            '\u2116', '\u33CD', '\u2121', '\u32A4', '\u32A5', '\u32A6', '\u32A7', '\u32A8',
            '\u3231', '\u3232', '\u3239', '\u337E', '\u337D', '\u337C', '\u2252', '\u2261',
            '\u222B', '\u222E', '\u2211', '\u221A', '\u22A5', '\u2220', '\u221F', '\u22BF',
            '\u2235', '\u2229', '\u222A', '\u2170', '\u2171', '\u2172', '\u2173', '\u2174',
            '\u2175', '\u2176', '\u2177', '\u2178', '\u2179', '\u2160', '\u2161', '\u2162',
            '\u2163', '\u2164', '\u2165', '\u2166', '\u2167', '\u2168', '\u2169',
            '\uFFE2', '\uFFE4', '\uFF07', '\uFF02', '\u3231', '\u2116', '\u2121', '\u2235',
            '\u7E8A', '\u891C', '\u9348', '\u9288', '\u84DC', '\u4FC9', '\u70BB', '\u6631',
            '\u68C8', '\u92F9', '\u66FB', '\u5F45', '\u4E28', '\u4EE1', '\u4EFC', '\u4F00',
            '\u4F03', '\u4F39', '\u4F56', '\u4F92', '\u4F8A', '\u4F9A', '\u4F94', '\u4FCD',
            '\u5040', '\u5022', '\u4FFF', '\u501E', '\u5046', '\u5070', '\u5042', '\u5094',
            '\u50F4', '\u50D8', '\u514A', '\u5164', '\u519D', '\u51BE', '\u51EC', '\u5215',
            '\u529C', '\u52A6', '\u52C0', '\u52DB', '\u5300', '\u5307', '\u5324', '\u5372',
            '\u5393', '\u53B2', '\u53DD', '\uFA0E', '\u549C', '\u548A', '\u54A9', '\u54FF',
            '\u5586', '\u5759', '\u5765', '\u57AC', '\u57C8', '\u57C7', '\uFA0F', '\uFA10',
            '\u589E', '\u58B2', '\u590B', '\u5953', '\u595B', '\u595D', '\u5963', '\u59A4',
            '\u59BA', '\u5B56', '\u5BC0', '\u752F', '\u5BD8', '\u5BEC', '\u5C1E', '\u5CA6',
            '\u5CBA', '\u5CF5', '\u5D27', '\u5D53', '\uFA11', '\u5D42', '\u5D6D', '\u5DB8',
            '\u5DB9', '\u5DD0', '\u5F21', '\u5F34', '\u5F67', '\u5FB7', '\u5FDE', '\u605D',
            '\u6085', '\u608A', '\u60DE', '\u60D5', '\u6120', '\u60F2', '\u6111', '\u6137',
            '\u6130', '\u6198', '\u6213', '\u62A6', '\u63F5', '\u6460', '\u649D', '\u64CE',
            '\u654E', '\u6600', '\u6615', '\u663B', '\u6609', '\u662E', '\u661E', '\u6624',
            '\u6665', '\u6657', '\u6659', '\uFA12', '\u6673', '\u6699', '\u66A0', '\u66B2',
            '\u66BF', '\u66FA', '\u670E', '\uF929', '\u6766', '\u67BB', '\u6852', '\u67C0',
            '\u6801', '\u6844', '\u68CF', '\uFA13', '\u6968', '\uFA14', '\u6998', '\u69E2',
            '\u6A30', '\u6A6B', '\u6A46', '\u6A73', '\u6A7E', '\u6AE2', '\u6AE4', '\u6BD6',
            '\u6C3F', '\u6C5C', '\u6C86', '\u6C6F', '\u6CDA', '\u6D04', '\u6D87', '\u6D6F',
            '\u6D96', '\u6DAC', '\u6DCF', '\u6DF8', '\u6DF2', '\u6DFC', '\u6E39', '\u6E5C',
            '\u6E27', '\u6E3C', '\u6EBF', '\u6F88', '\u6FB5', '\u6FF5', '\u7005', '\u7007',
            '\u7028', '\u7085', '\u70AB', '\u710F', '\u7104', '\u715C', '\u7146', '\u7147',
            '\uFA15', '\u71C1', '\u71FE', '\u72B1', '\u72BE', '\u7324', '\uFA16', '\u7377',
            '\u73BD', '\u73C9', '\u73D6', '\u73E3', '\u73D2', '\u7407', '\u73F5', '\u7426',
            '\u742A', '\u7429', '\u742E', '\u7462', '\u7489', '\u749F', '\u7501', '\u756F',
            '\u7682', '\u769C', '\u769E', '\u769B', '\u76A6', '\uFA17', '\u7746', '\u52AF',
            '\u7821', '\u784E', '\u7864', '\u787A', '\u7930', '\uFA18', '\uFA19', '\uFA1A',
            '\u7994', '\uFA1B', '\u799B', '\u7AD1', '\u7AE7', '\uFA1C', '\u7AEB', '\u7B9E',
            '\uFA1D', '\u7D48', '\u7D5C', '\u7DB7', '\u7DA0', '\u7DD6', '\u7E52', '\u7F47',
            '\u7FA1', '\uFA1E', '\u8301', '\u8362', '\u837F', '\u83C7', '\u83F6', '\u8448',
            '\u84B4', '\u8553', '\u8559', '\u856B', '\uFA1F', '\u85B0', '\uFA20', '\uFA21',
            '\u8807', '\u88F5', '\u8A12', '\u8A37', '\u8A79', '\u8AA7', '\u8ABE', '\u8ADF',
            '\uFA22', '\u8AF6', '\u8B53', '\u8B7F', '\u8CF0', '\u8CF4', '\u8D12', '\u8D76',
            '\uFA23', '\u8ECF', '\uFA24', '\uFA25', '\u9067', '\u90DE', '\uFA26', '\u9115',
            '\u9127', '\u91DA', '\u91D7', '\u91DE', '\u91ED', '\u91EE', '\u91E4', '\u91E5',
            '\u9206', '\u9210', '\u920A', '\u923A', '\u9240', '\u923C', '\u924E', '\u9259',
            '\u9251', '\u9239', '\u9267', '\u92A7', '\u9277', '\u9278', '\u92E7', '\u92D7',
            '\u92D9', '\u92D0', '\uFA27', '\u92D5', '\u92E0', '\u92D3', '\u9325', '\u9321',
            '\u92FB', '\uFA28', '\u931E', '\u92FF', '\u931D', '\u9302', '\u9370', '\u9357',
            '\u93A4', '\u93C6', '\u93DE', '\u93F8', '\u9431', '\u9445', '\u9448', '\u9592',
            '\uF9DC', '\uFA29', '\u969D', '\u96AF', '\u9733', '\u973B', '\u9743', '\u974D',
            '\u974F', '\u9751', '\u9755', '\u9857', '\u9865', '\uFA2A', '\uFA2B', '\u9927',
            '\uFA2C', '\u999E', '\u9A4E', '\u9AD9', '\u9ADC', '\u9B75', '\u9B72', '\u9B8F',
            '\u9BB1', '\u9BBB', '\u9C00', '\u9D70', '\u9D6B', '\uFA2D', '\u9E19', '\u9ED1'
        )

        /**
         * Null-tolerant length: 0 whenever StringUtils.isEmpty reports the string empty, otherwise
         * its length.
         */
        @JvmStatic
        fun safeLength(s: String?): Int = if (StringUtils.isEmpty(s)) 0 else s!!.length
    }

    /**
     * Returns true at the first character found in bannedChars, or that is whitespace when
     * rejectWhitespace is set. When acceptableOnly is true it also posts the matching message, so
     * at most one event goes out per call. Example: with rejectWhitespace set, "a b" passes 'a'
     * and stops at the space, posting whitespaceMessage.
     */
    fun containsBannedChar(s: String, acceptableOnly: Boolean): Boolean {
        var i = 0
        val length = s.length
        while (i < length) {
            var j = 0
            // Linear scan of the first 471 entries of bannedChars for the current character.
            while (j < 471) {
                if (s[i] == bannedChars[j]) {
                    if (acceptableOnly) {
                        EventBus.getDefault().post(OpinionDemandsActivity.MessageEvent(bannedCharMessage))
                    }
                    return true
                }
                j++
            }
            // Whitespace is tested one character at a time, so \s+ here just means "this character
            // is whitespace"; a new Pattern is compiled for every character checked.
            if (rejectWhitespace && Pattern.compile("\\s+").matcher(s[i].toString()).matches()) {
                if (acceptableOnly) {
                    EventBus.getDefault().post(OpinionDemandsActivity.MessageEvent(whitespaceMessage))
                }
                return true
            }
            i++
        }
        return false
    }

    /**
     * Without a pattern everything passes. Otherwise the whole string must match, not just a part
     * of it, and a failure posts bannedCharMessage when acceptableOnly is true.
     */
    fun matchesPattern(s: String, acceptableOnly: Boolean): Boolean {
        if (pattern == null) {
            return true
        }
        val matches = pattern.matcher(s).matches()
        if (!matches && acceptableOnly) {
            EventBus.getDefault().post(OpinionDemandsActivity.MessageEvent(bannedCharMessage))
        }
        return matches
    }

    // Shortens the incoming text so the field stays within maxLength, setting truncated when it has to
    fun trimToLimit(start: Int, dstart: Int, dend: Int, dest: Spanned, source: CharSequence): CharSequence {
        // Length the field keeps outside the replaced range dstart..dend; for example, a dest of 8
        // characters with 2 of them replaced leaves 6.
        val existingLength = safeLength(dest.toString()) - safeLength(dest.subSequence(dstart, dend).toString())
        val remaining = maxLength - existingLength
        var out: CharSequence = source
        // Field already full: drop the whole insertion and flag the truncation.
        if (remaining <= 0) {
            truncated = true
            out = ""
        } else if (remaining < safeLength(source.toString()) - start) {
            var i = start + remaining
            // Step back one place if the cut would leave a high surrogate without its low half; if
            // that leaves no room at all, nothing is inserted.
            if (out.isNotEmpty() && Character.isHighSurrogate(out[i - 1])) {
                i--
                if (i == start) {
                    truncated = true
                    return ""
                }
            }
            // In the example above this is 10 - 8 - 0 = 2, which is less than the 3 characters of
            // out, so truncated is set.
            val availableLength = maxLength - safeLength(dest.toString()) - safeLength(dest.subSequence(dstart, dend).toString())
            if (availableLength < safeLength(out.toString())) truncated = true
            // i becomes takeAllowedChars' limit, so with start 0 and i = 2, "xyz" yields "xy".
            out = takeAllowedChars(i, out.toString())
        }
        return out
    }

    /**
     * Copies the characters of value that containsBannedChar accepts and stops once more than
     * limit of them have been seen; rejected characters are dropped, not counted, and post no
     * event. Example: limit 2 and "a b c" with rejectWhitespace set give "ab".
     */
    fun takeAllowedChars(limit: Int, value: String): String {
        if (StringUtils.isEmpty(value)) return ""
        val out = StringBuilder()
        var allowedCount = 0
        val length = value.length
        var index = 0
        while (index < length) {
            val allowed = !containsBannedChar(value[index].toString(), false)
            if (allowed) {
                allowedCount++
            }
            // Checked before appending, so the character that exceeds the limit is never added.
            if (allowedCount > limit) {
                return out.toString()
            }
            if (allowed) {
                out.append(value[index])
            }
            index++
        }
        return out.toString()
    }

    /**
     * Called by Android for each edit; the returned text is inserted in place of source[start,
     * end) at dest range dstart..dend.
     */
    override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence {
        // An empty source is a deletion, which passes through unchanged.
        if (source.isEmpty()) return source

        // Both checks may post here, but because of || the pattern is only checked, and its
        // message only posted, when no banned or whitespace character was found.
        val result = if (containsBannedChar(source.toString(), true) || !matchesPattern(source.toString(), true)) {
            val out = StringBuilder()
            val value = source.toString()
            val length = value.length
            var index = 0
            while (index < length) {
                val char = value[index]
                // Each character is tested alone, so the pattern must accept single characters for
                // anything to survive; this pass posts no events.
                if (!containsBannedChar(char.toString(), false) && matchesPattern(char.toString(), false)) {
                    out.append(char)
                }
                index++
            }
            // Shortens the cleaned text to what still fits; on this path maxLengthMessage is never
            // posted, only the earlier rejection message.
            takeAllowedChars(maxLength, trimToLimit(start, dstart, dend, dest, out.toString()).toString())
        } else {
            val out = trimToLimit(start, dstart, dend, dest, source)
            // When trimToLimit cut the text, it goes through takeAllowedChars once more and
            // maxLengthMessage is reported.
            if (truncated) {
                val trimmed = takeAllowedChars(maxLength, out.toString())
                EventBus.getDefault().post(OpinionDemandsActivity.MessageEvent(maxLengthMessage))
                trimmed
            } else {
                out
            }
        }

        // Reset so the next edit does not inherit this call's truncation state.
        truncated = false
        return result
    }
}
