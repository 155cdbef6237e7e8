// Stand-in for Google Play services' null-safe equality helper (not served), under the name app.api2's options use.
package app.connection;

public final class EqualityUtils {
    private EqualityUtils() {
    }

    /** True when both are null or a equals b. */
    public static boolean areEqual(Object a, Object b) {
        return a == b || (a != null && a.equals(b));
    }
}
