/*
 * Concrete onboarding slide binding that forwards six views unchanged to TabPagerBinding: two
 * buttons, two image buttons, a control bar and a view pager. It also keeps a table pairing eleven
 * layout ids with slots 1 to 11. Its dirty state is a single long under the instance lock: T0
 * writes 1, R0 tests for non-zero, O0 writes 0 and W0 always returns false.
 */
package app.databinding;

import android.view.View;

public final class OnboardingSlideBinding extends TabPagerBinding {
  public static final android.util.SparseIntArray sViewsWithIds;

  static {
    sViewsWithIds = new android.util.SparseIntArray();
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.area_slide, 1);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.slide_viewpager, 2);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.button_page_prev, 3);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.button_page_next, 4);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.area_button_entry, 5);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.button_entry, 6);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.button_entry_text, 7);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.button_entry_icon, 8);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.balloon_space, 9);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.balloon, 10);
    sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.button_login, 11);
  }

  /**
   * Arguments go to the base in parameter order. rightButton/leftButton and rightIcon/leftIcon
   * share types, so swapping them would still compile but bind the wrong views.
   */
  public OnboardingSlideBinding(Object bindingComponent, View root, android.widget.Button rightButton,
      android.widget.Button leftButton, android.widget.ImageButton rightIcon,
      android.widget.ImageButton leftIcon,
      androidx.constraintlayout.widget.ConstraintLayout controlBar,
      androidx.viewpager.widget.ViewPager pager) {
    super(bindingComponent, root
        , rightButton
        , leftButton
        , rightIcon
        , leftIcon
        , controlBar
        , pager
        );
  }

  @Override
  public final void O0() {
    synchronized (this) {
      mDirtyFlags = 0;
    }

  }

  @Override
  public final boolean R0() {
    synchronized (this) {
      if (mDirtyFlags != 0) {
        return true;
      }
    }
    return false;
  }

  @Override
  public final void T0() {
    synchronized (this) {
      mDirtyFlags = 1;
    }
    Y0();
  }

  @Override
  public final boolean W0(int localFieldId, int fieldId, Object object) {
    return false;
  }

  /**
   * Defaults to 0, and the constructor never calls T0, so R0 is false until the first T0.
   */
  public long mDirtyFlags;
}
