/*
 * Converts between year-month display strings and a slash form using the app's year, month and
 * slash resources. It also measures text width, counting ASCII letters and digits as half width,
 * truncates text to a width limit, and hides the soft keyboard. The width helpers apply one rule
 * to each UTF-16 unit. getWidthLength parses the rounded-up string that getHalfWidthCount returns.
 */
package app.text3;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.fragment.app.FragmentActivity;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

import app.net.StringUtils;
import jp.co.solnevan.agent.pdt.android.R;

/**
 * Holds only static methods and keeps no state between calls.
 */
public final class TextFormatUtils {
    /**
     * Uses R.string.year and R.string.month to rebuild year, slash, two-digit month. If they were
     * "Y", "M" and "/", then "2020Y3M" becomes "2020/03". The year string is used as a regex.
     * Input that does not split into exactly two parts, such as "2020Y", is returned unchanged. A
     * non-numeric month throws NumberFormatException.
     */
    public static String toSlashDate(Context context, String s) {
        // Null and empty input give an empty string, not null.
        if (s == null || s.length() <= 0)
            return "";
        // split drops trailing empty parts but keeps a leading one, so with the same example
        // resources "Y3M" splits into an empty year and gives "/03".
        if (s.split(context.getResources().getString(R.string.year)).length == 2) {
            // Only the month marker is removed, as plain text, before parsing, so "2020Y3M" yields
            // 3 while "2020Y3 M" throws on the space.
            Object[] objArray = new Object[]{Integer.parseInt((s.split(context.getResources().getString(R.string.year))[1]).replace(context.getResources().getString(R.string.month), ""))};
            // Pads to at least two digits: 3 becomes "03", 12 stays "12" and 123 stays "123".
            String date = String.format("%1$02d", objArray);
            StringBuilder builder = new StringBuilder((s.split(context.getResources().getString(R.string.year))[0]));
            builder.append(context.getResources().getString(R.string.delimeter_slash));
            return builder.append(date).toString();
        } else {
            return s;
        }
    }

    /**
     * Example with year "Y" and month "M": 2020 and 3 give "2020Y3M", with no zero padding.
     */
    public static String formatYearMonth(int year, int month, FragmentActivity activity) {
        // Neither year nor month is padded or range-checked, so month 13 gives "2020Y13M" with the
        // example resources.
        StringBuilder builder = new StringBuilder(String.valueOf(year));
        StringBuilder builder1 = builder.append(activity.getString(R.string.year));
        StringBuilder builder2 = builder1.append(month);
        StringBuilder builder3 = builder2.append(activity.getString(R.string.month));
        return builder3.toString();
    }

    /**
     * Reverses toSlashDate: "2020/03" gives "2020Y3M" with the same resources, because parseInt
     * drops the leading zero. A non-numeric month throws NumberFormatException.
     */
    public static String slashToYearMonth(Context context, String s) {
        if (s == null || s.length() <= 0)
            return "";
        // The slash resource is also applied as a regex, and "2020/03/01" splits into three parts
        // and is returned unchanged.
        if (s.split(context.getResources().getString(R.string.delimeter_slash)).length == 2) {
            String[] strArray = s.split(context.getString(R.string.delimeter_slash));
            StringBuilder builder = new StringBuilder(strArray[0]);
            StringBuilder builder1 = builder.append(context.getString(R.string.year));
            // Unlike toSlashDate, no marker is removed before parsing, so "2020/03 " with a
            // trailing space throws NumberFormatException.
            StringBuilder builder2 = builder1.append(String.valueOf(Integer.parseInt(strArray[1])));
            StringBuilder builder3 = builder2.append(context.getString(R.string.month));
            return builder3.toString();
        } else {
            return s;
        }
    }

    /**
     * Only ASCII letters and digits count 0.5 here. Spaces and punctuation count 1, unlike in
     * WidthLimitFilter.charWidth. The loop stops at the first character that overflows. With
     * maxWidth 2, "ab日c" gives 0.5, 1.0, 2.0, 2.5, so the result is "ab日".
     */
    public static String truncateToWidth(double maxWidth, String text) {
        if (StringUtils.isEmpty(text)) {
            return "";
        }
        Matcher matcher;
        double charWidth;
        double len = 0;
        // The pattern is matched against one character at a time, so it only tests whether that
        // character is an ASCII letter or digit; a full-width digit such as "３" counts 1.
        Pattern pattern = Pattern.compile("^[0-9a-zA-Z]+$");
        StringBuilder result = new StringBuilder();
        // Counts per UTF-16 unit, so a character stored as a surrogate pair counts 2.
        for (int i = 0; i < text.length(); i++) {
            matcher = pattern.matcher(String.valueOf(text.charAt(i)));
            if (matcher.find()) {
                charWidth = 0.5;
            } else {
                charWidth = 1;
            }
            len += charWidth;
            // A maxWidth of 0 or less gives an empty string, because the first character already
            // exceeds it.
            if (len > maxWidth) {
                break;
            }
            result.append(text.charAt(i));
        }
        return result.toString();
    }

    /**
     * Does nothing when no view has focus. Focus is still cleared when no InputMethodManager is
     * available.
     */
    public static void hideKeyboard(Activity activity) {
        View focus = activity.getCurrentFocus();
        if (focus != null) {
            InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            if (imm != null) {
                imm.hideSoftInputFromWindow(focus.getWindowToken(), 0);
            }
            focus.clearFocus();
        }
    }

    /**
     * Width is rounded up, so "abc" gives 1.5 and returns "2". The result is a string that
     * getWidthLength parses back.
     */
    public static String getHalfWidthCount(String text) {
        if (StringUtils.isEmpty(text)) {
            return "0";
        }
        // count stays a double so that halves add up exactly before rounding: "ab" gives 1.0, and
        // "a日" gives 1.5, which rounds to 2.
        double count = 0;
        Pattern pattern = Pattern.compile("^[0-9a-zA-Z]+$");
        Matcher matcher;
        for (int i = 0; i < text.length(); i++) {
            matcher = pattern.matcher(String.valueOf(text.charAt(i)));
            count += matcher.find() ? 0.5 : 1;
        }

        // Rounding up means one ASCII character counts as 1, the same as one full-width character.
        return String.valueOf((int) Math.ceil(count));
    }

    public static int getWidthLength(String s) {
        // The string from getHalfWidthCount always holds an int, so this parse does not fail.
        String strLength = getHalfWidthCount(s);
        return Integer.parseInt(strLength);
    }

    /**
     * The category keys must match exactly as written. Any other category, including an empty one,
     * gets a limit of 31. Width is counted as in truncateToWidth, and the loop stops at the first
     * overflowing character.
     */
    public static String truncateByCategory(String text, String category) {
        if (StringUtils.isEmpty(text)) {
            return "";
        }
        double maxLength;
        if (StringUtils.isEqual("WORK_CATEGORY_SKILL_SAMPLE_TAG", category)) {
            maxLength = 100.0;
        } else if (StringUtils.isEqual("WORK_CAEGORY_SELF_PR_SAMPLE_TAG", category)
                || StringUtils.isEqual("WORK_CATEGORY_REP_WORK_SAMPLE_TAG", category)
                || StringUtils.isEqual("WORK_CATEGORY_ACHIEVEMENT_SAMPLE_TAG", category)) {
            maxLength = 500.0;
        } else if (StringUtils.isEqual("WORK_CATEGORY_DUTIES_SAMPLE_TAG", category)) {
            maxLength = 180.0;
        } else {
            // With this limit, 40 kanji keep the first 31, and 70 ASCII letters keep 62, because
            // the 63rd letter brings the width to 31.5.
            maxLength = 31.0;
        }
        double len = 0;
        StringBuilder result = new StringBuilder();
        Pattern pattern = Pattern.compile("^[0-9a-zA-Z]+$");
        Matcher matcher;
        for (int i = 0; i < text.length(); i++) {
            matcher = pattern.matcher(String.valueOf(text.charAt(i)));
            if (matcher.find()) {
                len += 0.5;
            } else {
                len++;
            }
            // The limit is inclusive: a width exactly equal to maxLength is kept.
            if (len > maxLength) {
                break;
            }
            result.append(text.charAt(i));
        }
        return result.toString();
    }
}
