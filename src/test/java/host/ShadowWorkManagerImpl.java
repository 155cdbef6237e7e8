/*
 * Host adaptation for Robolectric: on a device, work-runtime's startup provider initialises WorkManager
 * before Application.onCreate; Robolectric creates manifest providers only after it (robolectric#8461),
 * so the first WorkManager.getInstance(context) made while the application starts does that
 * initialisation instead, with WorkManager's default configuration.
 */
package host;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.WorkManager;
import androidx.work.impl.WorkManagerImpl;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * isInAndroidSdk is false because WorkManagerImpl comes from a library, not the platform.
 */
@Implements(value = WorkManagerImpl.class, isInAndroidSdk = false)
public class ShadowWorkManagerImpl {

    @Implementation
    protected static WorkManagerImpl getInstance(Context context) {
        // The no-argument form returns the singleton or null without initialising anything, so
        // null means WorkManager is not set up yet.
        WorkManagerImpl instance = WorkManagerImpl.getInstance();
        if (instance == null) {
            // the app's process is named after its package, as on a device (the host leaves ApplicationInfo.processName
            // empty, and WorkManager runs work only in the default process)
            WorkManager.initialize(context.getApplicationContext(),
                    new Configuration.Builder().setDefaultProcessName(context.getPackageName()).build());
            // initialize sets the singleton, so this read returns it; later calls skip the branch.
            instance = WorkManagerImpl.getInstance();
        }
        return instance;
    }
}
