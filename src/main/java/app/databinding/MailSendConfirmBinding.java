/*
 * Binding for a confirmation layout with a title, body, checkbox and two buttons. The constructor
 * resolves seven slots via mapBindings, passes five views to the base class, clears the root's
 * plain tag, stores itself on the root under BindingTags.dataBinding and ends with invalidateAll.
 * No data is observed, so dirtyFlags goes to 1 on invalidation and back to 0 in executeBindings.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.R;
import tags.BindingTags;

public final class MailSendConfirmBinding extends CheckBoxBinding {
  public static final SparseIntArray viewIdMap;

  public long dirtyFlags = -1L;

  public MailSendConfirmBinding(DataBindingComponent bindingComponent, View root) {
    // Slot 0 is the LinearLayout root, found by its tag, and slots 1 to 6 come from viewIdMap.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, viewIdMap));
  }

  private MailSendConfirmBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The title at slot 1 is the last argument and the body at slot 2 the first, so the base class
    // order differs from the index order.
    super(bindingComponent, root,
    (TextView) bindings[2],
    (CheckBox) bindings[3],
    (Button) bindings[5],
    (Button) bindings[6],
    (TextView) bindings[1]
    );
    // the no-display text view is only type-checked, not kept
    TextView noDisplayText = (TextView) bindings[4];
    ((LinearLayout) bindings[0]).setTag(null);
    root.setTag(BindingTags.dataBinding, this);
    invalidateAll();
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
    viewIdMap = new SparseIntArray();
    viewIdMap.put(R.id.mail_send_confirm_title, 1);
    viewIdMap.put(R.id.mail_send_confirm_body, 2);
    viewIdMap.put(R.id.mail_send_confirm_checkbox, 3);
    viewIdMap.put(R.id.mail_detail_confrim_no_display_text, 4);
    viewIdMap.put(R.id.mail_send_confirm_dialog_cancel, 5);
    viewIdMap.put(R.id.mail_send_confirm_dialog_other, 6);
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
