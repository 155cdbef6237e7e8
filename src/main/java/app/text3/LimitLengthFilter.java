/*
 * Limits text entered into a field in two ways: it keeps only characters that survive a
 * Windows-31J round trip, and it fits the text within maxWidth as measured by
 * TextFormatUtils.getWidthLength, posting a MessageEvent when it changes the input. filter checks
 * whether the text can be encoded, then calls filterTruncated. filterTruncated works out how much
 * of the text fits and sets the shared truncated flag. filter reads that flag to decide whether to
 * post truncatedMessage, then clears it before returning.
 */
package app.text3;

import android.text.InputFilter;
import android.text.Spanned;

import java.io.UnsupportedEncodingException;

import app.event.MessageEvent;
import app.net.StringUtils;
import org.greenrobot.eventbus.EventBus;

public final class LimitLengthFilter implements InputFilter {

    public boolean truncated = false;
    public final String invalidCharMessage;
    public final String truncatedMessage;
    public final int maxWidth;

    public LimitLengthFilter(String invalidCharMessage, String truncatedMessage, int maxWidth) {
        this.invalidCharMessage = invalidCharMessage;
        this.truncatedMessage = truncatedMessage;
        this.maxWidth = maxWidth;
    }

    /**
     * The result is measured in getWidthLength units. remaining is maxWidth minus the width of
     * dest plus the width of the span being replaced; for example, maxWidth 10, a dest width of 8
     * and a replaced width of 2 give 4.
     */
    public final CharSequence filterTruncated(int start, int dstart, int dend, Spanned dest, CharSequence source) {
        // 残り入力可能文字数を計算
        int remaining = maxWidth - TextFormatUtils.getWidthLength(dest.toString())
                + TextFormatUtils.getWidthLength(dest.subSequence(dstart, dend).toString());
        // 貼り付ける文字列の文字数を算出
        int afterLength = TextFormatUtils.getWidthLength(source.toString());

        if (remaining <= 0) {
            truncated = true;
            return "";
        } else if (remaining >= afterLength - start) {
            return source;
        } else {
            int end = start + remaining;
            // If the cut would land right after a high surrogate, the cut steps back one char so
            // the surrogate pair is not split; if that leaves nothing, the input is rejected as
            // truncated.
            if (source.length() != 0 && Character.isHighSurrogate(source.charAt(end - 1))) {
                end--;
                if (end == start) {
                    truncated = true;
                    return "";
                }
            }
            int limitWidth = maxWidth - TextFormatUtils.getWidthLength(dest.toString())
                    - TextFormatUtils.getWidthLength(dest.subSequence(dstart, dend).toString());
            int limitLength = TextFormatUtils.getWidthLength(source.toString());
            if (limitWidth < limitLength) {
                truncated = true;
            }
            // The text is cut by truncateToWidth using end, the cut point chosen above.
            return TextFormatUtils.truncateToWidth(end, source.toString());
        }
    }

    @Override
    public final CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        // An empty source is a deletion, so it passes through with no checks and no events.
        if (source.length() == 0) return source;

        // 文字列がWindows-31Jで表現可能かチェック
        final String str = source.toString();
        boolean valid;
        try {
            final String win = "Windows-31J";
            // The encoder replaces characters that Windows-31J cannot represent, so the decoded
            // copy differs from str exactly when some character is not encodable. A missing
            // charset also counts as invalid.
            String data = new String(str.getBytes(win), win);
            valid = StringUtils.isEqual(str, data);
        } catch (UnsupportedEncodingException e) {
            valid = false;
        }
        CharSequence result;
        if (valid) {
            result = filterTruncated(start, dstart, dend, dest, source);
            if (truncated) {
                result = TextFormatUtils.truncateToWidth(maxWidth, result.toString());
                EventBus.getDefault().post(new MessageEvent(truncatedMessage));
            }
        } else {
            EventBus.getDefault().post(new MessageEvent(invalidCharMessage));
            // 文字列が拡張された文字の場合、文字置き換え可能な文字のみを抽出
            String str2 = source.toString();
            StringBuilder buffer = new StringBuilder();
            // Each char is checked on its own, so any character outside Windows-31J, and each half
            // of a surrogate pair, fails the round trip and is dropped; the remaining chars keep
            // their order.
            for (int i = 0; i < str2.length(); i++) {
                char c = str2.charAt(i);
                String strC = String.valueOf(c);
                try {
                    String winC = "Windows-31J";
                    String data = new String(strC.getBytes(winC), winC);
                    if (StringUtils.isEqual(strC, data)) {
                        buffer.append(c);
                    }
                } catch (UnsupportedEncodingException ignored) {
                }
            }
            // 上記で一文字ずつ再作成した置き換え可能な文字列
            CharSequence buffer1 = filterTruncated(start, dstart, dend, dest, buffer.toString());
            // ここでmaxWidthで文字列を切り取り、最終的な文字列を確定する。
            result = TextFormatUtils.truncateToWidth(maxWidth, buffer1.toString());
        }
        // Clearing the flag here stops one call's truncation from posting the message again on the
        // next call. This invalid-character path never posts truncatedMessage.
        truncated = false;
        return result;
    }
}
