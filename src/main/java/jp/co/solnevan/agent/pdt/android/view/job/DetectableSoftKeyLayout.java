/*
 * A vertical LinearLayout that reports the window's visible bottom to a KeyboardHeightListener on
 * each size change, following the same steps as the coordinator layout variant.
 */
package jp.co.solnevan.agent.pdt.android.view.job;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import app.joboffer.detail.KeyboardHeightListener;

/**
 * Vertical layout that screens with text input use as their content root, so that the window's
 * soft keyboard resizes it. Each resize tells the listener the bottom of the window's visible
 * frame, the height left above the keyboard.
 */
public class DetectableSoftKeyLayout extends LinearLayout {

    private KeyboardHeightListener listener;

    public DetectableSoftKeyLayout(Context context) {
        this(context, null);
    }

    public DetectableSoftKeyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Orientation is set after super has read the attributes, so any orientation given in XML
        // is replaced by VERTICAL.
        setOrientation(VERTICAL);
    }

    public void setListener(KeyboardHeightListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Nothing is reported until setListener is called, and a listener set later only hears
        // about the next resize.
        if (listener != null) {
            Rect rect = new Rect();
            getWindowVisibleDisplayFrame(rect);
            listener.onKeyboardHeightChanged(rect.bottom);
        }
    }
}
