/*
 * Concrete cassette row binding. VIEW_IDS maps layout ids to slots 1 to 9. The constructor keeps
 * slots 1, 5 and 7 as the stored views, tags the root with this binding and calls T0. dirtyFlags
 * is read and written only under the object's lock: T0 sets it to 1, R0 reports whether it is
 * nonzero, and O0 clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import tags.BindingTags;

import jp.co.solnevan.agent.pdt.android.R;

public final class CassetteListItemBinding extends CassetteItemBinding{

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Starts at -1, with every bit set; the T0 call in the constructor replaces it with 1.
     */
    public long dirtyFlags = -1L;

    public CassetteListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 10 is one more than the highest slot, 9, put into VIEW_IDS; slot 0 holds the root
        // FrameLayout cast below.
        this(bindingComponent, root, ViewDataBinding.V0(bindingComponent, root, 10, null, VIEW_IDS));
    }

    // Receives the views mapped from the layout by V0.
    private CassetteListItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root,
                (View) bindings[1],
                (ImageView) bindings[5],
                (ImageView) bindings[7]
        );
        ((FrameLayout) bindings[0]).setTag(null);
        // Code that holds only the root view can find this binding through the
        // BindingTags.dataBinding key.
        root.setTag(BindingTags.dataBinding, this);
        T0();
    }


    @Override
    public final void O0() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }


    @Override
    public final boolean R0() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void T0() {
        synchronized (this) {
            this.dirtyFlags = 1L;
        }
        Y0();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        // No observable fields are tracked, so a field change never marks this binding dirty.
        return false;
    }

    static {
        VIEW_IDS.put(R.id.background, 1);
        VIEW_IDS.put(R.id.corp_list_joboffer_container, 2);
        VIEW_IDS.put(R.id.icon_new, 3);
        VIEW_IDS.put(R.id.job_heading, 4);
        VIEW_IDS.put(R.id.biz_place_icon, 5);
        VIEW_IDS.put(R.id.biz_place_contents, 6);
        VIEW_IDS.put(R.id.salary_icon, 7);
        VIEW_IDS.put(R.id.salary_contents, 8);
        VIEW_IDS.put(R.id.bookmark_in_cassette, 9);
    }

}
