/*
 * Binds a profile web page screen: a coordinator root with an app bar, a toolbar, a nested web
 * view and back, forward and reload buttons. Each button gets a ClickCallback whose source id, 1,
 * 2 or 3, routes the click into _internalCallbackOnClick, which acts on the current
 * ProfileWebNavigationViewModel's web view and then calls its updateNavigationButtons. O0 attaches
 * the listeners only when bit 0x2, set by T0, is pending. Setting the model sets bit 0x1 instead,
 * which O0 does not act on, because clicks read the model field when they happen.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;

import tags.BindingTags;
import callback.ClickCallback;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.NestedWebView;
import app.viewmodel2.ProfileWebNavigationViewModel;

public final class WebViewProfileBindingImpl extends WebViewBindingBase implements ClickCallback.Listener {

    public static final SparseIntArray VIEW_INDEX_MAP;

    /**
     * Starts at -1; the constructor's T0 call replaces it with 2.
     */
    public long dirtyFlags = -1;
    static {
        VIEW_INDEX_MAP = new SparseIntArray();
        { VIEW_INDEX_MAP.put(R.id.toolbar, 6);
            VIEW_INDEX_MAP.put(R.id.webview_profile, 7);
        }
    }
    public WebViewProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.V0(bindingComponent, root, 8, null, VIEW_INDEX_MAP));
    }
    private WebViewProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 6 and 7 come from VIEW_INDEX_MAP and the other casts use slots 0 to 5, in the
        // superclass parameter order.
        super(
            bindingComponent, root, (CoordinatorLayout) bindings[0], (RelativeLayout) bindings[2], (Toolbar) bindings[6]
                    , (ImageButton) bindings[4], (ImageButton) bindings[3], (ImageButton) bindings[5]
                    , (NestedWebView) bindings[7]  );
        coordinator.setTag(null);
        ((AppBarLayout) bindings[1]).setTag(null);
        contentLayout.setTag(null);
        forwardButton.setTag(null);
        backButton.setTag(null);
        reloadButton.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        // Each callback carries the source id that _internalCallbackOnClick switches on: 1 back, 2
        // forward, 3 reload. They are created before T0, so the fields are set before O0 attaches
        // them.
        forwardClickListener = new ClickCallback(this, 2);reloadClickListener = new ClickCallback(this, 3);backClickListener = new ClickCallback(this, 1);
        T0();
    }


    @Override
    public final void O0() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only the T0 bit 0x2 attaches the listeners; after setWebPageModel alone the flags are
        // 0x1, 1 & 2 = 0, and nothing is rebound, which works because each listener looks up
        // this.model when clicked.
        if ((dirtyFlags & 0x2) != 0) {
            {
                this.forwardButton.setOnClickListener(this.forwardClickListener);
                this.backButton.setOnClickListener(this.backClickListener);
                this.reloadButton.setOnClickListener(this.reloadClickListener);

            }
        }
    }

    @Override
    public final boolean R0() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void T0() {
        synchronized(this) {
            dirtyFlags = 2;
        }
        Y0();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object obj) {
        return false;
    }

    @Override
    public final void setWebPageModel(  ProfileWebNavigationViewModel model) {
        this.model = model;
        synchronized(this) {
            // Bit 0x1 marks the model as changed; nothing in O0 tests it.
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(8);
        Y0();
    }

    @Override
    public final void _internalCallbackOnClick(View callbackArg_0, int sourceId) {
        // A click with no model set does nothing; otherwise the web view moves, and
        // updateNavigationButtons is called only after that move in each case.
        switch(sourceId) {
            case 1: {
                // model != null
                ProfileWebNavigationViewModel model = this.model;
                if (model != null) {

                    model.getWebviewProfile().goBack();
                    model.updateNavigationButtons();
                }
                break;
            }
            case 2: {
                // model != null
                ProfileWebNavigationViewModel model = this.model;
                if (model != null) {

                    model.getWebviewProfile().goForward();
                    model.updateNavigationButtons();
                }
                break;
            }
            case 3: {
                // model != null
                ProfileWebNavigationViewModel model = this.model;
                if (model != null) {

                    model.getWebviewProfile().reload();
                    model.updateNavigationButtons();
                }
                break;
            }
        }
    }
    // callback impls
    public final ClickCallback forwardClickListener;
    /**
     * These listener fields are created once in the constructor and attached in O0; being final,
     * the same objects stay on the buttons.
     */
    public final ClickCallback reloadClickListener;
    public final ClickCallback backClickListener;

}
