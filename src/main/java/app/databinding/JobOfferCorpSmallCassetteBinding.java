/*
 * Concrete cassette binding whose LinearLayout at slot 1 includes three child bindings (the same
 * job offer layout twice, around an "all" layout) and whose other views are found by id. Three of
 * the found views go to ImageCellBinding, and each child is also kept in its own field. Lifecycle
 * calls run on this binding and then on jobofferFirst, allCassette and jobofferSecond in that
 * order. W0 never marks this binding dirty, but R0 still reports pending work by asking each
 * child.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tags.BindingTags;

import jp.co.solnevan.agent.pdt.android.R;

public final class JobOfferCorpSmallCassetteBinding extends ImageCellBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIndexes;

    public long dirtyFlags;
    public final SingleLayoutBinding allCassette;
    public final CassetteItemBinding jobofferFirst;
    public final CassetteItemBinding jobofferSecond;

    public JobOfferCorpSmallCassetteBinding(DataBindingComponent bindingComponent, View root) {
        // Twelve slots: 0 is the root FrameLayout, 1 the container, 2 to 4 the included bindings,
        // and 5 to 11 the views listed in viewIndexes.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewIndexes));
    }

    private JobOfferCorpSmallCassetteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 5 is the view with id background, slot 1 is the container LinearLayout, and slot 10
        // is the view with id corp_joboffer_disclosure, read as an ImageView; slots 6 to 9 and 11
        // are found but not kept in this class.
        super(bindingComponent, root, (View) bindings[5], (LinearLayout) bindings[1], (ImageView) bindings[10]);
        this.dirtyFlags = -1;
        this.container.setTag(null);
        ((FrameLayout) bindings[0]).setTag(null);
        this.jobofferFirst = (CassetteItemBinding) bindings[2];
        if (jobofferFirst != null) {
            jobofferFirst.mContainingBinding = this;
        }
        this.allCassette = (SingleLayoutBinding) bindings[3];
        if (allCassette != null) {
            allCassette.mContainingBinding = this;
        }
        this.jobofferSecond = (CassetteItemBinding) bindings[4];
        if (jobofferSecond != null) {
            jobofferSecond.mContainingBinding = this;
        }
        root.setTag(BindingTags.dataBinding, this);
        this.T0();
    }
    @Override
    public final void O0() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
        jobofferFirst.P0();
        allCassette.P0();
        jobofferSecond.P0();
    }
    @Override
    public final void T0() {
        synchronized(this) {
                this.dirtyFlags = 0x1;
        }
        jobofferFirst.T0();
        allCassette.T0();
        jobofferSecond.T0();
        Y0();
    }
    @Override
    public final boolean R0() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Checks stop at the first source with pending work: this binding's own flags (read under
        // the lock) first, then each child in turn.
        if (jobofferFirst.R0()) {
            return true;
        }
        if (allCassette.R0()) {
            return true;
        }
        if (jobofferSecond.R0()) {
            return true;
        }
        return false;
    }
    @Override
    public final boolean W0(int localFieldId, int fieldId, Object variable) {
        return false;
    }
    @Override
    public final void Z0(androidx.lifecycle.LifecycleOwner lifecycleOwner) {
        super.Z0(lifecycleOwner);
        jobofferFirst.Z0(lifecycleOwner);
        allCassette.Z0(lifecycleOwner);
        jobofferSecond.Z0(lifecycleOwner);
    }

    static {
        includes = new ViewDataBinding.IncludedLayouts(12);
        // Index 1 names the container slot that receives the includes; the same job offer layout
        // fills slots 2 and 4, which is why two fields share CassetteItemBinding.
        includes.setIncludes(1, new String[] {"view_joboffer_corp_small_cassette_joboffer", "view_joboffer_corp_small_cassette_all", "view_joboffer_corp_small_cassette_joboffer"}, new int[] {2, 3, 4}, new int[] {R.layout.view_joboffer_corp_small_cassette_joboffer, R.layout.view_joboffer_corp_small_cassette_all, R.layout.view_joboffer_corp_small_cassette_joboffer});
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.background, 5);
        viewIndexes.put(R.id.joboffer_list_cell, 6);
        viewIndexes.put(R.id.corp_name_container, 7);
        viewIndexes.put(R.id.corp_name, 8);
        viewIndexes.put(R.id.corp_joboffer_total_count, 9);
        viewIndexes.put(R.id.corp_joboffer_disclosure, 10);
        viewIndexes.put(R.id.corp_horizontal_scroll, 11);
    }
}
