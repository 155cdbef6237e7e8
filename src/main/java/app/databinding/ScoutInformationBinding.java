/*
 * Binding for a layout with a scroll view, title, main and sub texts and a button, built from
 * views the caller has already resolved. It binds no values: invalidateAll sets dirtyFlags to 1
 * and executeBindings resets it to 0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import jp.co.solnevan.agent.pdt.android.R;

public final class ScoutInformationBinding extends ViewJobofferListScoutInformationBinding {
  public static final SparseIntArray viewIdMap;

  public long dirtyFlags;

  public ScoutInformationBinding(View root, RelativeLayout rootView, ScrollView contentScrollView,
      TextView topLayoutText, TextView topLayoutTitleText, TextView topLayoutMainText,
      TextView topLayoutSubText, TextView topLayoutButton, Object bindingComponent) {
    // This base constructor takes root first and bindingComponent last, as
    // JobSearchHistoryBinding's does.
    super(root, rootView, contentScrollView, topLayoutText, topLayoutTitleText, topLayoutMainText,
        topLayoutSubText, topLayoutButton, bindingComponent);

  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    requestRebind();
  }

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
    // Six ids map to slots 1 to 6, and the button and its text get separate slots.
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.scout_information_top_text, 1);
    viewIdMap.put(R.id.scout_information_title_text, 2);
    viewIdMap.put(R.id.scout_information_main_text, 3);
    viewIdMap.put(R.id.scout_information_sub_text, 4);
    viewIdMap.put(R.id.scout_information_button, 5);
    viewIdMap.put(R.id.scout_information_button_text, 6);
  }

  @Override
  public final boolean W0(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void executeBindings() {
    synchronized (this) {
        dirtyFlags = 0L;
    }
  }
}
