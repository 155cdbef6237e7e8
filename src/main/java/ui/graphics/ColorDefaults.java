package ui.graphics;

/**
 * Packed default values.
 */
public final class ColorDefaults {

    /**
     * CENTER evaluates to 0x3F0000003F000000, since 0.5f has the bits 0x3F000000.
     */
    public static final int STABILITY = 0;

    // Two 0.5f values packed into one long: the first in the high 32 bits, the second in the low 32 bits
    public static final long CENTER = ((long) Float.floatToIntBits(0.5f)) << 32
            | (Float.floatToIntBits(0.5f) & 0xFFFFFFFFL);
}
