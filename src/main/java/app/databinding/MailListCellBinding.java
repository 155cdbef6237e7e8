/*
 * Concrete mail cell binding that finds its views by id in a fourteen-slot array and hands them to
 * MailListCellBaseBinding. It has no variables: T0 sets one pending bit and calls Y0, O0 clears
 * it, R0 reports it, and W0 never marks anything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import tags.BindingTags;

import jp.co.solnevan.agent.pdt.android.R;

public final class MailListCellBinding extends MailListCellBaseBinding {
    public static final SparseIntArray viewIndexes;

    /**
     * Set to -1 in the constructor, then overwritten with 0x1 by T0; O0 resets it to 0.
     */
    public long dirtyFlags;

    public MailListCellBinding(DataBindingComponent bindingComponent, View root) {
        // Only viewIndexes is passed, with no includes, so every slot except 0 (the root
        // FrameLayout) is a plain view found by id.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIndexes));
    }

    private MailListCellBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot numbers come from viewIndexes: for example, slot 1 (mail_list_cell) becomes the
        // ConstraintLayout container and slot 13 (view_corner_layer) becomes the corner view.
        // Arguments follow the base constructor's order, not slot order, so a new view needs both
        // a table entry and its argument in the right position.
        super(bindingComponent, root, (ImageButton) bindings[7], (Button) bindings[8], (ImageView) bindings[4], (ConstraintLayout) bindings[1], (ImageView) bindings[10], (View) bindings[11], (ImageView) bindings[5], (TextView) bindings[3], (TextView) bindings[2], (TextView) bindings[6], (TextView) bindings[9], (ImageView) bindings[12], (View) bindings[13]);
        this.dirtyFlags = -1;
        ((FrameLayout) bindings[0]).setTag(null);
        root.setTag(BindingTags.dataBinding, this);
        this.T0();
    }
    @Override
    public final void O0() {
        synchronized(this) {
                this.dirtyFlags = 0;
        }
    }
    @Override
    public final void T0() {
        synchronized(this) {
                this.dirtyFlags = 0x1;
        }
        Y0();
    }
    @Override
    public final boolean R0() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object variable) {
        return false;
    }

    static {
        viewIndexes = new SparseIntArray();
        viewIndexes.put(R.id.mail_list_cell, 1);
        viewIndexes.put(R.id.message_process_day, 2);
        viewIndexes.put(R.id.message_from, 3);
        viewIndexes.put(R.id.icon_priority, 4);
        viewIndexes.put(R.id.message_attachment, 5);
        viewIndexes.put(R.id.message_process_time, 6);
        viewIndexes.put(R.id.bookmark, 7);
        viewIndexes.put(R.id.bookmark_sub, 8);
        viewIndexes.put(R.id.message_subject, 9);
        viewIndexes.put(R.id.mail_list_delete, 10);
        viewIndexes.put(R.id.mail_list_divider, 11);
        viewIndexes.put(R.id.plum_image, 12);
        viewIndexes.put(R.id.view_corner_layer, 13);
    }
}
