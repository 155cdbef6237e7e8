// Stand-in for the KARTE SDK (not served): plain, builds each event, lets the delegate see it, sends nothing.
package io.karte.android.tracking;

import android.os.Handler;
import android.os.Looper;

import java.util.Map;

import org.json.JSONObject;

public final class TrackingService {
    private static TrackerDelegate delegate;

    private TrackingService() {
    }

    public static void setDelegate(TrackerDelegate trackerDelegate) {
        delegate = trackerDelegate;
    }

    public static void track(String name, Map<String, ?> values, TrackCompletion completion) {
        track(name, values != null ? new JSONObject(values) : null, completion);
    }

    public static void track(String name, JSONObject values, TrackCompletion completion) {
        track(new Event(named(name), values), null, completion);
    }

    public static void track(Event event, String visitorId, TrackCompletion completion) {
        // Nothing is sent in this stub, so the completion reports true whenever the delegate
        // returns an event, while KARTE reports whether the request succeeded.
        Event sent = delegate != null ? delegate.intercept(event) : event;
        if (completion != null) {
            // Told later on the main thread, as after a request.
            new Handler(Looper.getMainLooper()).post(() -> completion.onComplete(sent != null));
        }
    }

    public static void view(String pageName, String viewTitle, Map<String, ?> attributes, TrackCompletion completion) {
        view(pageName, viewTitle, attributes != null ? new JSONObject(attributes) : null, completion);
    }

    public static void view(String pageName, String viewTitle, JSONObject attributes, TrackCompletion completion) {
        JSONObject values = attributes != null ? attributes : new JSONObject();
        try {
            values.put("view_name", pageName);
            values.put("title", viewTitle);
        } catch (org.json.JSONException ignored) {
        }
        track(new Event(named("view"), values), null, completion);
    }

    public static void identify(Map<String, ?> attributes, TrackCompletion completion) {
        identify(attributes != null ? new JSONObject(attributes) : null, completion);
    }

    public static void identify(JSONObject attributes, TrackCompletion completion) {
        track(new Event(named("identify"), attributes), null, completion);
    }

    private static EventName named(String name) {
        return () -> name;
    }
}
