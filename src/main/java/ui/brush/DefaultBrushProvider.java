/*
 * Hands out Compose modifiers built from BrushWrapper: the start brush wraps the start alignment
 * with false, and the end brush wraps the end alignment with true. Each call builds a new wrapper.
 */
package ui.brush;

import androidx.compose.ui.Modifier;
import androidx.compose.ui.platform.g1_2;

import modifier.Alignment;
import modifier.Alignments;

/**
 * Default {@link BrushProvider}; both modifiers are {@link BrushWrapper}s.
 */
public final class DefaultBrushProvider implements BrushProvider {

    /**
     * The class has no other fields, so this one shared instance serves every caller.
     */
    public static final DefaultBrushProvider INSTANCE = new DefaultBrushProvider();

    @Override
    public Modifier getStartBrush() {
        Alignment start = Alignments.Companion.start;
        g1_2.a platformInfo = g1_2.a_6;
        return new BrushWrapper(start, false);
    }

    @Override
    public Modifier getEndBrush() {
        Alignment end = Alignments.Companion.end;
        g1_2.a platformInfo = g1_2.a_6;
        return new BrushWrapper(end, true);
    }
}
