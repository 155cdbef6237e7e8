package ui.graphics;

import android.graphics.Shader;

/**
 * Wraps a pre-built Android {@link Shader} into a ShaderSource.
 */
public final class ShaderBrushWrapper extends ShaderSource {

    public final Shader shader;

    public ShaderBrushWrapper(Shader shader) {
        this.shader = shader;
    }

    /**
     * The same Shader instance is returned for every size, so all callers share it.
     */
    @Override
    public Shader createShader(long size) {
        return shader;  // size is not used
    }
}
