/*
 * Measures one constraint widget at a time through a platform measurer and lays out the container
 * it was built with. measure copies a widget's behaviours and current size into the shared
 * measureState, turns ratio-driven MATCH_CONSTRAINT axes into FIXED, hands that state to the
 * measurer, then writes the results back onto the widget. One MeasureState is reused by every
 * call, so calls must not overlap and its values hold only until the next measure.
 */
package app.constraint;

import androidx.constraintlayout.widget.ConstraintLayout;

import widgets.ConstraintWidget;
import widgets.ConstraintWidgetContainer;

import java.util.ArrayList;

public final class ConstraintMeasurer {

    public final ArrayList<ConstraintWidget> widgets = new ArrayList<>();

    /**
     * Reused by every measure call; each call overwrites its inputs before the measurer sees them.
     */
    public final MeasureState measureState = new MeasureState();
    public final ConstraintWidgetContainer layout;

    // コンストラクタ
    public ConstraintMeasurer(ConstraintWidgetContainer layout) {
        this.layout = layout;
    }

    public final boolean measure(MeasureListener listener,
                                 ConstraintWidget widget,
                                 boolean forceLayout)
    {

        measureState.horizontalBehavior = widget.dimensionBehaviors[0];
        measureState.verticalBehavior   = widget.dimensionBehaviors[1];
        measureState.horizontalDimension = widget.getWidth();
        measureState.verticalDimension   = widget.getHeight();
        measureState.measured = false;
        measureState.forceLayout = forceLayout;

        // 比率が解決済みのMATCH_CONSTRAINTはFIXEDとして計測する
        boolean detectedMatchParentDimension = (measureState.horizontalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT);
        boolean verticalBehaviour = (measureState.verticalBehavior == ConstraintWidget.DimensionBehaviour.MATCH_CONSTRAINT);
        boolean detectedMatchParentRatio  = detectedMatchParentDimension && widget.dimensionRatio > 0.0f;
        boolean detectedMatchParentBaseline = verticalBehaviour && widget.dimensionRatio > 0.0f;

        // An axis becomes FIXED only when it is MATCH_CONSTRAINT, dimensionRatio is above 0 and
        // that axis's constraint type equals 4. For example, a ratio of 0 keeps MATCH_CONSTRAINT
        // whatever the type is.
        int   detectedWrapDimension = 4;
        if (detectedMatchParentRatio && widget.constraintTypes[0] == detectedWrapDimension) {
            measureState.horizontalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }
        if (detectedMatchParentBaseline && widget.constraintTypes[1] == detectedWrapDimension) {
            measureState.verticalBehavior = ConstraintWidget.DimensionBehaviour.FIXED;
        }

        // The listener must be a ConstraintLayout.Measurer, or this cast throws
        // ClassCastException.
        ConstraintLayout.Measurer measurer = (ConstraintLayout.Measurer) listener;
        measurer.measure(widget, measureState);
        // The measurer reports the new width in left and the new height in top.
        widget.setWidth(measureState.left);
        widget.setHeight(measureState.top);
        widget.hasBaseline = measureState.wrapContent;
        // baselineDistance takes the measured baseline, and hasBaseline ends up true only when
        // that value is above zero.
        widget.hasBaseline = (widget.baselineDistance = measureState.baseline) > 0;
        // Clearing forceLayout here makes the flag passed in apply to this call only.
        measureState.forceLayout = false;
        return  measureState.measured;
    }

    /**
     * Sets the given container's size while its minimums are held at 0, then restores them and
     * runs layout on the container this measurer holds. Negative minimums come back as 0; for
     * example, a minWidth of -5 is restored as 0, and 12 stays 12.
     */
    public final void layoutWidget(ConstraintWidgetContainer layout, int width, int height) {

        int prevWidth = layout.minWidth;
        int prevHeight = layout.minHeight;

        layout.minWidth = 0;
        layout.minHeight = 0;

        layout.setWidth(width);
        layout.setHeight(height);

        if (prevWidth < 0) {
            layout.minWidth = 0;
        } else {
            layout.minWidth = prevWidth;
        }
        if (prevHeight < 0) {
            layout.minHeight = 0;
        } else {
            layout.minHeight = prevHeight;
        }

        this.layout.layout();
    }

    // 内部のデータクラス
    public static final class MeasureState {

        public ConstraintWidget.DimensionBehaviour horizontalBehavior;
        public ConstraintWidget.DimensionBehaviour verticalBehavior;

        /** 水平方向と垂直方向の大きさ */
        public int horizontalDimension;
        public int verticalDimension;

        /** 計測後に入る値。 */
        public int left;
        public int top;
        public int baseline;

        public boolean forceLayout;
        public boolean measured;
        public boolean wrapContent;
    }

    // インターフェース
    public interface MeasureListener {}
}
