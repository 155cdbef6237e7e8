/*
 * equals, isEmpty, isBlank, defaultString and join do the work; every other method returns one of
 * them or its negation, so changing a core method changes all its aliases too.
 */
package app.net;

/**
 * Null-safe string checks used across the app. The app's code calls the same check under
 * several names; each name below is one of them.
 */
final public class StringUtils {

    private StringUtils() {
    }

    /** True when both are null, or both hold the same characters. */
    public static boolean equals(final CharSequence a, final CharSequence b) {
        // The same reference, including both null, is equal without comparing content.
        if (a == b) {
            return true;
        }
        if (a == null || b == null) {
            return false;
        }
        // Compares characters across CharSequence types, case-sensitively: a StringBuilder holding
        // "ab" equals "ab", but "Ab" does not.
        return a.toString().contentEquals(b);
    }

    public static boolean isEqual(final CharSequence a, final CharSequence b) {
        return equals(a, b);
    }

    public static boolean areEqual(final CharSequence a, final CharSequence b) {
        return equals(a, b);
    }

    public static boolean isSame(final CharSequence a, final CharSequence b) {
        return equals(a, b);
    }

    public static boolean isSameValue(final CharSequence a, final CharSequence b) {
        return equals(a, b);
    }

    public static boolean equalsValue(final CharSequence a, final CharSequence b) {
        return equals(a, b);
    }

    public static boolean equalsNullSafe(final CharSequence a, final CharSequence b) {
        return equals(a, b);
    }

    public static boolean matches(final CharSequence a, final CharSequence b) {
        return equals(a, b);
    }

    public static boolean matchesHost(final CharSequence a, final CharSequence b) {
        return equals(a, b);
    }

    public static boolean isSameKeyword(final CharSequence a, final CharSequence b) {
        return equals(a, b);
    }

    /** The value a sub-category flag takes: true when the item's flag holds the expected code. */
    public static boolean getSubCategoryVal(final CharSequence expected, final CharSequence flag) {
        // Argument order does not matter, and two nulls count as a match.
        return equals(expected, flag);
    }

    /** True for null or "". */
    public static boolean isEmpty(final CharSequence s) {
        // Only length is checked: " " is not empty.
        return s == null || s.length() == 0;
    }

    public static boolean isNullOrEmpty(final CharSequence s) {
        return isEmpty(s);
    }

    public static boolean isNotEmpty(final CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean hasText(final CharSequence s) {
        return !isEmpty(s);
    }

    public static boolean isSet(final CharSequence s) {
        return !isEmpty(s);
    }

    /** True for null, "" or only whitespace. */
    public static boolean isBlank(final CharSequence s) {
        if (s == null) {
            return true;
        }
        // Returns at the first non-whitespace character, so only an all-whitespace string walks
        // the whole length.
        for (int i = 0; i < s.length(); i++) {
            if (!Character.isWhitespace(s.charAt(i))) {
                return false;
            }
        }
        // An empty string never enters the loop and is blank.
        return true;
    }

    public static boolean isNotBlank(final CharSequence s) {
        return !isBlank(s);
    }

    /** The string, or {@code defaultValue} when it is null. */
    public static String defaultString(final String s, final String defaultValue) {
        // Only null is replaced; "" is returned as is.
        return s == null ? defaultValue : s;
    }

    public static String valueOrDefault(final String s, final String defaultValue) {
        return defaultString(s, defaultValue);
    }

    public static String orDefault(final String s, final String defaultValue) {
        return defaultString(s, defaultValue);
    }

    /** The items in order with {@code separator} between them; null for a null list. */
    public static String join(final Iterable<?> items, final String separator) {
        if (items == null) {
            // A null list gives null, while an empty one gives "".
            return null;
        }
        final StringBuilder sb = new StringBuilder();
        boolean first = true;
        for (final Object item : items) {
            // The separator goes before every item but the first, even a null one: [a, null, b]
            // with "," gives "a,,b".
            if (!first && separator != null) {
                sb.append(separator);
            }
            first = false;
            // Null items add nothing; a null separator simply joins items with nothing between.
            if (item != null) {
                sb.append(item);
            }
        }
        return sb.toString();
    }
}
