/*
 * A plain NestedScrollView with only the two constructors; the one-argument form passes null
 * attributes, so all scrolling behaviour comes from the superclass.
 */
package jp.co.solnevan.agent.pdt.android.view.job;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 求人票詳細の本文をスクロールするビュー。上部のタブは画面側がスクロールに合わせて浮かせる。
 */
public class GalsaNexStickyScrollView extends NestedScrollView {

    public GalsaNexStickyScrollView(Context context) {
        this(context, null);
    }

    public GalsaNexStickyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
