/*
 * Concrete binding for the separation finish layout, which has close, check-now, check-after and
 * left and right buttons but no bound variables. Construction maps the tree into an 11-slot array,
 * hands ten slots to the base class, tags the root with this binding and calls T0. After that, one
 * dirty bit is its only state, and W0 declines every change.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import jp.co.solnevan.agent.pdt.android.R;
import tags.BindingTags;

public final class SeparationFinishBinding extends OfferActionBinding {

    public static final SparseIntArray SPARSE_VIEW_IDS;

    /**
     * Holds -1, with every bit set, until the constructor's T0 sets it to 1.
     */
    public long dirtyFlagBits = -1L;

    static {
        // Ten ids fill slots 1 to 10. Slot 0 holds the ConstraintLayout that the constructor
        // casts.
        SparseIntArray sparseIntArray = new SparseIntArray();
        SPARSE_VIEW_IDS = sparseIntArray;
        sparseIntArray.put(R.id.button_close, 1);
        sparseIntArray.put(R.id.card_num, 2);
        sparseIntArray.put(R.id.image_tick, 3);
        sparseIntArray.put(R.id.text_separation_finish, 4);
        sparseIntArray.put(R.id.button_check_now, 5);
        sparseIntArray.put(R.id.button_check_after, 6);
        sparseIntArray.put(R.id.root_container, 7);
        sparseIntArray.put(R.id.button_left, 8);
        sparseIntArray.put(R.id.button_right, 9);
        sparseIntArray.put(R.id.guide_line_button_bottom, 10);
    }

    public SeparationFinishBinding(DataBindingComponent bindingComponent, View root) {
        // No included layouts, hence null. The 11 is slot 0 plus the ten mapped ids.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, SPARSE_VIEW_IDS));
    }

    private SeparationFinishBinding(DataBindingComponent bindingComponent, View root, Object[] views) {
        // The base receives the slots in its own parameter order, starting with slot 6, a
        // TextView. Slot 10's Guideline is not passed on.
        super(bindingComponent, root, (TextView) views[6], (Button) views[5], (ImageView) views[1], (Button) views[8], (Button) views[9], (TextView) views[2], (ImageView) views[3], (ConstraintLayout) views[0], (RelativeLayout) views[7], (TextView) views[4]);
        TextView buttonCheckAfter = (TextView) views[6];
        Button buttonCheckNow = (Button) views[5];
        ImageView buttonClose = (ImageView) views[1];
        Button buttonLeft = (Button) views[8];
        Button buttonRight = (Button) views[9];
        TextView cardNum = (TextView) views[2];
        Guideline guideline = (Guideline) views[10];
        ImageView imageTick = (ImageView) views[3];
        ConstraintLayout root2 = (ConstraintLayout) views[0];
        RelativeLayout rootContainer = (RelativeLayout) views[7];
        TextView textSeparationFinish = (TextView) views[4];
        this.actionLayout.setTag(null);
        // Lets the root view lead back to this binding through the BindingTags.dataBinding key.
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
            // A single bit stands for the full rebind request, and R0 returns true until O0 zeroes
            // it.
            this.dirtyFlagBits = 1L;
        }
        Y0();
    }

    /**
     * With no observed fields, any localFieldId is declined.
     */
    @Override
    public boolean W0(int localFieldId, int fieldId, Object obj) {
        return false;
    }
}
