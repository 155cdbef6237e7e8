/*
 * Wraps an int cap code; equality and the hash use only that code, and toString names codes 0 to 2
 * as Butt, Round and Square.
 */
package ui.graphics;

/**
 * Stroke cap style.
 */
public final class StrokeCap {
    public final int value;

    public static String toString2(int v) {
        // Any other code, such as -1 or 3, prints as "Unknown" rather than throwing.
        return matches(v, 0) ? "Butt" : matches(v, 1) ? "Round" : matches(v, 2) ? "Square" : "Unknown";
    }

    public static final boolean matches(int a, int b) { return a == b; }

    @Override
    public String toString() { return toString2(value); }

    @Override
    public int hashCode() { return Integer.hashCode(value); }

    @Override
    public boolean equals(Object other) {
        // A null argument fails the instanceof test, so the result is false.
        if (!(other instanceof StrokeCap)) return false;
        return this.value == ((StrokeCap) other).value;
    }

    public StrokeCap(int value) { this.value = value; }
}
