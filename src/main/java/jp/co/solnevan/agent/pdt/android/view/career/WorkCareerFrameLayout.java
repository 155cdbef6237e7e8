/*
 * A FrameLayout that reports height changes. onMeasure compares the height in each measure spec
 * with the last one seen and calls the OnMeasureListener only when the two differ. isKeyboardShown
 * asks the root window insets whether the input method is visible.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * PDT用の職務経歴書のFrameLayout。
 */
public class WorkCareerFrameLayout extends FrameLayout {

    /**
     * Measureイベントを処理するリスナー.
     */
    public interface OnMeasureListener {
        void onMeasured(FrameLayout frame);
    }

    /**
     * 前回測定した高さ
     */
    public int lastHeight;
    /**
     * Measureイベントを処理するリスナー.
     */
    public OnMeasureListener listener = null;

    public WorkCareerFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public WorkCareerFrameLayout(final Context context, final AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        int height = View.MeasureSpec.getSize(heightMeasureSpec);
        // lastHeight starts at 0. A first pass with height 1200 notifies and stores 1200, a later
        // 1200 does not notify, and a drop to 700 notifies again. A spec height of 0 never
        // notifies while lastHeight is still 0.
        if(lastHeight == height) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        // The listener runs before lastHeight is updated and before super.onMeasure, so the
        // measured size it can read from the frame is still the one from the previous pass.
        if(listener != null) {
            listener.onMeasured(this);
        }

        lastHeight = height;
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    public void setListener(OnMeasureListener listener) {
        this.listener = listener;
    }

    /**
     * ソフトキーボードが出ているか (枠の中の表示から見る).
     */
    public static boolean isKeyboardShown(View view) {
        // Root insets are null while the view is detached, which makes the result false.
        androidx.core.view.WindowInsetsCompat insets = androidx.core.view.ViewCompat.getRootWindowInsets(view);
        return insets != null && insets.isVisible(androidx.core.view.WindowInsetsCompat.Type.ime());
    }
}
