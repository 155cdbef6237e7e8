/*
 * Exposes top-level views as final fields: a DrawerLayout, a Toolbar, an ImageView, a TabLayout, a
 * ViewPager2, two buttons, a ProgressBar, a divider, a DetectableSoftKeyLayout and one nested
 * DrawerTopBinding. The constructor passes the root to the data binding base class and only stores
 * the references. It makes no connection between the TabLayout and the ViewPager2, or between the
 * drawer and the toolbar.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

import jp.co.solnevan.agent.pdt.android.view.job.DetectableSoftKeyLayout;

public abstract class MainActivityBinding extends ViewDataBinding {
    @NonNull
    public final Button button;
    @NonNull
    public final ProgressBar progressBar;
    @NonNull
    public final DrawerLayout drawerLayout;
    @NonNull
    public final Button secondButton;
    /**
     * Typed DrawerTopBinding, a binding rather than an adapter. Its views are reached through that
     * binding, not through this class.
     */
    @NonNull
    public final DrawerTopBinding pagerAdapter;
    @NonNull
    public final ViewPager2 viewPager;
    @NonNull
    public final Toolbar toolbar;
    @NonNull
    public final ImageView headerIcon;
    @NonNull
    public final View divider;
    @NonNull
    public final DetectableSoftKeyLayout softKeyLayout;
    @NonNull
    public final TabLayout tabLayout;

    /**
     * Parameters follow field order, and the nested binding is passed in the pagerAdapter
     * position.
     */
    public MainActivityBinding(final Object o, final View root, final Button button, final ProgressBar progressBar, final DrawerLayout drawerLayout, final Button secondButton, final DrawerTopBinding pagerAdapter, final ViewPager2 viewPager, final Toolbar toolbar, final ImageView headerIcon, final View divider, final DetectableSoftKeyLayout softKeyLayout, final TabLayout tabLayout) {
        super(1, root, o);
        this.button = button;
        this.progressBar = progressBar;
        this.drawerLayout = drawerLayout;
        this.secondButton = secondButton;
        this.pagerAdapter = pagerAdapter;
        this.viewPager = viewPager;
        this.toolbar = toolbar;
        this.headerIcon = headerIcon;
        this.divider = divider;
        this.softKeyLayout = softKeyLayout;
        this.tabLayout = tabLayout;
    }
}
