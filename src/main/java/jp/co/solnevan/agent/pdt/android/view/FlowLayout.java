/*
 * Places children left to right and starts a new row when a child plus its horizontal margins
 * would pass the available width. onMeasure computes every position and stores it in the child's
 * LayoutParams left/top/right/bottom. onLayout only applies those positions, so it depends on a
 * measure pass having run first. GONE children are skipped in both, and positions start at 0
 * without this view's own padding.
 */
package jp.co.solnevan.agent.pdt.android.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

/**
 * 横幅に応じて折り返しを開始するレイアウトです。
 */
public class FlowLayout extends ViewGroup {

	/**
	 * コンストラクタ.<br>
	 * Viewファイルからのインスタンス化用
	 */
	public FlowLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * コンストラクタ2.
	 */
	public FlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
	}

	/**
	 * onLayout処理.
	 *
	 * @see android.view.ViewGroup#onLayout(boolean, int, int, int, int)
	 */
	@Override
	public final void onLayout(boolean changed, int l, int t, int r, int b) {
		// Stored positions are relative to this view, so l, t, r and b are not used.
		int count = this.getChildCount();
		for (int i = 0; i < count; i++) {
			View child = this.getChildAt(i);
			if (child.getVisibility() != View.GONE) {
				LayoutParams params = (LayoutParams) child.getLayoutParams();
				child.layout(params.left, params.top, params.right, params.bottom);
			}
		}
	}

	/**
	 * onMeasure処理.
	 *
	 * @see android.view.ViewGroup#onMeasure(int, int)
	 */
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);

		boolean widthUnspecified = (widthMode == MeasureSpec.UNSPECIFIED);
		boolean heightUnspecified = (heightMode == MeasureSpec.UNSPECIFIED);

		int width = MeasureSpec.getSize(widthMeasureSpec);
		int height = MeasureSpec.getSize(heightMeasureSpec);

		// Children are measured AT_MOST the parent's size. When a dimension is UNSPECIFIED, 0 is
		// passed, which equals an UNSPECIFIED spec of size 0.
		int widthFix = 0;
		if (widthUnspecified) {
			widthFix = 0;
		} else {
			widthFix = MeasureSpec.makeMeasureSpec(width, MeasureSpec.AT_MOST);
		}
		int heightFix = 0;
		if (heightUnspecified) {
			heightFix = 0;
		} else {
			heightFix = MeasureSpec.makeMeasureSpec(height, MeasureSpec.AT_MOST);
		}
		// paddingLeft is the running x cursor and rowY is the top of the current row. lineHeight
		// is the tallest child height plus bottom margin in that row.
		int paddingLeft = 0;
		int rowY = 0;
		int lineHeight = 0;

		int innerMaxWidth = 0;
		int paddingBottom = 0;
		int count = this.getChildCount();

		// GONEの子要素はスキップする
		for (int i = 0; i < count; i++) {
			View child = this.getChildAt(i);
			if (child.getVisibility() != View.GONE) {

				child.measure(widthFix, heightFix);
				LayoutParams params = (LayoutParams) child.getLayoutParams();

				int childWidth = child.getMeasuredWidth();
				int childHeight = child.getMeasuredHeight();

				int childleft = paddingLeft + params.leftMargin;
				int childTop = rowY + params.topMargin;
				int childRight = childleft + childWidth;
				int childBottom = childTop + childHeight;

				// 1.横幅を超える場合は次の行の先頭に配置する
				if (!widthUnspecified && (paddingLeft + params.leftMargin + childWidth + params.rightMargin) > width) {
					rowY = rowY + lineHeight;

					childleft = params.leftMargin;
					childTop = rowY + params.topMargin;
					childRight = childleft + childWidth;
					childBottom = childTop + childHeight;

					// The new row's height starts from this child alone.
					lineHeight = childBottom - childTop + params.bottomMargin;

					paddingLeft = childRight + params.rightMargin;
					innerMaxWidth = Math.max(innerMaxWidth, paddingLeft);

				} else {
					paddingLeft = childRight + params.rightMargin;
					lineHeight = Math.max(lineHeight, childBottom - childTop + params.bottomMargin);
					innerMaxWidth = Math.max(innerMaxWidth, paddingLeft);

				}
				// After the loop this holds the last row's height, so the content height is rowY
				// plus it.
				paddingBottom = lineHeight;

				// 2.子要素の配置位置を保存する処理
				params.left = childleft;
				params.top = childTop;
				params.right = childRight;
				params.bottom = childBottom;
			}
		}

		// An EXACTLY width is kept. Otherwise the width is the right edge of the widest row,
		// margins included.
		width = (widthMode == MeasureSpec.EXACTLY) ? width : innerMaxWidth;

		// AT_MOST caps the content height at the spec, UNSPECIFIED uses the content height, and
		// EXACTLY keeps the spec height.
		if (heightMode == MeasureSpec.AT_MOST) {
			height = Math.min(rowY + paddingBottom, height);
		} else if (heightMode != MeasureSpec.EXACTLY) {
			height = rowY + paddingBottom;
		}
		setMeasuredDimension(width, height);

	}

	/**
	 * LayoutParams生成処理.
	 *
	 * @see android.view.ViewGroup#generateLayoutParams(android.util.AttributeSet)
	 */
	@Override
	public final ViewGroup.LayoutParams generateLayoutParams(AttributeSet attrs) {
		// Children must carry this LayoutParams type because onMeasure and onLayout cast to it and
		// store positions in it.
		return new LayoutParams(getContext(), attrs);
	}

	/**
	 * チェック.
	 *
	 * @see android.view.ViewGroup#checkLayoutParams(android.view.ViewGroup.LayoutParams)
	 */
	@Override
	public final boolean checkLayoutParams(ViewGroup.LayoutParams p) {
		// Returning false for other types makes ViewGroup convert them through
		// generateLayoutParams(ViewGroup.LayoutParams).
		return p instanceof LayoutParams;
	}

	/**
	 * デフォルトLayoutParams処理.
	 *
	 * @see android.view.ViewGroup#generateDefaultLayoutParams()
	 */
	@Override
	public final ViewGroup.LayoutParams generateDefaultLayoutParams() {
		return new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
	}

	/**
	 * サブ.
	 *
	 * @see android.view.ViewGroup#generateLayoutParams(android.view.ViewGroup.LayoutParams)
	 */
	@Override
	public final ViewGroup.LayoutParams generateLayoutParams(ViewGroup.LayoutParams p) {
		// Margin-aware sources are copied with their margins. Plain sources get only width and
		// height.
		if (p instanceof LayoutParams) {
			return new LayoutParams((LayoutParams) p);
		} else if (p instanceof MarginLayoutParams) {
			return new LayoutParams((MarginLayoutParams) p);
		}
		return new LayoutParams(p);
	}

	/**
	 * アクセシビリティクラス名取得.
	 *
	 * @see android.view.View#getAccessibilityClassName()
	 */
	@Override
	public CharSequence getAccessibilityClassName() {
		return FlowLayout.class.getName();
	}

	/**
	 * レイアウトパラメータ.
	 *
	 *
	 */
	public static class LayoutParams extends MarginLayoutParams {

		/**
		 * Written by onMeasure and read by onLayout, in pixels relative to this view.
		 */
		public int left;
		public int top;
		public int right;
		public int bottom;

		/**
		 * コンストラクタ.
		 *
		 * @param context コンテキスト
		 * @param attrs 属性
		 */
		public LayoutParams(Context context, AttributeSet attrs) {
			super(context, attrs);
		}

		/**
		 * コンストラクタ2.
		 *
		 * @param width 幅
		 * @param height 高さ
		 */
		public LayoutParams(int width, int height) {
			super(width, height);
		}

		/**
		 * コンストラクタ3.
		 *
		 * @param source LayoutParams
		 */
		public LayoutParams(ViewGroup.LayoutParams source) {
			super(source);
		}

		/**
		 * コンストラクタ4.
		 *
		 * @param source LayoutParams
		 */
		public LayoutParams(MarginLayoutParams source) {
			super(source);
		}
	}
}
