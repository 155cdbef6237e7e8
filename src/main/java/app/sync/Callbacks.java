/*
 * Lifecycle callbacks registered on the Application to resend stored opinions. On the first
 * resumed activity they unregister themselves, load the list from file and send it through
 * OpinionUploader. Every other callback does nothing.
 */
package app.sync;

import android.app.Activity;
import android.app.Application;
import android.content.pm.PackageManager;
import android.os.Bundle;

import java.io.File;
import java.util.List;

import app.error.SdsException;
import app.opinion.OpinionInfo;
import app.sds.OpinionUploader;

/**
 * 送信できずに {@link #file} に残った意見を, 次に画面が表示されたときに一度だけ送り直す.
 */
public final class Callbacks implements Application.ActivityLifecycleCallbacks {

    /**
     * Read on the first resume, so it has to be set by then. The same file is passed to
     * sendOpinion.
     */
    public File file;

    @Override
    public void onActivityResumed(Activity activity) {
        final Application application = activity.getApplication();
        // Unregistering comes first, so the resend is tried on one resume only, even when the list
        // is empty or sending throws.
        application.unregisterActivityLifecycleCallbacks(this);
        final List<OpinionInfo> list = OpinionUploader.loadList(file);
        if (list == null || list.isEmpty()) {
            return;
        }
        try {
            // Runs on the main thread, as lifecycle callbacks do.
            OpinionUploader.sendOpinion(application, list, file);
        } catch (SdsException | PackageManager.NameNotFoundException e) {
            // 自身のパッケージ情報や appKey が得られないときは送らない
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
    }
}
