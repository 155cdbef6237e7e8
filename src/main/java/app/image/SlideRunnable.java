/*
 * Redraw loop for a slide button. Each run invalidates the view and posts itself again after
 * interval, until the button's handler field becomes null.
 */
package app.image;

import calvizo.core.view.SlideButton;

public final class SlideRunnable implements Runnable {
    public final SlideButton button;

    public SlideRunnable(SlideButton slideButton) {
        this.button = slideButton;
    }

    @Override // java.lang.Runnable
    public final void run() {
        SlideButton slideButton = this.button;
        if (slideButton.handler != null) {
            slideButton.invalidate();
            slideButton.handler.postDelayed(this, slideButton.interval);
        }
    }
}
