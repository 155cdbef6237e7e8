/*
 * Holds one shared scale factor of 1 on both axes, for draws that apply no scaling.
 */
package app.draw;

import unit.ScaleFactor;

public final class DrawDefaults {
    public static final ScaleFactor DefaultScale = new ScaleFactor(1.0f, 1.0f);
}
