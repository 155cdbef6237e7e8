/*
 * Builds analytics parameter maps and sends them through MobileCore, either as an action or as a
 * screen state. init must run first. It fixes the session identifier sent as c21/v21 and creates
 * the PreferencesStore that buildParams reads, so calling track before init dereferences a null
 * preferences. track and trackWithEvents both start from buildParams and then put v12, v1 and the
 * comma-joined events string on top, so those keys replace caller variables of the same name. The
 * async methods run DeepLinkOpenTask or PushOpenTrackingTask as a Completable on the io scheduler,
 * and those tasks call back into track.
 */
package app.core;

import android.content.Context;
import android.text.format.DateFormat;

import com.adobe.marketing.mobile.Analytics;
import com.adobe.marketing.mobile.MobileCore;

import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import io.reactivex.Completable;
import io.reactivex.schedulers.Schedulers;

import analytics.ActionEvent;
import analytics.AnalyticsEvent;
import analytics.FragmentHelperKt;
import analytics.PageId;
import app.net.StringUtils;
import app.preference.PreferencesStore;
import app.text.TextFormatter;

import jp.co.solnevan.agent.pdt.android.PDTApplication;
import jp.co.solnevan.agent.pdt.android.util.AppUtils;

public final class AnalyticsTracker {
    /**
     * Session identifier taken from the shared tag in init. It is null until init runs, and
     * buildParams sends it as both c21 and v21.
     */
    public String analyticsId;
    /**
     * Created in init. buildParams and setCorpListLoginShow read its prefs and fail on null if
     * init was skipped.
     */
    public PreferencesStore preferences;

    // AnalyticsTracker初期化時に使う
    public void init(Context context) {
        // 共有タグが未設定なら生成してAnalyticsに登録する
        String tag = PDTApplication.sharedTag;
        if (StringUtils.isEmpty(tag)) {
            tag = AppUtils.initAndGetSessionId(context);
            Analytics.setVisitorIdentifier(tag);
            // Writing the new tag back into the static field lets a second init, even on another
            // instance, reuse it and skip registering it again.
            PDTApplication.sharedTag = tag;
        }
        this.analyticsId = tag;

        // A new PreferencesStore is created on every init call and replaces any earlier one.
        preferences = new PreferencesStore(context);
    }

    /**
     * Returns the event IDs, each passed through TextFormatter.format and joined by commas. A null
     * or empty array gives the empty string, which callers treat as no events. For IDs {3, 15} the
     * builder holds ",A,B" after the loop, where A and B are the formatted IDs, and
     * deleteCharAt(0) leaves "A,B".
     */
    public static String encodeEvents(AnalyticsEvent event) {
        StringBuilder sb = new StringBuilder();
        int[] ids = event.eventIds;
        int[] idsCopy = ids == null ? null : ids.clone();
        // The loop runs only when the array has at least one element, which keeps deleteCharAt(0)
        // from failing on an empty builder.
        if (idsCopy != null && (ids == null ? null : ids.clone()).length > 0) {
            sb = new StringBuilder();
            int[] eventIds = event.eventIds;
            if (eventIds == null) {
                eventIds = null;
            } else {
                eventIds = eventIds.clone();
            }
            for (int eventId : eventIds) {
                sb.append(',');
                sb.append(TextFormatter.format(eventId));
            }
            // 先頭の区切り文字を除く
            sb.deleteCharAt(0);
        }
        return sb.toString();
    }


    /**
     * Sends nothing for a null event, or for one whose eventId is 0 and whose pageId is null. A
     * non-zero eventId takes precedence: the event goes out as an action named by
     * FragmentHelperKt.eventName even if a pageId is also set, and v1 is added only when pageId is
     * present. Otherwise the event goes out as a state named by the page name, and v1 is always
     * set.
     */
    public void track(AnalyticsEvent event, Map<String, Object> variables) {
        if (event == null) return;

        ActionEvent actionEvent = event.actionEvent;
        int eventId = event.eventId;
        PageId pageId = event.pageId;


        /* --- アクションとして送信するケース --- */
        if (eventId != 0) {
            // 共通パラメーターを生成
            HashMap params = buildParams(variables);

            /*
             * 1. アクションコード (v12) : actionEvent
             */
            if (actionEvent != null) {
                // This is put after buildParams, so it replaces any caller variable stored under
                // the same key. The same holds for v1 and events below.
                params.put("&&v12", actionEvent.eventName);
            }
            /*
             * 2. 画面名 (v1) : event.pageId
             */
            if (pageId != null) {
                params.put("&&v1", pageId.pageName);
            }
            /*
             * 3. イベント (events)
             */
            String events = encodeEvents(event);
            // An empty events string is left out rather than sent as an empty value.
            if (StringUtils.isNotEmpty(events)) {
                params.put("&&events", events);
            }

            // 送信処理
            MobileCore.trackAction(FragmentHelperKt.eventName(eventId) ,params);
        }


        /* --- 画面として送信するケース --- */
        else if (pageId != null) {
            // 共通パラメーターを生成
            HashMap params = buildParams(variables);

            /*
             * 1. 画面名 (v1) : event.pageId
             */
            params.put("&&v1", pageId.pageName);
            /*
             * 2. アクションコード (v12) : actionEvent
             */
            if (actionEvent != null) {
                params.put("&&v12", actionEvent.eventName);
            }
            /*
             * 3. イベント (events)
             */
            String events = encodeEvents(event);
            if (StringUtils.isNotEmpty(events)) {
                params.put("&&events", events);
            }

            // 送信処理
            MobileCore.trackState(pageId.pageName, params);
        }
    }

    /**
     * 追加のイベントを付与して送信する
     */
    public void trackWithEvents(AnalyticsEvent event, Map<String, Object> variables, List<String> eventsStr) {
        // Routing matches track: a null event sends nothing, a non-zero eventId sends an action,
        // and otherwise a non-null pageId sends a state.
        if (event == null) return;

        ActionEvent actionEvent = event.actionEvent;
        int eventId = event.eventId;
        PageId pageId = event.pageId;


        /* --- アクションとして送信するケース --- */
        if (eventId != 0) {
            // 共通パラメーターを生成
            HashMap params = buildParams(variables);

            /*
             * 1. アクションコード (v12) : actionEvent
             */
            if (actionEvent != null) {
                params.put("&&v12", actionEvent.eventName);
            }
            /*
             * 2. 画面名 (v1) : event.pageId
             */
            if (pageId != null) {
                params.put("&&v1", pageId.pageName);
            }
            /*
             * 3. イベント (events)
             */
            String events = encodeEvents(event);
            // Extra strings are appended as they are, not passed through TextFormatter. With
            // encoded "A" and extras [x, y] the builder holds ",x,y" and the result is "A,x,y".
            // With no encoded IDs the leading comma is dropped, giving "x,y". A null or empty list
            // leaves the encoded string unchanged.
            if (eventsStr != null && eventsStr.size() != 0) {
                StringBuilder sb = new StringBuilder();
                for (String elem : eventsStr) {
                    sb.append(',');
                    sb.append(elem);
                }
                if (StringUtils.isNotEmpty(events)) {
                    // The builder's leading comma is kept here because it separates the encoded
                    // IDs from the first extra string.
                    events = events + sb;
                } else {
                    sb.deleteCharAt(0);
                    events = sb.toString();
                }
            }
            if (StringUtils.isNotEmpty(events)) {
                params.put("&&events", events);
            }

            // 送信処理
            MobileCore.trackAction(FragmentHelperKt.eventName(eventId), params);
        }


        /* --- 画面として送信するケース --- */
        else if (pageId != null) {
            // 共通パラメーターを生成
            HashMap params = buildParams(variables);

            /*
             * 1. 画面名 (v1) : event.pageId
             */
            params.put("&&v1", pageId.pageName);
            /*
             * 2. アクションコード (v12) : actionEvent
             */
            if (actionEvent != null) {
                params.put("&&v12", actionEvent.eventName);
            }
            /*
             * 3. イベント (events)
             */
            String events = encodeEvents(event);
            // The merge is the same as in the action branch above.
            if (eventsStr != null && eventsStr.size() != 0) {
                StringBuilder sb = new StringBuilder();
                for (String elem : eventsStr) {
                    sb.append(',');
                    sb.append(elem);
                }
                if (StringUtils.isNotEmpty(events)) {
                    events = events + sb;
                } else {
                    sb.deleteCharAt(0);
                    events = sb.toString();
                }
            }
            if (StringUtils.isNotEmpty(events)) {
                params.put("&&events", events);
            }

            // 送信処理
            MobileCore.trackState(pageId.pageName, params);
        }
    }


    /* --------------------
     * Tracking Functions
     */

    /**
     * プリファレンス項目キー
     */
    private static final class PreferenceKeys {
        /**
         * 登録している企業リスト画面を表示しているかの情報を格納するキー
         */
        static final String CorpListLoginShow = "corp_list_login_show";
    }

    /**
     * 登録している企業リスト画面を表示しているかの情報を格納する
     */
    public void setCorpListLoginShow(boolean show) {
        // apply() writes the flag in the background and reports no failure. The flag goes into the
        // preferences created by init.
        this.preferences.prefs.edit().putBoolean(PreferenceKeys.CorpListLoginShow, show).apply();
    }

    /**
     * 非同期でDeepLinkのトラッキングを送信する
     *
     * @param deepLink DeepLink
     */
    public void trackDeepLinkAsync(final String deepLink) {
        // Runs on the io scheduler; the caller does not wait.
        DeepLinkOpenTask task = new DeepLinkOpenTask(this, deepLink);
        Completable.fromAction(task).subscribeOn(Schedulers.io()).subscribe();
    }

    /**
     * 非同期でプッシュ通知のトラッキングを送信する
     *
     * @param event   プッシュ通知Analyticsイベント
     * @param context コンテキスト
     */
    public void trackPushAsync(final AnalyticsEvent event, final Context context) {
        // The io scheduler runs the task, which reads and clears the application's pending message
        // for push-open events. That work happens off the caller's thread, and no completion
        // signal is returned.
        PushOpenTrackingTask task = new PushOpenTrackingTask(this, event, context);
        Completable.fromAction(task).subscribeOn(Schedulers.io()).subscribe();
    }


    /* --------------------
     * Utility Functions
     */

    public HashMap buildParams(Map<String, Object> variables) {
        // Builds a fresh map on each call with the time and date, the session ID, the two stored
        // identifiers when present, and then the caller variables. The variables are put last, so
        // they replace any common key they share.
        HashMap<String, Object> params = new HashMap<>();

        // Date and time come from one Calendar snapshot, so both describe the same instant. At
        // 14:05 the c9/v9 pair is "14:05", and the c10/v10 pair is the eight-digit year, month and
        // day.
        Calendar calendar = Calendar.getInstance();

        // 業務日を設定(yyyyMMdd)
        final CharSequence businessDate = DateFormat.format("yyyyMMdd", calendar);
        // 業務時刻を設定
        final CharSequence businessTime = DateFormat.format("kk:mm", calendar);

        params.put("&&c9", Objects.toString(businessTime));
        params.put("&&v9", Objects.toString(businessTime));
        params.put("&&c10", Objects.toString(businessDate));
        params.put("&&v10", Objects.toString(businessDate));

        // セッションID
        params.put("&&c21", analyticsId);
        // Before init this is null. HashMap accepts it, so the c21/v21 keys are still present with
        // a null value.
        params.put("&&v21", analyticsId);

        // v54を設定
        if (StringUtils.isNotEmpty(this.preferences.prefs.getString("jobSeekerNum", ""))) {
            // Each stored identifier is sent under both its v key and its c key, and only when the
            // stored string is non-empty. A missing preference reads as the "" default and is
            // skipped.
            params.put("&&v54", this.preferences.prefs.getString("jobSeekerNum", ""));
            // c54も設定
            params.put("&&c54", this.preferences.prefs.getString("jobSeekerNum", ""));
        }

        // v55を設定
        if (StringUtils.isNotEmpty(this.preferences.prefs.getString("jobSeekerRepresentBranchNum", ""))) {
            params.put("&&v55", this.preferences.prefs.getString("jobSeekerRepresentBranchNum", ""));
            // c55も設定
            params.put("&&c55", this.preferences.prefs.getString("jobSeekerRepresentBranchNum", ""));
        }

        // 個別パラメーターを設定
        if (variables != null && !variables.isEmpty()) {
            Set<String> keys = variables.keySet();
            for (String key : keys) {
                // Every value becomes a String whatever its type. A null value becomes the text
                // "null" through Objects.toString.
                params.put(key, Objects.toString(variables.get(key)));
            }
        }

        return params;
    }
}
