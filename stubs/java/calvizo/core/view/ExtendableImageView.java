// Stand-in for the calvizo core view library's ExtendableImageView (not in the tree): an image the user can pinch to zoom, drag and fling (app.image.FlingRunnable moves it).
package calvizo.core.view;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.PointF;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

import app.image.FlingRunnable;

public class ExtendableImageView extends AppCompatImageView {
    /** 0 while the image moves freely (drag, fling); 1 while two fingers zoom it. */
    public int mode;
    public final Matrix matrix = new Matrix();
    public final PointF translation = new PointF();
    public final PointF velocity = new PointF();
    public float friction = 0.9f;
    public long frameDelay = 16L;
    public Handler handler;

    private float scale = 1f;
    private final float maxScale = 4f;
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public ExtendableImageView(Context context) {
        this(context, null);
    }

    public ExtendableImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ExtendableImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScaleBegin(ScaleGestureDetector detector) {
                mode = 1;
                stopFling();
                return true;
            }

            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = Math.max(1f / scale, Math.min(detector.getScaleFactor(), maxScale / scale));
                scale *= factor;
                matrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                adjustBounds();
                setImageMatrix(matrix);
                return true;
            }

            @Override
            public void onScaleEnd(ScaleGestureDetector detector) {
                mode = 0;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                stopFling();
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (mode == 0) {
                    matrix.postTranslate(-distanceX, -distanceY);
                    translation.offset(-distanceX, -distanceY);
                    adjustBounds();
                    setImageMatrix(matrix);
                }
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                // Pixels per second to pixels per frame.
                velocity.set(velocityX * frameDelay / 1000f, velocityY * frameDelay / 1000f);
                handler = new Handler(Looper.getMainLooper());
                handler.post(new FlingRunnable(ExtendableImageView.this));
                return true;
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        return true;
    }

    /** Keeps the image over the view: no gap opens on a side while the image is larger than the view. */
    public void adjustBounds() {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            return;
        }
        RectF bounds = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        matrix.mapRect(bounds);
        float dx = shift(bounds.left, bounds.right, getWidth());
        float dy = shift(bounds.top, bounds.bottom, getHeight());
        if (dx != 0f || dy != 0f) {
            matrix.postTranslate(dx, dy);
            translation.offset(dx, dy);
            if (dx != 0f) {
                velocity.x = 0f;
            }
            if (dy != 0f) {
                velocity.y = 0f;
            }
        }
    }

    private static float shift(float start, float end, int size) {
        if (end - start <= size) {
            return (size - (end - start)) / 2f - start;
        }
        if (start > 0) {
            return -start;
        }
        if (end < size) {
            return size - end;
        }
        return 0f;
    }

    private void stopFling() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        velocity.set(0f, 0f);
    }
}
