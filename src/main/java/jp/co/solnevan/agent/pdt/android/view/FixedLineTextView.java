/*
 * A text view that shrinks its text size in 1px steps, down to 8px, until the widest of its
 * newline-separated lines fits the content width. It fixes its height to one line height times a
 * chosen line count. onMeasure gets widths from measureMaxLineWidth, writes the fitted size back
 * in dp, and forces the result on super as EXACTLY specs. lineLimit and fittedTextSize survive
 * recreation through SavedState.
 */
package jp.co.solnevan.agent.pdt.android.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Paint;
import android.os.Parcel;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;

import jp.co.solnevan.agent.pdt.android.R;

import app.net.StringUtils;

/**
 * 固定行数テキストビュー.
 * <p>
 * 最も長い行が幅に収まるように文字サイズを縮小し（最小8px）、
 * 高さを行の高さ×行数に固定する。
 * 行数はXMLで指定した行数、maxLines、テキストの行数、minLinesの順で決める。
 * </p>
 */
public class FixedLineTextView extends AppCompatTextView {

	/**
	 * Read from index 0 of the FixedLineTextView styleable. A value of 0 means unset.
	 */
	public int lineLimit;
	/**
	 * -1 means not captured yet. The first onMeasure stores the original size, so every later pass
	 * starts from it rather than from the size already shrunk by setTextSize.
	 */
	public float fittedTextSize = -1;
	/**
	 * This object is reused by every measureMaxLineWidth call and reset from the view's paint each
	 * time.
	 */
	public final Paint paint = new Paint();
	/**
	 * Hold the sizes from the last onMeasure.
	 */
	public int measuredWidth;
	public int measuredHeight;

	/**
	 * コンストラクタ.<br>
	 * Viewファイルからのインスタンス化用
	 */
	public FixedLineTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FixedLineTextView, 0, 0);
		try {
			// Defaults to 0 when the attribute is absent.
			lineLimit = a.getInteger(0, 0);
		} finally {
			a.recycle();
		}
	}

	/**
	 * コンストラクタ2.
	 */
	public FixedLineTextView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		TypedArray a = context.getTheme().obtainStyledAttributes(attrs, R.styleable.FixedLineTextView, defStyle, 0);
		try {
			lineLimit = a.getInteger(0, 0);
		} finally {
			a.recycle();
		}
	}

	/** 指定行の文字幅を計測し、その中の最大の幅を返す */
	public final float measureMaxLineWidth(String[] targetTextLines, float textSize) {
		float measureMaxLineWidth = 0f;
		if (targetTextLines == null || targetTextLines.length == 0) {
			return measureMaxLineWidth;
		}
		// Copying the view's paint keeps its typeface, so measured widths match the drawn text.
		paint.set(super.getPaint());
		paint.setTextSize(textSize);
		for (String line : targetTextLines) {
			float measureText = paint.measureText(line);
			if (measureText > measureMaxLineWidth) {
				measureMaxLineWidth = measureText;
			}
		}
		return measureMaxLineWidth;
	}

	/**
	 * View サイズを測定する.
	 */
	@Override
	public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		// The spec size minus horizontal padding is the width the longest line must fit.
		int parentWidth = MeasureSpec.getSize(widthMeasureSpec) - super.getPaddingLeft() - super.getPaddingRight();

		if (fittedTextSize < 0) {
			fittedTextSize = super.getTextSize();
		}
		float testTextSize = fittedTextSize;

		String[] targetTextLines = {""};
		if (StringUtils.isNotEmpty(super.getText())) {
			// Empty text is measured as one empty line.
			targetTextLines = super.getText().toString().split("\n");
		}

		float maxLineWidth = measureMaxLineWidth(targetTextLines, testTextSize);
		// Example: starting at 40px and still too wide at every size, the loop steps down to 8.
		// The next pass sees 8 >= 8 and stops at 8. A start of 8.5 steps once to 7.5 and is then
		// raised back to 8.
		float minFontSize = 8;
		// 幅に収まるまで文字サイズを1ずつ縮小する（最小値で打ち切り）
		while (parentWidth < maxLineWidth) {
			if (minFontSize >= testTextSize) {
				testTextSize = minFontSize;
				break;
			}
			testTextSize--;
			maxLineWidth = measureMaxLineWidth(targetTextLines, testTextSize);
		}

		// dp単位に変換して設定
		float fixTextSize = testTextSize / getContext().getResources().getDisplayMetrics().density;
		super.setTextSize(TypedValue.COMPLEX_UNIT_DIP, fixTextSize);

		// 見た幅に補正
		int specWidth = (int) Math.ceil(measureMaxLineWidth(targetTextLines, testTextSize));
		measuredWidth = specWidth + super.getPaddingLeft() + super.getPaddingRight();

		// 最大高さを測定
		String[] rulerLines = targetTextLines;
		// Text made only of newlines splits into an empty array, so a single sample character is
		// measured instead.
		if (rulerLines == null || rulerLines.length <= 0) {
			rulerLines = new String[] {"あ"};
		}
		Paint rulerPaint = new Paint();
		rulerPaint.set(super.getPaint());
		rulerPaint.setTextSize(testTextSize);
		float maxHeight = 0f;
		for (String line : rulerLines) {
			// Font metrics depend only on the paint's size and typeface, not on the line, so
			// maxHeight ends up as the descent-to-ascent height at the fitted size.
			rulerPaint.measureText(line);
			Paint.FontMetrics metrics = rulerPaint.getFontMetrics();
			float textHeight = metrics.descent - metrics.ascent;
			if (textHeight > maxHeight) {
				maxHeight = textHeight;
			}
		}
		// 見た高さに補正 ( + super.getPaddingBottom())
		int specHeight = (int) Math.ceil(maxHeight);
		// Bottom padding is added once per line, and top padding is added only once below.
		int height = specHeight + super.getPaddingBottom();

		// 行数指定があればそれ、maxLinesがあればそれ、テキストがあればその行数、なければminLines（未指定なら1）とする
		int lines = 1;
		if(lineLimit > 0){
			lines = lineLimit;
		} else if (super.getMaxLines() > 0 && super.getMaxLines() < Integer.MAX_VALUE) {
			lines = super.getMaxLines();
		} else if (targetTextLines != null && targetTextLines.length != 0) {
			lines = targetTextLines.length;
		} else if (super.getMinLines() > 0) {
			lines = super.getMinLines();
		}

		// Example: a line height of 20, 3 lines and top padding 4 give 64.
		measuredHeight = super.getPaddingTop() + (height * lines);

		// EXACTLY specs make super adopt exactly the computed size.
		super.onMeasure(MeasureSpec.makeMeasureSpec(measuredWidth, MeasureSpec.EXACTLY),
				MeasureSpec.makeMeasureSpec(measuredHeight, MeasureSpec.EXACTLY));
	}

	/**
	 * 保存.
	 *
	 * @see android.view.View#onSaveInstanceState()
	 */
	@Override
	public final Parcelable onSaveInstanceState() {
		Parcelable superState = super.onSaveInstanceState();

		FixedLineTextView.SavedState ss = new FixedLineTextView.SavedState(superState);
		ss.lineLimit = lineLimit;
		ss.fittedTextSize = fittedTextSize;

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
		FixedLineTextView.SavedState ss = (FixedLineTextView.SavedState) state;
		super.onRestoreInstanceState(ss.getSuperState());

		lineLimit = ss.lineLimit;
		fittedTextSize = ss.fittedTextSize;
	}

	/**
	 * 保存用.
	 *
	 *
	 */
	public static class SavedState extends View.BaseSavedState {

		public int lineLimit;
		public float fittedTextSize;

		/**
		 * コンストラクタ.
		 *
		 * @param superState 親ステート
		 */
		public SavedState(Parcelable superState) {
			super(superState);
		}

		/**
		 * コンストラクタ2.
		 *
		 * @param in Parcel
		 */
		public SavedState(Parcel in) {
			super(in);
			// Fields are read in the same order writeToParcel writes them.
			lineLimit = in.readInt();
			fittedTextSize = in.readFloat();
		}

		/**
		 * {@inheritDoc}.
		 */
		@Override
		public void writeToParcel(Parcel out, int flags) {
			super.writeToParcel(out, flags);
			out.writeInt(lineLimit);
			out.writeFloat(fittedTextSize);
		}

		/**
		 * CREATOR.
		 */
		public static final Parcelable.Creator<FixedLineTextView.SavedState> CREATOR =
				new Parcelable.Creator<FixedLineTextView.SavedState>() {
			/**
			 * 生成.
			 */
			public FixedLineTextView.SavedState createFromParcel(Parcel in) {
				return new FixedLineTextView.SavedState(in);
			}

			/**
			 * 配列.
			 */
			public FixedLineTextView.SavedState[] newArray(int size) {
				return new FixedLineTextView.SavedState[size];
			}
		};
	}
}
