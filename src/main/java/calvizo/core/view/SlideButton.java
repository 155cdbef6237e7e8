/*
 * Draws an on/off switch as two backgrounds split at the slider's centre, a slider drawable and
 * optional on/off labels, and turns touch gestures into CompoundButton's checked state. init reads
 * every drawable, size and mode from layout attributes and keeps each drawable's bounds Rect; draw
 * and drawSlider then edit those Rects in place. The slider position lives in sliderX. setChecked
 * starts a Scroller animation toward the matching end and stores the end position at once, and
 * draw reads the Scroller's current X until it finishes. onTouchEvent moves sliderX during a
 * gesture and calls setChecked when the gesture ends.
 */
package calvizo.core.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.Scroller;

import app.net.AttributeReader;
import app.net.StringUtils;

import app.image.SlideRunnable;

@TargetApi(4)
public class SlideButton extends CompoundButton {
    /**
     * Gesture states for onTouchEvent: TAP is idle between gestures, DOWN is a press outside the
     * slider, SCROLL is a press on the slider or a move under 30 px from the press, and DRAG is a
     * move of 30 px or more, which also swaps in the dragged slider drawable.
     */
    private static final int TOUCH_STATE_TAP = 0;
    private static final int TOUCH_STATE_DOWN = 1;
    private static final int TOUCH_STATE_SCROLL = 2;
    private static final int TOUCH_STATE_DRAG = 3;

    /**
     * Turns a drawable grey with a colour filter of saturation 0. mutate() is called first so the
     * filter lands on this drawable's own state rather than on state shared with other drawables
     * loaded from the same resource.
     */
    public static void desaturate(Drawable d) {
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(0);
        ColorMatrixColorFilter f = new ColorMatrixColorFilter(cm);
        d.mutate().setColorFilter(f);
    }

    public int touchState = TOUCH_STATE_TAP;
    public float lastX = 0;
    /**
     * X of the initial press, kept for the whole gesture to measure drag distance; lastX instead
     * advances with each move so per-event deltas can be applied.
     */
    public float downX;
    public Drawable draggedSlider;
    public Drawable slider;
    public Drawable onBackground;
    public Drawable offBackground;
    public Drawable disabledSlider;
    public Drawable disabledOnBackground;
    public Drawable disabledOffBackground;

    public int viewWidth;
    public int viewHeight;
    public String onText;
    public String offText;
    /**
     * Half label widths and the vertical centring offset, measured once in init from the text
     * paints; drawText subtracts them from the label anchor points.
     */
    public int onTextHalfWidth;
    public int onTextBaseline;
    public int offTextHalfWidth;
    public Paint onTextPaint;
    public Paint offTextPaint;
    public Paint onCheckedTextPaint;
    public Paint offCheckedTextPaint;
    /**
     * Slider width in pixels; touch moves keep sliderX within 0 to viewWidth - sliderWidth.
     */
    public int sliderWidth = 40;

    /**
     * Each Rect is the object returned by its drawable's getBounds(). Drawing code changes left,
     * right and bottom on it and never calls setBounds, so placement relies on getBounds() handing
     * back the drawable's own Rect; top stays at the drawable's starting value.
     */
    public Rect onBackgroundBounds;
    public Rect offBackgroundBounds;
    public Rect sliderBounds;
    public Rect draggedSliderBounds;
    public Rect disabledOnBackgroundBounds;
    public Rect disabledOffBackgroundBounds;
    public Rect disabledSliderBounds;
    public float textSize = 24;

    public Scroller scroller;
    /**
     * Left edge of the slider in pixels: 0 when checked, viewWidth - sliderWidth when unchecked,
     * anything in between while a finger moves it. After setChecked it already holds the
     * animation's end point.
     */
    public int sliderX;
    public boolean drawTextOnTop = true;
    /**
     * 1, 2 or 3; init and setSliderTouchMode replace any other value with 1. The ACTION_UP branch
     * of onTouchEvent shows what each mode does.
     */
    public int touchMode = 1;
    /**
     * Delay in milliseconds before the SlideRunnable is posted.
     */
    public int interval = 20;

    public SlideButton(final Context context, final AttributeSet attrs, final int defStyle) {
        super(context, attrs, defStyle);
        init(context, attrs);
    }

    public SlideButton(final Context context, final AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);

    }

    /**
     * Places the slider drawable for the current state at left to left + sliderWidth over the full
     * view height and draws it: the dragged image during a drag, the normal one when enabled, the
     * desaturated one otherwise. Without draggedSliderResId, draggedSlider is the same object as
     * slider, so both share one bounds Rect.
     */
    public final void drawSlider(final Canvas canvas, final int left) {
        if (touchState == TOUCH_STATE_DRAG) {
            draggedSliderBounds.left = left;
            draggedSliderBounds.bottom = viewHeight;
            draggedSliderBounds.right = left + sliderWidth;
            draggedSlider.draw(canvas);
        } else if (isEnabled()) {
            sliderBounds.left = left;
            sliderBounds.bottom = viewHeight;
            sliderBounds.right = left + sliderWidth;
            slider.draw(canvas);
        } else {
            disabledSliderBounds.left = left;
            disabledSliderBounds.bottom = viewHeight;
            disabledSliderBounds.right = left + sliderWidth;
            disabledSlider.draw(canvas);
        }
    }

    /**
     * Centres the on label at a quarter of the width and the off label at three quarters. With
     * viewWidth 200 and a 30 px wide on label, onTextHalfWidth is 15 and x = 50 - 15 = 35. While
     * the slider centre is in the left half, the on label uses its checked paint and the off label
     * its normal paint; the reverse holds on the right.
     */
    public final void drawText(final Canvas canvas) {
        final boolean onLeft = isSliderOnLeft();
        if (onText != null) {
            final float onTextX = viewWidth / 4 - onTextHalfWidth;
            // onTextBaseline is (ascent + descent) / 2, negative for normal fonts, so subtracting
            // it lowers the baseline until the glyphs sit centred: with ascent -20 and descent 5
            // it is -7, and a 60 px tall view gets y = 30 + 7 = 37.
            final float onTextY = viewHeight / 2 - onTextBaseline;
            canvas
                    .drawText(onText, onTextX, onTextY, onLeft ? onCheckedTextPaint : onTextPaint);
        }
        if (offText != null) {
            final float offTextX = viewWidth * 3 / 4 - offTextHalfWidth;
            // Uses the offset measured from the on text paint, so both labels share one baseline.
            final float offTextY = viewHeight / 2 - onTextBaseline;
            canvas
                    .drawText(offText, offTextX, offTextY, onLeft ? offTextPaint : offCheckedTextPaint);
        }
    }

    /**
     * Reads the switch configuration from attributes in no namespace (null), so layouts write them
     * without a prefix. Both constructors call it after super, by which point the field
     * initializers such as sliderWidth 40 and touchMode 1 are already set and act as defaults.
     */
    public final void init(final Context context, final AttributeSet attrs) {
        final Resources r = context.getResources();

        // The off and on backgrounds and the slider are required; a missing resource id (0) throws
        // IllegalStateException and inflation fails.
        int offBackgroundId = attrs.getAttributeResourceValue(null, "offBackgroundResId", 0);
        if (offBackgroundId == 0) {
            throw new IllegalStateException("offBackgroundResId is not set.");
        }
        offBackground = r.getDrawable(offBackgroundId);
        int onBackgroundId = attrs.getAttributeResourceValue(null, "onBackgroundResId", 0);
        if (onBackgroundId == 0) {
            throw new IllegalStateException("onBackgroundResId is not set.");
        }
        onBackground = r.getDrawable(onBackgroundId);
        int sliderId = attrs.getAttributeResourceValue(null, "sliderResId", 0);
        if (sliderId == 0) {
            throw new IllegalStateException("sliderResId is not set.");
        }
        slider = r.getDrawable(sliderId);
        int draggedSliderId = attrs.getAttributeResourceValue(null, "draggedSliderResId", 0);
        if (draggedSliderId != 0) {
            draggedSlider = r.getDrawable(draggedSliderId);
        } else {
            draggedSlider = slider;
        }

        int disabledOffBackgroundId = attrs
                .getAttributeResourceValue(null, "disabledOffBackgroundResId", 0);
        if (disabledOffBackgroundId != 0) {
            disabledOffBackground = r.getDrawable(disabledOffBackgroundId);
        } else {
            // Without a dedicated disabled image, a fresh drawable is loaded from the enabled id
            // and desaturated; the mutate() inside desaturate keeps the grey filter off the
            // enabled drawable.
            Drawable d = r.getDrawable(offBackgroundId);
            desaturate(d);
            disabledOffBackground = d;
        }
        int disabledOnBackgroundId = attrs
                .getAttributeResourceValue(null, "disabledOnBackgroundResId", 0);
        if (disabledOnBackgroundId != 0) {
            disabledOnBackground = r.getDrawable(disabledOnBackgroundId);
        } else {
            Drawable d = r.getDrawable(onBackgroundId);
            desaturate(d);
            disabledOnBackground = d;
        }

        int disabledSliderId = attrs.getAttributeResourceValue(null, "disabledSliderResId", 0);
        if (disabledSliderId != 0) {
            // Unlike the disabled backgrounds, an explicit disabled slider image is desaturated as
            // well.
            Drawable d = r.getDrawable(disabledSliderId);
            desaturate(d);
            disabledSlider = d;
        } else {
            Drawable d = r.getDrawable(sliderId);
            desaturate(d);
            disabledSlider = d;
        }
        // Accepts either a reference to a boolean resource or a literal true/false; the literal is
        // read only when no resource id is present and defaults to true.
        int drawTextOnTopId = attrs.getAttributeResourceValue(null, "drawTextOnTop", 0);
        if (drawTextOnTopId == 0) {
            drawTextOnTop = attrs.getAttributeBooleanValue(null, "drawTextOnTop", true);
        } else {
            drawTextOnTop = r.getBoolean(drawTextOnTopId);
        }
        String sliderWidthStr = AttributeReader.getString(r, attrs, null, "sliderWidth");
        // A value ending in dip or dp is scaled by display density, so "20dp" at density 2.0 gives
        // 40. Any other non-empty value must be a whole pixel count, and Integer.parseInt throws
        // NumberFormatException for anything else, such as "20px". Empty keeps 40.
        if (StringUtils.isNotEmpty(sliderWidthStr)
                && (sliderWidthStr.endsWith("dip") || sliderWidthStr.endsWith("dp"))) {
            int unit = TypedValue.COMPLEX_UNIT_DIP;
            sliderWidth = (int) TypedValue.applyDimension(unit, Float
                    .parseFloat(sliderWidthStr.replace("dip", "").replace("dp", "")), r.getDisplayMetrics());
        } else if (StringUtils.isNotEmpty(sliderWidthStr)) {
            sliderWidth = Integer.parseInt(sliderWidthStr);
        }

        // Same resource-or-literal lookup as drawTextOnTop, then out-of-range values fall back to
        // mode 1.
        int touchModeId = attrs.getAttributeResourceValue(null, "touchMode", 0);
        if (touchModeId == 0) {
            touchMode = attrs.getAttributeIntValue(null, "touchMode", 1);
        } else {
            touchMode = r.getInteger(touchModeId);
        }
        if (!(touchMode == 1 || touchMode == 2 || touchMode == 3)) {
            touchMode = 1;
        }

        onBackgroundBounds = onBackground.getBounds();
        offBackgroundBounds = offBackground.getBounds();
        sliderBounds = slider.getBounds();
        draggedSliderBounds = draggedSlider.getBounds();
        disabledOnBackgroundBounds = disabledOnBackground.getBounds();
        disabledOffBackgroundBounds = disabledOffBackground.getBounds();
        disabledSliderBounds = disabledSlider.getBounds();

        String size = AttributeReader.getString(r, attrs, null, "textSize");
        if (StringUtils.isNotEmpty(size)) {
            // unit stays -1 for px and for a bare number, meaning the value is already in pixels;
            // sp, pt and dip are converted with the display metrics. Only these four suffixes are
            // stripped. Example: "12sp" with a scaled density of 2 gives 24.
            int unit = -1;
            if (size.endsWith("px")) {
                size = size.replace("px", "");
            } else if (size.endsWith("sp")) {
                size = size.replace("sp", "");
                unit = TypedValue.COMPLEX_UNIT_SP;
            } else if (size.endsWith("pt")) {
                size = size.replace("pt", "");
                unit = TypedValue.COMPLEX_UNIT_PT;
            } else if (size.endsWith("dip")) {
                size = size.replace("dip", "");
                unit = TypedValue.COMPLEX_UNIT_DIP;
            }

            textSize = Float.parseFloat(size);
            if (unit != -1) {
                textSize = TypedValue
                        .applyDimension(unit, textSize, r.getDisplayMetrics());
            }

        } else {
            textSize = 24;
        }

        // Paints and widths are built only for labels that are present; drawText checks each label
        // for null before it uses that label's paints.
        offText = AttributeReader.getString(r, attrs, null, "offText");
        if (offText != null) {
            offTextPaint = new Paint();
            offTextPaint.setAntiAlias(true);
            offTextPaint.setTextSize(textSize);
            offTextPaint.setColor(AttributeReader.getColor(r, attrs, "offTextColor"));
            offTextHalfWidth = (int) (offTextPaint.measureText(offText) / 2.0f);

            offCheckedTextPaint = new Paint();
            offCheckedTextPaint.setAntiAlias(true);
            offCheckedTextPaint.setTextSize(textSize);
            offCheckedTextPaint.setColor(AttributeReader.getColor(r, attrs, "offCheckedTextColor"));
        }
        onText = AttributeReader.getString(r, attrs, null, "onText");
        if (onText != null) {
            onTextPaint = new Paint();
            onTextPaint.setAntiAlias(true);
            onTextPaint.setTextSize(textSize);
            onTextPaint.setColor(AttributeReader.getColor(r, attrs, "onTextColor"));
            onTextHalfWidth = (int) (onTextPaint.measureText(onText) / 2.0f);
            final Paint.FontMetrics fm = onTextPaint.getFontMetrics();
            onTextBaseline = (int) ((fm.ascent + fm.descent) / 2.0f);

            onCheckedTextPaint = new Paint();
            onCheckedTextPaint.setAntiAlias(true);
            onCheckedTextPaint.setTextSize(textSize);
            onCheckedTextPaint.setColor(AttributeReader.getColor(r, attrs, "onCheckedTextColor"));
        }

        // The Scroller must exist before setChecked runs here. setChecked(isChecked()) repeats the
        // position logic for the state the superclass constructor applied, and forceFinished stops
        // that animation so the first draw uses sliderX directly. viewWidth is still 0 at this
        // point, so onMeasure later sets the real position.
        scroller = new Scroller(context);
        setChecked(isChecked());
        scroller.forceFinished(true);

        // Posts one SlideRunnable bound to this view after interval ms, but only if no handler
        // exists yet; onWindowVisibilityChanged uses the same check.
        if (this.handler == null) {
            final SlideRunnable runnable = new SlideRunnable(this);
            this.handler = new Handler();
            this.handler.postDelayed(runnable, interval);
        }
    }

    /**
     * True when the slider centre lies left of the view's middle: sliderX + sliderWidth / 2 <
     * viewWidth / 2, doubled to stay in integers. With viewWidth 200 and sliderWidth 40, sliderX
     * 79 counts as left (198 < 200) and 80 does not (200).
     */
    public final boolean isSliderOnLeft() {
        return 2 * sliderX + sliderWidth < viewWidth;
    }

    /****** override ****************/
    @Override
    public final void draw(final Canvas canvas) {
        // draw is overridden without calling super.draw, so only what this method paints appears.
        // While the Scroller runs, its current X replaces sliderX, which already holds the end
        // point set by setChecked.
        int sliderLeft;
        if (scroller.isFinished()) {
            sliderLeft = sliderX;
        } else {
            scroller.computeScrollOffset();
            sliderLeft = scroller.getCurrX();
        }
        // Backgrounds split at the slider centre: the on background reaches up to it and the off
        // background runs from it to the right edge, so sliderLeft 60 with sliderWidth 40 splits
        // at 80. The off background is drawn first.
        final int onWidth = sliderLeft + sliderWidth / 2;
        if (isEnabled()) {
            onBackgroundBounds.right = onWidth;
            onBackgroundBounds.bottom = viewHeight;
            offBackgroundBounds.left = onWidth;
            offBackgroundBounds.bottom = viewHeight;
            offBackgroundBounds.right = viewWidth;
            offBackground.draw(canvas);
            onBackground.draw(canvas);
        } else {
            disabledOnBackgroundBounds.right = onWidth;
            disabledOnBackgroundBounds.bottom = viewHeight;
            disabledOffBackgroundBounds.left = onWidth;
            disabledOffBackgroundBounds.bottom = viewHeight;
            disabledOffBackgroundBounds.right = viewWidth;
            disabledOffBackground.draw(canvas);
            disabledOnBackground.draw(canvas);
        }
        // With drawTextOnTop true the slider is painted first, so the labels appear over it; false
        // puts the slider over the labels.
        if (drawTextOnTop) {
            drawSlider(canvas, sliderLeft);
            drawText(canvas);
        } else {
            drawText(canvas);
            drawSlider(canvas, sliderLeft);
        }
    }

    @Override
    public final void onMeasure(final int widthMeasureSpec, final int heightMeasureSpec) {
        // After measuring, snaps the slider to the end matching the checked state (checked at 0,
        // unchecked at viewWidth - sliderWidth), discarding any drag or animation position.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        viewHeight = getMeasuredHeight();
        viewWidth = getMeasuredWidth();
        if (isChecked()) {
            sliderX = 0;
        } else {
            sliderX = viewWidth - sliderWidth;
        }
    }

    @Override
    public final boolean onTouchEvent(final MotionEvent event) {
        // Disabled views return false so the event is not consumed; every other event returns
        // true.
        if (!isEnabled()) {
            return false;
        }
        // ACTION_MASK strips the pointer index so multi-touch variants compare equal to the base
        // actions; only DOWN, MOVE, UP and CANCEL change anything.
        final int action = event.getAction() & MotionEvent.ACTION_MASK;
        switch (action) {
            case MotionEvent.ACTION_DOWN: {
                lastX = event.getX();
                downX = event.getX();
                // A press strictly inside the slider's horizontal span starts SCROLL; anywhere
                // else starts DOWN, which ignores moves and counts as a tap on release.
                if (sliderX < lastX && lastX < sliderX + sliderWidth) {
                    touchState = TOUCH_STATE_SCROLL;
                } else {
                    touchState = TOUCH_STATE_DOWN;
                }
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                if (touchState == TOUCH_STATE_DOWN) {
                    return true;
                }
                // Distance is measured from the original press, so moving back within 30 px turns
                // a DRAG into SCROLL again.
                if (Math.abs(downX - event.getX()) >= 30) {
                    touchState = TOUCH_STATE_DRAG;
                } else {
                    touchState = TOUCH_STATE_SCROLL;
                }
                // A running snap animation is aborted so the finger takes over from sliderX.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }
                float x = event.getX();
                float deltaX = x - lastX;
                lastX = x;
                // The cast to int drops the fraction of each step, and lastX advances anyway: from
                // sliderX 10, a 0.6 px move gives (int) 10.6 = 10, so a run of such small moves
                // never shifts the slider.
                sliderX = (int) (sliderX + deltaX);
                // Clamped to 0 to viewWidth - sliderWidth; with viewWidth 200 and sliderWidth 40,
                // a move to 175 stops at 160.
                if (sliderX < 0) {
                    sliderX = 0;
                    break;
                }
                if (sliderX > viewWidth - sliderWidth) {
                    sliderX = viewWidth - sliderWidth;
                }
                break;
            }
            case MotionEvent.ACTION_UP:
            // CANCEL is handled exactly like UP, so a cancelled gesture can still change the
            // state.
            case MotionEvent.ACTION_CANCEL: {

                switch (touchState) {
                    case TOUCH_STATE_TAP: {
                        break;
                    }
                    // A tap outside the slider toggles in modes 1 and 3; mode 2 ignores it.
                    case TOUCH_STATE_DOWN: {
                        switch (touchMode) {
                            case 1:
                            case 3:
                                setChecked(!isChecked());
                                break;
                            default:
                                break;
                        }
                        break;
                    }
                    // A press on the slider that moved less than 30 px: mode 1 snaps to the side
                    // its centre is on, so a plain tap on the slider changes nothing, while modes
                    // 2 and 3 toggle.
                    case TOUCH_STATE_SCROLL: {
                        switch (touchMode) {
                            case 1:
                                if (isSliderOnLeft()) {
                                    setChecked(true);
                                } else {
                                    setChecked(false);
                                }
                                break;
                            case 2:
                            case 3:
                                setChecked(!isChecked());
                                break;
                            default:
                                break;
                        }

                        break;
                    }
                    // After a drag every mode snaps by position, and setChecked animates from
                    // where the finger left the slider to the end.
                    case TOUCH_STATE_DRAG: {
                        if (isSliderOnLeft()) {
                            setChecked(true);
                        } else {
                            setChecked(false);
                        }
                        break;
                    }
                    default:
                        break;
                }
                touchState = TOUCH_STATE_TAP;
            }
        }
        return true;
    }

    /**
     * 控制组件的显示状态和隐藏状态
     *
     * @param visibility View.VISIBLE
     */
    @Override
    public final void onWindowVisibilityChanged(int visibility) {
        // Posting follows the window's visibility: on VISIBLE a SlideRunnable is posted once if no
        // handler exists, and any other value drops the handler reference so the next VISIBLE
        // creates and posts a new one.
        super.onWindowVisibilityChanged(visibility);

        if (visibility == View.VISIBLE) {
            //从 GONE to VISIBLE

            if (this.handler == null) {
                final SlideRunnable runnable = new SlideRunnable(this);
                this.handler = new Handler();
                this.handler.postDelayed(runnable, interval);
            }
        } else {
            //从 VISIBLE to GONE
            this.handler = null;
        }

    }

    /**
     * Null means no runnable has been posted since the view last became visible; init and
     * onWindowVisibilityChanged both test it.
     */
    public Handler handler;

    @Override
    public void setChecked(final boolean checked) {

        // super.setChecked runs first so isChecked already reports the new state. The null check
        // covers calls made before init creates the Scroller, such as from the superclass
        // constructor.
        super.setChecked(checked);
        if (scroller != null) {
            // Aborting jumps the Scroller to its old end; the new scroll then starts from sliderX,
            // which already equals that end.
            if (!scroller.isFinished()) {
                scroller.abortAnimation();
            }
            // Checked scrolls to x 0 and unchecked to viewWidth - sliderWidth. Example: viewWidth
            // 200, sliderWidth 40, sliderX 30, unchecked gives startScroll(30, 0, 130, 0), ending
            // at 160.
            if (checked) {
                scroller.startScroll(sliderX, 0, -sliderX, 0);
            } else {
                scroller.startScroll(sliderX, 0, viewWidth - sliderWidth - sliderX, 0);
            }
            // sliderX takes the end point at once, and draw shows the in-between positions from
            // the Scroller until it finishes.
            scroller.computeScrollOffset();
            sliderX = scroller.getFinalX();
        }
    }

    /**
     * Takes effect on the next draw and measure; sliderX is not adjusted here.
     */
    public void setSliderWidth(int w) {
        this.sliderWidth = w;
    }

    /**
     * Only affects SlideRunnable posts made after this call.
     */
    public void setInterval(int i) {
        this.interval = i;
    }

    public void setSliderTouchMode(int mode) {
        if (mode == 1 || mode == 2 || mode == 3) {
            touchMode = mode;
        } else {
            touchMode = 1;
        }
    }

    public void setTextOnTop(boolean isTop) {
        this.drawTextOnTop = isTop;
    }
}
