/*
 * Binds a settings screen whose only expression sets the list's item click listener from the value
 * given to setItemModel. setItemModel stores the listener and sets bit 0x1, and invalidateAll sets
 * bit 0x2. executeBindings applies the listener to listView when either bit is set. The flags
 * start at 0 and the constructor schedules nothing, so the listener is applied only after one of
 * these calls and a pass.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.reception.SettingItemClickListener;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.NonScrollListView;

public final class SettingsBinding extends NonScrollListBinding {
  public static final SparseIntArray sViewsWithIds = new SparseIntArray();

  public long mDirtyFlags;

  static {
    // Slots 2 to 10 are mapped by id; slots 0 and 1 are not in this table.
    sViewsWithIds.put(R.id.toolbar_under_line, 2);
    sViewsWithIds.put(R.id.settings_progress, 3);
    sViewsWithIds.put(R.id.retry_message_layout, 4);
    sViewsWithIds.put(R.id.retry_message_text_view, 5);
    sViewsWithIds.put(R.id.retry_message_tap_text, 6);
    sViewsWithIds.put(R.id.settings_scroll_view, 7);
    sViewsWithIds.put(R.id.settings_main_content, 8);
    sViewsWithIds.put(R.id.settings_footer_text, 9);
    sViewsWithIds.put(R.id.toolbar, 10);
  }

  @Override
  public final void executeBindings() {
    long dirtyFlags;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    // A null listener is still applied, which clears any earlier listener on the list.
    AdapterView.OnItemClickListener ItemModel = itemClickListener;

    // For example, setItemModel alone leaves 0x1, and 0x1 & 0x3 is non-zero, so the listener is
    // set. A pass with neither bit set leaves the list untouched.
    if ((dirtyFlags & 0x3L) != 0) {
      this.listView.setOnItemClickListener(ItemModel);
    }
  }
  @Override
  public final boolean hasPendingBindings() {
    synchronized(this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
      mDirtyFlags = 2L;
    }
    requestRebind();
  }

  @Override
  public final boolean W0(int localFieldId, int fieldId, Object object) {
    return false;
  }

  @Override
  public final void setItemModel(SettingItemClickListener ItemModel) {
    this.itemClickListener = ItemModel;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(6);
    requestRebind();
  }

  public SettingsBinding(Object bindingComponent, View root, NonScrollListView listView,
      RelativeLayout relativeLayout, LinearLayout linearLayout, TextView textView,
      LinearLayout secondLinearLayout, ProgressBar progressBar, ScrollView scrollView, View lineView) {
    super(bindingComponent, root, listView, relativeLayout, linearLayout, textView, secondLinearLayout,
        progressBar, scrollView, lineView);
  }
}
