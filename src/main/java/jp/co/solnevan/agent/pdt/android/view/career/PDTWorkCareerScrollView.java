/*
 * A NestedScrollView that adds no scrolling behaviour of its own. Scroll changes go straight to
 * the superclass. The setter accepts a PDTWorkCareerScrollViewEventListener, an interface with no
 * methods, and does not keep it.
 */
package jp.co.solnevan.agent.pdt.android.view.career;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * PDT用の職務経歴書のScrollView.
 */
public class PDTWorkCareerScrollView extends NestedScrollView {

    /**
     * Scrollイベントを処理するリスナー.
     */
    public interface PDTWorkCareerScrollViewEventListener {

    }

    public PDTWorkCareerScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The two-argument form is the constructor that layout inflation calls; both constructors only
     * pass their arguments through.
     */
    public PDTWorkCareerScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
    }

    public void setOnPDTWorkCareerScrollViewEventListener(PDTWorkCareerScrollViewEventListener eventListener) {
    }
}
