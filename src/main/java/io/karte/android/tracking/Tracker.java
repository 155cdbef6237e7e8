/*
 * Static entry points that forward tracking, view and identify calls to TrackingService. Overloads
 * without a completion, visitor id, view title or values pass null for that argument. Event
 * overloads go to TrackingService.track with a visitor id; name overloads take values as Map or
 * JSONObject. View overloads always pass four arguments: page name, title, attributes and
 * completion. Identify overloads pass attributes as Map or JSONObject, plus the completion.
 */
package io.karte.android.tracking;

import java.util.Map;

import org.json.JSONObject;

public final class Tracker {
    public static void setDelegate(TrackerDelegate delegate) {
        TrackingService.setDelegate(delegate);
    }

    public static void track(String name) {
        // The Map cast selects TrackingService's Map overload; an uncast null would fit both the
        // Map and JSONObject versions.
        TrackingService.track(name, (Map<String, ?>) null, (TrackCompletion) null);
    }

    public static void view(String pageName) {
        // Title, attributes and completion are all null, and the casts pick the Map variant.
        TrackingService.view(pageName, (String) null, (Map<String, ?>) null, (TrackCompletion) null);
    }

    /**
     * Private so the class cannot be created; it is used only through its static methods.
     */
    private Tracker() {
    }

    public static void track(String name, Map<String, ?> values) {
        TrackingService.track(name, values, (TrackCompletion) null);
    }

    public static void track(Event event) {
        // Passes a null visitor id and a null completion.
        TrackingService.track(event, (String) null, (TrackCompletion) null);
    }

    public static void view(String pageName, String viewTitle) {
        TrackingService.view(pageName, viewTitle, (Map<String, ?>) null, (TrackCompletion) null);
    }

    public static void track(String name, JSONObject values) {
        TrackingService.track(name, values, (TrackCompletion) null);
    }

    /**
     * The given visitor id goes through unchanged; only the completion is null.
     */
    public static void track(Event event, String visitorId) {
        TrackingService.track(event, visitorId, (TrackCompletion) null);
    }

    public static void view(String pageName, Map<String, ?> attributes) {
        TrackingService.view(pageName, (String) null, attributes, (TrackCompletion) null);
    }

    public static void identify(Map<String, ?> attributes) {
        // The static type of attributes, Map here and JSONObject below, picks the TrackingService
        // overload; only the completion is null.
        TrackingService.identify(attributes, null);
    }

    public static void track(String name, JSONObject values, TrackCompletion completion) {
        TrackingService.track(name, values, completion);
    }

    public static void track(Event event, TrackCompletion completion) {
        TrackingService.track(event, (String) null, completion);
    }

    public static void view(String pageName, String viewTitle, Map<String, ?> attributes) {
        TrackingService.view(pageName, viewTitle, attributes, (TrackCompletion) null);
    }

    public static void identify(JSONObject attributes) {
        TrackingService.identify(attributes, null);
    }

    public static void track(String name, TrackCompletion completion) {
        TrackingService.track(name, (Map<String, ?>) null, completion);
    }

    /**
     * Only this overload passes all three arguments through as given, with no nulls added.
     */
    public static void track(Event event, String visitorId, TrackCompletion completion) {
        TrackingService.track(event, visitorId, completion);
    }

    public static void view(String pageName, String viewTitle, JSONObject attributes) {
        TrackingService.view(pageName, viewTitle, attributes, (TrackCompletion) null);
    }

    public static void identify(Map<String, ?> attributes, TrackCompletion completion) {
        TrackingService.identify(attributes, completion);
    }

    public static void identify(JSONObject attributes, TrackCompletion completion) {
        TrackingService.identify(attributes, completion);
    }

    public static void view(String pageName, TrackCompletion completion) {
        TrackingService.view(pageName, (String) null, (Map<String, ?>) null, completion);
    }

    public static void track(String name, Map<String, ?> values, TrackCompletion completion) {
        TrackingService.track(name, values, completion);
    }

    public static void view(String pageName, Map<String, ?> attributes, TrackCompletion completion) {
        TrackingService.view(pageName, (String) null, attributes, completion);
    }

    public static void view(String pageName, JSONObject attributes) {
        TrackingService.view(pageName, (String) null, attributes, (TrackCompletion) null);
    }

    public static void view(String pageName, String viewTitle, JSONObject attributes, TrackCompletion completion) {
        TrackingService.view(pageName, viewTitle, attributes, completion);
    }

    public static void view(String pageName, JSONObject attributes, TrackCompletion completion) {
        TrackingService.view(pageName, (String) null, attributes, completion);
    }

    /**
     * Only this overload passes all four arguments unchanged to TrackingService.view.
     */
    public static void view(String pageName, String viewTitle, Map<String, ?> attributes, TrackCompletion completion) {
        TrackingService.view(pageName, viewTitle, attributes, completion);
    }
}
