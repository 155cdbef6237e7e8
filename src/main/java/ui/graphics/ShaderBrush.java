package ui.graphics;

import geometry.Size;

/**
 * Something that can be applied to a {@link Paint} before drawing.
 */
public abstract class ShaderBrush
{
    /**
     * Subclasses implement applyTo; SolidColorBrush folds the alpha multiplier into the paint
     * color.
     */
    public ShaderBrush()
    {
        int stability = Size.stability;
    }

    /**
     * Applies this brush to the given paint.
     *
     * @param alpha  Additional opacity multiplier
     */
    public abstract void applyTo(float alpha, long pack, Paint paint);
}
