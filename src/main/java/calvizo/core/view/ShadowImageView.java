package calvizo.core.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import java.lang.reflect.Method;

/**
 * 内部で影レイヤーを作成して描画するImageView
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class ShadowImageView extends ImageView {
  
  public int shadowWidth        = 15;
  public int shadowColor        = 0xff000000;
  public float shadowRadius     = 6.0f;
  public float shadowDx         = 10.0f;
  public float shadowDy         = 10.0f;
  public int drawableHeight;
  public int drawableWidth;
  public int paddingTop;
  public int paddingLeft;
  public int paddingRight;
  public int paddingBottom;
  
  public boolean legacyTarget;
  public boolean adjustViewBounds;
  
  public Drawable drawable;
  public Paint shadowPaint;
  public Matrix imageMatrix;

  /**
   * コンストラクタ
   * 
   * @param context
   * @param attrs
   * @see ImageView#ImageView(Context, AttributeSet)
   */
  public ShadowImageView(Context context, AttributeSet attrs) {
    super(context, attrs);
    setShadowParams(attrs);
    applyShadowPadding();
  }

  /**
   * コンストラクタ
   * 
   * @param context
   * @param attrs
   * @param defStyle
   * @see ImageView#ImageView(Context, AttributeSet, int)
   */
  public ShadowImageView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    setShadowParams(attrs);
    applyShadowPadding();
    // Set only in this constructor; views built with two arguments keep false.
    legacyTarget = context.getApplicationInfo().targetSdkVersion <= Build.VERSION_CODES.JELLY_BEAN_MR1;
  }

  /**
   * Follows ImageView sizing: UNSPECIFIED keeps the desired size, AT_MOST caps it at specSize, and
   * EXACTLY takes specSize.
   */
  public static int resolveAdjustedSize(int desiredSize, int measureSpec) {
    int result = desiredSize;
    int specMode = MeasureSpec.getMode(measureSpec);
    int specSize = MeasureSpec.getSize(measureSpec);
    switch (specMode) {
      case MeasureSpec.UNSPECIFIED:
        /*
         * Parent says we can be as big as we want. Just don't be larger than
         * max size imposed on ourselves.
         */
        result = Math.min(desiredSize, Integer.MAX_VALUE);
        break;
      case MeasureSpec.AT_MOST:
        // Parent says we can be as big as we want, up to specSize. Don't be
        // larger than specSize.
        result = Math.min(Math.min(desiredSize, specSize), Integer.MAX_VALUE);
        break;
      case MeasureSpec.EXACTLY:
        // No choice. Do what we are told.
        result = specSize;
        break;
    }
    
    return result;
  }

  /**
   * 子に要求されたサイズと、親から渡されたサイズから、必要最低限のサイズをレイアウトパラメータから取得します。
   * @param desiredSize
   * @param measureSpec
   * @return 必要最低限のサイズ
   */
  public static int resolveMinSize(int desiredSize, int measureSpec) {
    int result = desiredSize;
    final int specMode = MeasureSpec.getMode(measureSpec);
    final int specSize = MeasureSpec.getSize(measureSpec);
    
    switch (specMode) {
      case MeasureSpec.EXACTLY:
        result = specSize;
        break;
      case MeasureSpec.AT_MOST:
        // 0x01000000 is View.MEASURED_STATE_TOO_SMALL. Desired 300 under AT_MOST 200 yields 200
        // with that flag, telling the parent the view wanted more. UNSPECIFIED returns the desired
        // size.
        if (specSize < desiredSize) result = 0x01000000 | specSize;
    }
    
    return result;
  }

  public final void applyShadowPadding() {
    // The current padding is read first, so layout padding is kept and shadowWidth (15 by default)
    // is added to the right and bottom, leaving space for the offset shadow.
    paddingTop = getPaddingTop();
    paddingLeft = getPaddingLeft();
    paddingRight = getPaddingRight();
    paddingBottom = getPaddingBottom();
    super.setPadding(paddingLeft, paddingTop, paddingRight
        + shadowWidth, paddingBottom + shadowWidth);
    paddingRight += shadowWidth;
    paddingBottom += shadowWidth;
  }

  /**
   * @return {@link #shadowColor}
   */
  public int getShadowColor() {
    return shadowColor;
  }

  /**
   * @return {@link #shadowDx}
   */
  public float getShadowDx() {
    return shadowDx;
  }

  /**
   * @return {@link #shadowDy}
   */
  public float getShadowDy() {
    return shadowDy;
  }

  /**
   * @return Returns {@link #shadowPaint}
   */
  public Paint getShadowPaint() {
    return shadowPaint;
  }

  /**
   * @return {@link #shadowRadius}
   */
  public float getShadowRadius() {
    return shadowRadius;
  }

  /**
   * @return {@link #shadowWidth}
   */
  public int getShadowWidth() {
    return shadowWidth;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    // drawable is set through setImageDrawable, setImageResource and setImageURI. A zero intrinsic size means there is nothing
    // to draw.
    if (drawable == null) { return; }
    
    if (drawableWidth == 0 || drawableHeight == 0) {
      return; // nothing to draw
    }
    
    imageMatrix = getImageMatrix();
    
    if (imageMatrix == null && paddingTop == 0 && paddingLeft == 0) {
      drawable.draw(canvas);
    } else {
      int saveCount = canvas.getSaveCount();
      canvas.save();
      
      canvas.translate(paddingLeft, paddingTop);
      
      float[] m = new float[9];
      
      if (imageMatrix != null) {
        canvas.concat(imageMatrix);
      }
      
      final Matrix currentMatrix = canvas.getMatrix();
      currentMatrix.getValues(m);
      final float mat00 = m[0];
      final float mat11 = m[4];
      
      final Matrix restoreMatrix = new Matrix();
      Rect bounds = drawable.copyBounds();
      if (!bounds.isEmpty()) {
        // The shadow size is the intrinsic size times the current scale, so 100 px at 0.5 gives
        // 50. At scale 1 or more, it fills the measured size less shadowWidth, leaving room for
        // the offset shadow.
        float w = drawable.getIntrinsicWidth() * mat00;
        float h = drawable.getIntrinsicHeight() * mat11;
        if (mat00 >= 1.0) {
          w = getMeasuredWidth() - shadowWidth;
        }
        
        if (mat11 >= 1.0) {
          h = getMeasuredHeight() - shadowWidth;
        }
        
        // draw the shadow rectangle without scaling
        canvas.getMatrix().getValues(m);
        // Scale is forced to 1 because w and h are already scaled; the translation from padding
        // and the image matrix is kept.
        m[0] = 1.0f;
        m[4] = 1.0f;
        restoreMatrix.setValues(m);
        canvas.setMatrix(restoreMatrix);
        canvas.drawRect(bounds.left, bounds.top, bounds.left + w, bounds.top + h, shadowPaint);
        
        // Reread so that the drawable keeps this translation and only the scale is put back.
        canvas.getMatrix().getValues(m);
      }
      
      // If bounds are empty, m still holds the matrix read above.
      m[0] = mat00;
      m[4] = mat11;
      restoreMatrix.setValues(m);
      canvas.setMatrix(restoreMatrix);

      drawable.draw(canvas);
      
      // Undoes the translate, concat and setMatrix in one step.
      canvas.restoreToCount(saveCount);
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    int w;
    int h;
    
    /* If we don't have a drawable, we'll just default to the "0" size.
       Otherwise use the drawable's intrinsic height & width
       but normalize the size so that for example, we don't end up
       with 0x0 drawables, or negative sized drawables.
    */
    float desiredAspect = 0.0f;
    
    boolean resizeWidth = false;
    boolean resizeHeight = false;
    
    final int widthSpecMode = MeasureSpec.getMode(widthMeasureSpec);
    final int heightSpecMode = MeasureSpec.getMode(heightMeasureSpec);
    
    if (drawable == null) {
      drawableWidth = -1;
      drawableHeight = -1;
      w = h = 0;
    } else {
      w = drawableWidth;
      h = drawableHeight;
      // Floors of 1 keep desiredAspect finite and avoid 0x0 content.
      if (w <= 0) {
        w = 1;
      }
      if (h <= 0) {
        h = 1;
      }
      
      if (adjustViewBounds) {
        resizeWidth = widthSpecMode != MeasureSpec.EXACTLY;
        resizeHeight = heightSpecMode != MeasureSpec.EXACTLY;
        
        desiredAspect = w / (float) h;
        
      }
    }
    
    int widthSize;
    int heightSize;
    if (!resizeWidth && !resizeHeight) {
      int viewWidth = Math.max(paddingLeft + paddingRight + w, getSuggestedMinimumWidth());
      int viewHeight = Math.max(paddingTop + paddingBottom + h, getSuggestedMinimumHeight());
      widthSize = resolveMinSize(viewWidth, widthMeasureSpec);
      heightSize = resolveMinSize(viewHeight, heightMeasureSpec);
    } else {
      widthSize = resolveAdjustedSize(w + paddingLeft + paddingRight, widthMeasureSpec);
      heightSize = resolveAdjustedSize(h + paddingTop + paddingBottom, heightMeasureSpec);
      if (desiredAspect != 0.0f) {
        final float innerHeight = heightSize - paddingTop - paddingBottom;
        final float actualAspect = (widthSize - paddingLeft - paddingRight) / innerHeight;
        if (Math.abs(actualAspect - desiredAspect) > 0.0000001) {
          boolean done = false;
          
          // Try adjusting width to be proportional to height
          if (resizeWidth) {
            // Width follows height: a 200x100 image with 150 px inner height gives 300 plus
            // horizontal padding.
            int newWidth = (int) (innerHeight * desiredAspect) + paddingLeft + paddingRight;
            // Allow the width to outgrow its original estimate if height is fixed.
            if (!resizeHeight && !legacyTarget) {
              widthSize = resolveAdjustedSize(newWidth, widthMeasureSpec);
            }
            if (newWidth <= widthSize) {
              widthSize = newWidth;
              done = true;
            }
          }

          if (!done && resizeHeight) {
            int newHeight = (int) ((widthSize - paddingLeft - paddingRight) / desiredAspect) + paddingTop
                + paddingBottom;
            // Allow the height to outgrow its original estimate if width is fixed.
            if (!resizeWidth && !legacyTarget) {
              newHeight = resolveAdjustedSize(newHeight, heightMeasureSpec);
            }
            heightSize = newHeight;
          }
        }
      }
    }

    // The paint is built once, on first measure, so shadow setters called later change nothing
    // unless setShadowPaint supplies a new paint.
    if (shadowPaint == null) {
      shadowPaint = new Paint();
      try {
        // On many platform levels, shadow layers on shapes need software rendering under hardware
        // acceleration. The method is reached by reflection so the class still loads where
        // setLayerType does not exist; on failure, the shadow layer is still set.
        Method setLayerType = View.class.getMethod("setLayerType", int.class, Paint.class);
        setLayerType.invoke(this, View.LAYER_TYPE_SOFTWARE, (Paint) null);
      } catch (Exception e) {
        Log.w("r2core", "Failed to create an instance: " + e.getMessage());
      }
      shadowPaint.setShadowLayer(shadowRadius, shadowDx, shadowDy, shadowColor);
    }
    
    // The cached paddings used above and in onDraw are refreshed only here, after the sizes are
    // computed.
    paddingTop = getPaddingTop();
    paddingLeft = getPaddingLeft();
    paddingRight = getPaddingRight();
    paddingBottom = getPaddingBottom();
    getLeft();
    getTop();
    getRight();
    getBottom();
    getScrollX();
    getScrollY();
    setMeasuredDimension(widthSize, heightSize);
  }

  @Override
  public void setAdjustViewBounds(boolean adjustViewBounds) {
    super.setAdjustViewBounds(adjustViewBounds);
    // Mirrored so that onMeasure can read the setting.
    this.adjustViewBounds = adjustViewBounds;
  }
  
  @Override
  public void setImageBitmap(Bitmap bm) {
    super.setImageBitmap(bm);
  }

  @Override
  public void setImageResource(int resId) {
    super.setImageResource(resId);
    drawable = getDrawable();
    if (drawable != null) {
      drawableHeight = drawable.getIntrinsicHeight();
      drawableWidth = drawable.getIntrinsicWidth();
    }
  }

  @Override
  public void setImageURI(Uri uri) {
    super.setImageURI(uri);
    drawable = getDrawable();
    if (drawable != null) {
      drawableHeight = drawable.getIntrinsicHeight();
      drawableWidth = drawable.getIntrinsicWidth();
    }
  }

  @Override
  public void setImageDrawable(Drawable drawable) {
    super.setImageDrawable(drawable);
    // Intrinsic size is refreshed for every non-null drawable, since the same object may carry a
    // new bitmap. Null keeps the old size; onDraw stops on null anyway.
    if (this.drawable != drawable) {
      this.drawable = drawable;
    }
    if (drawable != null) {
      drawableHeight = this.drawable.getIntrinsicHeight();
      drawableWidth = this.drawable.getIntrinsicWidth();
    }
  }

  /**
   * @param shadowColor
   *          セットする {@link #shadowColor}。規定値は0xff000000
   */
  public void setShadowColor(int shadowColor) {
    // -1 marks an absent attribute and keeps the default, so the color 0xffffffff cannot be set
    // here.
    if (shadowColor != -1) {
      this.shadowColor = shadowColor;
    }
  }

  /**
   * @param shadowDx
   *          セットする {@link #shadowDx}。規定値は10.0f
   */
  public void setShadowDx(float shadowDx) {
    // -1.0f marks an absent attribute, so the default stays and -1.0f cannot be set.
    if (shadowDx != -1.0f) {
      this.shadowDx = shadowDx;
    }
  }

  /**
   * @param shadowDy
   *          セットする {@link #shadowDy}。規定値は10.0f
   */
  public void setShadowDy(float shadowDy) {
    if (shadowDy != -1.0f) {
      this.shadowDy = shadowDy;
    }
  }

  /**
   * ペイントを外部で指定します
   * 
   * @param shadowPaint
   *          セットする shadowPaint
   */
  public void setShadowPaint(Paint shadowPaint) {
    this.shadowPaint = shadowPaint;
  }

  /**
   * 属性セットから影のパラメーターを読み込みます
   * 
   * @param attrs
   */
  public void setShadowParams(AttributeSet attrs) {
    Resources resources = getResources();
    
    // A resource reference wins; otherwise the literal value is used, with -1 for an absent
    // attribute, which the setters ignore. attrs must not be null.
    int resId = attrs.getAttributeResourceValue(null, "shadowWidth", 0);
    setShadowWidth(resId == 0 ? attrs.getAttributeIntValue(null, "shadowWidth", -1)
        : resources.getInteger(resId));
        
    resId = attrs.getAttributeResourceValue(null, "shadowColor", 0);
    setShadowColor(resId == 0 ? attrs.getAttributeIntValue(null, "shadowColor", -1)
        : resources.getInteger(resId));
        
    resId = attrs.getAttributeResourceValue(null, "shadowRadius", 0);
    setShadowRadius(resId == 0 ? attrs.getAttributeFloatValue(null, "shadowRadius", -1.0f)
        : resources.getDimension(resId));
        
    resId = attrs.getAttributeResourceValue(null, "shadowDx", 0);
    setShadowDx(resId == 0 ? attrs.getAttributeFloatValue(null, "shadowDx", -1.0f)
        : resources.getDimension(resId));
        
    resId = attrs.getAttributeResourceValue(null, "shadowDy", 0);
    setShadowDy(resId == 0 ? attrs.getAttributeFloatValue(null, "shadowDy", -1.0f)
        : resources.getDimension(resId));
  }

  /**
   * @param shadowRadius
   *          セットする {@link #shadowRadius}。規定値は6.0f
   */
  public void setShadowRadius(float shadowRadius) {
    if (shadowRadius != -1.0f) {
      this.shadowRadius = shadowRadius;
    }
  }

  /**
   * 影の幅を設定する
   * 
   * @param shadowWidth
   *          セットする {@link #shadowWidth}。規定値は15
   */
  public void setShadowWidth(int shadowWidth) {
    if (shadowWidth != -1) {
      this.shadowWidth = shadowWidth;
    }
  }
}
