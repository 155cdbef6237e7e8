package app.component;

import androidx.fragment.app.FragmentActivity;

import helper.ActivityHelper;

/**
 * Keeps the app's ActivityHelper for the fragment activity it is constructed with.
 */
public final class ActivityHelperComponent {
    public final ActivityHelper activityHelper;
    public ActivityHelperComponent(FragmentActivity fragmentActivity) {
        this.activityHelper = ActivityHelper.INSTANCE;
    }
}
