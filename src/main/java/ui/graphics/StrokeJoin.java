/*
 * Wraps an int join code; equality and the hash use only that code, and toString names codes 0 to
 * 2 as Miter, Round and Bevel.
 */
package ui.graphics;

/**
 * Stroke join style.
 */
public final class StrokeJoin {
    public final int value;

    public static String toString3(int v) {
        // Any other code, such as -1 or 3, prints as "Unknown" rather than throwing.
        return matches(v, 0) ? "Miter" : matches(v, 1) ? "Round" : matches(v, 2) ? "Bevel" : "Unknown";
    }

    public static final boolean matches(int a, int b) { return a == b; }

    @Override
    public String toString() { return toString3(value); }

    @Override
    public int hashCode() { return Integer.hashCode(value); }

    @Override
    public boolean equals(Object other) {
        // A null argument fails the instanceof test, so the result is false.
        if (!(other instanceof StrokeJoin)) return false;
        return this.value == ((StrokeJoin) other).value;
    }

    public StrokeJoin(int value) { this.value = value; }
}
