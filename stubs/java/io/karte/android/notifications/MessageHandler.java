// Stand-in for the KARTE notifications SDK (not served): reads a KARTE push (data key "krt_attributes", JSON) and shows it.
package io.karte.android.notifications;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;

import androidx.core.app.NotificationCompat;

import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class MessageHandler {
    static final String ATTRIBUTES = "krt_attributes";
    static final String CHANNEL_ID = "krt_default_channel";

    private MessageHandler() {
    }

    public static boolean canHandleMessage(RemoteMessage message) {
        return message != null && message.getData().containsKey(ATTRIBUTES);
    }

    /** The attributes of a KARTE push; null for another push or unreadable attributes. */
    public static KarteAttributes extractKarteAttributes(RemoteMessage message) {
        if (!canHandleMessage(message)) {
            return null;
        }
        try {
            JSONObject json = new JSONObject(message.getData().get(ATTRIBUTES));
            KarteAttributes attributes = new KarteAttributes();
            attributes.title = json.optString("title", "");
            attributes.body = json.optString("body", "");
            attributes.link = json.has("url") ? json.getString("url") : null;
            attributes.fileUrl = json.has("attachment_url") ? json.getString("attachment_url") : null;
            return attributes;
        } catch (JSONException e) {
            return null;
        }
    }

    /** Shows the push of these data as a notification that starts the intent; false if they hold none. */
    public static boolean handleMessage(Context context, Map<String, String> data, Intent intent) {
        String raw = data != null ? data.get(ATTRIBUTES) : null;
        if (raw == null) {
            return false;
        }
        JSONObject json;
        try {
            json = new JSONObject(raw);
        } catch (JSONException e) {
            return false;
        }
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        String channelId = json.optString("channel", CHANNEL_ID);
        if (manager.getNotificationChannel(channelId) == null) {
            manager.createNotificationChannel(new NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT));
        }
        int id = (int) SystemClock.uptimeMillis();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId)
                .setSmallIcon(context.getApplicationInfo().icon)
                .setContentTitle(json.optString("title"))
                .setContentText(json.optString("body"))
                .setAutoCancel(true);
        if (intent != null) {
            builder.setContentIntent(PendingIntent.getActivity(context, id, intent, PendingIntent.FLAG_IMMUTABLE));
        }
        manager.notify(id, builder.build());
        return true;
    }
}
