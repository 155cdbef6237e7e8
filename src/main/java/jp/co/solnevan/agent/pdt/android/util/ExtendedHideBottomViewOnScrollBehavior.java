package jp.co.solnevan.agent.pdt.android.util;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.google.android.material.behavior.HideBottomViewOnScrollBehavior;

/**
 * 画面下からスライドイン/アウトしてくるViewをスクロール量に応じて表示/非表示にするBehaivior.
 * <br><br>
 * 通常のHideBottomViewOnScrollBehaviorのスライドイン・アウトを逆にしたもの.
 */
public final class ExtendedHideBottomViewOnScrollBehavior<V extends View> extends HideBottomViewOnScrollBehavior<V> {

	/**
	 * コンストラクタ.
	 *
	 * @param context コンテキスト
	 * @param attrs AttributeSet
	 */
	public ExtendedHideBottomViewOnScrollBehavior(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 親クラスのslideDownの動作を行う.
	 *
	 * @param child child Viewのリファレンス.
	 */
	@Override
	public final void slideUp(V child) {
		// Must go through super: an unqualified slideDown(child) would reach the override below and
		// run the parent's slideUp, so the two stay swapped only via super.
		super.slideDown(child);
	}

	/**
	 * 親クラスのslideUpの動作を行う.
	 *
	 * @param child child Viewのリファレンス.
	 */
	@Override
	public final void slideDown(V child) {
		super.slideUp(child);
	}
}
