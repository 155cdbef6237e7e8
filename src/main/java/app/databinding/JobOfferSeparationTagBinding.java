/*
 * Concrete binding for a job offer card that nests ten included tag rows inside a FlowLayout and
 * keeps references to its texts, icons, dividers and scroll view. Construction maps the whole view
 * tree into a 42-slot array, hands the slots to the base class, links each row back to this
 * binding and marks everything dirty through T0. One long, dirtyFlagBits, holds one bit per row
 * (bits 0 to 9) plus bit 10 for the full rebind. Each access to it in these methods is under
 * synchronized (this). O0, R0, T0 and Z0 fan out to all ten rows in the same fixed order.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.view.FlowLayout;
import tags.BindingTags;

public final class JobOfferSeparationTagBinding extends JobOfferSeparationBindingBase {
    /**
     * Describes the included layouts. Under the view at slot 1 (the FlowLayout), ten copies of
     * view_job_offer_separation_tag are expected at slots 2 to 11, and mapBindings uses this to
     * place their bindings in the array.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    /**
     * Maps view ids that carry no binding expression to fixed slots 12 to 41, so each such view's
     * array index is known in advance.
     */
    public static final SparseIntArray SPARSE_VIEW_IDS;

    /**
     * Starts at -1, with every bit set, until the constructor's T0 replaces it with 1024. W0 then
     * ORs in one bit per row, and O0 clears it.
     */
    public long dirtyFlagBits = -1L;

    static {
        // The 42 must equal the slot count passed to mapBindings below: slot 0, the FlowLayout at
        // 1, ten rows at 2 to 11 and thirty id-mapped views at 12 to 41.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(42);
        INCLUDES = includedLayouts;
        includedLayouts.setIncludes(1, new String[] {"view_job_offer_separation_tag", "view_job_offer_separation_tag", "view_job_offer_separation_tag", "view_job_offer_separation_tag", "view_job_offer_separation_tag", "view_job_offer_separation_tag", "view_job_offer_separation_tag", "view_job_offer_separation_tag", "view_job_offer_separation_tag", "view_job_offer_separation_tag"}, new int[] {2, 3, 4, 5, 6, 7, 8, 9, 10, 11}, new int[] {R.layout.view_job_offer_separation_tag, R.layout.view_job_offer_separation_tag, R.layout.view_job_offer_separation_tag, R.layout.view_job_offer_separation_tag, R.layout.view_job_offer_separation_tag, R.layout.view_job_offer_separation_tag, R.layout.view_job_offer_separation_tag, R.layout.view_job_offer_separation_tag, R.layout.view_job_offer_separation_tag, R.layout.view_job_offer_separation_tag});
        SparseIntArray sparseIntArray = new SparseIntArray();
        SPARSE_VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.card_view, 12);
        sparseIntArray.put(R.id.touch_direction_scroll_view, 13);
        sparseIntArray.put(R.id.container_view, 14);
        sparseIntArray.put(R.id.guide_line_border_left, 15);
        sparseIntArray.put(R.id.guide_line_border_right, 16);
        sparseIntArray.put(R.id.guide_line_border_top, 17);
        sparseIntArray.put(R.id.text_concern_done, 18);
        sparseIntArray.put(R.id.title_affirmation, 19);
        sparseIntArray.put(R.id.title_scout, 20);
        sparseIntArray.put(R.id.barrier_header_title, 21);
        sparseIntArray.put(R.id.contents_affirmation, 22);
        sparseIntArray.put(R.id.contents_scout, 23);
        sparseIntArray.put(R.id.divider_header_to_title, 24);
        // This id comes from butterknife.R rather than the app's own R class, and whichever view
        // carries it fills slot 25.
        sparseIntArray.put(butterknife.R.id.title, 25);
        sparseIntArray.put(R.id.divider_title_to_description, 26);
        sparseIntArray.put(R.id.description, 27);
        sparseIntArray.put(R.id.divider_description_to_detail, 28);
        sparseIntArray.put(R.id.icon_salary, 29);
        sparseIntArray.put(R.id.icon_location, 30);
        sparseIntArray.put(R.id.icon_company, 31);
        sparseIntArray.put(R.id.barrier_contents_icon, 32);
        sparseIntArray.put(R.id.title_salary, 33);
        sparseIntArray.put(R.id.title_location, 34);
        sparseIntArray.put(R.id.title_company, 35);
        sparseIntArray.put(R.id.barrier_contents_title, 36);
        sparseIntArray.put(R.id.content_salary, 37);
        sparseIntArray.put(R.id.contents_location, 38);
        sparseIntArray.put(R.id.contents_company, 39);
        sparseIntArray.put(R.id.navigation_left, 40);
        sparseIntArray.put(R.id.navigation_right, 41);
    }

    public JobOfferSeparationTagBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings walks root once and fills a 42-element Object array, with included rows as
        // their bindings and other views as View instances. The private constructor then reads
        // that array by index.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, INCLUDES, SPARSE_VIEW_IDS));
    }

    /**
     * Each cast in the super call must match the object actually stored at that slot, or
     * construction throws ClassCastException.
     */
    private JobOfferSeparationTagBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // Slots go to the base constructor in its parameter order, not in index order. Slots 12,
        // 14 to 17, 21, 32, 33 and 36 are located by mapBindings but not handed on, and slot 0 is
        // used only further down.
        super(bindingComponent,
                root,
                (SeparationTagBinding) views[5],
                (SeparationTagBinding) views[3],
                (SeparationTagBinding) views[8],
                (TextView) views[37],
                (TextView) views[22],
                (TextView) views[39],
                (TextView) views[38],
                (TextView) views[23],
                (TextView) views[27],
                (View) views[28],
                (View) views[24],
                (View) views[26],
                (SeparationTagBinding) views[4],
                (SeparationTagBinding) views[10],
                (SeparationTagBinding) views[6],
                (ImageView) views[31],
                (ImageView) views[30],
                (ImageView) views[29],
                (SeparationTagBinding) views[11],
                (FlowLayout) views[1],
                (SeparationTagBinding) views[2],
                (TextView) views[40],
                (TextView) views[41],
                (SeparationTagBinding) views[7],
                (SeparationTagBinding) views[9],
                (TextView) views[18],
                (TextView) views[25],
                (TextView) views[19],
                (TextView) views[35],
                (TextView) views[34],
                (TextView) views[20],
                (ScrollView) views[13]);
        // Each included tag row reports its changes to this binding
        SeparationTagBinding boundInfoRow12 = this.infoRow1;
        // Each row is null-checked here, but O0, R0, T0 and Z0 call the rows directly, so those
        // methods rely on all ten being present.
        if (boundInfoRow12 != null) {
            boundInfoRow12.mContainingBinding = this;
        }
        SeparationTagBinding boundInfoRow01 = this.infoRow2;
        if (boundInfoRow01 != null) {
            boundInfoRow01.mContainingBinding = this;
        }
        SeparationTagBinding boundInfoRow42 = this.infoRow3;
        if (boundInfoRow42 != null) {
            boundInfoRow42.mContainingBinding = this;
        }
        SeparationTagBinding boundInfoRow32 = this.infoRow4;
        if (boundInfoRow32 != null) {
            boundInfoRow32.mContainingBinding = this;
        }
        SeparationTagBinding boundInfoRow52 = this.infoRow5;
        if (boundInfoRow52 != null) {
            boundInfoRow52.mContainingBinding = this;
        }
        SeparationTagBinding boundInfoRow72 = this.infoRow6;
        if (boundInfoRow72 != null) {
            boundInfoRow72.mContainingBinding = this;
        }
        SeparationTagBinding boundInfoRow62 = this.infoRow7;
        if (boundInfoRow62 != null) {
            boundInfoRow62.mContainingBinding = this;
        }
        // Resets the FlowLayout's tag to null. The root layout at slot 0 gets the same reset
        // below.
        this.tagFlowLayout.setTag(null);
        SeparationTagBinding boundInfoRow02 = this.infoRow8;
        if (boundInfoRow02 != null) {
            boundInfoRow02.mContainingBinding = this;
        }
        ((RelativeLayout) views[0]).setTag(null);
        SeparationTagBinding boundInfoRow0A2 = this.infoRow9;
        if (boundInfoRow0A2 != null) {
            boundInfoRow0A2.mContainingBinding = this;
        }
        SeparationTagBinding boundInfoRow1A2 = this.infoRow10;
        if (boundInfoRow1A2 != null) {
            boundInfoRow1A2.mContainingBinding = this;
        }
        // Stores this binding on the root under the BindingTags.dataBinding key, so code holding
        // only the root view can retrieve it.
        root.setTag(BindingTags.dataBinding, this);
        // Sets bit 10 and marks every row, so the first pending rebind covers the card and all its
        // rows.
        T0();
    }

    /**
     * Zeroes this binding's own bits under the lock first, then calls P0 on each row outside the
     * lock, in the order 8, 2, 4, 1, 6, 9, 3, 10, 5, 7.
     */
    @Override
    public void O0() {
        synchronized (this) {
            this.dirtyFlagBits = 0L;
        }
        this.infoRow8.P0();
        this.infoRow2.P0();
        this.infoRow4.P0();
        this.infoRow1.P0();
        this.infoRow6.P0();
        this.infoRow9.P0();
        this.infoRow3.P0();
        this.infoRow10.P0();
        this.infoRow5.P0();
        this.infoRow7.P0();
    }

    /**
     * Returns true when this binding has any bit set or any row's R0 returns true, and stops at
     * the first true. Example: with the bits at 0 and only infoRow4 reporting true, the result is
     * true after three row calls (8, 2, 4), and the remaining seven rows are not asked.
     */
    @Override
    public boolean R0() {
        synchronized (this) {
            if (this.dirtyFlagBits != 0) {
                return true;
            }
        }
        if (this.infoRow8.R0()) {
            return true;
        }
        if (this.infoRow2.R0()) {
            return true;
        }
        if (this.infoRow4.R0()) {
            return true;
        }
        if (this.infoRow1.R0()) {
            return true;
        }
        if (this.infoRow6.R0()) {
            return true;
        }
        if (this.infoRow9.R0()) {
            return true;
        }
        if (this.infoRow3.R0()) {
            return true;
        }
        if (this.infoRow10.R0()) {
            return true;
        }
        if (this.infoRow5.R0()) {
            return true;
        }
        if (this.infoRow7.R0()) {
            return true;
        }
        return false;
    }

    @Override
    public void T0() {
        synchronized (this) {
            // 1024 is bit 10, one above the row bits 1 to 512 that W0 sets, so the full-rebind
            // flag never collides with a row's bit.
            this.dirtyFlagBits = 1024L;
        }
        // Rows are marked in the same order that O0 and R0 use, and every row is marked before Y0
        // is called.
        this.infoRow8.T0();
        this.infoRow2.T0();
        this.infoRow4.T0();
        this.infoRow1.T0();
        this.infoRow6.T0();
        this.infoRow9.T0();
        this.infoRow3.T0();
        this.infoRow10.T0();
        this.infoRow5.T0();
        this.infoRow7.T0();
        Y0();
    }

    /**
     * Maps localFieldId 0 to 9 onto bit 1 << localFieldId and reports whether it accepted the
     * change, and only fieldId 0 counts. Example: localFieldId 5 with fieldId 0 ORs in 32 and
     * returns true. The same row with fieldId 3 returns false and leaves the bits unchanged.
     */
    @Override
    public boolean W0(int localFieldId, int fieldId, Object obj) {
        // Each included row sets its own dirty bit when all of its fields change
        switch (localFieldId) {
            case 0: {
                SeparationTagBinding changedRow = (SeparationTagBinding) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    // Written under the lock because R0 reads the same field and O0 clears it.
                    this.dirtyFlagBits |= 1;
                }
                return true;
            }
            case 1: {
                SeparationTagBinding changedRow = (SeparationTagBinding) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlagBits |= 2;
                }
                return true;
            }
            case 2: {
                SeparationTagBinding changedRow = (SeparationTagBinding) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlagBits |= 4;
                }
                return true;
            }
            case 3: {
                SeparationTagBinding changedRow = (SeparationTagBinding) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlagBits |= 8;
                }
                return true;
            }
            case 4: {
                SeparationTagBinding changedRow = (SeparationTagBinding) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlagBits |= 16;
                }
                return true;
            }
            case 5: {
                SeparationTagBinding changedRow = (SeparationTagBinding) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlagBits |= 32;
                }
                return true;
            }
            case 6: {
                SeparationTagBinding changedRow = (SeparationTagBinding) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlagBits |= 64;
                }
                return true;
            }
            case 7: {
                SeparationTagBinding changedRow = (SeparationTagBinding) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlagBits |= 128;
                }
                return true;
            }
            case 8: {
                SeparationTagBinding changedRow = (SeparationTagBinding) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlagBits |= 256;
                }
                return true;
            }
            case 9: {
                SeparationTagBinding changedRow = (SeparationTagBinding) obj;
                if (fieldId != 0) {
                    return false;
                }
                synchronized (this) {
                    this.dirtyFlagBits |= 512;
                }
                return true;
            }
            // A localFieldId of 10 or more, or a negative one, matches no row and is declined.
            default:
                return false;
        }
    }

    /**
     * Runs the base implementation first, then hands the same owner to every row in the fixed
     * order.
     */
    @Override
    public void Z0(LifecycleOwner lifecycleOwner) {
        super.Z0(lifecycleOwner);
        this.infoRow8.Z0(lifecycleOwner);
        this.infoRow2.Z0(lifecycleOwner);
        this.infoRow4.Z0(lifecycleOwner);
        this.infoRow1.Z0(lifecycleOwner);
        this.infoRow6.Z0(lifecycleOwner);
        this.infoRow9.Z0(lifecycleOwner);
        this.infoRow3.Z0(lifecycleOwner);
        this.infoRow10.Z0(lifecycleOwner);
        this.infoRow5.Z0(lifecycleOwner);
        this.infoRow7.Z0(lifecycleOwner);
    }
}
