/*
 * Action that AnalyticsTracker.trackDeepLinkAsync runs on the io scheduler. It puts the deep link
 * under v78 when the link is non-empty, then sends DEEP_LINK_OPEN through track, which adds the
 * common parameters.
 */
package app.core;

import java.util.HashMap;

import io.reactivex.functions.Action;
import app.net.StringUtils;
import analytics.AnalyticsEvent;

public final class DeepLinkOpenTask implements Action {
    public final AnalyticsTracker analytics;
    public final String deepLink;

    public DeepLinkOpenTask(AnalyticsTracker analytics, String deepLink) {
        this.analytics = analytics;
        this.deepLink = deepLink;
    }

    @Override
    public void run() {
        HashMap<String, Object> params = new HashMap<>();
        if (StringUtils.isNotEmpty(this.deepLink)) {
            params.put("&&v78", this.deepLink);
        }

        // トラッキング
        analytics.track(AnalyticsEvent.DEEP_LINK_OPEN, params);
    }
}
