/*
 * A TextView that can paint a horizontal line across its full width over the text. The line's
 * colour and stroke width come from the line_color and stroke_width attributes (no namespace) and
 * can be changed through setters; the line stays off until setStrikeLine(true).
 */
package calvizo.core.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.TextView;

@TargetApi(Build.VERSION_CODES.DONUT)
public class StrikableTextView extends TextView
{
    public boolean strikeLine = false;
    public int lineColor;
    public float strokeWidth;

    public StrikableTextView(Context context, AttributeSet attrs)
    {
        super(context, attrs);

        // line_color goes through Color.parseColor, which throws IllegalArgumentException for an
        // unrecognised string; when it is absent the line is white. stroke_width defaults to 1.
        String color = attrs.getAttributeValue(null, "line_color");

        if (color == null)
        {
            lineColor = Color.WHITE;
        }
        else
        {
            lineColor = Color.parseColor(color);
        }

        strokeWidth = attrs.getAttributeFloatValue(null, "stroke_width", 1);
    }

    public StrikableTextView(Context context, AttributeSet attrs, int defStyle)
    {
        super(context, attrs, defStyle);

        String color = attrs.getAttributeValue(null, "line_color");

        if (color == null)
        {
            lineColor = Color.WHITE;
        }
        else
        {
            lineColor = Color.parseColor(color);
        }

        strokeWidth = attrs.getAttributeFloatValue(null, "stroke_width", 1);
    }

    @Override
    public final void onDraw(Canvas canvas)
    {
        super.onDraw(canvas);

        // The line is drawn after the text so it lies on top, at height / 1.8, about 56% of the
        // way down: a 90 px tall view gets y 50.
        if (strikeLine)
        {
            Paint paint = new Paint();
            paint.setColor(lineColor);
            paint.setStrokeWidth(strokeWidth);

            int startY = (int) (getHeight() / 1.8);

            canvas.drawLine(0, startY, getWidth(), startY, paint);
        }

    }

    /*----------------------------------------------------------------------------
        Public Methods
     ----------------------------------------------------------------------------*/
    public void setLineColor(int color)
    {
        // Setters only store the value; the line changes on the next draw.
        this.lineColor = color;
    }

    public void setStrokeWidth(float strokeWidth)
    {
        this.strokeWidth = strokeWidth;
    }

    /**
     * 設定是否要繪製細線
     *
     * @param isToStrike 是否要繪製細線
     */
    public void setStrikeLine(boolean isToStrike)
    {
        this.strikeLine = isToStrike;
    }
}
