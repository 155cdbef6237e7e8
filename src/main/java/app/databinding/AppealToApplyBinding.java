/*
 * Binds a layout with a title, a message, terms-of-service and privacy-policy links and a consent
 * dialog with cancel and positive buttons, and no data expressions. The constructor hands its
 * views to the base class. invalidateAll raises a dirty bit and asks for a rebind,
 * hasPendingBindings reports that bit, and executeBindings only clears it.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;

import jp.co.solnevan.agent.pdt.android.R;

public final class AppealToApplyBinding extends JobOfferListHeaderBinding {

    /**
     * Maps each view id of the layout to its slot in the binding array, numbered 1 to 14.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Starts at 0 and the constructor never calls invalidateAll, so hasPendingBindings stays false
     * until something invalidates this binding.
     */
    public long mDirtyFlags;

    static {
        VIEW_IDS.put(R.id.appeal_to_apply_title, 1);
        VIEW_IDS.put(R.id.appeal_to_apply_message, 2);
        VIEW_IDS.put(R.id.appeal_to_apply_divider, 3);
        VIEW_IDS.put(R.id.terms_of_service_link, 4);
        VIEW_IDS.put(R.id.image_terms_of_service_link, 5);
        VIEW_IDS.put(R.id.terms_of_service_link_group, 6);
        VIEW_IDS.put(R.id.privacy_policy_link, 7);
        VIEW_IDS.put(R.id.image_primary_policy_link, 8);
        VIEW_IDS.put(R.id.privacy_policy_link_group, 9);
        VIEW_IDS.put(R.id.appeal_to_apply_dialog_consent_message, 10);
        VIEW_IDS.put(R.id.appeal_to_apply_dialog_cancel_button, 11);
        VIEW_IDS.put(R.id.appeal_to_apply_dialog_positive_button, 12);
        VIEW_IDS.put(R.id.button_apply_image, 13);
        VIEW_IDS.put(R.id.button_apply_text, 14);
    }

    public AppealToApplyBinding(Object bindingComponent, View root, Button buttonApply, View buttonDivider, View dialog, ImageView imageDecor, ImageView imagePolicy, ImageView imageApply, ConstraintLayout layoutDialog, Group tosGroup, Group ppGroup) {
        super(bindingComponent, root, buttonApply, buttonDivider, dialog, imageDecor, imagePolicy, imageApply, layoutDialog, tosGroup, ppGroup);
    }

    @Override
    public final void executeBindings() {
        // Nothing is bound, so a rebind only resets the flags, under the same lock that
        // invalidateAll and hasPendingBindings use.
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // requestRebind schedules executeBindings, which clears this bit again.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object object) {
        switch (localFieldId) {
        }
        return false;
    }
}
