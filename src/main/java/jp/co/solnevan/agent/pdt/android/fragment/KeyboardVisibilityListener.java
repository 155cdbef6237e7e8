/*
 * Detects on-screen keyboard changes from layout passes of a view's window. It reports the visible
 * height on every pass and reports visibility only when it flips.
 */
package jp.co.solnevan.agent.pdt.android.fragment;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

public final class KeyboardVisibilityListener implements ViewTreeObserver.OnGlobalLayoutListener {

    public final AbstractKeyBoardStateCheckFragment fragment;
    public final View view;
    public final AbstractKeyBoardStateCheckFragment.KeyboardStateListener listener;
    public final Rect visibleFrame;
    public final int threshold;

    public KeyboardVisibilityListener(
            AbstractKeyBoardStateCheckFragment fragment,
            View view,
            AbstractKeyBoardStateCheckFragment.KeyboardStateListener listener,
            int threshold
    ) {
        this.fragment = fragment;
        this.view = view;
        this.listener = listener;
        this.threshold = threshold;
        this.visibleFrame = new Rect();
    }

    @Override
    public final synchronized void onGlobalLayout() {
        view.getWindowVisibleDisplayFrame(visibleFrame);
        listener.onVisibleHeightChanged(visibleFrame.height());

        // Example: root height 2000 and visible frame 1200 give a gap of 800; with threshold 200
        // the keyboard counts as shown. A gap exactly equal to threshold counts as hidden.
        final boolean isVisible = (view.getRootView().getHeight() - visibleFrame.height()) > threshold;
        // fragment.keyboardVisible is the shared state, and comparing against it suppresses
        // repeated visibility callbacks.
        if (isVisible != fragment.keyboardVisible) {
            fragment.keyboardVisible = isVisible;
            listener.onKeyboardVisibilityChanged(isVisible);
        }
    }
}
