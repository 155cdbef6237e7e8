/*
 * Static helpers for fitting text into a width limit. Printable ASCII counts as half a unit, a
 * high surrogate counts as zero, and every other char counts as one. textWidth sums charWidth over
 * a sequence. exceedsWidth and filterByWidth both take the width of dest, subtract the span being
 * replaced, and compare the result with limitWidth. One of them tests the whole source; the other
 * keeps the longest prefix of source that fits. The class also holds lookup tables of special
 * characters and of half-width to full-width kana.
 */
package app.text3;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.net.StringUtils;

public abstract class WidthLimitFilter implements InputFilter {

    /**
     * The classes cover 0x20 through 0x7E (space to '/', digits, ':' to '@', letters, '[' to '`',
     * '{' to '~'), so every printable ASCII char matches; control characters do not.
     */
    public static final Pattern asciiPattern = Pattern.compile("^[a-zA-Z0-9 -/:-@\\[-`{-~]+$");
    public static final char[] specialChars;

    //全角の2byteの文字
    static {
        char[] array = {'\u2460', '\u2461', '\u2462', '\u2463', '\u2464', '\u2465', '\u2466', '\u2467',
                '\u2468', '\u2469', '\u246a', '\u246b', '\u246c', '\u246d', '\u246e', '\u246f', '\u2470', '\u2471',
                '\u2472', '\u2473', '\u2160', '\u2161', '\u2162', '\u2163', '\u2164', '\u2165', '\u2166', '\u2167',
                '\u2168', '\u2169', '\u3349', '\u3314', '\u3322', '\u334d', '\u3318', '\u3327', '\u3303', '\u3336',
                '\u3351', '\u3357', '\u330d', '\u3326', '\u3323', '\u332b', '\u334a', '\u333b', '\u339c', '\u339d',
                '\u339e', '\u338e', '\u338f', '\u33c4', '\u33a1', '\u337b', '\u301d', '\u301f', '\u2116', '\u33cd',
                '\u2121', '\u32a4', '\u32a5', '\u32a6', '\u32a7', '\u32a8', '\u3231', '\u3232', '\u3239', '\u337e',
                '\u337d', '\u337c', '\u2252', '\u2261', '\u222b', '\u222e', '\u2211', '\u221a', '\u22a5', '\u2220',
                '\u221f', '\u22bf', '\u2235', '\u2229', '\u222a', '\u2170', '\u2171', '\u2172', '\u2173', '\u2174',
                '\u2175', '\u2176', '\u2177', '\u2178', '\u2179', '\u2160', '\u2161', '\u2162', '\u2163', '\u2164',
                '\u2165', '\u2166', '\u2167', '\u2168', '\u2169', '\uffe2', '\uffe4', '\uff07', '\uff02', '\u3231',
                '\u2116', '\u2121', '\u2235', '\u7e8a', '\u891c', '\u9348', '\u9288', '\u84dc', '\u4fc9', '\u70bb',
                '\u6631', '\u68c8', '\u92f9', '\u66fb', '\u5f45', '\u4e28', '\u4ee1', '\u4efc', '\u4f00', '\u4f03',
                '\u4f39', '\u4f56', '\u4f92', '\u4f8a', '\u4f9a', '\u4f94', '\u4fcd', '\u5040', '\u5022', '\u4fff',
                '\u501e', '\u5046', '\u5070', '\u5042', '\u5094', '\u50f4', '\u50d8', '\u514a', '\u5164', '\u519d',
                '\u51be', '\u51ec', '\u5215', '\u529c', '\u52a6', '\u52c0', '\u52db', '\u5300', '\u5307', '\u5324',
                '\u5372', '\u5393', '\u53b2', '\u53dd', '\ufa0e', '\u549c', '\u548a', '\u54a9', '\u54ff', '\u5586',
                '\u5759', '\u5765', '\u57ac', '\u57c8', '\u57c7', '\ufa0f', '\ufa10', '\u589e', '\u58b2', '\u590b',
                '\u5953', '\u595b', '\u595d', '\u5963', '\u59a4', '\u59ba', '\u5b56', '\u5bc0', '\u752f', '\u5bd8',
                '\u5bec', '\u5c1e', '\u5ca6', '\u5cba', '\u5cf5', '\u5d27', '\u5d53', '\ufa11', '\u5d42', '\u5d6d',
                '\u5db8', '\u5db9', '\u5dd0', '\u5f21', '\u5f34', '\u5f67', '\u5fb7', '\u5fde', '\u605d', '\u6085',
                '\u608a', '\u60de', '\u60d5', '\u6120', '\u60f2', '\u6111', '\u6137', '\u6130', '\u6198', '\u6213',
                '\u62a6', '\u63f5', '\u6460', '\u649d', '\u64ce', '\u654e', '\u6600', '\u6615', '\u663b', '\u6609',
                '\u662e', '\u661e', '\u6624', '\u6665', '\u6657', '\u6659', '\ufa12', '\u6673', '\u6699', '\u66a0',
                '\u66b2', '\u66bf', '\u66fa', '\u670e', '\uf929', '\u6766', '\u67bb', '\u6852', '\u67c0', '\u6801',
                '\u6844', '\u68cf', '\ufa13', '\u6968', '\ufa14', '\u6998', '\u69e2', '\u6a30', '\u6a6b', '\u6a46',
                '\u6a73', '\u6a7e', '\u6ae2', '\u6ae4', '\u6bd6', '\u6c3f', '\u6c5c', '\u6c86', '\u6c6f', '\u6cda',
                '\u6d04', '\u6d87', '\u6d6f', '\u6d96', '\u6dac', '\u6dcf', '\u6df8', '\u6df2', '\u6dfc', '\u6e39',
                '\u6e5c', '\u6e27', '\u6e3c', '\u6ebf', '\u6f88', '\u6fb5', '\u6ff5', '\u7005', '\u7007', '\u7028',
                '\u7085', '\u70ab', '\u710f', '\u7104', '\u715c', '\u7146', '\u7147', '\ufa15', '\u71c1', '\u71fe',
                '\u72b1', '\u72be', '\u7324', '\ufa16', '\u7377', '\u73bd', '\u73c9', '\u73d6', '\u73e3', '\u73d2',
                '\u7407', '\u73f5', '\u7426', '\u742a', '\u7429', '\u742e', '\u7462', '\u7489', '\u749f', '\u7501',
                '\u756f', '\u7682', '\u769c', '\u769e', '\u769b', '\u76a6', '\ufa17', '\u7746', '\u52af', '\u7821',
                '\u784e', '\u7864', '\u787a', '\u7930', '\ufa18', '\ufa19', '\ufa1a', '\u7994', '\ufa1b', '\u799b',
                '\u7ad1', '\u7ae7', '\ufa1c', '\u7aeb', '\u7b9e', '\ufa1d', '\u7d48', '\u7d5c', '\u7db7', '\u7da0',
                '\u7dd6', '\u7e52', '\u7f47', '\u7fa1', '\ufa1e', '\u8301', '\u8362', '\u837f', '\u83c7', '\u83f6',
                '\u8448', '\u84b4', '\u8553', '\u8559', '\u856b', '\ufa1f', '\u85b0', '\ufa20', '\ufa21', '\u8807',
                '\u88f5', '\u8a12', '\u8a37', '\u8a79', '\u8aa7', '\u8abe', '\u8adf', '\ufa22', '\u8af6', '\u8b53',
                '\u8b7f', '\u8cf0', '\u8cf4', '\u8d12', '\u8d76', '\ufa23', '\u8ecf', '\ufa24', '\ufa25', '\u9067',
                '\u90de', '\ufa26', '\u9115', '\u9127', '\u91da', '\u91d7', '\u91de', '\u91ed', '\u91ee', '\u91e4',
                '\u91e5', '\u9206', '\u9210', '\u920a', '\u923a', '\u9240', '\u923c', '\u924e', '\u9259', '\u9251',
                '\u9239', '\u9267', '\u92a7', '\u9277', '\u9278', '\u92e7', '\u92d7', '\u92d9', '\u92d0', '\ufa27',
                '\u92d5', '\u92e0', '\u92d3', '\u9325', '\u9321', '\u92fb', '\ufa28', '\u931e', '\u92ff', '\u931d',
                '\u9302', '\u9370', '\u9357', '\u93a4', '\u93c6', '\u93de', '\u93f8', '\u9431', '\u9445', '\u9448',
                '\u9592', '\uf9dc', '\ufa29', '\u969d', '\u96af', '\u9733', '\u973b', '\u9743', '\u974d', '\u974f',
                '\u9751', '\u9755', '\u9857', '\u9865', '\ufa2a', '\ufa2b', '\u9927', '\ufa2c', '\u999e', '\u9a4e',
                '\u9ad9', '\u9adc', '\u9b75', '\u9b72', '\u9b8f', '\u9bb1', '\u9bbb', '\u9c00', '\u9d70', '\u9d6b',
                '\ufa2d', '\u9e19', '\u9ed1'};
        specialChars = array;
    }

    /**
     * Each row pairs half-width text with its full-width form. The two-char voiced and semi-voiced
     * rows come first, so a caller that replaces rows in array order turns ｶﾞ into ガ rather than カ
     * followed by a lone ﾞ.
     */
    public static final String[][] kanaMappings = {
            {"ｶﾞ", "ガ"}, {"ｷﾞ", "ギ"}, {"ｸﾞ", "グ"}, {"ｹﾞ", "ゲ"}, {"ｺﾞ", "ゴ"},
            {"ｻﾞ", "ザ"}, {"ｼﾞ", "ジ"}, {"ｽﾞ", "ズ"}, {"ｾﾞ", "ゼ"}, {"ｿﾞ", "ゾ"},
            {"ﾀﾞ", "ダ"}, {"ﾁﾞ", "ヂ"}, {"ﾂﾞ", "ヅ"}, {"ﾃﾞ", "デ"}, {"ﾄﾞ", "ド"},
            {"ﾊﾞ", "バ"}, {"ﾋﾞ", "ビ"}, {"ﾌﾞ", "ブ"}, {"ﾍﾞ", "ベ"}, {"ﾎﾞ", "ボ"},
            {"ﾊﾟ", "パ"}, {"ﾋﾟ", "ピ"}, {"ﾌﾟ", "プ"}, {"ﾍﾟ", "ペ"}, {"ﾎﾟ", "ポ"},
            {"ｳﾞ", "ヴ"},

            {"ｱ", "ア"}, {"ｲ", "イ"}, {"ｳ", "ウ"}, {"ｴ", "エ"}, {"ｵ", "オ"},
            {"ｶ", "カ"}, {"ｷ", "キ"}, {"ｸ", "ク"}, {"ｹ", "ケ"}, {"ｺ", "コ"},
            {"ｻ", "サ"}, {"ｼ", "シ"}, {"ｽ", "ス"}, {"ｾ", "セ"}, {"ｿ", "ソ"},
            {"ﾀ", "タ"}, {"ﾁ", "チ"}, {"ﾂ", "ツ"}, {"ﾃ", "テ"}, {"ﾄ", "ト"},
            {"ﾅ", "ナ"}, {"ﾆ", "ニ"}, {"ﾇ", "ヌ"}, {"ﾈ", "ネ"}, {"ﾉ", "ノ"},
            {"ﾊ", "ハ"}, {"ﾋ", "ヒ"}, {"ﾌ", "フ"}, {"ﾍ", "ヘ"}, {"ﾎ", "ホ"},
            {"ﾏ", "マ"}, {"ﾐ", "ミ"}, {"ﾑ", "ム"}, {"ﾒ", "メ"}, {"ﾓ", "モ"},
            {"ﾔ", "ヤ"}, {"ﾕ", "ユ"}, {"ﾖ", "ヨ"},
            {"ﾗ", "ラ"}, {"ﾘ", "リ"}, {"ﾙ", "ル"}, {"ﾚ", "レ"}, {"ﾛ", "ロ"},
            {"ﾜ", "ワ"}, {"ｦ", "ヲ"}, {"ﾝ", "ン"},
            {"ｧ", "ァ"}, {"ｨ", "ィ"}, {"ｩ", "ゥ"}, {"ｪ", "ェ"}, {"ｫ", "ォ"},
            {"ｬ", "ャ"}, {"ｭ", "ュ"}, {"ｮ", "ョ"},
            {"ｯ", "ッ"},

            {"｡", "。"}, {"｢", "「"}, {"｣", "」"}, {"､", "、"}, {"･", "・"},
            {"ｰ", "ー"}};

    /**
     * start and end mark the span of dest being replaced. Each char is kept only if the running
     * width, including any char rejected earlier, stays at or below limitWidth. For example,
     * limitWidth 3, a dest width of 1.0 with nothing replaced, and source "xあい" give 1.5 and 2.5
     * (both kept), then 3.5, so い is dropped and the result is "xあ".
     */
    public static CharSequence filterByWidth(int start, int end, int limitWidth, Spanned dest, String source) {
        if (StringUtils.isEmpty(source)) {
            return source;
        }
        // The replaced span is subtracted because it will be overwritten, so its width is not
        // counted against the limit.
        double nowLength = textWidth(dest.toString()) - textWidth(dest.subSequence(start, end));
        StringBuilder result = new StringBuilder();
        for (int i = 0; i < source.length(); i++) {
            char ch = source.charAt(i);
            // nowLength grows even for rejected chars, and no width is negative. Once one char
            // overflows, every later char is dropped as well.
            nowLength += charWidth(ch);
            double needed = nowLength;
            // A high surrogate adds zero width, so its partner's width is added to the test. The
            // pair is then kept or dropped as a unit, and the low surrogate that follows sees the
            // same total.
            if (Character.isHighSurrogate(ch) && i + 1 < source.length()) {
                needed += charWidth(source.charAt(i + 1));
            }
            if (limitWidth >= needed) {
                result.append(ch);
            }
        }
        return result.toString();
    }

    /**
     * Half-width katakana such as ｶ does not match the ASCII pattern, so it counts as 1, the same
     * as a full-width char.
     */
    public static double charWidth(char ch) {
        Matcher m = asciiPattern.matcher(String.valueOf(ch));
        if (m.matches()) {
            return 0.5;
        } else if (0xD800 <= ch && ch <= 0xDBFF) {
            return 0;
        } else {
            return 1;
        }
    }

    /**
     * Returns true only when the full source would push the total past limitWidth; reaching the
     * limit exactly is allowed. For example, limitWidth 2, a dest of "ab" (1.0) and a source of
     * "あ" (1) give 2, which returns false.
     */
    public static boolean exceedsWidth(int start, int end, int limitWidth, Spanned dest, String source) {
        double nowLength = textWidth(dest.toString()) - textWidth(dest.subSequence(start, end));
        return limitWidth < nowLength + textWidth(source);
    }

    /**
     * Immutable pair of a result text and a boolean flag.
     */
    public static final class FilterResult {
        public final String text;
        public final boolean flag;

        public FilterResult(String text, boolean flag) {
            this.text = text;
            this.flag = flag;
        }
    }

    /**
     * Empty input returns 0 before the loop. For example, "Aあ" sums to 0.5 + 1 = 1.5.
     */
    public static double textWidth(CharSequence text) {
        double count = 0;
        if (StringUtils.isEmpty(text)) {
            return 0;
        }
        for (int i = 0; i < text.length(); i++) {
            count += charWidth(text.charAt(i));
        }
        return count;
    }

}
