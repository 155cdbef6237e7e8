package app.component;

import androidx.fragment.app.FragmentActivity;

import helper.ActivityHelper;

/**
 * Creates one ActivityHelper from the fragment activity when constructed, then keeps it.
 */
public final class ActivityHelperComponent {
    public final ActivityHelper activityHelper;
    public ActivityHelperComponent(FragmentActivity fragmentActivity) {
        this.activityHelper = new ActivityHelper(fragmentActivity);
    }
}
