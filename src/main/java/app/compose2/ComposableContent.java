/*
 * Declares one callback that composes a content lambda under a key, passing the composer and
 * change flags through.
 */
package app.compose2;

import androidx.compose.runtime.Composer;
import kotlin.jvm.functions.Function2;

import app.runtime.UnitObject;

public interface ComposableContent {
    void render(Object key, Function2<? super Composer, ? super Integer, UnitObject> content, Composer composer, int changed);
}
