/*
 * Declares the view fields for the job offer detail layout, including one nested binding, and
 * leaves handling of the model to a subclass through setViewModel. The constructor fills every
 * view field once from its arguments, and viewModel is the only field that changes afterwards.
 */
package app.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.view.job.DetectableSofKeyCoordinatorLayout;
import jp.co.solnevan.agent.pdt.android.view.job.GalsaNexStickyScrollView;
import jp.co.solnevan.agent.pdt.android.view.job.GalsaNexTabLayout;
import app.viewmodel2.GalsaNexViewModel;

/**
 * Base binding for the job offer detail layout. Every view field is assigned once in the
 * constructor and is final.
 */
public abstract class GalsaNexFragmentBinding extends ViewDataBinding {

    /**
     * Assigned by setViewModel in the implementation. It stays null until that is called.
     */
    public GalsaNexViewModel viewModel;

    public GalsaNexFragmentBinding(Object _bindingComponent, View _root, View anchorView, GalsaNexStickyScrollView stickyScrollView, FrameLayout footerArea, GalsaNexTabLayout tabLayout, LinearLayout tabLayoutWrapper, DetectableSofKeyCoordinatorLayout coordinatorLayout, GalsaNexTabBinding viewUseCache, ProgressBar progressBar) {
        // The 1 equals the number of included bindings here: viewUseCache is the only one. The
        // implementation routes local field id 0 to it.
        super(1, _root, _bindingComponent);
        // Fields are assigned in parameter order. The nested binding is stored the same way as the
        // views, and no container link is set for it here.
        this.anchorView = anchorView;
        this.stickyScrollView = stickyScrollView;
        this.footerArea = footerArea;
        this.tabLayout = tabLayout;
        this.tabLayoutWrapper = tabLayoutWrapper;
        this.coordinatorLayout = coordinatorLayout;
        // viewUseCache is the nested binding, and it keeps its own dirty flags apart from this
        // binding's.
        this.viewUseCache = viewUseCache;
        this.progressBar = progressBar;
    }

    public static final int DEFAULT_INDEX = 0;
    public final View anchorView;

    public final GalsaNexStickyScrollView stickyScrollView;

    public final FrameLayout footerArea;

    public final GalsaNexTabLayout tabLayout;

    public final LinearLayout tabLayoutWrapper;

    public final DetectableSofKeyCoordinatorLayout coordinatorLayout;

    public final GalsaNexTabBinding viewUseCache;

    /**
     * progressBar is a plain ProgressBar; nothing in this class changes its visibility.
     */
    public final ProgressBar progressBar;

    /**
     * Implementations store the model and flag it for the next binding pass.
     */
    public abstract void setViewModel(GalsaNexViewModel viewModel);


}
