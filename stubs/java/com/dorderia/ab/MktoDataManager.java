// Stand-in for the "dorderia" SDK's store (not in the tree): the events waiting to be reported and the in-app messages with their display state, in SQLite.
package com.dorderia.ab;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.dorderia.inapp.models.InAppMessage;

import java.util.HashMap;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MktoDataManager extends SQLiteOpenHelper {
    private static MktoDataManager sharedInstance;

    private final Context context;

    private MktoDataManager(Context context) {
        super(context.getApplicationContext(), "dorderia.db", null, 1);
        this.context = context.getApplicationContext();
    }

    public static synchronized MktoDataManager getSharedInstance(Context context) {
        if (sharedInstance == null) {
            sharedInstance = new MktoDataManager(context);
        }
        return sharedInstance;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (id INTEGER PRIMARY KEY AUTOINCREMENT, event TEXT NOT NULL)");
        db.execSQL("CREATE TABLE inapp (campaign_id TEXT PRIMARY KEY, json TEXT NOT NULL, trigger TEXT, start_time TEXT,"
                + " end_time TEXT, enabled INTEGER NOT NULL, status INTEGER NOT NULL, frequency TEXT)");
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    }

    public synchronized void saveEvent(String event) {
        ContentValues values = new ContentValues();
        values.put("event", event);
        getWritableDatabase().insert("events", null, values);
    }

    public synchronized void saveEvents(List<String> events) {
        SQLiteDatabase db = getWritableDatabase();
        db.beginTransaction();
        try {
            for (String event : events) {
                ContentValues values = new ContentValues();
                values.put("event", event);
                db.insert("events", null, values);
            }
            db.setTransactionSuccessful();
        } finally {
            db.endTransaction();
        }
    }

    /** Every stored event, oldest first; null when there is none. */
    public synchronized MktoEventDecriptor getAllEvents() {
        try (Cursor cursor = getReadableDatabase().rawQuery("SELECT id, event FROM events ORDER BY id", null)) {
            if (cursor.getCount() == 0) {
                return null;
            }
            long[] ids = new long[cursor.getCount()];
            JSONArray events = new JSONArray();
            for (int i = 0; cursor.moveToNext(); i++) {
                ids[i] = cursor.getLong(0);
                try {
                    events.put(new JSONObject(cursor.getString(1)));
                } catch (JSONException e) {
                    events.put(cursor.getString(1));
                }
            }
            return new MktoEventDecriptor(ids, events.toString());
        }
    }

    public synchronized void clearEvents(long[] ids) {
        SQLiteDatabase db = getWritableDatabase();
        for (long id : ids) {
            db.delete("events", "id = ?", new String[]{String.valueOf(id)});
        }
    }

    public synchronized void saveInAppMessage(String json, String campaignId, String trigger, String startTime,
                                              String endTime, int enabled, int status, String frequency) {
        ContentValues values = new ContentValues();
        values.put("campaign_id", campaignId);
        values.put("json", json);
        values.put("trigger", trigger);
        values.put("start_time", startTime);
        values.put("end_time", endTime);
        values.put("enabled", enabled);
        values.put("status", status);
        values.put("frequency", frequency);
        getWritableDatabase().insertWithOnConflict("inapp", null, values, SQLiteDatabase.CONFLICT_REPLACE);
    }

    public synchronized void deleteInApp(String campaignId) {
        getWritableDatabase().delete("inapp", "campaign_id = ?", new String[]{campaignId});
    }

    public void pauseInApp(String campaignId) {
        update(campaignId, "status", InAppMessage.PAUSED);
    }

    /** Not shown again in this session. */
    public void markInAppDisable(String campaignId) {
        update(campaignId, "enabled", InAppMessage.DISABLED);
    }

    /** Never shown again. */
    public void markInAppPermanentDisable(String campaignId) {
        update(campaignId, "enabled", InAppMessage.PERMANENT_DISABLED);
    }

    /** A new session: the messages held back for the last one may show again. */
    public synchronized void updateAllInAppSession() {
        ContentValues values = new ContentValues();
        values.put("enabled", InAppMessage.ENABLED);
        getWritableDatabase().update("inapp", values, "enabled = ?", new String[]{String.valueOf(InAppMessage.DISABLED)});
    }

    /** The messages that may show now, by the event that triggers them. */
    public synchronized HashMap<String, InAppMessage> getAllTriggerbleInAppMessages() {
        HashMap<String, InAppMessage> messages = new HashMap<>();
        try (Cursor cursor = getReadableDatabase().rawQuery(
                "SELECT json, trigger FROM inapp WHERE enabled = ? AND status = 0",
                new String[]{String.valueOf(InAppMessage.ENABLED)})) {
            while (cursor.moveToNext()) {
                try {
                    InAppMessage message = new InAppMessage(new JSONObject(cursor.getString(0)), context);
                    if (message.isBeforeEndDateRange()) {
                        messages.put(cursor.getString(1), message);
                    }
                } catch (Exception e) {
                    util.Logger.error("Stored in-app message unreadable: " + e.getMessage());
                }
            }
        }
        return messages;
    }

    private synchronized void update(String campaignId, String column, int value) {
        ContentValues values = new ContentValues();
        values.put(column, value);
        getWritableDatabase().update("inapp", values, "campaign_id = ?", new String[]{campaignId});
    }
}
