/*
 * Concrete binding for the attachment row. It receives views that have already been found through
 * its constructor and tracks only a single dirty flag, so a rebind never writes to any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import jp.co.solnevan.agent.pdt.android.R;

public final class AttachmentItemBinding
  extends AttachmentItemBase
{
  /**
   * Maps the file name text id to slot 1 and the clip image id to slot 2 of a bindings array.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  /**
   * Starts at 0 because the constructor does not call invalidateAll, so hasPendingBindings reports
   * false until invalidateAll sets the flag to 1.
   */
  public long dirtyFlags;
  
  static
  {
    VIEW_IDS.put(R.id.text_attachment_filename, 1);
    VIEW_IDS.put(R.id.clip_image, 2);
  }
  
  public AttachmentItemBinding(Object bindingComponent, View root, ImageView icon, CardView card, TextView filename)
  {
    super(bindingComponent, root, icon, card, filename);
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      long l = this.dirtyFlags;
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
      this.dirtyFlags = 0L;
      return;
    }
  }
  
  @Override
  public final void invalidateAll()
  {
    synchronized (this)
    {
      this.dirtyFlags = 1L;
    }
    requestRebind();
  }
  
  @Override
  public final boolean W0(int fieldId, int propertyId, Object source)
  {
    return false;
  }
}
