/*
 * Abstract binding for a recommended job offer row. It stores twelve views as final fields: the
 * container, the title and subtitle texts, a button, a divider, the new icon, the company name,
 * the salary texts and the place and money layouts. It registers no observable fields with
 * ViewDataBinding.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import calvizo.core.view.EllipsizingTextView;

public abstract class JobOfferRecommendBase
  extends ViewDataBinding
{
  public final ConstraintLayout bizPlaceLayout;
  public final ImageButton button;
  public final ConstraintLayout container;
  public final EllipsizingTextView corpName;
  public final View divider;
  public final ImageView icon;
  public final ConstraintLayout moneyLayout;
  public final ImageView newIcon;
  public final TextView salaryContents;
  public final TextView salaryTitle;
  public final TextView subtitle;
  public final TextView title;
  
  /**
   * The parameter order differs from the order the fields are declared in. Several views share a
   * type, so a subclass that swaps two of them still compiles but stores the wrong views.
   */
  public JobOfferRecommendBase(Object bindingComponent, View root, ImageView icon, ConstraintLayout container, TextView title, ImageButton button, TextView subtitle, View divider, ImageView newIcon, EllipsizingTextView corpName, ConstraintLayout moneyLayout, ConstraintLayout bizPlaceLayout, TextView salaryTitle, TextView salaryContents)
  {
    super(0, root, bindingComponent);
    this.icon = icon;
    this.container = container;
    this.title = title;
    this.button = button;
    this.subtitle = subtitle;
    this.divider = divider;
    this.newIcon = newIcon;
    this.corpName = corpName;
    this.moneyLayout = moneyLayout;
    this.bizPlaceLayout = bizPlaceLayout;
    this.salaryTitle = salaryTitle;
    this.salaryContents = salaryContents;
  }
}
