/*
 * One frame of a fling animation on an image view. Each run reschedules itself through the view's
 * handler after frameDelay, and the loop stops once the view's handler field is null.
 */
package app.image;

import android.os.Handler;

import calvizo.core.view.ExtendableImageView;

public final class FlingRunnable implements Runnable {
    public final ExtendableImageView imageView;

    public FlingRunnable(ExtendableImageView extendableImageView) {
        this.imageView = extendableImageView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ExtendableImageView extendableImageView = this.imageView;
        if (extendableImageView.handler != null) {
            // Motion applies only in mode 0. In any other mode a frame changes nothing, but the
            // loop keeps rescheduling.
            if (extendableImageView.mode == 0) {
                // Move by the current velocity, then slow it down; tiny velocities stop.
                extendableImageView.translation.set(extendableImageView.translation.x + extendableImageView.velocity.x, extendableImageView.translation.y + extendableImageView.velocity.y);
                // Friction scales the velocity every frame. With friction 0.9, a velocity of 10
                // becomes 9, and 1.05 becomes 0.945, which the checks below set to zero.
                extendableImageView.velocity.set(extendableImageView.velocity.x * extendableImageView.friction, extendableImageView.velocity.y * extendableImageView.friction);
                float velocityX = extendableImageView.velocity.x;
                if (-1.0f < velocityX && velocityX < 1.0f) {
                    extendableImageView.velocity.x = 0.0f;
                }
                float velocityY = extendableImageView.velocity.y;
                if (-1.0f < velocityY && velocityY < 1.0f) {
                    extendableImageView.velocity.y = 0.0f;
                }
                // The matrix moves by the damped velocity, then adjustBounds runs before the
                // matrix is applied to the view.
                extendableImageView.matrix.postTranslate(extendableImageView.velocity.x, extendableImageView.velocity.y);
                extendableImageView.adjustBounds();
                extendableImageView.setImageMatrix(extendableImageView.matrix);
            }
            Handler handler = extendableImageView.handler;
            if (handler != null) {
                handler.postDelayed(this, extendableImageView.frameDelay);
            }
        }
    }
}
