/*
 * After each layout, the view shrinks its text from 12dp in 1px steps until the text is no wider
 * than the view, stopping at 1dp. It then applies the result as a dp text size.
 */
package jp.co.solnevan.agent.pdt.android.view;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 1行に収まるようにフォントサイズを調整して描画するテキストビュー.
 * <p>
 * 12dpから1dpずつ縮小し、最小1dpとする。
 * </p>
 */
public class OneLineFitTextView extends AppCompatTextView {

	/**
	 * コンストラクタ.<br>
	 * Viewファイルからのインスタンス化用
	 */
	public OneLineFitTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * onLayout.
	 */
	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {

		super.onLayout(changed, l, t, r, b);

		// A fresh Paint with default settings is used for measuring, not the view's own paint.
		Paint paint = new Paint();

		float currentDimention = 12.0F;
		float sp_scale = getContext().getResources().getDisplayMetrics().density;

		int testViewWidth = getWidth();
		// The size is converted to px. At density 3, 12dp is 36px, and each 1px step is one third
		// of a dp.
		currentDimention = currentDimention * sp_scale;
		paint.setTextSize(currentDimention);
		float measureText = paint.measureText(getText().toString());
		while (testViewWidth < measureText) {
			// Once the size falls to 1dp or below while the text is still too wide, it is clamped
			// to exactly 1dp.
			if (1.0F >= currentDimention / sp_scale) {
				currentDimention = 1.0F * sp_scale;
				break;
			}
			currentDimention--;
			paint.setTextSize(currentDimention);
			measureText = paint.measureText(getText().toString());
		}

		// The size is converted back from px to dp for setTextSize.
		currentDimention /= sp_scale;
		setTextSize(TypedValue.COMPLEX_UNIT_DIP, currentDimention);

	}
}
