/*
 * Wraps a MailHelperProvider created once from the fragment activity passed to the constructor;
 * the field never changes afterwards.
 */
package app.component;

import androidx.fragment.app.FragmentActivity;

import app.usecase.delegate.MailHelperProvider;

public final class ActivityModuleComponent {
    public final MailHelperProvider activityModule;

    public ActivityModuleComponent(FragmentActivity fragmentActivity) {
        this.activityModule = new MailHelperProvider(fragmentActivity);
    }
}
