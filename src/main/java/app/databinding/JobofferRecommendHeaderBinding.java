/*
 * Binding for a header layout whose single TextView, found by id through VIEW_IDS, is handed to
 * SingleTextBinding. The public constructor maps the root into a two-slot array once. The private
 * constructor consumes that array, clears the root layout's tag, stores this binding on the root
 * under BindingTags.dataBinding and invalidates so that a first rebind is requested.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.R;

import tags.BindingTags;

public final class JobofferRecommendHeaderBinding extends SingleTextBinding {
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        // Slot 1 is the header text; slot 0 is the root LinearLayout.
        VIEW_IDS.put(R.id.joboffer_detail_recommend_header, 1);
    }

    /**
     * All bits are set until invalidateAll in the constructor sets this to 1. executeBindings only
     * resets it to 0, since no values are bound.
     */
    public long dirtyFlags = -1;

    public JobofferRecommendHeaderBinding(DataBindingComponent bindingComponent,
            View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    // Receives the views mapped once by the public constructor.
    private JobofferRecommendHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(
            int localFieldId, int fieldId, Object variable) {
        // Field changes are ignored because no observables are bound.
        return false;
    }

}
