/*
 * Concrete binding for a list dialog cell that resets the cell whenever a rebind runs with dirty
 * bits set. Title, company, detail and badge texts are cleared, the check box is unchecked, and
 * the remaining views are hidden, while company and detail keep their visibility. It binds no
 * variables, so invalidateAll is the only method here that sets dirtyFlags, and W0 returns false
 * for any arguments.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.solnevan.agent.pdt.android.R;

public final class JobOfferCheckBinding extends ViewSubscriptionJobofferListDialogCellBinding {

    public JobOfferCheckBinding(Object bindingComponent, View root, TextView firstText, ImageView firstImage,
            TextView secondText, TextView thirdText, TextView fourthText, ConstraintLayout firstLayout,
            TextView fifthText, CheckBox checkBox, ConstraintLayout secondLayout, TextView sixthText,
            ImageView secondImage, TextView seventhText) {
        super(bindingComponent, root, firstText, firstImage, secondText, thirdText, fourthText, firstLayout,
                fifthText, checkBox, secondLayout, sixthText, secondImage, seventhText);
    }

    public static final SparseIntArray viewIds;
    static {
        viewIds = new SparseIntArray();
        viewIds.put(R.id.joboffer_check_area, 11);
        viewIds.put(R.id.arrow_next, 12);
        viewIds.put(R.id.barrier, 13);
    }

    /**
     * Starts at 0, and the constructor does not call invalidateAll, so no bindings are pending
     * until something invalidates.
     */
    public long dirtyFlags;

    @Override
    public final void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Reads and clears the bits inside the lock, then updates the views outside it. Bits
            // that another thread's invalidateAll sets during the update therefore survive for the
            // next pass instead of being wiped.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Inside the block below this value is always GONE, because the block runs only when the
        // same mask is non-zero. For example, after invalidateAll the flags are 2, and 2 & 0x3 =
        // 2, so every listed view is hidden.
        final int visibility = (dirtyFlags & 0x3L) != 0 ? View.GONE : View.VISIBLE;
        if ((dirtyFlags & 0x3L) != 0) {

            // this.titleText
            adapters.BindingAdapters.setText(this.titleText, null);
            // this.titleText
            this.titleText.setVisibility(visibility);
            // this.iconImage
            this.iconImage.setVisibility(visibility);
            // this.salaryText
            this.salaryText.setVisibility(visibility);
            // this.locationText
            this.locationText.setVisibility(visibility);
            // this.companyText
            adapters.BindingAdapters.setText(this.companyText, null);
            // this.detailText
            adapters.BindingAdapters.setText(this.detailText, null);
            // this.selectBox
            CompoundButton button = this.selectBox;
            // A checked box is cleared so the cell never keeps a selection across a reset, and an
            // already unchecked box is left untouched.
            if (button.isChecked()) {
                button.setChecked(false);
            }
            // this.badgeText
            adapters.BindingAdapters.setText(this.badgeText, null);
            // this.badgeText
            this.badgeText.setVisibility(visibility);
            // this.arrowIcon
            this.arrowIcon.setVisibility(visibility);
            // this.footerText
            this.footerText.setVisibility(visibility);
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean W0(int index, int fieldId, Object binder) {
        return false;
    }

}
