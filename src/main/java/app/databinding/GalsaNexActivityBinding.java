/*
 * Declares the abstract binding for a screen built from a toolbar, a tab layout, a sticky scroll
 * view, a progress spinner and a nested tab binding. Each view is kept in a public final field
 * that the constructor sets once. Concrete subclasses implement setViewModel, and mViewModel is
 * the only field that can change after construction.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.GalsaNexViewModel;
import jp.co.solnevan.agent.pdt.android.view.job.DetectableSofKeyCoordinatorLayout;
import jp.co.solnevan.agent.pdt.android.view.job.GalsaNexStickyScrollView;
import jp.co.solnevan.agent.pdt.android.view.job.GalsaNexTabLayout;

public abstract class GalsaNexActivityBinding extends ViewDataBinding {
  /**
   * This is the only mutable field, and the constructor leaves it null.
   */
  public GalsaNexViewModel mViewModel;

  public final View closeImageButton;

  public final LinearLayout contentLayout;

  public final GalsaNexStickyScrollView jobDetailScrollView;

  public final FrameLayout jobDetailTab;

  public final GalsaNexTabLayout jobDetailTabLayout;

  public final LinearLayout linearLayout12101;

  public final DetectableSofKeyCoordinatorLayout rootLayout;

  /**
   * This field holds a binding object for an included layout rather than a View.
   */
  public final GalsaNexTabBinding tabCompanyInfo;

  public final ProgressBar waitSpinner;

  public final Toolbar webviewToolBar;

  public GalsaNexActivityBinding(Object bindingComponent, View root,
      View closeImageButton,
      LinearLayout contentLayout,
      GalsaNexStickyScrollView jobDetailScrollView,
      FrameLayout jobDetailTab,
      GalsaNexTabLayout jobDetailTabLayout,
      LinearLayout linearLayout12101,
      DetectableSofKeyCoordinatorLayout rootLayout,
      GalsaNexTabBinding tabCompanyInfo,
      ProgressBar waitSpinner,
      Toolbar webviewToolBar) {
    super(1, root, bindingComponent);
    this.closeImageButton = closeImageButton;
    this.contentLayout = contentLayout;
    this.jobDetailScrollView = jobDetailScrollView;
    this.jobDetailTab = jobDetailTab;
    this.jobDetailTabLayout = jobDetailTabLayout;
    this.linearLayout12101 = linearLayout12101;
    this.rootLayout = rootLayout;
    this.tabCompanyInfo = tabCompanyInfo;
    this.waitSpinner = waitSpinner;
    this.webviewToolBar = webviewToolBar;
  }
  /**
   * Each subclass decides how a new view model is stored and when the layout is bound again.
   */
  public abstract void setViewModel(GalsaNexViewModel viewModel);
}
