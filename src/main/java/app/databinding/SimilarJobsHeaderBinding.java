/*
 * Concrete binding for a header layout with one title TextView and no bound variables.
 * Construction maps two slots, clears the LinearLayout's tag, stores this binding on the root and
 * marks itself dirty through T0.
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

public final class SimilarJobsHeaderBinding extends TitleOnlyBinding {

    public static final SparseIntArray SPARSE_VIEW_IDS;

    public long dirtyFlagBits = -1L;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        SPARSE_VIEW_IDS = sparseIntArray;
        // The header text takes slot 1. Slot 0 is the LinearLayout that the constructor casts.
        sparseIntArray.put(R.id.similar_jobs_header, 1);
    }

    public SimilarJobsHeaderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, SPARSE_VIEW_IDS));
    }

    private SimilarJobsHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Only slot 1 reaches the base class, where it becomes titleText.
        super(bindingComponent, root, (TextView) views[1]);
        TextView similarJobsHeader = (TextView) views[1];
        LinearLayout header = (LinearLayout) views[0];
        header.setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        T0();
    }

    @Override
    public void O0() {
        synchronized (this) {
            this.dirtyFlagBits = 0L;
        }
    }

    @Override
    public boolean R0() {
        synchronized (this) {
            return this.dirtyFlagBits != 0;
        }
    }

    @Override
    public void T0() {
        synchronized (this) {
            // Sets the single full-rebind bit that R0 checks and O0 clears.
            this.dirtyFlagBits = 1L;
        }
        Y0();
    }

    @Override
    public boolean W0(int localFieldId, int fieldId, Object obj) {
        return false;
    }
}
