/*
 * Builds a weight modifier with the fixed weight 1.
 */
package ui.brush;

import androidx.compose.ui.platform.g1_2;

import modifier.Modifier;

/**
 * Provides a {@link WeightModifier} with weight 1.
 */
public interface Shape {

    public static Modifier create() {
        // The weight is the constant 1.0f, so this check always passes and create never throws.
        boolean valid = 1.0f > 0.0f;
        if (!valid) {
            throw new IllegalArgumentException(("invalid weight " + 1.0f + "; must be greater than zero").toString());
        }
        g1_2.a platformInfo = g1_2.a_6;
        return new WeightModifier(true);
    }
}
