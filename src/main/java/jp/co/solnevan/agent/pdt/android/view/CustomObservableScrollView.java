/*
 * A ScrollView that reports every scroll position change to a single listener held in a public
 * field. setOnScrollChangeListener replaces that listener, and null stops the callbacks.
 */
package jp.co.solnevan.agent.pdt.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * スクロール処理.
 *
 */
public class CustomObservableScrollView extends ScrollView {


	/** スクロールリスナー. */
	public ScrollListener scrollListener;

	/**
	 * コンストラクタ.
	 *
	 * @param context コンテキスト
	 * @param attrs 属性値
	 */
	public CustomObservableScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * コンストラクタ2.
	 */
	public CustomObservableScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	/**
	 * スクロールされている時に呼び出される所有者に通知.
	 *
	 * スクロール位置が変更されたことを示すには、現在および直前のスクロール位置を指定します。
	 */
	@Override
	public final void onScrollChanged(int l, int t, int oldl, int oldt) {
		// super runs first so the scroll state is already updated when the listener reads it.
		super.onScrollChanged(l, t, oldl, oldt);
		if (scrollListener != null) {
			scrollListener.onScrolled(this);
		}
	}

	/**
	 * setOnScrollChangeListenerの処理.
	 */
	public void setOnScrollChangeListener(final ScrollListener l) {
			scrollListener = l;
	}

	/**
	 * スクロールリスナー.
	 *
	 *
	 */
	public interface ScrollListener {
		/**
		 * The listener gets only the view and reads positions such as getScrollY from it.
		 */
		void onScrolled(CustomObservableScrollView view);
	}
}
