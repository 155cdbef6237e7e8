package ui.graphics;

/**
 * Default color value.
 */
public final class ColorConstants {

    public static final long BLACK;

    static {
        // Copied from Color2 during class initialization, so both fields hold the same value.
        int stability = Color2.STABILITY;
        BLACK = Color2.BLACK;
    }

}
