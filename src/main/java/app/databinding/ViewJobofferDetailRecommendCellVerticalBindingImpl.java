/*
 * Binds a vertical recommendation cell and holds no view logic of its own. A single dirtyFlags
 * long, guarded by this object's lock, is the only state. invalidateAll sets it to 1 and requests
 * a rebind, hasPendingBindings reports whether it is non-zero, and executeBindings clears it
 * without touching any view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.solnevan.agent.pdt.android.R;

import calvizo.core.view.EllipsizingTextView;

/**
 * Receives all twelve views ready-made and maps nothing itself.
 */
public final class ViewJobofferDetailRecommendCellVerticalBindingImpl
  extends JobOfferRecommendBase
{
  /**
   * Maps each layout view id to a slot number from 1 to 13, for example R.id.ic_money to 5. It is
   * filled once in the static block, before any instance exists.
   */
  public static final SparseIntArray VIEW_IDS = new SparseIntArray();
  /**
   * Starts at 0, and the constructor does not invalidate, so hasPendingBindings stays false until
   * invalidateAll.
   */
  public long dirtyFlags;
  
  static
  {
    VIEW_IDS.put(R.id.corp_name_recommend, 1);
    VIEW_IDS.put(R.id.job_heading_recommend, 2);
    VIEW_IDS.put(R.id.guide, 3);
    VIEW_IDS.put(R.id.money_layout, 4);
    VIEW_IDS.put(R.id.ic_money, 5);
    VIEW_IDS.put(R.id.title_money, 6);
    VIEW_IDS.put(R.id.salary_recommend, 7);
    VIEW_IDS.put(R.id.biz_place_layout, 8);
    VIEW_IDS.put(R.id.biz_place_icon, 9);
    VIEW_IDS.put(R.id.biz_place_title, 10);
    VIEW_IDS.put(R.id.biz_place_recommend, 11);
    VIEW_IDS.put(R.id.other_office, 12);
    // Thirteen ids fill slots 1 to 13. Adding the root makes fourteen slots.
    VIEW_IDS.put(R.id.bookmark_recommend, 13);
  }
  
  public ViewJobofferDetailRecommendCellVerticalBindingImpl(Object bindingComponent, View root, ImageView icon, ConstraintLayout container, TextView title, ImageButton button, TextView subtitle, View divider, ImageView newIcon, EllipsizingTextView corpName, ConstraintLayout moneyLayout, ConstraintLayout bizPlaceLayout, TextView salaryTitle, TextView salaryContents)
  {
    // Forwards every view unchanged, in the base constructor's order.
    super(bindingComponent, root, icon, container, title, button, subtitle, divider, newIcon, corpName, moneyLayout, bizPlaceLayout, salaryTitle, salaryContents);
  }
  
  @Override
  public final boolean hasPendingBindings()
  {
    synchronized (this)
    {
      // Read under the same lock that invalidateAll and executeBindings write under, so a value
      // set on another thread is seen here.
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
      // Only the flag changes: after invalidateAll it goes from 1 to 0, and hasPendingBindings
      // then returns false.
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
    // requestRebind runs after the lock is released.
    requestRebind();
  }
  
  @Override
  public final boolean W0(int fieldId, int propertyId, Object source)
  {
    // Returns false whatever it is given. None of the arguments are read.
    return false;
  }
}
