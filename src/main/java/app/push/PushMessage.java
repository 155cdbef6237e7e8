/*
 * Turns a JSON push payload into an Android notification and posts it. The constructor reads
 * title, message and action. show() then fills a missing title and the icon from the application's
 * package info, and buildNotification() assembles a notification whose tap intent opens
 * DorderiaActivity with the action and campaign id. The campaign id serves as both the
 * PendingIntent request code and the notification id, so a later message with the same id replaces
 * the earlier one. The channel name comes from the setting that FcmRegistrar writes.
 */
package app.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.text.TextUtils;

import com.dorderia.Dorderia;
import com.dorderia.DorderiaActivity;
import com.dorderia.DorderiaConfig;
import com.dorderia.errors.MktoException;

import org.json.JSONObject;

import app.log.Logger;

public final class PushMessage {
    /**
     * Not final because show() may replace it with the application label.
     */
    public String title;
    public final String message;
    /**
     * Starts as the platform's default app icon; show() swaps in the application's own icon when
     * its id is positive.
     */
    public int smallIcon;
    public final String action;

    public PushMessage(JSONObject jSONObject) {
        this.smallIcon = android.R.drawable.sym_def_app_icon;
        String optString = jSONObject.optString("title");
        // A missing key yields an empty string rather than null, so title becomes "" and show()
        // later treats it as empty.
        if (TextUtils.isEmpty(this.title) && optString != null) {
            this.title = optString.toString();
        }
        this.message = jSONObject.optString("message");
        System.currentTimeMillis();
        // Also empty when the key is missing, in which case buildNotification adds no mkto.primary
        // extra.
        String optString2 = jSONObject.optString("action");
        this.action = optString2;
    }

    public Notification buildNotification(Context context, long campaignId) {
        NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent intent = new Intent(context, DorderiaActivity.class);
        if (!TextUtils.isEmpty(this.action)) {
            intent.putExtra("mkto.primary", this.action);
        }
        intent.putExtra("mkto.campaignId", campaignId);
        intent.setAction("mkto.dummyAction");
        intent.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // The campaign id, cast to int, is the request code. FLAG_CANCEL_CURRENT drops any earlier
        // PendingIntent with that code so the new extras apply, and FLAG_IMMUTABLE is required for
        // apps targeting Android 12 and later.
        PendingIntent activity = PendingIntent.getActivity(context, (int) campaignId, intent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
        Notification.Builder when = new Notification.Builder(context).setWhen(System.currentTimeMillis());
        when.setContentIntent(activity);
        String channelName = Logger.readSetting(context, "mkto.channel_name");
        if (TextUtils.isEmpty(channelName)) {
            channelName = "MKTO";
        }
        Logger.debug("Push Notification Channel Name :- " + channelName);
        // Creating a channel whose id already exists only updates its name; importance 3 equals
        // IMPORTANCE_DEFAULT.
        notificationManager.createNotificationChannel(new NotificationChannel("default", channelName, 3));
        // On Android 8 and later a notification must name a channel; this builder targets the
        // channel created just above.
        when = new Notification.Builder(context, "default").setWhen(System.currentTimeMillis()).setContentIntent(activity);
        when.setStyle(new Notification.BigTextStyle().bigText(this.message));
        when.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION));
        String str = this.title;
        if (str != null) {
            when.setContentTitle(str);
            when.setTicker(this.title);
        }
        String str2 = this.message;
        if (str2 != null) {
            when.setContentText(str2);
        }
        // Without a Dorderia notification config, the icon becomes -1, so the application icon is
        // used below.
        DorderiaConfig.Notification config = Dorderia.getInstance(context).getNotificationConfig();
        int notificationSmallIcon;
        if (config != null) {
            Logger.debug("Applying notification configuration");
            notificationSmallIcon = config.getNotificationSmallIcon();
            Bitmap notificationLargeIcon = config.getNotificationLargeIcon();
            if (notificationLargeIcon != null) {
                when.setLargeIcon(notificationLargeIcon);
            }
        } else {
            notificationSmallIcon = -1;
        }
        when.setDefaults(Notification.DEFAULT_LIGHTS | Notification.DEFAULT_SOUND | Notification.DEFAULT_VIBRATE);
        // A negative configured icon falls back to the application icon
        when.setSmallIcon(notificationSmallIcon < 0 ? this.smallIcon : notificationSmallIcon);
        when.setAutoCancel(true);
        Notification build = when.build();
        // 16 is Notification.FLAG_AUTO_CANCEL, which sets on the built object what setAutoCancel
        // already requested.
        build.flags |= 16;
        return build;
    }

    /**
     * If the package lookup fails, the error is only logged and the notification is still posted
     * with the JSON title and the default icon.
     */
    public void show(Context context, long campaignId) throws MktoException {
        try {
            PackageManager packageManager = context.getPackageManager();
            ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), 0);
            CharSequence applicationLabel = packageManager.getApplicationLabel(applicationInfo);
            if (TextUtils.isEmpty(this.title) && applicationLabel != null) {
                this.title = applicationLabel.toString();
            }
            int i = applicationInfo.icon;
            // An icon id of zero means the application declares no icon, so the default stays.
            if (i > 0) {
                this.smallIcon = i;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Logger.error("Failed to get application info");
        }
        // Any failure while building or posting, including a missing notification service, is
        // rethrown as MktoException carrying only a fixed message and not the cause.
        try {
            ((NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).notify((int) campaignId, buildNotification(context, campaignId));
            Logger.debug("Push notification shown to the user.");
        } catch (Exception e2) {
            throw new MktoException("Failed to show push notification");
        }
    }
}
