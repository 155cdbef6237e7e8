/*
 * Encodes colors in a long and decodes them with static getters that branch on the low 6 bits.
 * When those bits are zero, four 8-bit channels sit in the upper 32 bits. When they are nonzero,
 * the channels are half floats, with a 10-bit alpha and a color space index. The static block
 * builds the named constants through ColorFactory. toString4 and copyWithAlpha read channels back
 * through the getters, and an instance only wraps the long for equality, hashing and printing.
 */
package ui.graphics;

import colors.ColorFactory;
import colorspace.ColorSpace;
import colorspace.ColorSpaces;
import com.google.android.gms.internal.measurement.q2_2;

/**
 * Packed color value. When the low 6 bits are zero the channels are 8-bit;
 * otherwise red, green and blue are half floats, alpha has 10 bits and the
 * low 6 bits index the color space.
 */
public final class Color {

    public static final int STABILITY;
    public static final long BLACK;
    public static final long GRAY;
    public static final long LIGHT_GRAY;
    public static final long WHITE;
    public static final long RED;
    public static final long BLUE;
    public static final long TRANSPARENT;
    public static final long UNSPECIFIED;

    /**
     * The form test is value & 0x3f. For example, a value ending in 0x40 gives 0, the 8-bit form,
     * while one ending in 0x41 gives 1, the half-float form in space 1.
     */
    public final long value;

    static {
        STABILITY = 0;
        // Each literal is a 32-bit ARGB value in a long; only the results assigned to fields are
        // kept.
        BLACK = ColorFactory.fromLong(4278190080L);
        ColorFactory.fromLong(4282664004L);
        GRAY = ColorFactory.fromLong(4287137928L);
        LIGHT_GRAY = ColorFactory.fromLong(4291611852L);
        WHITE = ColorFactory.fromLong(4294967295L);
        RED = ColorFactory.fromLong(4294901760L);
        ColorFactory.fromLong(4278255360L);
        BLUE = ColorFactory.fromLong(4278190335L);
        ColorFactory.fromLong(4294967040L);
        ColorFactory.fromLong(4278255615L);
        ColorFactory.fromLong(4294902015L);
        // Built from an int, unlike the long literals above.
        TRANSPARENT = ColorFactory.fromInt(0);
        UNSPECIFIED = ColorFactory.fromComponents(0.0F, 0.0F, 0.0F, 0.0F, ColorSpaces.unspecified);
    }

    public Color(long value) {
        this.value = value;
    }

    /**
     * Compares raw packed values, so the same visible color stored in two forms or two spaces
     * compares unequal.
     */
    public static final boolean equalsValue(long x, long y) {
        return x == y;
    }

    /**
     * The second printed field comes from getBlueOrGreen and the third from getBlue.
     */
    public static String toString4(long v) {
        // Every channel is decoded through the getters, so the printout shows floats rather than
        // raw bits.
        StringBuilder sb = new StringBuilder("Color(");
        sb.append(getRed(v));
        sb.append(", ");
        sb.append(getBlueOrGreen(v));
        sb.append(", ");
        sb.append(getBlue(v));
        sb.append(", ");
        sb.append(getAlpha(v));
        sb.append(", ");
        // getColorSpace indexes by the low 6 bits, so every 8-bit value prints the name stored at
        // index 0.
        sb.append(getColorSpace(v).name);
        sb.append(')');
        return sb.toString();
    }

    @Override
    public String toString() { return toString4(value); }

    /**
     * Long.hashCode XORs the high and low 32 bits, which stays consistent with equals on value.
     */
    @Override
    public int hashCode() { return Long.hashCode(value); }

    @Override
    public boolean equals(Object other) {
        // Also false for null, since instanceof is false for null.
        if (!(other instanceof Color)) return false;
        return value == ((Color) other).value;
    }

    /**
     * Keeps the three channels and color space of color and replaces only alpha.
     */
    public static long copyWithAlpha(long color, float alpha) {
        // Reads the three channels as floats and repacks them with the original space through
        // ColorFactory, whose encoding decides the result's form.
        return ColorFactory.fromComponents(getRed(color), getBlueOrGreen(color), getBlue(color), alpha, getColorSpace(color));
    }

    /**
     * In 8-bit form alpha sits in bits 56 to 63 over 255; otherwise in the 10-bit field at bits 6
     * to 15 over 1023.
     */
    public static final float getAlpha(long color) { return (color & 0x3fL) == 0 ? (float) q2_2.r((color >>> 56) & 0xffL) / 255.0f : (float) q2_2.r((color >>> 6) & 0x3ffL) / 1023.0f; }

    /**
     * 8-bit form reads bits 32 to 39; otherwise the half float in bits 16 to 31.
     */
    public static final float getBlue(long color) { return (color & 0x3fL) == 0 ? (float) q2_2.r((color >>> 32) & 0xffL) / 255.0f : HalfFloat.halfToFloat((short) (int) ((color >>> 16) & 0xffffL)); }

    /**
     * Indexed by the low 6 bits, so at most 64 spaces; the 8-bit form always lands on index 0.
     */
    public static final ColorSpace getColorSpace(long color) { float[] primaries = ColorSpaces.primaries; return ColorSpaces.byIndex[(int) (color & 0x3fL)]; }

    /**
     * Second channel: 8-bit form reads bits 40 to 47, otherwise the half float in bits 32 to 47.
     */
    public static final float getBlueOrGreen(long color) { return (color & 0x3fL) == 0 ? (float) q2_2.r((color >>> 40) & 0xffL) / 255.0f : HalfFloat.halfToFloat((short) (int) ((color >>> 32) & 0xffffL)); }

    /**
     * 8-bit form reads bits 48 to 55, otherwise the half float in bits 48 to 63.
     */
    public static final float getRed(long color) { return (color & 0x3fL) == 0 ? (float) q2_2.r((color >>> 48) & 0xffL) / 255.0f : HalfFloat.halfToFloat((short) (int) ((color >>> 48) & 0xffffL)); }

}
