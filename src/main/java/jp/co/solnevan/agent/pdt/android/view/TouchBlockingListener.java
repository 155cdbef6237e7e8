/*
 * A touch listener that returns true for every event, so the touch is consumed and the view's own
 * onTouchEvent, including its click handling, never runs.
 */
package jp.co.solnevan.agent.pdt.android.view;

import android.view.MotionEvent;
import android.view.View;

/**
 * タッチをブロックするリスナ.
 *
 */
public final class TouchBlockingListener implements View.OnTouchListener {

	/**
	 * 常にtrueを返すことでイベントを自身のViewで終了させる.
	 *
	 * @see android.view.View.OnTouchListener#onTouch(android.view.View, android.view.MotionEvent)
	 */
	@Override
	public boolean onTouch(View view, MotionEvent event) {
		return true;
	}

}
