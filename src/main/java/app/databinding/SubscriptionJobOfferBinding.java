/*
 * Binds a five-slot CoordinatorLayout with an app bar, a close image, a toolbar and a
 * RecyclerView, none of which take bound data. The public constructor gets the slot array from V0
 * with viewIds. The private constructor passes three slots to AppBarBinding, clears the tags of
 * the app bar and the CoordinatorLayout, stores itself on the root and calls T0.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;

import jp.co.solnevan.agent.pdt.android.R;

public final class SubscriptionJobOfferBinding extends AppBarBinding {

    // Layout view ids mapped to their binding indices
    public static final SparseIntArray viewIds;

    static {
        // Slots 0 and 1, the CoordinatorLayout and the AppBarLayout, have no id here; both get
        // their tags cleared in the private constructor.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.header_close, 2);
        viewIds.put(R.id.toolbar, 3);
        viewIds.put(R.id.subscription_joboffer_list_layout, 4);
    }

    public long dirtyFlags = -1;

    public SubscriptionJobOfferBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.V0(bindingComponent, root, 5, null, viewIds));
    }

    private SubscriptionJobOfferBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3, the toolbar, is mapped but not passed on; a view of another type at any passed
        // slot throws ClassCastException here.
        super(bindingComponent, root, (AppBarLayout) bindings[1], (ImageView) bindings[2],
                (RecyclerView) bindings[4]);
        this.appBarLayout.setTag(null);
        ((CoordinatorLayout) bindings[0]).setTag(null);
        root.setTag(tags.BindingTags.dataBinding, this);
        T0();
    }
    @Override
    public final boolean R0() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void T0() {
        synchronized (this) {
                dirtyFlags = 0x1L;
        }
        Y0();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        return false;
    }

    @Override
    public final void O0() {
        synchronized(this) {
            dirtyFlags = 0;
        }
    }
}
