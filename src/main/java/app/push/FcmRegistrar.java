/*
 * Creates the default notification channel, then saves the joined sender ids and the channel name
 * as settings. PushMessage reads the channel name back when it builds a notification.
 */
package app.push;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.text.TextUtils;

import app.log.Logger;

public final class FcmRegistrar {
    public static void registerChannel(Context context, String channelName, String... senderIds) {
        String token = null;
        // Sender ids are joined with commas, so "a" and "b" give "a,b"; with no ids the token
        // stays null.
        if (senderIds.length != 0) {
            StringBuilder sb = new StringBuilder(senderIds[0]);
            for (int i = 1; i < senderIds.length; i++) {
                sb.append(',');
                sb.append(senderIds[i]);
            }
            token = sb.toString();
        }

        // Aborts only when there is neither a context nor a sender id to record.
        if (context == null && TextUtils.isEmpty(token)) {
            Logger.error("Failed to start FCM registration ");
            return;
        }
        // A null or empty name falls back to MKTO, the same default that PushMessage applies.
        if (TextUtils.isEmpty(channelName)) {
            channelName = "MKTO";
        }
        // Any exception inside is logged with its message and not rethrown, so the caller sees no
        // failure.
        try {
            NotificationChannel channel = new NotificationChannel(
                    "default",
                    channelName,
                    NotificationManager.IMPORTANCE_DEFAULT
            );
            channel.setDescription("Dorderia notification ");

            NotificationManager manager = (NotificationManager) context.getSystemService(
                    Context.NOTIFICATION_SERVICE
            );
            if (manager != null) {
                manager.createNotificationChannel(channel);
            }

            Logger.writeSetting(context, "mkto.sender_id", token);
            Logger.writeSetting(context, "mkto.channel_name", channelName);
        } catch (Exception e) {
            Logger.error("Failed to start FCM registration " + e.getMessage());
        }
    }
}
