/*
 * Wraps a DrawContext so that drawing calls and transforms go to its canvas, and inset also
 * shrinks the context's size. rotate and flip act about a pivot: they translate to it, transform,
 * and translate back, so the pivot point itself does not move.
 */
package app.draw;

import geometry.Offset;
import geometry.Size;
import lifecycle.LifecycleScopes;
import ui.graphics.Canvas;
import ui.graphics.Path;

public final class CanvasScope {

    public final DrawContext target;

    public CanvasScope(DrawContext target) {
        this.target = target;
    }

    public final void clipPath(Path path, int clipOp) {
        Canvas canvas = this.target.canvas();
        canvas.clipPath(path, clipOp);
    }

    public final void drawRect(float left, float top, float right, float bottom, int style) {
        this.target.canvas().drawRect(left, top, right, bottom, style);
    }

    public final void inset(float left, float top, float right, float bottom) {
        DrawContext drawContext = this.target;
        Canvas canvas = drawContext.canvas();
        // Example: a size of 100x50 with insets 10, 5, 10, 5 gives 80x40, and the canvas then
        // shifts by (10, 5).
        long size = LifecycleScopes.packSize(Size.getWidth(drawContext.size()) - (left + right), Size.getHeight(drawContext.size()) - (top + bottom));

        // The negated >= test rejects NaN as well as negative sizes, and throwing here leaves both
        // the size and the canvas unchanged.
        if (!(Size.getWidth(size) >= 0.0f) || !(Size.getHeight(size) >= 0.0f)) {
            throw new IllegalArgumentException("Width and height must be greater than or equal to zero".toString());
        }
        drawContext.setSize(size);

        canvas.translate(left, top);
    }

    /**
     * pivot is a packed offset that is read back through Offset.getX and Offset.getY.
     */
    public final void rotate(float degrees, long pivot) {
        final Canvas canvas = this.target.canvas();
        canvas.translate(Offset.getX(pivot), Offset.getY(pivot));
        canvas.rotate(degrees);
        canvas.translate(-Offset.getX(pivot), -Offset.getY(pivot));
    }

    public final void flip(long pivot) {
        Canvas canvas = this.target.canvas();
        canvas.translate(Offset.getX(pivot), Offset.getY(pivot));
        canvas.flip();
        canvas.translate(-Offset.getX(pivot), -Offset.getY(pivot));
    }
    public final void translate(float left, float top) {
        this.target.canvas().translate(left, top);
    }

}
