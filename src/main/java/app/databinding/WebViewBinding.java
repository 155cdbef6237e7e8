/*
 * Holds a web view screen's root ConstraintLayout, toolbar, divider and WebView, each set once by
 * the constructor.
 */
package app.databinding;

import android.view.View;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class WebViewBinding extends ViewDataBinding {

    public final ConstraintLayout rootLayout;
    public final Toolbar toolbar;
    public final View divider;
    public final WebView webView;


    public WebViewBinding(Object _bindingComponent, View _root
        , ConstraintLayout rootLayout, Toolbar toolbar, View divider
        , WebView webView
    ) {
        // 0 is passed to the base, as in the other bindings here that hold only plain views and no
        // variables.
        super(0, _root, _bindingComponent);
        this.rootLayout = rootLayout;
        this.toolbar = toolbar;
        this.divider = divider;
        this.webView = webView;
    }
}
