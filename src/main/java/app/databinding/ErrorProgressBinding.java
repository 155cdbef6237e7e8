/*
 * Concrete binding for a layout with an error area, an error message, a retry button, a progress
 * area and a use-cache button. Six view ids map to slots 1 to 6, and the resolved views are passed
 * to the superclass constructor. dirtyFlags is set to 1 by T0 and cleared by O0, R0 reports
 * whether it is non-zero, and W0 returns false for any change notice.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import tags.BindingTags;

public final class ErrorProgressBinding extends DialogButtonsBinding {

    /**
     * Slots run 1 to 6 with no gaps, one per id. Slot 0 is cast to RelativeLayout in the private
     * constructor.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.layout_error, 1);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.text_error_message, 2);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.button_retry, 3);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.layout_progress, 4);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.center_in_layout_progress, 5);
        sViewsWithIds.put(jp.co.solnevan.agent.pdt.android.R.id.button_use_cache, 6);
    }

    /**
     * Starts at -1 (all bits set); the constructor's closing T0 call sets it to 1.
     */
    public long dirtyFlags = -1L;

    public ErrorProgressBinding(androidx.databinding.DataBindingComponent p0, View p1) {
        // The count 7 covers slot 0 plus the six mapped slots.
        this(p0, p1, ViewDataBinding.V0(p0, p1, 7, null, sViewsWithIds));
    }

    // Takes the views mapped once by the public constructor.
    private ErrorProgressBinding(androidx.databinding.DataBindingComponent p0, View p1, Object[] views) {
        // The arguments are taken out of slot order. Slots 3 and 6 are cast to Button, 5 to View,
        // 1 to RelativeLayout and 2 to TextView, and each cast must match the view found in that
        // slot.
        super(p0, p1,

                (Button) views[3],
                (Button) views[6], (View) views[5], (RelativeLayout) views[1],
                (TextView) views[2]

        );
        ((RelativeLayout) views[0]).setTag(null);
        // Stores this binding on p1 under the BindingTags.dataBinding key, so getTag with that key
        // returns it.
        p1.setTag(BindingTags.dataBinding, this);
        T0();
    }

    @Override
    public final void O0() {

        synchronized (this) {
            dirtyFlags = 0;
        }

    }

    @Override
    public final boolean R0() {
        synchronized (this) {
            if (dirtyFlags == 0) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final void T0() {
        synchronized (this) {
            // The constructor calls T0 last, so a new binding reports R0 true until O0 clears the
            // word.
            dirtyFlags = 1L;
        }
        Y0();
    }

    @Override
    public final boolean W0(int p0, int p1, Object p2) {
        return false;
    }

}
