package jp.co.solnevan.agent.pdt.android.view.job;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Vertical layout that screens with text input use as their content root, so that the window's
 * soft keyboard resizes it.
 */
public class DetectableSoftKeyLayout extends LinearLayout {

    public DetectableSoftKeyLayout(Context context) {
        this(context, null);
    }

    public DetectableSoftKeyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }
}
