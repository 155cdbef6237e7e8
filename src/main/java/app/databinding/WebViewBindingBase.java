package app.databinding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import app.viewmodel2.ProfileWebNavigationViewModel;
import jp.co.solnevan.agent.pdt.android.view.NestedWebView;

/**
 * Base for a web view screen with a toolbar and back, reload and forward buttons. model is null
 * until setWebPageModel runs.
 */
public abstract class WebViewBindingBase extends ViewDataBinding {
    public final CoordinatorLayout coordinator;
    public final RelativeLayout contentLayout;
    public final Toolbar toolbar;
    public final ImageButton backButton;
    public final ImageButton reloadButton;
    public final ImageButton forwardButton;
    public final NestedWebView webviewProfile;
    public ProfileWebNavigationViewModel model;

    /**
     * The three ImageButton parameters sit next to each other, so swapping back, reload or forward
     * still compiles but wires the wrong button.
     */
    public WebViewBindingBase(Object _bindingComponent, View _root, CoordinatorLayout coordinator, RelativeLayout contentLayout, Toolbar toolbar, ImageButton backButton, ImageButton reloadButton, ImageButton forwardButton, NestedWebView webviewProfile) {
        super(0, _root, _bindingComponent);
        this.coordinator = coordinator;
        this.contentLayout = contentLayout;
        this.toolbar = toolbar;
        this.backButton = backButton;
        this.reloadButton = reloadButton;
        this.forwardButton = forwardButton;
        this.webviewProfile = webviewProfile;
    }
    public abstract void setWebPageModel(ProfileWebNavigationViewModel model);
}
