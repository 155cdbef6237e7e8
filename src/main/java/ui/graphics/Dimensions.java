package ui.graphics;

/**
 * Exposes two int measurements.
 */
public interface Dimensions {

    /**
     * Plain ints; nothing here fixes a unit or range.
     */
    int getWidth();

    int getHeight();
}
