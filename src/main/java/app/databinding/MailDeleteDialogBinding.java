/*
 * Binds a mail delete dialog. mapBindings finds the body text, the divider and two buttons by id
 * and places them in a five-slot array. The private constructor passes them to
 * JobOfferFooterBinding, then clears the root RelativeLayout's tag, stores itself on the root and
 * calls invalidateAll. A rebind only clears dirtyFlags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tags.BindingTags;
import jp.co.solnevan.agent.pdt.android.R;

public final class MailDeleteDialogBinding
  extends JobOfferFooterBinding
{
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  public long dirtyFlags = -1L;
  
  static
  {
    VIEW_IDS.put(R.id.mail_delete_dialog_body, 1);
    VIEW_IDS.put(R.id.mail_delete_button_divider, 2);
    VIEW_IDS.put(R.id.mail_delete_dialog_cancel, 3);
    VIEW_IDS.put(R.id.mail_delete_dialog_other, 4);
  }
  
  public MailDeleteDialogBinding(DataBindingComponent bindingComponent, View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, VIEW_IDS));
  }

  private MailDeleteDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // The views are passed in the order divider (2), body (1), cancel (3), other (4). Both buttons
    // are Button instances, so swapping slots 3 and 4 would still compile.
    super(bindingComponent, root, (View)bindings[2], (TextView)bindings[1], (Button)bindings[3], (Button)bindings[4]);
    ((RelativeLayout)bindings[0]).setTag(null);
    // Stored under the BindingTags.dataBinding key so the binding can be looked up from its root
    // view.
    root.setTag(BindingTags.dataBinding, this);
    invalidateAll();
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      long l = dirtyFlags;
      if (l != 0L) {
        return true;
      }
      return false;
    }
  }
  
  @Override
  public final void executeBindings()
  {
    synchronized (this)
    {
      dirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      dirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean W0(int fieldId, int propertyId, Object source)
  {
    return false;
  }
}
