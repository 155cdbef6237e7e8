/*
 * Abstract holder for the main screen's views. The constructor takes each view once, stores it in
 * a final field and tells the superclass there is one observed field. Subclasses supply the views,
 * and the references never change after construction. Code reaches the drawer's own views through
 * pagerDrawer.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.co.solnevan.agent.pdt.android.view.job.DetectableSoftKeyLayout;

/**
 * Views of the main screen (activity_top): the drawer with its included drawer_top, the toolbar,
 * the tab pager and its tabs, and the action buttons. Only the constructor sets these fields.
 */
public abstract class MainBaseBinding extends ViewDataBinding {
    public final Button actionMainButton;
    public final ProgressBar centerProgress;
    public final DrawerLayout drawerLayoutView;
    public final Button historyEditButton;
    /**
     * This is a nested binding for the drawer content, so its views are fields of DrawerTopBinding
     * rather than of this class.
     */
    public final DrawerTopBinding pagerDrawer;
    public final ViewPager2 pager;
    public final Toolbar toolbar;
    public final ImageView toolbarHomeImage;
    public final View toolbarUnderLine;
    public final DetectableSoftKeyLayout topLayout;
    public final TabLayout topTabLayout;

    /**
     * Views arrive by position in the same order as the fields, so two arguments of one type, such
     * as the two Buttons, can be swapped without a compile error.
     */
    public MainBaseBinding(Object bindingComponent, View root, Button actionMainButton, ProgressBar centerProgress,
            DrawerLayout drawerLayoutView, Button historyEditButton, DrawerTopBinding pagerDrawer, ViewPager2 pager,
            Toolbar toolbar, ImageView toolbarHomeImage, View toolbarUnderLine, DetectableSoftKeyLayout topLayout,
            TabLayout topTabLayout) {
        // one observed field: the included drawer binding
        super(bindingComponent, root, 1);
        this.actionMainButton = actionMainButton;
        this.centerProgress = centerProgress;
        this.drawerLayoutView = drawerLayoutView;
        this.historyEditButton = historyEditButton;
        this.pagerDrawer = pagerDrawer;
        this.pager = pager;
        this.toolbar = toolbar;
        this.toolbarHomeImage = toolbarHomeImage;
        this.toolbarUnderLine = toolbarUnderLine;
        this.topLayout = topLayout;
        this.topTabLayout = topTabLayout;
    }
}
