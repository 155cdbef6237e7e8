/*
 * An input filter that rewrites half-width katakana in inserted text through the kanaMappings
 * table. When the raw source holds a character from specialChars or fails a Windows-31J round
 * trip, it strips those characters and then cuts the text with WidthLimitFilter's width helpers
 * against maxLength. Otherwise only the width cut applies. A cleaning pass, or a width-only cut,
 * is announced as a FilterResult on the default EventBus, tagged with trackingName or inputName
 * respectively. Spans from a Spanned source are copied onto the shortened result.
 */
package app.text3;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import org.greenrobot.eventbus.EventBus;
import app.net.StringUtils;

import java.io.UnsupportedEncodingException;
import java.nio.charset.Charset;

public final class HalfWidthKanaFilter extends WidthLimitFilter {
    /**
     * Width limit passed to exceedsWidth and filterByWidth; the constructor fixes it at 100.
     */
    public final int maxLength;
    /**
     * Name carried by the FilterResult posted after a cleaning pass.
     */
    public final String trackingName;
    /**
     * Passed unchanged into every FilterResult; the constructor always sets it to true.
     */
    public final boolean trackingEnabled;
    /**
     * Name carried by the FilterResult posted when clean input was only cut to width.
     */
    public final String inputName;

    public HalfWidthKanaFilter(String trackingName, String inputName) {
        this.trackingName = trackingName;
        this.inputName = inputName;
        this.maxLength = 100;
        this.trackingEnabled = true;
    }

    // True when the text survives a Windows-31J round trip unchanged
    public static boolean isShiftJisSafe(String text) {
        // Null or empty text counts as safe. Otherwise the text is encoded to Windows-31J and
        // decoded back. A character the charset cannot map returns as a replacement character, so
        // any such character makes the two strings differ.
        if (StringUtils.isEmpty(text)) {
            return true;
        }
        try {
            return StringUtils.isEqual(text, new String(text.getBytes(Charset.forName("Windows-31J")), "Windows-31J"));
        } catch (UnsupportedEncodingException unused) {
            // Raised only when the runtime lacks the Windows-31J charset; the text is then treated
            // as unsafe.
            return false;
        }
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        boolean matched;
        int limit;
        boolean hasSpecialChar = false;
        // Null or empty input passes through untouched, before any event is posted.
        if (StringUtils.isEmpty(source) || source.length() == 0) {
            return source;
        }
        CharSequence subSequence = source.subSequence(start, end);
        if (subSequence.length() == 0) {
            return source;
        }
        String input = subSequence.toString();
        StringBuilder sb = new StringBuilder();
        // Half-width katakana is replaced through kanaMappings
        for (int index = 0; index < input.length(); index++) {
            char charAt = input.charAt(index);
            // '｡' (U+FF61) through 65439 (U+FF9F) is the half-width katakana block; every other
            // character is copied as it is.
            if ('｡' > charAt || charAt > 65439) {
                sb.append(charAt);
            } else {
                matched = false;
                for (String[] mapping : kanaMappings) {
                    // The first table entry whose key starts at this index wins. A two-character
                    // key advances index by one extra step, so its second character is not
                    // processed again.
                    if (input.substring(index).startsWith(mapping[0])) {
                        sb.append(mapping[1]);
                        index += mapping[0].length() - 1;
                        matched = true;
                        break;
                    }
                }
                if (!matched) {
                    sb.append(charAt);
                }
            }
        }
        String result = sb.toString();
        // Both checks run on the whole source, not on the converted result and not only on the
        // start..end range.
        boolean isShiftJisSafe = isShiftJisSafe(source.toString());
        boolean isEmpty = StringUtils.isEmpty(source);
        if (!isEmpty) {
            int position = 0;
            while (true) {
                if (position >= source.length()) {
                    break;
                }
                char sourceChar = source.charAt(position);
                for (char special : specialChars) {
                    if (sourceChar == special) {
                        hasSpecialChar = true;
                        break;
                    }
                }
                position++;
            }
        }
        int max = this.maxLength;
        boolean enabled = this.trackingEnabled;
        // Cleaning branch, entered when the raw source fails the round trip or holds a special
        // character. Every path inside it assigns max to limit.
        if (!isShiftJisSafe || hasSpecialChar) {
            if (hasSpecialChar) {
                if (StringUtils.isEmpty(result)) {
                    limit = max;
                    result = "";
                } else {
                    // Keeps each character of result that matches no entry in specialChars.
                    StringBuilder cleaned = new StringBuilder();
                    for (char c : result.toCharArray()) {
                        int length = specialChars.length;
                        int specialIndex = 0;
                        while (true) {
                            if (specialIndex >= length) {
                                cleaned.append(c);
                                break;
                            } else if (c == specialChars[specialIndex]) {
                                break;
                            } else {
                                specialIndex++;
                            }
                        }
                    }
                    limit = max;
                    result = cleaned.toString();
                }
            } else {
                limit = max;
            }
            // Works one character at a time and drops each one that fails the round trip on its
            // own, so safe neighbours survive.
            if (!isShiftJisSafe && !StringUtils.isEmpty(result)) {
                StringBuilder safe = new StringBuilder();
                for (int index = 0; index < result.length(); index++) {
                    char resultChar = result.charAt(index);
                    if (isShiftJisSafe(String.valueOf(resultChar))) {
                        safe.append(resultChar);
                    }
                }
                result = safe.toString();
            }
            // The width check runs after cleaning, against the text as it will sit between dstart
            // and dend in dest.
            if (WidthLimitFilter.exceedsWidth(dstart, dend, limit, dest, result)) {
                result = WidthLimitFilter.filterByWidth(dstart, dend, limit, dest, result).toString();
            }
            // Posted on every pass through the cleaning branch, whether or not anything was
            // actually removed or cut.
            EventBus.getDefault().post(new WidthLimitFilter.FilterResult(this.trackingName, enabled));
        } else if (WidthLimitFilter.exceedsWidth(dstart, dend, max, dest, result)) {
            result = WidthLimitFilter.filterByWidth(dstart, dend, max, dest, result).toString();
            EventBus.getDefault().post(new WidthLimitFilter.FilterResult(this.inputName, enabled));
        }
        // A plain source gets a String back, with no span handling.
        if (!(source instanceof Spanned)) {
            return result;
        }
        // Counts the characters lost against the source range. For example, 5 characters in and 3
        // out gives 2, so spans are copied only from start to end minus 2.
        int removed = source.subSequence(start, end).length() - result.length();
        SpannableString spannableString = new SpannableString(result);
        try {
            // Spans land on the result from offset start. If the range does not fit, the exception
            // is recorded to Crashlytics and the unstyled text is returned.
            TextUtils.copySpansFrom((Spanned) source, start, end - removed, null, spannableString, start);
            return spannableString;
        } catch (RuntimeException e) {
            FirebaseCrashlytics.getInstance().recordException(e);
            return result.toString();
        }
    }
}
