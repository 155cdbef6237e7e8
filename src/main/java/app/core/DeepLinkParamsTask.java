/*
 * Tracks an app opened from a deep link URI. Query values are copied into analytics keys, and
 * AppUtils adds common parameters, the confirm flag and the notification status. The task then
 * clears the application's logout flag and sends DEEP_LINK_OPEN_APP through
 * AnalyticsTracker.track.
 */
package app.core;

import android.content.Context;
import android.net.Uri;

import java.util.HashMap;

import io.reactivex.functions.Action;
import app.net.StringUtils;
import analytics.AnalyticsEvent;

import jp.co.solnevan.agent.pdt.android.PDTApplication;
import jp.co.solnevan.agent.pdt.android.util.AppUtils;

public final class DeepLinkParamsTask implements Action {
    public final AnalyticsTracker analytics;
    public final Context context;
    public final Uri uri;

    public DeepLinkParamsTask(AnalyticsTracker analytics, Context context, Uri uri) {
        this.analytics = analytics;
        this.context = context;
        this.uri = uri;
    }

    @Override
    public void run() {
        // params生成
        HashMap<String, Object> params = new java.util.HashMap<>();
        Uri uri = this.uri;
        // Each query parameter is copied only when present and non-empty: vos to v78,
        // contractGenerationNo to v113, docsendhistoryseq to v114, testgroup to v115, messageid to
        // v116 and mailtype to v117. uri must not be null.
        if (StringUtils.isNotEmpty(uri.getQueryParameter("vos"))) {
            params.put("&&v78", uri.getQueryParameter("vos"));
        }
        if (StringUtils.isNotEmpty(uri.getQueryParameter("contractGenerationNo"))) {
            params.put("&&v113", uri.getQueryParameter("contractGenerationNo"));
        }
        if (StringUtils.isNotEmpty(uri.getQueryParameter("docsendhistoryseq"))) {
            params.put("&&v114", uri.getQueryParameter("docsendhistoryseq"));
        }
        if (StringUtils.isNotEmpty(uri.getQueryParameter("testgroup"))) {
            params.put("&&v115", uri.getQueryParameter("testgroup"));
        }
        if (StringUtils.isNotEmpty(uri.getQueryParameter("messageid"))) {
            params.put("&&v116", uri.getQueryParameter("messageid"));
        }
        if (StringUtils.isNotEmpty(uri.getQueryParameter("mailtype"))) {
            params.put("&&v117", uri.getQueryParameter("mailtype"));
        }
        Context context =this.context;
        // Inside track these variables are put after the tracker's common keys, so they replace
        // any common key they share.
        AppUtils.addCommonParams(context, params);
        AppUtils.putConfirmFlag(context, params);
        AppUtils.putNotificationStatus(context, params);

        // 端末ログアウトフラグをリセット.
        PDTApplication application = (PDTApplication) context.getApplicationContext();
        // compareAndSet changes the flag only when it is currently true and leaves a false flag
        // untouched. The cast requires the application object to be a PDTApplication.
        application.logoutFlag.compareAndSet(true, false);

        // トラッキング
        analytics.track(AnalyticsEvent.DEEP_LINK_OPEN_APP, params);
    }
}
