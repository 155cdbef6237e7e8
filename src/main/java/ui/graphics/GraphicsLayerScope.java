/*
 * Settings that a graphics layer accepts, such as alpha, scale, rotation, translation, shadows,
 * clipping and shape, with Density mixed in for unit conversion. reset and the two shadow color
 * setters have empty defaults, so implementers override them only when they use those values;
 * colors and the transform origin arrive packed into longs.
 */
package ui.graphics;

import androidx.compose.ui.graphics.Shape;
import androidx.compose.ui.unit.Density;

/**
 * Properties of a graphics layer.
 */
public interface GraphicsLayerScope extends Density {
    default void reset() {}

    void setAlpha(float alpha);

    void setCameraDistance(float distance);

    void setClip(boolean clip);

    default void setAmbientShadowColor(long shadowColor) {
    }

    void setElevation(float elevation);

    void setRotationX(float degrees);

    void setRotationZ(float degrees);

    void setScaleX(float scale);

    void setScaleY(float scale);

    void setShadowElevation(float shadowElevation);

    default void setSpotShadowColor(long shadowColor) {
    }

    void setTransformOrigin(long origin);

    void setTranslationX(float translationX);

    void setTranslationY(float translationY);

    void setShape(Shape shape);
}
