// Stand-in for the "dorderia" SDK (not in the tree): the image of an in-app message, fitted to its width, its height or both.
package com.dorderia.inapp.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.dorderia.inapp.models.InAppImage;

public class ScalableImageView extends ImageView {
    private InAppImage.Scale scale = InAppImage.Scale.BOTH;

    public ScalableImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAdjustViewBounds(true);
    }

    public void setScale(InAppImage.Scale scale) {
        this.scale = scale != null ? scale : InAppImage.Scale.BOTH;
        setScaleType(this.scale == InAppImage.Scale.BOTH ? ScaleType.FIT_XY : ScaleType.FIT_CENTER);
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (getDrawable() == null || getDrawable().getIntrinsicWidth() <= 0 || getDrawable().getIntrinsicHeight() <= 0) {
            return;
        }
        float ratio = (float) getDrawable().getIntrinsicHeight() / getDrawable().getIntrinsicWidth();
        if (scale == InAppImage.Scale.WIDTH) {
            int width = getMeasuredWidth();
            setMeasuredDimension(width, Math.round(width * ratio));
        } else if (scale == InAppImage.Scale.HEIGHT) {
            int height = getMeasuredHeight();
            setMeasuredDimension(Math.round(height / ratio), height);
        }
    }
}
