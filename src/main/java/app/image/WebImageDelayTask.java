/*
 * Starts loading a web image after a one-second pause.
 */
package app.image;

import calvizo.core.view.WebImageView;

public final class WebImageDelayTask implements Runnable {
    public final WebImageView imageView;

    public WebImageDelayTask(WebImageView webImageView) {
        this.imageView = webImageView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // Blocks the thread running this task. An interrupt cuts the wait short, but loading
            // still starts.
            Thread.sleep(1000);
        } catch (InterruptedException ignored) {}
        try {
            // Any exception thrown while loading is discarded.
            this.imageView.startLoading();
        } catch (Exception ignored) {}
    }
}
