/*
 * Abstract data binding for an attachment row that keeps its card, icon and file name views as
 * final fields and registers no observable fields with ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.databinding.ViewDataBinding;

public abstract class AttachmentItemBase
  extends ViewDataBinding
{
  public final CardView card;
  public final ImageView icon;
  public final TextView filename;
  
  public AttachmentItemBase(Object bindingComponent, View root, ImageView icon, CardView card, TextView filename)
  {
    super(0, root, bindingComponent);
    this.icon = icon;
    this.card = card;
    this.filename = filename;
  }
}
