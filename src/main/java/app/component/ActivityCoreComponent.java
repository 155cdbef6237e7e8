/*
 * Builds one UtilizationTaskDependencies from the given activity at construction and exposes it
 * through a final public field.
 */
package app.component;

import android.app.Activity;

import app.usecase.delegate.UtilizationTaskDependencies;

public final class ActivityCoreComponent {
    public final UtilizationTaskDependencies activityCore;
    public ActivityCoreComponent(Activity activity) {
        this.activityCore = new UtilizationTaskDependencies(activity);
    }
}
