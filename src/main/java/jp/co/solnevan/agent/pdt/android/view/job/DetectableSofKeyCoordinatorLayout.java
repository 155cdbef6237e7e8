/*
 * A CoordinatorLayout that, after every size change, reports the bottom of the window's visible
 * frame to its listener. With no listener set, a resize does only the normal layout work.
 */
package jp.co.solnevan.agent.pdt.android.view.job;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import app.joboffer.detail.KeyboardHeightListener;

/**
 * 求人票詳細画面のルート。DetectableSoftKeyLayout と同じく、ソフトキーボードでサイズが変わるたびに
 * ウィンドウの表示領域の下端をリスナーに伝える CoordinatorLayout。
 */
public class DetectableSofKeyCoordinatorLayout extends CoordinatorLayout {

    private KeyboardHeightListener listener;

    public DetectableSofKeyCoordinatorLayout(Context context) {
        this(context, null);
    }

    public DetectableSofKeyCoordinatorLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // The superclass runs first. rect.bottom is a screen coordinate from
        // getWindowVisibleDisplayFrame, so the listener gets where the visible area ends, not a
        // keyboard size.
        super.onSizeChanged(w, h, oldw, oldh);
        if (listener != null) {
            Rect rect = new Rect();
            getWindowVisibleDisplayFrame(rect);
            listener.onKeyboardHeightChanged(rect.bottom);
        }
    }
}
