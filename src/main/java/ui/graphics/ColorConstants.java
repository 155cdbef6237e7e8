package ui.graphics;

/**
 * Default color value.
 */
public final class ColorConstants {

    public static final long BLACK;

    static {
        // Copied from Color during class initialization, so both fields hold the same value.
        int stability = Color.STABILITY;
        BLACK = Color.BLACK;
    }

}
