/*
 * A TranslateAnimation with no added behaviour; its constructor hands all eight type and value
 * arguments to the superclass unchanged.
 */
package app.chart;

import android.view.animation.TranslateAnimation;

public final class SlideAnimation2 extends TranslateAnimation {
    public SlideAnimation2(int fromXType, float fromXValue, int toXType, float toXValue, int fromYType, float fromYValue, int toYType, float toYValue) {
        super(fromXType, fromXValue, toXType, toXValue, fromYType, fromYValue, toYType, toYValue);
    }
}
