/*
 * Converts between enum values that start at 1 and ordinals that start at 0. values lists the
 * values in order, and toOrdinal and strip both subtract one.
 */
package helpers;

/**
 * The constants of an enum kept as ints, its first constant being 1 (as JobFeedHelper's content
 * types 1 to 9).
 */
public final class ContentStripper {
    private ContentStripper() {
    }

    /** Every constant of an enum of count constants, in order: 1 to count. */
    public static int[] values(int count) {
        // A count of 0 gives an empty array; a count of 3 gives {1, 2, 3}.
        int[] values = new int[count];
        for (int i = 0; i < count; i++) {
            values[i] = i + 1;
        }
        return values;
    }

    /** The ordinal (from 0) of the constant value (from 1). */
    public static int toOrdinal(int value) {
        return value - 1;
    }

    public static int strip(int value) {
        return toOrdinal(value);
    }
}
