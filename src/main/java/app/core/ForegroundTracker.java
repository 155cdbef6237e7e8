/*
 * Lifecycle callbacks that count started minus stopped activities to decide whether the app is in
 * the foreground. Registered ForegroundListener objects are told only when that state flips.
 * Activity resume and pause are also forwarded to the Adjust SDK. Create, destroy and save-state
 * callbacks do nothing.
 */
package app.core;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.adjust.sdk.Adjust;

import java.util.HashSet;
import java.util.Iterator;

@Deprecated
public final class ForegroundTracker implements Application.ActivityLifecycleCallbacks {
    public int activityCount = 0;
    /**
     * Null until the first start or stop, so the first call to setForeground notifies listeners
     * whatever the value is.
     */
    public Boolean foreground = null;
    /**
     * Raw set of ForegroundListener. Iteration order is unspecified, so listeners must not rely on
     * being called in any order.
     */
    public final HashSet listeners = new HashSet();

    public final void setForeground(boolean isForeground) {
        Boolean bool = this.foreground;
        // Returns early when the state is unchanged. For example, going from two started
        // activities to one keeps the state true and fires nothing.
        if (bool != null && bool.booleanValue() == isForeground) {
            return;
        }
        this.foreground = Boolean.valueOf(isForeground);
        HashSet hashSet = this.listeners;
        if (isForeground) {
            Iterator it = hashSet.iterator();
            while (it.hasNext()) {
                ((ForegroundListener) it.next()).onForeground();
            }
            return;
        }
        Iterator it2 = hashSet.iterator();
        while (it2.hasNext()) {
            ((ForegroundListener) it2.next()).onBackground();
        }
    }

    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        Adjust.onPause();
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        Adjust.onResume();
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        // A count going from 0 to 1 flips the state to foreground. Further starts keep it true
        // without notifying.
        int count = this.activityCount + 1;
        this.activityCount = count;
        setForeground(count > 0);
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        int count = this.activityCount - 1;
        this.activityCount = count;
        // Stopping the last started activity brings the count to 0 and fires onBackground. A count
        // below zero also reads as background.
        setForeground(count > 0);
    }

    public interface ForegroundListener {
        void onBackground();

        void onForeground();
    }
}
