/*
 * Singleton that always reports the DECAL tile mode and a fixed default alpha of 3.
 */
package ui.graphics;

import android.graphics.Shader;

/**
 * Utilities for bitmap/image tiling modes.
 */
public final class ImageTileMode {

    public final Shader.TileMode getTileMode() { return Shader.TileMode.DECAL; }

    public final int getDefaultAlpha() { return 3; }

    public static final ImageTileMode INSTANCE = new ImageTileMode();
}
