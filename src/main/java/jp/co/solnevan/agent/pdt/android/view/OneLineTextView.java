/*
 * After each layout, the view shrinks its current text size in 1px steps until the text fits the
 * view width minus about 2dp. It never goes below 12dp: a size at or below 12dp that does not fit
 * is set to exactly 12dp.
 */
package jp.co.solnevan.agent.pdt.android.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 1行に収まるようにフォントサイズを調整して描画するテキストビュー.
 */
public class OneLineTextView extends AppCompatTextView {

	/**
	 * コンストラクタ.<br>
	 * Viewファイルからのインスタンス化用
	 */
	public OneLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * コンストラクタ2.
	 */
	public OneLineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs);
	}

	/**
	 * onLayout処理.
	 */
	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		super.onLayout(changed, l, t, r, b);

		Paint paint = new Paint();

		float currentDimention = super.getTextSize();
		paint.setTextSize(currentDimention);
		float measureText = paint.measureText(super.getText().toString());

		final float density = getContext().getResources().getDisplayMetrics().density;
		// 2dp is converted to px with rounding. At density 2 this is 4px, so a 200px view tests
		// against 196px.
		int testViewWidth = super.getWidth() - (int) (2 * density + 0.5f);

		while (testViewWidth < measureText) {
			final float minDimension = 12.0f;
			if (minDimension >= currentDimention / density) {
				currentDimention = minDimension * density;
				break;
			}
			// Each pass lowers the size by 1px and measures again with a fresh default Paint.
			currentDimention--;
			paint.setTextSize(currentDimention);
			measureText = paint.measureText(super.getText().toString());
		}

		// The size is converted from px to dp for setTextSize.
		currentDimention /= density;
		super.setTextSize(TypedValue.COMPLEX_UNIT_DIP, currentDimention);
	}

}
