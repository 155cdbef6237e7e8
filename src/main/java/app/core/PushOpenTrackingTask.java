/*
 * Action that AnalyticsTracker.trackPushAsync runs on the io scheduler to track an app-open event
 * with a campaign code. The event's ordinal selects the code, and AppUtils adds the common
 * parameters. For PUSH_OPEN_APP the task takes and clears the application's pending message ID
 * before sending the event through track.
 */
package app.core;

import android.content.Context;

import java.util.HashMap;

import io.reactivex.functions.Action;
import app.net.StringUtils;
import analytics.AnalyticsEvent;

import jp.co.solnevan.agent.pdt.android.PDTApplication;
import jp.co.solnevan.agent.pdt.android.util.AppUtils;

public final class PushOpenTrackingTask implements Action {
    public final AnalyticsTracker analytics;
    public final AnalyticsEvent event;
    public final Context context;

    public PushOpenTrackingTask(AnalyticsTracker analytics, AnalyticsEvent event, Context context) {
        this.analytics = analytics;
        this.event = event;
        this.context = context;
    }

    @Override
    public void run() {
        // イベントがなければ何もしない
        AnalyticsEvent event = this.event;
        if (event == null) return;


        // イベントの序数からキャンペーンコードを決定する
        String targetStr;
        // Only ordinals 199 and 200 map to a campaign code. Any other event gets null and returns
        // before parameters are built, so nothing is tracked. The mapping follows the enum's
        // declaration order, so reordering the AnalyticsEvent constants changes it.
        switch (event.ordinal()) {
            case 199: {
                targetStr = "apdtapopenhomea001";
                break;
            }
            case 200: {
                targetStr = "apdtapopenpusha001";
                break;
            }
            default:
                targetStr = null;
                break;
        }
        if (StringUtils.isEmpty(targetStr)) return;


        // params生成
        HashMap<String, Object> params = new HashMap<>();
        params.put("&&campaign", targetStr);
        Context context =this.context;
        AppUtils.addCommonParams(context, params);
        AppUtils.putConfirmFlag(context, params);
        AppUtils.putNotificationStatus(context, params);

        // プッシュ通知から取得したメッセージIDをセットする
        PDTApplication application = (PDTApplication) context.getApplicationContext();
        if (AnalyticsEvent.PUSH_OPEN_APP.equals(event)) {
            String msgId = application.pendingMessage;
            // The ID is cleared as soon as it is read, so a later push-open sends v166 only if a
            // new message has been stored since. Events other than PUSH_OPEN_APP leave it
            // untouched.
            application.pendingMessage = null;
            if (msgId != null) {
                params.put("&&v166", msgId);
            }
        }

        // トラッキング
        analytics.track(event, params);
    }
}
