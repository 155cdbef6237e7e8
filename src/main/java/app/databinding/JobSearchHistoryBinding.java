/*
 * Binding for a list layout with a message and retry area, a footer with clear and delete
 * controls, and a progress bar. The constructor maps twelve slots through mapBindings with no
 * included layouts, passes ten of them to the base class, clears the root's plain tag and then
 * invalidates. It observes no data, so dirtyFlags only records a full invalidation: invalidateAll
 * sets it to 1 and executeBindings clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.R;
import tags.BindingTags;

public final class JobSearchHistoryBinding extends ListProgressBinding {
  public static final SparseIntArray viewIdMap;

  public long dirtyFlags = -1L;

  public JobSearchHistoryBinding(DataBindingComponent bindingComponent, View root) {
    // Slot 0 is the FrameLayout root, found by its tag, and slots 1 to 11 come from viewIdMap. For
    // example, R.id.jobsearch_history_list is 5, which is the ListView argument.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, null, viewIdMap));
  }

  private JobSearchHistoryBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // This base constructor takes root first and bindingComponent last. The slots are passed in
    // the base class's order, not index order: slot 7 comes first.
    super(root,
    (Button) bindings[7],
    (ImageView) bindings[9],
    (LinearLayout) bindings[6],
    (LinearLayout) bindings[1],
    (LinearLayout) bindings[8],
    (LinearLayout) bindings[2],
    (ListView) bindings[5],
    (ProgressBar) bindings[11],
    (TextView) bindings[4],
    (TextView) bindings[3]
    , bindingComponent);
    // the delete text view is only type-checked, not kept
    TextView deleteText = (TextView) bindings[10];
    ((FrameLayout) bindings[0]).setTag(null);
    root.setTag(BindingTags.dataBinding, this);
    invalidateAll();
  }

  @Override
  public final void invalidateAll() {
    synchronized(this) {
        dirtyFlags = 1;
    }
    // The flag is set before requestRebind, so the rebind it schedules finds pending work.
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
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.history_save_main_content, 1);
    viewIdMap.put(R.id.jobsearch_message_layout, 2);
    viewIdMap.put(R.id.jobsearch_message_text_view, 3);
    viewIdMap.put(R.id.jobsearch_message_tap_retry, 4);
    viewIdMap.put(R.id.jobsearch_history_list, 5);
    viewIdMap.put(R.id.history_save_footer_parent, 6);
    viewIdMap.put(R.id.jobsearch_history_clear, 7);
    viewIdMap.put(R.id.jobsearch_history_delete, 8);
    viewIdMap.put(R.id.jobsearch_history_delete_icon, 9);
    viewIdMap.put(R.id.jobsearch_history_delete_text, 10);
    viewIdMap.put(R.id.progress, 11);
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
