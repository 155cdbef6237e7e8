/*
 * Binds a notice layout whose LinearLayout root holds one button found by id, and passes that
 * button as the single view of its base binding. The dirty flag follows a fixed cycle: the
 * constructor calls invalidateAll, which sets it to 1 and requests a rebind; executeBindings
 * clears it to 0; and hasPendingBindings is true only while it is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tags.BindingTags;

import jp.co.solnevan.agent.pdt.android.R;

public final class RailwayLineSelectBinding extends ViewRailwaylineNoSelectNoticeBinding{

    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        // The button gets slot 1, which the private constructor reads back as bindings[1].
        VIEWS_WITH_IDS.put(R.id.railwayline_no_select_button, 1);
    }

    public long mDirtyFlags = -1L;

    public RailwayLineSelectBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2 covers slot 0 for the root and slot 1 for the button.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEWS_WITH_IDS));
    }

    // bindings[0] is the root layout
    private RailwayLineSelectBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A root that is not a LinearLayout, or a view at slot 1 that is not a Button, fails the
        // casts here and below.
        super(bindingComponent
                , root
                , (Button) bindings[1]);

        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(BindingTags.dataBinding, this);

        // Called after the keyed tag is set, so the binding is reachable from its root before the
        // first rebind is requested.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Any non-zero value marks a rebind as pending; 1 is the only value written after
                // construction.
                mDirtyFlags = 1;
        }
        requestRebind();
    }

    // this layout observes no fields
    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        return false;
    }
}
