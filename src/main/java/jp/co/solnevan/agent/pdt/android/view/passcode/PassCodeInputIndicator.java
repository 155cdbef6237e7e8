/*
 * Draws a row of passcode dots whose count comes from the maxPointCount XML attribute.
 * Construction inflates a container into this layout and adds one point layout per count, keeping
 * each point's on and off views. Code outside this class changes inputs and then calls
 * updateIndicators, which lights the first inputs.size() points. Completion listeners are only
 * stored in this class.
 */
package jp.co.solnevan.agent.pdt.android.view.passcode;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.LinkedList;

import jp.co.solnevan.agent.pdt.android.R;

public class PassCodeInputIndicator extends LinearLayout {

    public interface InputCompleteListener {
        void onInputComplete(String value, PassCodeInputIndicator view);
    }

    public final int maxPointCount;
    public final ArrayList<IndicatorPoint> indicators = new ArrayList<>();
    public final LinkedList<Character> inputs = new LinkedList<>();
    public final ArrayList<InputCompleteListener> inputCompleteListeners = new ArrayList<>();

    public PassCodeInputIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The attribute is read with a null namespace, so it is written without a prefix. If it is
        // absent, parseInt gets null and throws NumberFormatException.
        maxPointCount = Integer.parseInt(attrs.getAttributeValue(null, "maxPointCount"));
        initPoints(context);
    }

    public PassCodeInputIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        maxPointCount = Integer.parseInt(attrs.getAttributeValue(null, "maxPointCount"));

        initPoints(context);
    }

    public final void initPoints(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // With a non-null root, inflate attaches the layout to this view and returns this, so the
        // cast to LinearLayout holds and the points are added to this view itself.
        ViewGroup container = (LinearLayout) inflater.inflate(R.layout.view_input_indicator, this);
        for (int i = 0; i < maxPointCount; i++) {
            // attachToRoot is false so the call returns the point itself, with layout params from
            // container, rather than container. The point is then added explicitly.
            FrameLayout indicator = (FrameLayout) inflater.inflate(R.layout.view_input_indicator_point, container, false);
            container.addView(indicator);
            indicators.add(new IndicatorPoint(indicator));
        }
    }

    public final void updateIndicators() {
        int count = 0;
        int inputSize = inputs.size();
        for (IndicatorPoint indicator : indicators) {
            // Example: with 4 points and 2 inputs, points 0 and 1 are on and points 2 and 3 are
            // off. With more inputs than points, every point is on.
            boolean isOn = count < inputSize;
            View on = indicator.onView;
            View off = indicator.offView;
            if (isOn) {
                on.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the hidden view's space, so the point's size
                // stays the same when it switches state.
                off.setVisibility(View.INVISIBLE);
            } else {
                on.setVisibility(View.INVISIBLE);
                off.setVisibility(View.VISIBLE);
            }
            count++;
        }
    }

    /**
     * Each call adds another listener instead of replacing one, and a listener added twice is kept
     * twice.
     */
    public void setOnInputCompleteListener(InputCompleteListener listener) {
        inputCompleteListeners.add(listener);
    }

    public static final class IndicatorPoint {
        public final View onView;
        public final View offView;

        /**
         * Looks up both state views inside one inflated point, so each point keeps its own pair
         * even though all points share the same ids.
         */
        public IndicatorPoint(FrameLayout current) {
            onView = current.findViewById(R.id.indicator_on);
            offView = current.findViewById(R.id.indicator_off);
        }
    }
}
