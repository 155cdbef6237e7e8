// Stand-in for the "dorderia" SDK (not in the tree): takes the device's push token and shows its pushes (data "vs" holds the campaign, "title", "message", "action" the rest).
package com.dorderia;

import android.app.NotificationManager;
import android.content.Context;

import com.dorderia.ab.MktoEventManager;
import com.google.firebase.messaging.RemoteMessage;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import app.push.PushMessage;
import util.Logger;

public class DorderiaFirebaseMessagingService {
    private final Context context;

    public DorderiaFirebaseMessagingService(Context context) {
        this.context = context;
    }

    public void onNewToken(String token) {
        Logger.putString(context, "mkto.push_token", token);
        MktoEventManager manager = MktoEventManager.getManager(context);
        if (manager != null) {
            manager.initPushEvent(token, Logger.getString(context, "mkto.sender_id"));
        }
    }

    public void onMessageReceived(RemoteMessage message) {
        Map<String, String> data = message.getData();
        if (!data.containsKey("vs")) {
            return;
        }
        try {
            long campaignId = new JSONObject(data.get("vs")).optLong("cid");
            PushMessage push = new PushMessage(new JSONObject(data));
            NotificationManager notifications = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            notifications.notify((int) campaignId, push.buildNotification(context, campaignId));
            MktoEventManager manager = MktoEventManager.getManager(context);
            if (manager != null) {
                manager.pushDelivered(campaignId);
            }
        } catch (JSONException e) {
            Logger.error("Unreadable push: " + e.getMessage());
        }
    }
}
