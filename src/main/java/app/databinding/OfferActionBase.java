/*
 * Abstract binding for a row of five action views and a divider, plus a mutable GalsaNex item that
 * subclasses receive through bindItem.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex;

public abstract class OfferActionBase
  extends ViewDataBinding
{
  public final View divider;
  public final View fifthButton;
  public final View firstButton;
  public final View fourthButton;
  /**
   * Unlike the views, this field is not final; it is the only field here that can change after
   * construction.
   */
  public GalsaNex item;
  public final View secondButton;
  public final View thirdButton;
  
  public OfferActionBase(Object bindingComponent, View root, View firstButton, View secondButton, View thirdButton, View fourthButton, View fifthButton, View divider)
  {
    super(0, root, bindingComponent);
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.fifthButton = fifthButton;
    this.divider = divider;
  }
  
  public abstract void bindItem(GalsaNex item);
}
