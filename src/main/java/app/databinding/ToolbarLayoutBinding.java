/*
 * Abstract binding that stores a toolbar and a settings container; it observes and binds nothing
 * itself.
 */
package app.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarLayoutBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout settingsContainer;

  @NonNull
  public final Toolbar toolbar;

  public ToolbarLayoutBinding(Object _bindingComponent, View _root,
      RelativeLayout settingsContainer, Toolbar toolbar) {
    // This passes 0 where JobOfferItemBinding passes 1.
    super(0, _root, _bindingComponent);
    this.settingsContainer = settingsContainer;
    this.toolbar = toolbar;
  }
}
