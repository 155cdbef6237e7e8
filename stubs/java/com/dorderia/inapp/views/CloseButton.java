// Stand-in for the "dorderia" SDK (not in the tree): the close mark of an in-app message, drawn as a cross in the tint, on a disc for the filled styles.
package com.dorderia.inapp.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.dorderia.inapp.models.InAppCloseButton;

public class CloseButton extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private InAppCloseButton.Style style = InAppCloseButton.Style.STYLE1;
    private int tint = Color.BLACK;

    public CloseButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setContentDescription(context.getString(android.R.string.cancel));
    }

    public void setStyle(InAppCloseButton.Style style) {
        this.style = style;
        invalidate();
    }

    public void setTint(int color) {
        tint = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float w = getWidth();
        float h = getHeight();
        float r = Math.min(w, h) / 2f;
        // Odd styles are a bare cross, even ones a cross on a disc.
        boolean onDisc = style.ordinal() % 2 == 1;
        if (onDisc) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(tint);
            canvas.drawCircle(w / 2f, h / 2f, r, paint);
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(r / 5f);
        paint.setColor(onDisc ? Color.WHITE : tint);
        float d = r / 2f;
        canvas.drawLine(w / 2f - d, h / 2f - d, w / 2f + d, h / 2f + d, paint);
        canvas.drawLine(w / 2f + d, h / 2f - d, w / 2f - d, h / 2f + d, paint);
    }
}
