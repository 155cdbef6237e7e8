/*
 * Handles an incoming view intent, starts the matching screen and finishes without showing its own
 * UI. For the custom "r-agent.pdt" scheme with host request_store_review, it records the vos and
 * karte query values, enables the Play Core dialog activity and starts an in-app review request
 * whose completion goes to a ReviewRequestListener on the main executor; this branch returns
 * before finish(). Other custom-scheme links go either straight to the main screen or through the
 * splash screen, as DeepLinkHelper.goesThroughSplash decides. Links whose host equals the
 * configured PDT_RAGENT_HOST go through the splash screen in app-links mode.
 */
package jp.co.solnevan.agent.pdt.android.activity;

import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.appcompat.app.AppCompatActivity;

import jp.co.solnevan.agent.pdt.android.util.DeepLinkHelper;
import com.google.android.play.core.review.ReviewManager;
import com.google.android.play.core.review.ReviewInfoRequest;
import com.google.android.play.core.review.ReviewService;

import app.core.AnalyticsTracker;

import di.AppComponent;

import helper.ReviewCallback;
import app.text3.ReviewRequestListener;

import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.solnevan.agent.pdt.android.PDTApplication;
import jp.co.solnevan.agent.pdt.android.util.KarteTracker;

import net.ServerConfig;
import app.net.StringUtils;

import source.TaskSource;

import tasks.CompleteListenerEntry;
import tasks.ExecutorHolder;
import tasks.TaskExecutor;
import tasks.TaskImpl;

public class BrowseIntentActivity extends AppCompatActivity implements ReviewCallback {
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public final AtomicBoolean atomicBoolean = new AtomicBoolean(false);

    public AnalyticsTracker sessionStore;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setTitle("");

        final AppComponent component = (AppComponent) ((PDTApplication) getApplication()).getApplicationComponent();
        // The tracker comes from the application's component, so the application must be
        // PDTApplication with its component already built.
        sessionStore = component.analyticsTrackerProvider.get();

        // Assigned only in the store-review branch; no other path reads it.
        final String karte;
        // Custom "r-agent.pdt" scheme. The data must be there and hierarchical (not "r-agent.pdt:"
        // alone) because getData() is used below without further checks, for example the query
        // reads on the push flag and the silent push parameter.
        if (StringUtils.isEqual(getIntent().getScheme(), "r-agent.pdt") && getIntent().getData() != null && getIntent().getData().isHierarchical()) {
            // The outer condition already guarantees data, so host is null only when the URI has
            // none; a null host fails equalsIgnoreCase below and falls through to normal routing.
            final String host = getIntent().getData() != null ? getIntent().getData().getHost() : null;
            // keyActionView ***********************************************************************
            // 遷移 : OSレビュー
            if ("request_store_review".equalsIgnoreCase(host)){
                // getQueryParameter gives null when vos is absent, and that null is passed on as
                // is.
                final String paramVosJson = getIntent().getData().getQueryParameter("vos");
                sessionStore.trackDeepLinkAsync(paramVosJson);

                // KARTE計測
                karte = getIntent().getData().getQueryParameter("karte");
                KarteTracker.trackJson(karte);

                // PlayCoreのダイアログ用Activityを有効化
                getPackageManager().setComponentEnabledSetting(
                        new ComponentName(getPackageName(),
                        "com.google.android.play.core.common.PlayCoreDialogWrapperActivity"), 1, PackageManager.DONT_KILL_APP);

                // 呼び出し生成
                final Context applicationContext = getApplicationContext();
                // Falls back to the activity itself if there is no application context.
                final Context context = applicationContext == null ? this : applicationContext;
                final ReviewManager manager = new ReviewManager(new ReviewService(context));
                final ReviewService service = manager.a;
                ReviewService.c.c(4, "requestInAppReview (%s)", new Object[]{service.b});

                // レビューダイアログ呼び出し
                final TaskSource taskSource = new TaskSource(4);
                service.a.a(new ReviewInfoRequest(service, taskSource, taskSource));
                // The cast to TaskImpl exposes the task's listener queue, which is used below to
                // attach the listener directly.
                final TaskImpl request = (TaskImpl) taskSource.task;

                // ダイアログ表示後の処理設定
                final ReviewRequestListener listener = new ReviewRequestListener(manager, this, this);
                final TaskExecutor executor = ExecutorHolder.MAIN;
                request.listenerQueue.add(new CompleteListenerEntry<>(executor, listener));
                // The listener is queued before notifyIfComplete is called, so that call can reach
                // it even if the task completed before registration.
                request.notifyIfComplete();
                // Returning here skips the finish() call at the end of onCreate.
                return;
            }
            // **************************************************************************keyActionVIew

            final boolean isKartePush = StringUtils.isEqual("FROM_KARTE_PUSH", getIntent().getData().getQueryParameter("keyActionViewKeyFromKartePush"));

            // isKartePush is true only when keyActionViewKeyFromKartePush equals FROM_KARTE_PUSH,
            // and only the splash route uses it.
            Intent intent;


            if (getIntent().getData() != null && !DeepLinkHelper.goesThroughSplash(getIntent().getData(), this)) {
                intent = DeepLinkHelper.mainScreenIntent(getIntent().getData(), this, false);
                // CLEAR_TOP with SINGLE_TOP makes Android reuse an existing main-screen instance
                // in the task and drop the activities above it, instead of stacking a new copy.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            } else {
                intent = SplashActivity.SplashNavigator.createIntent(this, getIntent().getData(), SplashActivity.Mode.FROM_ACTION_VIEW, isKartePush);
            }

            // Either builder may return null; in that case nothing is started and the activity
            // just finishes.
            if (intent != null) {
                intent.putExtra("TRACK_DEEP_LINK_KEY", true);
                // The silent push value is null when its query parameter is missing.
                intent.putExtra("KEY_SILENT_PUSH_URI_PARAM", getIntent().getData().getQueryParameter("keyActionViewSilentPushUriParam"));

                try {
                    // A missing target activity is ignored, so finish() still runs.
                    startActivity(intent);
                } catch (ActivityNotFoundException e) {
                    // 遷移先が見つからない場合は何もしない
                }
            }

        } else if (getIntent().getData() != null && StringUtils.isEqual(getIntent().getData().getHost(), ServerConfig.getString(getApplicationContext(), "PDT_RAGENT_HOST"))) {
            try {
                // App-links entries get no tracking or silent-push extras and are never flagged as
                // KARTE pushes.
                final Intent intent = SplashActivity.SplashNavigator.createIntent(this, getIntent().getData(), SplashActivity.Mode.FROM_APP_LINKS, false);
                if(intent != null) {
                    startActivity(intent);
                }
            } catch (ActivityNotFoundException e) {
                // 遷移先が見つからない場合は何もしない
            }
        }
        finish();
    }
}
