/*
 * Draws a column of section labels along the right edge of the list, taken from an adapter that
 * implements SectionIndexer, and lets a tap on a label jump the list to that section. setAdapter
 * fills sections, onMeasure stores viewWidth, and draw and onTouchEvent both place labels from
 * viewWidth, textSize, rightMargin and topMargin. A touch on a label records a list position on
 * ACTION_DOWN and applies it on ACTION_UP. The scroll wrapper and the touch handler both write
 * selectedSection, which draw highlights.
 */
package calvizo.core.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.AbsListView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

/**
 * 検索用インデックス付きListView
 */
@TargetApi(Build.VERSION_CODES.DONUT)
public class SearchIndexListView extends ListView {

  /**
   * 非選択時のフォント
   */
  public Paint normalPaint;

  /**
   * 選択時のフォント
   */
  public Paint selectedPaint;

  /**
   * インデックス文字列の大きさ（ピクセル）
   */
  public int textSize = 24;

  /**
   * インデックス文字列の右側の余白
   */
  public final int rightMargin = 10;

  /**
   * 1つ1つのインデックス文字列の上部の余白
   */
  public int topMargin = 10;

  /**
   * インデックスセクションリスト
   */
  public Object[] sections;

  /**
   * インデックスリスト
   */
  public SectionIndexer sectionIndexer;

  /**
   * Measured width, set in onMeasure; it stays 0 until the first measure pass.
   */
  public int viewWidth;

  /**
   * タッチしたインデックスに対応する位置。未選択時は-1
   */
  public int pendingPosition = -1;

  /**
   * インデックスのタッチ判定を広げる余白
   */
  public int touchMargin = 5;

  /**
   * Index into sections of the label drawn with selectedPaint.
   */
  public int selectedSection = 0;

  /**
   * コンストラクタ
   * 
   * @param context
   * @param attrs
   * @see android.widget.ListView#ListView(android.content.Context,
   *      android.util.AttributeSet)
   */
  public SearchIndexListView(Context context, AttributeSet attrs) {
    super(context, attrs);
    // Reads attributes after the ListView constructor so getResources and setOnScrollListener act
    // on a fully built view.
    readAttributes(context, attrs);
  }

  /**
   * コンストラクタ
   * 
   * @param context
   * @param attrs
   * @param defStyle
   * @see android.widget.ListView#ListView(android.content.Context,
   *      android.util.AttributeSet, int)
   */
  public SearchIndexListView(Context context, AttributeSet attrs, int defStyle) {
    super(context, attrs, defStyle);
    readAttributes(context, attrs);
  }

  @Override
  public void setAdapter(ListAdapter adapter) {
    super.setAdapter(adapter);
    if (adapter instanceof SectionIndexer) {
      sectionIndexer = (SectionIndexer) adapter;
      // Sections are cached once here, so draw and onTouchEvent see the adapter's sections as they
      // were when it was set.
      sections = sectionIndexer.getSections();
    }
  }

  public final void readAttributes(final Context context, final AttributeSet attrs) {
    if (attrs != null) {
      Resources resources = context.getResources();
      // Read with a null namespace as an int resource id; -1 means the attribute is absent and 24
      // pixels is used.
      int textSizeResId = attrs.getAttributeIntValue(null, "indexTextFontSize", -1);
      // Paints take the float dimension, while the int pixel size below drives label layout and
      // hit testing.
      float textSize = textSizeResId == -1 ? 24.0f : resources.getDimension(textSizeResId);
      this.textSize = textSizeResId == -1 ? 24 : resources.getDimensionPixelSize(textSizeResId);
      int selectedColor = attrs.getAttributeIntValue(null, "selectedIndexTextColor", -1);
      int color = attrs.getAttributeIntValue(null, "indexTextColor", 0xff999999);
      selectedPaint = new Paint();
      selectedPaint.setAntiAlias(true);
      selectedPaint.setTextSize(textSize);
      selectedPaint.setColor(selectedColor);

      normalPaint = new Paint();
      normalPaint.setAntiAlias(true);
      normalPaint.setTextSize(textSize);
      normalPaint.setColor(color);
    }
    // Installs the wrapper with no delegate, so scroll-driven section tracking runs even if no
    // listener is ever set.
    setOnScrollListener(null);
  }

  @Override
  public final void draw(Canvas canvas) {
    super.draw(canvas);

    // Example: width 480 and textSize 24 give x = 446; each row is 34 high, so label i has its
    // baseline at (i + 1) * 34, at 34 and 68 for the first two.
    final int x = viewWidth - textSize - rightMargin;
    final int height = textSize + topMargin;

    int i = 0;
    if (sections != null) {
      for (final Object sec : sections) {
        float y = (i + 1) * height;
        canvas.drawText(sec.toString(), x, y, i == selectedSection ? selectedPaint : normalPaint);
        i++;
      }
    }
  }

  @Override
  public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // Cached for draw and onTouchEvent, which place the label column from it.
    viewWidth = getMeasuredWidth();
  }

  @Override
  public final boolean onTouchEvent(MotionEvent event) {
    switch (event.getAction() & MotionEvent.ACTION_MASK) {
      case MotionEvent.ACTION_DOWN: {
        final float x = event.getX();
        final int left = viewWidth - textSize - rightMargin;
        // With width 480 the hit band spans 441 to 470, widened on the left by touchMargin.
        if (x < left - touchMargin || left + textSize < x) {
          break;
        }
        final float y = event.getY();
        int sy = textSize + topMargin;
        int i = 0;
        if (sections == null) {
          break;
        }
        for (final Object section : sections) {
          // Row i is hit from sy - textSize to sy + touchMargin; for the first row that is 10 to
          // 39.
          if (sy - textSize <= y && y <= sy + touchMargin) {
            pendingPosition = sectionIndexer.getPositionForSection(i);
            // Returning true claims the gesture so the matching ACTION_UP reaches this view.
            return true;
          }
          sy += topMargin + textSize;
          i++;
        }
      }
        break;
      case MotionEvent.ACTION_UP: {
        if (pendingPosition >= 0) {
          if (sectionIndexer != null) {
            selectedSection = sectionIndexer.getSectionForPosition(pendingPosition);
          }
          setSelection(pendingPosition);
          // Reset so a later ACTION_UP with no label touch falls through to normal list handling.
          pendingPosition = -1;
          return true;
        }
      }
        break;
    }

    return super.onTouchEvent(event);
  }

  @Override
  public void setOnScrollListener(OnScrollListener listener) {
    ScrollListenerWrapper wrapper = new ScrollListenerWrapper();
    wrapper.delegate = listener;
    // Every listener, null included, is wrapped so the section highlight keeps following
    // scrolling.
    super.setOnScrollListener(wrapper);
  }

  public void setTopMargin(int topMargin) {
    this.topMargin = topMargin;
  }

  public void setTouchMargin(int touchMargin) {
    this.touchMargin = touchMargin;
  }

  public static final class ScrollListenerWrapper implements OnScrollListener {

    public OnScrollListener delegate;

    @Override
    public final void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
        int totalItemCount) {
      if (delegate != null) {
        delegate.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
      }

      // Updates only while the list end is not in view; with first 40, visible 10 and total 50 the
      // highlight is left alone.
      if (firstVisibleItem + visibleItemCount < totalItemCount) {
        // The cast holds because the wrapper is installed only by this class's
        // setOnScrollListener.
        SearchIndexListView sia = (SearchIndexListView) view;
        if (sia.sectionIndexer != null) {
          sia.selectedSection = sia.sectionIndexer.getSectionForPosition(firstVisibleItem);
        }
      }
    }

    /**
     * Only forwards; scroll state does not affect the highlight.
     */
    @Override
    public final void onScrollStateChanged(AbsListView view, int scrollState) {
      if (delegate != null) {
        delegate.onScrollStateChanged(view, scrollState);
      }
    }
  }
}
