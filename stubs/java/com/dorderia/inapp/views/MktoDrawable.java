// Stand-in for the "dorderia" SDK (not in the tree): a bitmap drawn with rounded corners and a border, cropped or fitted to its bounds.
package com.dorderia.inapp.views;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

public class MktoDrawable extends Drawable {
    private final Bitmap bitmap;
    private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BitmapShader shader;
    private ImageView.ScaleType scaleType = ImageView.ScaleType.FIT_XY;
    private float cornerRadius;
    private float borderWidth;

    public MktoDrawable(Bitmap bitmap) {
        this.bitmap = bitmap;
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        bitmapPaint.setShader(shader);
        borderPaint.setStyle(Paint.Style.STROKE);
        borderPaint.setColor(Color.TRANSPARENT);
    }

    public void setScaleType(ImageView.ScaleType type) {
        scaleType = type;
        invalidateSelf();
    }

    public void setCornerRadius(float radius) {
        cornerRadius = radius;
        invalidateSelf();
    }

    public void setBorderWidth(float width) {
        borderWidth = width;
        borderPaint.setStrokeWidth(width);
        invalidateSelf();
    }

    public void setBorderColor(int color) {
        borderPaint.setColor(color);
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        RectF area = new RectF(b.left + borderWidth / 2f, b.top + borderWidth / 2f, b.right - borderWidth / 2f, b.bottom - borderWidth / 2f);
        Matrix matrix = new Matrix();
        float sx = area.width() / bitmap.getWidth();
        float sy = area.height() / bitmap.getHeight();
        if (scaleType == ImageView.ScaleType.CENTER_CROP) {
            float s = Math.max(sx, sy);
            matrix.setScale(s, s);
            matrix.postTranslate(area.left + (area.width() - bitmap.getWidth() * s) / 2f, area.top + (area.height() - bitmap.getHeight() * s) / 2f);
        } else {
            matrix.setScale(sx, sy);
            matrix.postTranslate(area.left, area.top);
        }
        shader.setLocalMatrix(matrix);
        canvas.drawRoundRect(area, cornerRadius, cornerRadius, bitmapPaint);
        if (borderWidth > 0) {
            canvas.drawRoundRect(area, cornerRadius, cornerRadius, borderPaint);
        }
    }

    @Override
    public int getIntrinsicWidth() {
        return bitmap.getWidth();
    }

    @Override
    public int getIntrinsicHeight() {
        return bitmap.getHeight();
    }

    @Override
    public void setAlpha(int alpha) {
        bitmapPaint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        bitmapPaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
