/*
 * A ScrollView whose height is capped at maxHeight pixels, with 0 or less meaning no cap. The cap
 * comes from index 0 of the MaxHeightScrollView styleable or from setMaxHeight. It is kept across
 * recreation through SavedState.
 */
package jp.co.solnevan.agent.pdt.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ScrollView;

import jp.co.solnevan.agent.pdt.android.R;

/**
 * 最大高さ制限スクロールビュー.
 */
public class MaxHeightScrollView extends ScrollView {

	public int maxHeight = 0;

	/**
	 * コンストラクタ.<br>
	 * Viewファイルからのインスタンス化用
	 */
	public MaxHeightScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView, 0, 0);
		// Layout-editor previews return here, so maxHeight stays 0 and no cap applies.
		if(isInEditMode()){
			return;
		}
		try {
			// The dimension is converted to pixels, with 0 when the attribute is absent.
			maxHeight = a.getDimensionPixelSize(0, 0);
		} finally {
			a.recycle();
		}
	}

	/**
	 * コンストラクタ2.
	 */
	public MaxHeightScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.MaxHeightScrollView, defStyle, 0);
		if(isInEditMode()){
			return;
		}
		try {
			maxHeight = a.getDimensionPixelSize(0, 0);
		} finally {
			a.recycle();
		}

	}

	/**
	 * 高さの制限をする.
	 */
    @Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (maxHeight > 0) {
			// The parent's spec is replaced whatever its mode. For example, maxHeight 300 and a
			// parent EXACTLY 500 measure as AT_MOST 300.
			heightMeasureSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	/**
	 * 保存.
	 *
	 * @see android.view.View#onSaveInstanceState()
	 */
	@Override
	public final Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();
		MaxHeightScrollView.SavedState ss = new MaxHeightScrollView.SavedState(superState);
		ss.maxHeight = this.maxHeight;
		return ss;
	}

	/**
	 * ステートを復元.
	 *
	 * @see android.view.View#onRestoreInstanceState(android.os.Parcelable)
	 */
	@Override
	public final void onRestoreInstanceState(Parcelable state) {
		// The cast requires that state was produced by onSaveInstanceState above.
		MaxHeightScrollView.SavedState ss = (MaxHeightScrollView.SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());
		this.maxHeight = ss.maxHeight;
	}

	/**
	 * 最大高さ.
	 */
	public void setMaxHeight(int maxHeight) {
		// No layout is requested here, so the new cap takes effect at the next measure pass.
		this.maxHeight = maxHeight;
	}

	/**
	 * 保存用.
	 *
	 */
	public static class SavedState extends View.BaseSavedState {

		public int maxHeight;

		/**
		 * コンストラクタ.
		 */
		public SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * コンストラクタ2.
		 */
		public SavedState(Parcel in) {
			super(in);
			// Read in the same order writeToParcel writes it.
			this.maxHeight = in.readInt();
		}

		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(this.maxHeight);
		}

		/**
		 * creator.
		 *
		 */
		public static final Parcelable.Creator<MaxHeightScrollView.SavedState> CREATOR = new Parcelable.Creator<MaxHeightScrollView.SavedState>() {
			/**
			 * {@inheritDoc}.
			 */
			public MaxHeightScrollView.SavedState createFromParcel(Parcel in) {
				return new MaxHeightScrollView.SavedState(in);
			}

			/**
			 * {@inheritDoc}.
			 */
			public MaxHeightScrollView.SavedState[] newArray(int size) {
				return new MaxHeightScrollView.SavedState[size];
			}
		};
	}
}
