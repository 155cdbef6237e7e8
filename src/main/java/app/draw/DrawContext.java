/*
 * Drawing target that exposes a canvas and a packed long size, which CanvasScope.inset replaces.
 */
package app.draw;

import ui.graphics.Canvas;

public interface DrawContext {
    public long size();
    public Canvas canvas();

    public void setSize(long size);
}
