/*
 * Binding for a subscription job offer list card whose public constructor takes the views directly
 * and passes them to CardBindingBase, rather than looking them up from a root view. dirtyFlags
 * holds a single pending-refresh bit: T0 sets it to 1 and calls Y0, O0 clears it, and R0 reports
 * it. W0 observes no fields and returns false.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import jp.co.solnevan.agent.pdt.android.R;

public final class SubscriptionJobOfferListBindingImpl extends CardBindingBase {

    public static final SparseIntArray VIEW_INDEX_MAP;

    /**
     * Starts at 0, so R0 returns false until T0 is called; the constructor does not call T0.
     */
    public long dirtyFlags;
    static {
        VIEW_INDEX_MAP = new SparseIntArray();
        { VIEW_INDEX_MAP.put(R.id.subscription_joboffer_list_icon1, 1);
            VIEW_INDEX_MAP.put(R.id.subscription_joboffer_list_title, 2);
            VIEW_INDEX_MAP.put(R.id.subscription_joboffer_list_message, 3);
            VIEW_INDEX_MAP.put(R.id.divider_top, 4);
            VIEW_INDEX_MAP.put(R.id.subscription_joboffer_list_layout, 5);
            VIEW_INDEX_MAP.put(R.id.divider_bottom, 6);
            VIEW_INDEX_MAP.put(R.id.subscription_cancel_button, 7);
            VIEW_INDEX_MAP.put(R.id.subscription_positive_button, 8);
            VIEW_INDEX_MAP.put(R.id.button_apply_image, 9);
            VIEW_INDEX_MAP.put(R.id.button_apply_text, 10);
        }
    }
    public SubscriptionJobOfferListBindingImpl(Object bindingComponent, View root, ImageView icon, View topDivider, View bottomDivider, ConstraintLayout subscriptionJobofferListLayout, ImageView buttonSubscription, View bottomDivider2) {
        // Arguments go to CardBindingBase unchanged and in the same order.
        super(bindingComponent, root, icon, topDivider, bottomDivider, subscriptionJobofferListLayout, buttonSubscription, bottomDivider2);
    }

    @Override
    public final void O0() {
        synchronized(this) {
            // No view depends on data, so a pass only clears the bit.
            dirtyFlags = 0;
        }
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
    public final void T0() {
        synchronized(this) {
            dirtyFlags = 1;
        }
        Y0();
    }

    @Override
    public final boolean W0(int localFieldId, int fieldId, Object obj) {
        return false;
    }

}
