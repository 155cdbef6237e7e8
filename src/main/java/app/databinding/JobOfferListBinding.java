/*
 * Abstract binding base for a job list screen. It holds the toolbar buttons and title, the list
 * with its divider, the empty and loading views, the app bar, and three nested bindings for the
 * banner, tab area and content, all assigned once in the constructor from views a subclass
 * supplies.
 */
package app.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

public abstract class JobOfferListBinding extends ViewDataBinding {
    public final Button backButton;
    public final ButtonBinding bannerView;
    public final Button cancelButton;
    public final JobOfferSwitchBinding contentView;
    public final Button nextButton;
    public final Button saveButton;
    public final TextView titleText;
    public final AppBarLayout appBarLayout;
    public final RelativeLayout emptyContainer;
    public final RelativeLayout toolbarContainer;
    public final ListView jobList;
    public final View listDivider;
    public final ProgressBar loadingBar;
    public final ViewRailwaylineNoSelectNoticeBinding tabLayout;
    /**
     * The fourteen parameters come in a different order from the field declarations; subclasses
     * pass views by position, so they must match this parameter order.
     */
    public JobOfferListBinding(Object bindingComponent, View root, Button cancelButton, Button nextButton, Button backButton, Button saveButton, RelativeLayout toolbarContainer, ListView jobList, View listDivider, RelativeLayout emptyContainer, ProgressBar loadingBar, ButtonBinding bannerView, AppBarLayout appBarLayout, ViewRailwaylineNoSelectNoticeBinding tabLayout, TextView titleText, JobOfferSwitchBinding contentView) {
        // Passes 3 to the superclass, where the view-only bases here pass 0.
        super(3, root, bindingComponent);
        this.cancelButton = cancelButton;
        this.nextButton = nextButton;
        this.backButton = backButton;
        this.saveButton = saveButton;
        this.toolbarContainer = toolbarContainer;
        this.jobList = jobList;
        this.listDivider = listDivider;
        this.emptyContainer = emptyContainer;
        this.loadingBar = loadingBar;
        this.bannerView = bannerView;
        this.appBarLayout = appBarLayout;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.contentView = contentView;
    }
}
