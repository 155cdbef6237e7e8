/*
 * Converts between float and 16-bit half-precision bit patterns, and wraps a raw half so that
 * instances compare by numeric value. floatToHalf rebiases the exponent from 127 to 15 and cuts
 * the mantissa from 23 bits to 10, handling infinity and NaN, overflow, underflow and normal
 * values; halfToFloat reverses this.
 */
package ui.graphics;

/**
 * Conversions between 32-bit floats and IEEE 754 half-precision (16-bit) values.
 */
public final class HalfFloat implements Comparable<HalfFloat> {

    private final short value;

    public HalfFloat(short value) {
        this.value = value;
    }

    @Override
    public int compareTo(HalfFloat other) {
        // Both sides are widened to float, so Float.compare places NaN above infinity and -0 below
        // +0.
        return Float.compare(halfToFloat(value), halfToFloat(other.value));
    }

    public static final class Companion {
    }

    public static final Companion COMPANION = new Companion();

    /** 0.5f; subtracted when widening subnormal half values. */
    public static final float HALF = Float.intBitsToFloat(0x3F000000);

    static {
        floatToHalf(1.0f);
        floatToHalf(-1.0f);
    }

    /**
     * Example: 1.0f is 0x3F800000; raw exponent 127 becomes 15 and the mantissa is 0, giving
     * 0x3C00.
     */
    public static short floatToHalf(float v) {
        int intBits = Float.floatToRawIntBits(v);
        int signBit = intBits >>> 31;
        int rawExponent = (intBits >>> 23) & 0xFF;
        int rawMantissa = intBits & 0x7FFFFF;

        int halfExponent;
        int halfMantissa;
        int signedHalf;

        if (rawExponent == 0xFF) {
            // Infinity or NaN
            halfExponent = 0x1F;
            // NaN keeps one mantissa bit set so that it stays NaN after narrowing.
            halfMantissa = rawMantissa != 0 ? 0x200 : 0x000;
            signedHalf = (signBit << 15) | (halfExponent << 10) | halfMantissa;
        } else {
            halfExponent = rawExponent - (127 - 15);
            // Exponent 31 is reserved for infinity and NaN, so 31 or above saturates to signed
            // infinity.
            if (halfExponent >= 0x1F) {
                // Overflow
                signedHalf = (signBit << 15) | (0x1F << 10);
            } else if (halfExponent <= 0) {
                // Underflow → zero or denormal
                if (halfExponent < -10) {
                    // Below -10, even the implicit leading bit shifts out of the 10-bit mantissa,
                    // so only signed zero remains.
                    signedHalf = signBit << 15;
                } else {
                    // The implicit leading 1 is restored before the shift by 1 - halfExponent; bit
                    // 12 is the highest bit dropped by the later >> 13, and adding 0x2000 rounds
                    // up.
                    int denormalMantissa = (rawMantissa | 0x800000) >> (1 - halfExponent);
                    if ((denormalMantissa & 0x1000) != 0) {
                        denormalMantissa += 0x2000;
                    }
                    signedHalf = (signBit << 15) | (denormalMantissa >> 13);
                }
            } else {
                halfMantissa = rawMantissa >> 13;
                // When the highest dropped bit is set the result is rounded up by one, and a carry
                // out of the mantissa moves into the exponent and can reach infinity.
                if ((intBits & 0x00001000) != 0) {
                    signedHalf = (signBit << 15) | ((halfExponent << 10) | halfMantissa) + 1;
                } else {
                    signedHalf = (signBit << 15) | (halfExponent << 10) | halfMantissa;
                }

            }
        }

        return (short) signedHalf;
    }

    public static final float halfToFloat(short h) {
        int signBit     = h & 0x8000;
        int exponent    = (h >>> 10) & 0x1F;
        int mantissa    = h & 0x3FF;
        int floatMantissa;

        if (exponent == 0) {
            // For a subnormal, the bits 0x3F000000 + m form 0.5 + m·2^-24, so subtracting 0.5
            // leaves exactly m·2^-24; m = 1 gives about 5.96e-8.
            if (mantissa != 0) {
                // Denormal
                float magnitude = Float.intBitsToFloat(mantissa + 0x3F000000) - HALF;
                return signBit != 0 ? -magnitude : magnitude;
            }
            // Signed zero
            floatMantissa = 0;
        } else {
            floatMantissa = mantissa << 13;
            if (exponent == 0x1F) {
                // Infinity or NaN
                exponent = 0xFF;
                if (floatMantissa != 0) floatMantissa |= 0x400000;  // NaN: set quiet NaN bit
            } else {
                // Adding 112 moves the exponent from bias 15 to bias 127; 0x3C00 has exponent 15,
                // which becomes 127, so the result is 1.0f.
                exponent += 127 - 15;
            }
        }

        // The half sign sits in bit 15, so a shift by 16 puts it in float sign bit 31.
        int outputBits = (exponent << 23) | (signBit << 16) | floatMantissa;
        return Float.intBitsToFloat(outputBits);
    }

}
