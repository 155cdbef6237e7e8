/*
 * Holds, for a toolbar screen, direct references to its header and body containers with their
 * icons, its two footer LinearLayouts and the Toolbar, so callers reach these views without
 * looking them up by id. The constructor takes every view as an argument and stores each one in a
 * final field. Nothing here observes values or rebinds.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

/**
 * Toolbar screen with header and body containers, each with an icon, plus two footer layouts. It
 * has no variables.
 */
public abstract class ActivityOpinionSelectedBinding extends ViewDataBinding {
    public final RelativeLayout headerLayout;
    public final ImageView headerIcon;
    public final RelativeLayout bodyLayout;
    public final ImageView bodyIcon;
    public final LinearLayout footerLayout;
    public final LinearLayout footerContainer;
    public final Toolbar toolbar;

    /**
     * Every view argument is stored as given, with no null check, so a null argument leaves the
     * matching field null for the life of the binding.
     */
    public ActivityOpinionSelectedBinding(Object C, View root, RelativeLayout header_container, ImageView header_icon, RelativeLayout body_container, ImageView body_icon, LinearLayout now_search_container, LinearLayout footer_layout, Toolbar toolbar) {
        // No observed field slots.
        super(0, root, C);
            this.headerLayout = header_container;
            this.headerIcon = header_icon;
            this.bodyLayout = body_container;
            this.bodyIcon = body_icon;
            // now_search_container is stored as footerLayout and footer_layout as footerContainer.
            // Both are LinearLayout, so swapping them still compiles.
            this.footerLayout = now_search_container;
            this.footerContainer = footer_layout;
            this.toolbar = toolbar;
    }
}
