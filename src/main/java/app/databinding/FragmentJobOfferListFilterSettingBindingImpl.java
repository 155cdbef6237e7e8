/*
 * Binds the job offer filter dialog, which is made of three included sections (status, label and
 * job status) plus a header text and two buttons. The constructor gets nine slots from
 * mapBindings, passes them to DialogActionBinding, and links each include back to this binding so
 * the includes' change reports reach W0. Invalidation, pending checks, rebinding and the lifecycle
 * owner are then forwarded to all three includes in one fixed order: status, label, job status.
 * dirtyFlags holds this binding's own bits under its lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.solnevan.agent.pdt.android.R;

/**
 * Filter dialog binding with three included sections. Bits 0x1, 0x2 and 0x4 record a change in the
 * CheckboxPairBinding, FilterCheckBoxesBinding and CheckBoxGroupBinding includes. Bit 0x8 is a
 * full invalidation.
 */
public final class FragmentJobOfferListFilterSettingBindingImpl extends DialogActionBinding {

    // The included sections the base class holds, under this layout's names (include slots 2 to 4)
    private final CheckboxPairBinding statusSection = footer;
    /**
     * Field initializers run after the super constructor returns, so these read whatever the super
     * constructor left in those inherited fields.
     */
    private final FilterCheckBoxesBinding labelSection = titleBar;
    private final CheckBoxGroupBinding jobStatusSection = buttonBar;

    public FragmentJobOfferListFilterSettingBindingImpl(DataBindingComponent bindingComponent, View root) {
        // Nine slots: 0 and 1 are the root and its inner layout, 2 to 4 are the includes, and 5 to
        // 8 are the ids in viewIds. The size must exceed the highest index, 8.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, includes, viewIds));
    }

    private FragmentJobOfferListFilterSettingBindingImpl(DataBindingComponent bindingComponent, View root, Object[] viewArray) {
        // Arguments follow the super constructor's order, not slot order: 7, 8, 4, 5, 3, 2. Each
        // cast must match the view or include found at that slot, or construction throws
        // ClassCastException.
        super(bindingComponent, root, (Button) viewArray[7], (Button) viewArray[8],
                (CheckBoxGroupBinding) viewArray[4], (TextView) viewArray[5], (FilterCheckBoxesBinding) viewArray[3],
                (CheckboxPairBinding) viewArray[2]);
        ((ConstraintLayout) viewArray[0]).setTag(null);
        ((LinearLayout) viewArray[1]).setTag(null);
        // link the included layouts back to this binding
        if (jobStatusSection != null) {
            // A rebind requested by a linked include is passed up to this binding instead of
            // running on its own.
            jobStatusSection.mContainingBinding = this;
        }
        if (labelSection != null) {
            labelSection.mContainingBinding = this;
        }
        if (statusSection != null) {
            statusSection.mContainingBinding = this;
        }
        // The root is tagged after the includes are linked and before invalidateAll, so the
        // binding is fully wired by the time the first rebind is requested.
        root.setTag(tags.BindingTags.dataBinding, this);
        // Leaves this binding and every include pending until the first executeBindings.
        invalidateAll();
    }

    /**
     * Ids for the views that are not included. Their slots, 5 to 8, sit above the include slots 2
     * to 4, so no index is used twice.
     */
    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.view_filter_job_status_section_header, 5);
        viewIds.put(R.id.button_layout, 6);
        viewIds.put(R.id.button_clear_condition, 7);
        viewIds.put(R.id.button_start_filter, 8);
    }

    public static final ViewDataBinding.IncludedLayouts includes;
    static {
        // 9 is the array size shared with mapBindings in the constructor, and the two must agree.
        includes = new ViewDataBinding.IncludedLayouts(9);
        // The includes sit inside slot 1 and take slots 2, 3 and 4. The layout names and resources
        // are paired with those slots in the same order.
        includes.setIncludes(
            1,
            new String[] { "view_job_offer_list_filter_section_status",
                "view_job_offer_list_filter_section_label",
                "view_job_offer_list_filter_section_job_status"},
            new int[] { 2, 3, 4 },
            new int[] { R.layout.view_job_offer_list_filter_section_status,
                R.layout.view_job_offer_list_filter_section_label,
                R.layout.view_job_offer_list_filter_section_job_status });
    }

    /**
     * The constructor's invalidateAll overwrites this with 0x8.
     */
    public long dirtyFlags = -1;

    @Override
    public final void executeBindings() {
        synchronized (this) {
                // Every bit from 0x1 to 0x8 is dropped at once, whichever were set.
                dirtyFlags = 0;
        }
        // Only this binding's bits were cleared above. Each include is driven in turn and keeps
        // its own flags.
        statusSection.P0();
        labelSection.P0();
        jobStatusSection.P0();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Pending if this binding or any include has work. The includes are asked outside this
        // lock.
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        if (statusSection.hasPendingBindings()) {
            return true;
        }
        if (labelSection.hasPendingBindings()) {
            return true;
        }
        if (jobStatusSection.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
                // Sets only the 0x8 bit. Later include changes OR their own bits in alongside it.
                dirtyFlags = 0x8L;
        }
        // The includes keep their flags apart from this binding, so they must be invalidated
        // separately.
        statusSection.invalidateAll();
        labelSection.invalidateAll();
        jobStatusSection.invalidateAll();
        // Scheduled after this binding and all three includes are marked, so one pass covers them
        // all.
        requestRebind();
    }

    @Override
    public final boolean W0(int index, int fieldId, Object binder) {
        // The index is the observed slot. Indices 0, 1 and 2 match the CheckboxPairBinding,
        // FilterCheckBoxesBinding and CheckBoxGroupBinding includes. Any other index reports no
        // change.
        switch (index) {
            case 0:
                // Each case casts the source to the include type it observes, and a mismatched
                // type would throw ClassCastException.
                return onChangeDataCanLiveBind((CheckboxPairBinding) binder, fieldId);
            case 1:
                return onChangeDataNewBind((FilterCheckBoxesBinding) binder, fieldId);
            case 2:
                return onChangeDataBind((CheckBoxGroupBinding) binder, fieldId);
        }
        return false;
    }
    // field id 0 stands for any change of the included binding
    private boolean onChangeDataNewBind(FilterCheckBoxesBinding Binding, int fieldId) {
        // Example: a label section change with field id 0 turns a pending 0x8 into 0xA, and a
        // second report leaves it at 0xA.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2L;
                }
                return true;
            }
        }
        // Any other field id sets no bit and reports the change as not handled.
        return false;
    }
    private boolean onChangeDataCanLiveBind(CheckboxPairBinding Binding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // If 0x8 and 0x4 are already pending, this makes 0xD.
                    dirtyFlags |= 0x1L;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeDataBind(CheckBoxGroupBinding Binding, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    // Sets 0x4, the job status section's bit, independent of the other two.
                    dirtyFlags |= 0x4L;
                }
                return true;
            }
        }
        return false;
    }

    @Override
    public final void setLifecycleOwner(LifecycleOwner lifecycleOwner) {
        // Each include receives the same owner, so its observers follow the same lifecycle.
        super.setLifecycleOwner(lifecycleOwner);
        statusSection.setLifecycleOwner(lifecycleOwner);
        labelSection.setLifecycleOwner(lifecycleOwner);
        jobStatusSection.setLifecycleOwner(lifecycleOwner);
    }

}
