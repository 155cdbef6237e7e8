/*
 * Binds a drawer header layout whose root is a LinearLayout. The public constructor finds its
 * views by id through mapBindings, and the private one casts the found slots into the five fields
 * of DrawerTopBinding, tags the root with this binding and marks it dirty. Because nothing is
 * observed, the dirty flag only records whether a rebind is pending: invalidateAll sets it to 1
 * and requests a rebind, executeBindings clears it to 0, and hasPendingBindings reports whether it
 * is non-zero.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tags.BindingTags;

import jp.co.solnevan.agent.pdt.android.R;

public final class DrawerMenuBindingImpl extends DrawerTopBinding {

    /**
     * Maps each view id to its slot in the bindings array; slots 3, 4, 7, 9 and 10 are found but
     * not passed to the base constructor below, so they get no field.
     */
    public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();
    static {
        VIEWS_WITH_IDS.put(R.id.drawer_top_frame, 1);
        VIEWS_WITH_IDS.put(R.id.drawer_ca_up_container, 2);
        VIEWS_WITH_IDS.put(R.id.linearLayout, 3);
        VIEWS_WITH_IDS.put(R.id.drawer_ca_header, 4);
        VIEWS_WITH_IDS.put(R.id.drawer_ca_name_text, 5);
        VIEWS_WITH_IDS.put(R.id.drawer_ic_ca, 6);
        VIEWS_WITH_IDS.put(R.id.ca_contact_mail_ic, 7);
        VIEWS_WITH_IDS.put(R.id.contact_progress, 8);
        VIEWS_WITH_IDS.put(R.id.drawer_list, 9);
        VIEWS_WITH_IDS.put(R.id.drawer_logout, 10);
    }

    public long mDirtyFlags = -1L;

    public DrawerMenuBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The array size 11 covers slot 0 for the root plus slots 1 to 10 from the map, so any id
        // added to the map needs this count raised as well.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEWS_WITH_IDS));
    }

    // bindings[0] is the root layout
    private DrawerMenuBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's order, not slot order: slot 8 comes first and
        // slot 1 last. A view of another type in any slot fails the cast with a
        // ClassCastException.
        super(bindingComponent
                , root
                , (ProgressBar) bindings[8]
                , (TextView) bindings[5]
                , (ConstraintLayout) bindings[2]
                , (ImageView) bindings[6]
                , (FrameLayout) bindings[1]);

        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding under a keyed tag, which is separate from the plain tag cleared just
        // above, so the binding can be found again from the root view.
        root.setTag(BindingTags.dataBinding, this);

        // Runs last so every field is set before the first rebind is requested; it replaces the
        // initial -1 with 1.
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
