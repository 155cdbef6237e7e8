/*
 * Binding for the empty bookmark screen. It forwards twelve views to EmptyBookmarkBinding and
 * keeps one pending flag that invalidateAll sets and executeBindings clears. Nothing is observed,
 * so W0 declines every change notice and the flag is the only state.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import jp.co.solnevan.agent.pdt.android.R;

/**
 * Binds no data; it forwards the empty-state views and tracks a pending flag.
 */
public final class ViewEmptyBookmarkBindingImpl extends EmptyBookmarkBinding {
  public static final SparseIntArray viewIdMap;

  /**
   * Starts at 0, and the constructor does not call invalidateAll, so hasPendingBindings is false
   * until invalidateAll is first called.
   */
  public long dirtyFlags;

  /**
   * Twelve views are passed by position, including repeated RelativeLayout and TextView types, so
   * their order must match EmptyBookmarkBinding exactly.
   */
  public ViewEmptyBookmarkBindingImpl(Object bindingComponent, View root, ScrollView contentScrollView,
      RelativeLayout topLayout, LinearLayout emptyBookmarkButtonArea,
      RelativeLayout topLayoutButtonSearch, TextView topLayoutButtonSearchText,
      RelativeLayout topLayoutButtonPost, TextView topLayoutButtonPostText, TextView topLayoutText,
      TextView topLayoutTitleText, TextView topLayoutMainText, TextView topLayoutSubText,
      TextView topLayoutButton) {
    // The constructor sets no flag and tags nothing; it only passes the views up.
    super(bindingComponent, root, contentScrollView, topLayout, emptyBookmarkButtonArea, topLayoutButtonSearch, topLayoutButtonSearchText, topLayoutButtonPost, topLayoutButtonPostText, topLayoutText, topLayoutTitleText, topLayoutMainText, topLayoutSubText, topLayoutButton);

  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        // Any non-zero value counts as pending, so 1 is enough.
        dirtyFlags = 1;
    }
    // requestRebind is called after the lock is released, with the flag already set.
    requestRebind();
  }

  /**
   * True from invalidateAll until the next executeBindings.
   */
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
        if (dirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }
  static {
    // Eleven ids at indices 1 to 11; each button is paired with its text: search 6 and 7, post 8
    // and 9, button 10 and 11.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.empty_bookmark_top_text, 1);
    viewIdMap.put(R.id.empty_bookmark_title_text, 2);
    viewIdMap.put(R.id.empty_bookmark_main_text, 3);
    viewIdMap.put(R.id.empty_bookmark_sub_text, 4);
    viewIdMap.put(R.id.empty_bookmark_button_area, 5);
    viewIdMap.put(R.id.empty_bookmark_button_search, 6);
    viewIdMap.put(R.id.empty_bookmark_button_search_text, 7);
    viewIdMap.put(R.id.empty_bookmark_button_post, 8);
    viewIdMap.put(R.id.empty_bookmark_button_post_text, 9);
    viewIdMap.put(R.id.empty_bookmark_button, 10);
    viewIdMap.put(R.id.empty_bookmark_button_text, 11);
  }

  /**
   * Returns false for every slot, so no change notice marks this binding dirty.
   */
  @Override
  public final boolean W0(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void executeBindings() {
    // Taken under the lock so the clear cannot interleave with invalidateAll setting the flag.
    synchronized (this) {
        // Clearing the flag is the whole bind, since no values are set on views.
        dirtyFlags = 0L;
    }
  }
}
