package ui.graphics;

/**
 * A brush that fills with a single solid color, given as a packed {@link Color} value.
 * Implements ShaderBrush by setting the paint color directly.
 */
public final class SolidColorBrush extends ShaderBrush {

    public final long value;

    public SolidColorBrush(long value) {
        this.value = value;
    }

    @Override
    public void applyTo(float alpha, long size, Paint paint) {
        // Paint alpha is reset to 1 so the multiplier takes effect once, through the color.
        paint.setAlpha(1.0f);  // alpha is folded into the color below

        long packedColor = value;
        // At exactly 1 the stored value is used bit for bit; otherwise alphas multiply, so stored
        // 0.5 with alpha 0.5 gives 0.25.
        if (alpha != 1.0f) {
            packedColor = Color.copyWithAlpha(value, Color.getAlpha(value) * alpha);
        }

        paint.setColor(packedColor);
        if (paint.getShader() != null) {
            paint.setShader(null);  // ensure no stale shader interferes
        }
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof SolidColorBrush)) return false;
        long otherValue = ((SolidColorBrush) other).value;
        // Compares raw packed bits, so a color expressed in two color spaces counts as unequal;
        // hashCode uses the same bits.
        return Color.equalsValue(this.value, otherValue);
    }

    @Override
    public int hashCode() {
        int stability = Color.STABILITY;
        return Long.hashCode(value);
    }

    @Override
    public String toString() {
        return "SolidColor(value=" + Color.toString4(value) + ")";
    }
}
