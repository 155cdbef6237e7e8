/*
 * Lays out children in one left-to-right row by chaining each child to the previous one with
 * RIGHT_OF rules. When their natural widths overflow the parent, it widens the children that are
 * at least the average width by sharing the space left unused by narrower children. Children
 * without an ID get random ones, because the RIGHT_OF chain refers to children by ID.
 */
package jp.co.solnevan.agent.pdt.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import java.util.Random;

/**
 * 子要素分割に均等割をするレイアウト.
 */
public class AverageWidthLayout extends RelativeLayout {

	/**
	 * コンストラクタ.<br>
	 * Viewファイルからのインスタンス化用
	 */
	public AverageWidthLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * コンストラクタ2.
	 */
	public AverageWidthLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	@Override
	public final void addView(View child) {
		if (child.getId() == ViewGroup.NO_ID) {
			// Only this single-argument addView assigns an ID, so onMeasure also assigns IDs to
			// any child that still lacks one.
			child.setId(new Random().nextInt(Integer.MAX_VALUE));
		}
		super.addView(child);
	}

	/**
	 * 計算処理.
	 *
	 * @see android.view.View#onMeasure(int, int)
	 */
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		final int childViewCount = getChildCount(); // 子ビューの数
		final int widthSize = MeasureSpec.getSize(widthMeasureSpec); // この親ビューの幅
		View previousView = getChildAt(0); // 直前の子ビュー

		if (previousView == null) {
			// 子ビューを持っていない場合は何も実行しない
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
			return;
		}

		int previousViewId = previousView.getId(); // 直前の子ビューのID
		if (previousViewId == ViewGroup.NO_ID) {
			previousViewId = new Random().nextInt(Integer.MAX_VALUE);
			previousView.setId(previousViewId);
		}
		// Child 0 exists here, so childViewCount is at least 1 and the division is safe. Example:
		// width 300 with natural widths 50, 120 and 200 gives an average of 100, marginWidthSum
		// 50, shortChildCount 2 and margin 25.
		int averageChildWidth = widthSize / childViewCount; // 1つの子ビューが持つ平均的な大きさ
		int shortChildCount = 0; // 幅が平均以上の子ビューの数
		int totalChildWidth = 0; // 子ビューの幅を合計したもの
		int marginWidthSum = 0; // 幅が平均よりも小さい子ビューが持つmerginの合計

		for (int i = 0; i <childViewCount; i++) {
			View childView = getChildAt(i);
			// An unconstrained measure gives each child's natural width.
			childView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			int width = childView.getMeasuredWidth();
			totalChildWidth += width;
			if (width < averageChildWidth) {
				marginWidthSum += (averageChildWidth - width);
			} else {
				shortChildCount += 1;
			}
		}

		int margin; // 幅が平均以上の子ビューに加算する幅
		if (shortChildCount != 0) {
			margin = marginWidthSum / shortChildCount;
		} else {
			margin = 0;
		}
		// Widths change only when the natural widths overflow. In the example the total is 370 >
		// 300, so the 120 and 200 children become 125 each, and 50 + 125 + 125 = 300.
		boolean isFullView = widthSize < totalChildWidth; // trueの場合 : 子ビューの幅の合計が親ビューの幅を超えている
		for (int i = 0; i < childViewCount; i++) {
			View childView = getChildAt(i);
			childView.measure(MeasureSpec.UNSPECIFIED, MeasureSpec.UNSPECIFIED);
			int childViewWidth = childView.getMeasuredWidth();
			LayoutParams lp = (LayoutParams) childView.getLayoutParams();
			if (i == 0) {
				lp.addRule(RelativeLayout.ALIGN_PARENT_LEFT, RelativeLayout.TRUE);
			} else {
				// previousViewId still holds the ID of child i-1, which was set at the end of the
				// previous pass.
				lp.addRule(RelativeLayout.RIGHT_OF, previousViewId);
			}
			if (isFullView) {
				if (childViewWidth >= averageChildWidth) {
					int width = averageChildWidth + margin;
					lp.width = width;
				}
			}
			childView.setLayoutParams(lp);
			previousView = childView;
			previousViewId = previousView.getId();
			if (previousViewId == ViewGroup.NO_ID) {
				previousViewId = new Random().nextInt(Integer.MAX_VALUE);
				previousView.setId(previousViewId);
			}
		}

		// super measures the children using the rules and widths set above.
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
