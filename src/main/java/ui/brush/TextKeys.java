/*
 * Static helpers that build strings from ints and text, map a code to a key name, and hash a float
 * or a string with a seed and a multiplier.
 */
package ui.brush;

/**
 * Small string, key and hash helpers.
 */
public final class TextKeys {

    public static String concatWithInt(String prefix, int value) {
        return prefix + value;
    }

    /**
     * Only codes 1, 2, 4 and 6 have names; any other code, such as 3, gets an empty string.
     */
    public static String keyName(int which) {
        if (which == 1) return "new";
        if (which == 2) return "score";
        if (which == 4) return "salary";
        return which == 6 ? "openCount" : "";
    }

    public static int hashFloat(float v, int seed, int prime) { return (Float.hashCode(v) + seed) * prime; }
    /**
     * Throws NullPointerException when s is null; the result (hash + seed) * prime wraps on
     * overflow.
     */
    public static int hashString(String s, int seed, int prime) { return (s.hashCode() + seed) * prime; }

    /**
     * Appends to the caller's builder, so sb keeps the added text; if sb holds "a", n is 5 and c
     * is 'x', the result is "a5x".
     */
    public static String appendIntChar(StringBuilder sb, int n, char c) {
        sb.append(n);
        sb.append(c);
        return sb.toString();
    }

    public static String appendIntString(StringBuilder sb, int n, String s) {
        sb.append(n);
        sb.append(s);
        return sb.toString();
    }

    public static StringBuilder concatIntString(String prefix, int n, String suffix) {
        return new StringBuilder(prefix).append(n).append(suffix);
    }
}
