/*
 * Provides a process-wide singleton that initializes the SDK with an id and secret key, syncs
 * configuration and in-app messages from a server, drives sessions from activity lifecycle events,
 * and manages push registration and test-device enrollment. getInstance builds the single
 * instance, whose inner DorderiaAppTracker registers lifecycle callbacks. Those callbacks reach
 * the static onStart/onStop helpers, which post work to the event thread and then schedule a sync
 * on the reporting thread. Each server response passes through parseResult, which stores it,
 * applies its config values and hands any in-app messages to the loader thread, which saves them
 * and reloads the in-memory map. Most state lives in key-value settings read and written through
 * Logger, plus the instance fields guarded by the instance monitor. Syncs only proceed after
 * initializeSDK has stored a non-empty secret.
 */
package com.dorderia;

import android.Manifest;
import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.google.firebase.messaging.RemoteMessage;
import com.dorderia.ab.MktoDataManager;
import com.dorderia.ab.MktoEventManager;
import com.dorderia.ab.MktoOperation;
import com.dorderia.errors.MktoException;
import com.dorderia.inapp.models.InAppMessage;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.text.ParseException;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import device.DeviceTypeHelper;

import app.push.FcmRegistrar;

import util.DeviceIdProvider;
import util.MktoHttpClient;
import util.Logger;

public final class Dorderia {

    public static final String SDK_VERSION_CODE = "0.8.1";
    /**
     * Prefix used in the init log lines, e.g. "Initializing DorderiaSDK 0.8.1".
     */
    public static final String SDK_VERSION = "DorderiaSDK " + SDK_VERSION_CODE;

    /**
     * The integer representation of the software development kit version.
     */
    public static final int SDK_VERSION_INT = 7;

    /**
     * Only stored and returned here, with no range check: zero or negative values are accepted as
     * given.
     */
    private static int networkTimeout = 10000;

    private String customerMunchkinId;
    private String mktoAppSecret;

    private Context context;

    /**
     * Volatile so the early-exit check in checkIfInAppMessageUpdateNeeded on a caller thread sees
     * the value the reporting-thread runnable sets and clears.
     */
    private volatile boolean isSyncing = false;
    /**
     * Read outside the monitor in addingTestDevice so that a call arriving while another add is in
     * progress returns null at once instead of waiting.
     */
    private volatile boolean isAddingTestDevice = false;
    /**
     * Resolved once in the constructor; getManager falls back to the static MktoEventManager
     * lookup only while this is null.
     */
    private MktoEventManager eventManager = null;

    /**
     * Created lazily under lock in getInstance; every static helper checks it and logs an error
     * instead of acting when it is null.
     */
    private static Dorderia sInstance = null;
    /**
     * Default timeout in seconds, compared with the whole seconds elapsed since lastSync. It is
     * also the value written back whenever a server config omits syncTimeOut.
     */
    private static long syncTimeOut = 3600; // 1hr
    private DorderiaConfig.Notification mktoConfig = null;
    /**
     * Guards only singleton creation; all other synchronized blocks use the instance monitor
     * instead.
     */
    private static final Object lock = new Object();

    private DorderiaAppTracker appTracker;
    /**
     * Null until the first LoadLatestInAppInMemory; after that each reload replaces it with a new
     * map.
     */
    private HashMap<String, InAppMessage> triggerableInAppMessages;

    /**
     * The tracker registers lifecycle callbacks right away, so activity starts after the first
     * getInstance call feed onStart. The context is kept exactly as passed in.
     */
    private Dorderia(Context context) {
        this.context = context;
        eventManager = getManager(context);
        appTracker = new DorderiaAppTracker(context);
    }

    /**
     * Clearing empties the map object that earlier callers of getTriggerableInAppMessages may
     * still hold. The setter then installs a fresh copy of the database contents, so readers
     * holding the old reference see an empty map, not stale messages.
     */
    private void LoadLatestInAppInMemory(Context context) {
        if (getTriggerableInAppMessages() != null && !getTriggerableInAppMessages().isEmpty()) {
            getTriggerableInAppMessages().clear();
        }
        setTriggerableInAppMessages(MktoDataManager.getSharedInstance(context).getAllTriggerbleInAppMessages());
    }

    /**
     * Runs on the caller's thread, unlike endSession, which posts its work to the event thread.
     */
    private static void startSession(String sessionName) {
        if (!TextUtils.isEmpty(sessionName) && sInstance != null && sInstance.context != null) {
            sInstance.getManager(sInstance.context).startSession(sessionName);
            return;
        }
        Logger.logError("DorderiaSDK is not initialized or invalid session name.Failed to start session.");
    }

    /**
     * The end timestamp is taken with System.nanoTime when the posted runnable runs, not when this
     * method is called.
     */
    private static void endSession(final String sessionName) {
        if (!TextUtils.isEmpty(sessionName) && sInstance != null && sInstance.context != null) {
            MktoOperation.runOnEventThread(new Runnable() {
                @Override
                public void run() {
                    sInstance.getManager(sInstance.context).endSession(sessionName, System.nanoTime());
                }
            });
        } else {
            Logger.logError("DorderiaSDK is not initialized or invalid session name");
        }
    }

    /**
     * The timestamp is captured on the calling thread, and the static manager lookup is used
     * rather than the instance field.
     */
    private static void endAllSessions() {
        if (sInstance != null && sInstance.context != null) {
            MktoEventManager.getManager(sInstance.context).endAllSessions(System.nanoTime());
        } else {
            Logger.logError("DorderiaSDK is not initialized");
        }
    }

    private static void discardAllSessions() {
        if (sInstance != null && sInstance.context != null) {
            sInstance.getManager(sInstance.context).discardAllSession();
        } else {
            Logger.logError("DorderiaSDK is not initialized. Failed to discard sessions");
        }
    }

    /**
     * A Dorderia notification is recognised by a "vs" extra holding JSON. A missing cid reports 0,
     * and malformed JSON is only printed, not reported.
     */
    private static void TrackNotificationTapIfInBackground(Intent intent, Context ctx) {
        if (intent != null) {
            Bundle extras = intent.getExtras();
            //check if a Dorderia push notification is opened
            if (extras != null && extras.containsKey("vs")) {
                try {
                    //get campaign details
                    JSONObject gsonObject = new JSONObject(extras.getString("vs"));
                    MktoEventManager.getManager(ctx).reportPushTapped(gsonObject.optLong("cid"));
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }
            }
        }
    }

    /**
     * Reached from DorderiaAppTracker.onActivityStarted, so it runs on each activity start.
     */
    private static void onStart(final Activity activity) {
        if (activity != null && sInstance != null && sInstance.context != null) {
            sInstance.onStartOperation(activity);
        } else {
            Logger.logError("Invalid activity or Dorderia is not initialized yet");
        }
    }

    /**
     * Reached from DorderiaAppTracker.onActivityStopped; it mirrors onStart and also triggers a
     * sync check.
     */
    private static void onStop(final Activity activity) {
        if (activity != null && sInstance != null && sInstance.context != null) {
            sInstance.onStopOperation(activity);
        } else {
            Logger.logError("Dorderia SDK not yet initialized");
        }
    }

    public static boolean isSDKInitalized() {
        // Initialized means an instance exists with a non-empty secret; cleanDorderiaAppSecret
        // turns this false.
        return (sInstance != null && !TextUtils.isEmpty(sInstance.mktoAppSecret));
    }

    /**
     * The value takes effect for whichever code reads getNetworkTimeout afterwards; requests
     * already under way are not affected by this call.
     */
    public static void setNetworkTimeout(int timeOutMs) {
        networkTimeout = timeOutMs;
    }

    public static int getNetworkTimeout() {
        return networkTimeout;
    }

    /**
     * The flag is written by parseResult from the server config's "secure_mode" value and stays
     * false until a config has been received.
     */
    public static boolean isSecureModeEnabled() {
        if (sInstance != null && sInstance.context != null) {
            return Logger.getBoolean(sInstance.context, "mkto.smode");
        }
        return false;
    }

    /**
     * Returns null when the SDK is not initialized, when another add is in progress, or when a
     * non-MktoException is thrown. For example, a null name makes URLEncoder.encode throw, and
     * that exception ends up here. The request runs on the calling thread, because getJson returns
     * its result directly.
     */
    public static String addTestDevice(final String devicename, final String token) {
        if (!isSDKInitalized()) return null;
        String jsonVal = null;
        try {
            jsonVal = sInstance.addingTestDevice(devicename, token);
        } catch (Exception ex) {
            Logger.logError("Error whiles starting app session");
        }
        return jsonVal;
    }

    /**
     * Reports synchronously on the caller's thread. A null metaData is passed through unchecked.
     */
    public static void reportAction(String checkPointName, DorderiaActionMetaData metaData) {
        if (!TextUtils.isEmpty(checkPointName) && sInstance != null && sInstance.context != null) {
            sInstance.getManager(sInstance.context).reportCheckpoint(checkPointName, metaData);
        } else {
            Logger.logError("DorderiaSDK is not initialized or invalid checkpoint name");
        }
    }

    public static void reportAll() {
        if (sInstance != null && sInstance.context != null) {
            sInstance.getManager(sInstance.context).reportAll();
        } else {
            Logger.logError("DorderiaSDK is not initialized");
        }
    }

    private MktoEventManager getManager(Context context) {
        return eventManager != null ? eventManager : MktoEventManager.getManager(context);
    }

    /**
     * Both a channel name and a push token must be stored. uninitializeDorderiaPush removes only
     * the token, which is enough to make this false and allow registration again.
     */
    public static boolean isPushRegistered() {
        if (sInstance != null && sInstance.context != null) {
            if (!TextUtils.isEmpty(Logger.getString(sInstance.context, "mkto.channel_name"))) {
                if (!TextUtils.isEmpty(Logger.getString(sInstance.context, "mkto.push_token"))) {
                    Logger.logInfo("Dorderia push is active on this device.");
                    return true;
                }
            }
        }

        return false;
    }

    /**
     * Uses the singleton's context, not this instance's field. In practice these are the same
     * object, since only getInstance constructs.
     */
    private String getPushToken() {
        if (sInstance != null && sInstance.context != null) {
            return Logger.getString(sInstance.context, "mkto.push_token");
        }
        return null;
    }

    /**
     * On success it returns the response JSON as a string. On MktoException it returns the
     * exception message, so callers cannot tell the two apart by type. The flag is cleared in
     * finally, so a failed request does not block later attempts.
     */
    private String addingTestDevice(String devicename, String token) {
        String strResponse = null;
        if (isAddingTestDevice) return strResponse;

        synchronized (Dorderia.this) {
            try {
                isAddingTestDevice = true;
                String mktoTestDeviceUrl = getAddTestDeviceUrl(devicename, getPushToken(), token);
                Logger.logDebug("adding a new test device " + mktoTestDeviceUrl);
                // The path is relative; MktoHttpClient resolves and sends it, and this call blocks
                // until the JSON result is returned.
                JSONObject jsonObject = MktoHttpClient.getJson(context, mktoTestDeviceUrl);

                //save response on device
                parseResult(context, jsonObject);

                //update device name.
                Logger.putString(context, "mkto.devicename", devicename);
                // Written after parseResult, so it overrides whatever test_device value the
                // response's config has just stored.
                Logger.putBoolean(context, "mkto.testDevice", true);
                // If getJson returned null, this throws a NullPointerException that the
                // MktoException catch does not handle, and addTestDevice then returns null.
                strResponse = jsonObject.toString();
            } catch (MktoException ex) {
                strResponse = ex.getMessage();
                Logger.logError("Failed to update configuration " + ex.getMessage());
            } finally {
                Logger.logDebug("ADDING_TEST_DEVICE:Adding ended releasing lock");
                isAddingTestDevice = false;
            }
            return strResponse;
        }
    }

    /**
     * System.nanoTime has an arbitrary origin, so the stored value is only meaningful as the base
     * of a difference computed in isSyncReady.
     */
    private void updateSyncTime() {
        synchronized (Dorderia.this) {
            if (context != null) Logger.putLong("mkto.lastSync", System.nanoTime(), context);
        }
    }

    /**
     * Sync is due in debuggable builds always, on first use (lastSync 0), after a reboot (negative
     * elapsed time), or once the elapsed time
     * is strictly over the timeout. Elapsed time is truncated to whole seconds: with the default
     * 3600, a lastSync 3600.9 s ago is still not due and 3601 s is.
     */
    private boolean isSyncReady() {
        synchronized (Dorderia.this) {
            boolean response = false;
            boolean isDebuggable = context != null
                    && (0 != (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
            //if debuggable true for all subsequent calls
            if (isDebuggable) return true;
            // A default of 0 marks a device that has never synced; both updateSyncTime and
            // getInAppMessagesForDevice overwrite it.
            long lastSync = Logger.getLong("mkto.lastSync", 0L, context);
            //lastSync=0 means sync for the first time
            if (lastSync == 0) response = true;
            else {
                long timeSinceSyncNanoSec = System.nanoTime() - lastSync;
                long timeSinceSyncSec = TimeUnit.SECONDS.convert(timeSinceSyncNanoSec, TimeUnit.NANOSECONDS);
                response = timeSinceSyncNanoSec < 0
                        || (timeSinceSyncSec > Logger.getLong("mkto.syncTimeOut", syncTimeOut, context));
            }
            return response;
        }
    }

    /**
     * Every value is form-encoded, so a name of "My Phone" becomes "My+Phone". push_token is added
     * only when isPushRegistered is true and a token is present; otherwise the three-parameter
     * form is used.
     */
    private String getAddTestDeviceUrl(String name, String pushToken, String token) throws MktoException {
        String depType = DeviceTypeHelper.getDeviceType(sInstance.context.getResources().getConfiguration());
        try {
            if (isPushRegistered() && pushToken != null) {
                return String.format("/api/v1/test_device?name=%s&token=%s&device_type=%s&push_token=%s"
                        , URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(token, "UTF-8")
                        , URLEncoder.encode(depType, "UTF-8"), URLEncoder.encode(pushToken, "UTF-8"));
            } else {
                return String.format("/api/v1/test_device?name=%s&token=%s&device_type=%s"
                        , URLEncoder.encode(name, "UTF-8"), URLEncoder.encode(token, "UTF-8")
                        , URLEncoder.encode(depType, "UTF-8"));
            }
        } catch (UnsupportedEncodingException ex) {
            Logger.logError("Unable to encode url");
            throw new MktoException("Error while encodeing url");
        }
    }

    /**
     * lst is the timestamp from the last response that carried in-app messages, or 0 before any. A
     * key "abc" with no stored lst gives "/api/v1/sync/abc?lst=0". The key itself is inserted
     * without encoding.
     */
    private String getInAppUrl(String secretKey) {
        long inAPPUrl = Logger.getLong("lst", 0L, context);
        return String.format("/api/v1/sync/%s?lst=%s", secretKey, inAPPUrl);
    }

    /**
     * The isSyncing check happens before posting, but the flag is only set once the runnable runs.
     * Two calls made before the first runnable starts therefore both post. The second then usually
     * stops at isSyncReady, because updateSyncTime has already moved lastSync, except in
     * debuggable builds.
     */
    private void checkIfInAppMessageUpdateNeeded() {

        //multiple quick start session events can trigger this call twice so this is to make sure that
        // only one request is send for a single sync
        if (isSyncing) return;
        synchronized (Dorderia.this) {
            MktoOperation.runOnReportingThread(new Runnable() {
                @Override
                public void run() {
                    isSyncing = true;
                    if (!isSyncReady()) {
                        isSyncing = false;
                        return;
                    }
                    if (!isSDKInitalized()) {
                        isSyncing = false;
                        return;
                    }
                    // The sync time is recorded before the request, so a failed request still
                    // counts as a sync. The next attempt then waits the full timeout, unless the
                    // build is debuggable.
                    updateSyncTime();
                    try {
                        Logger.logDebug("SYNCNOW:Syncing now for a new InApps");
                        // The key read here is the one stored by getInAppMessagesForDevice after a
                        // successful initial fetch, not the in-memory mktoAppSecret.
                        String url = getInAppUrl(Logger.getString(context, "mkto.secretkey"));
                        JSONObject jsonObject = MktoHttpClient.getJson(context, url);
                        //save response to db and to device
                        parseResult(context, jsonObject);
                        //load in memory latest InApps
                        LoadLatestInAppInMemory(context);
                    } catch (MktoException ex) {
                        Logger.logError("Failed to update configuration " + ex.getMessage());
                    } finally {
                        Logger.logDebug("SYNCNOW:Done releasing lock");
                        isSyncing = false;
                    }
                }
            });
        }
    }

    /**
     * Checks run in this order: both values non-empty, not identical (ignoring case) to the
     * credentials already active, the version not flagged as blocked, INTERNET permission granted,
     * and a non-empty version code. The first failure returns false, and initializeSDK then does
     * nothing more.
     */
    private boolean verifyConfiguration(Context context, String appSecretKey, String munchkinId) {

        //validate info first
        if (!TextUtils.isEmpty(appSecretKey) && !TextUtils.isEmpty(munchkinId)) {
            // mktoAppSecret is only set after initialization has reached
            // getInAppMessagesForDevice. Once cleanDorderiaAppSecret empties it, this match fails,
            // so the same credentials can initialize again.
            if (appSecretKey.equalsIgnoreCase(mktoAppSecret) && munchkinId.equalsIgnoreCase(customerMunchkinId)) {
                Log.w("MKTO", "Already initalized.");
                return false;
            }
        } else {
            Logger.logError("Invalid appSecretKey or munchkinId, failed to initialize.");
            return false;
        }

        //verify version code.
        String versionCode = Logger.getVersionCode(context);
        // The flag key is the version code with "blocked" appended; a version code of "12" reads
        // "12blocked".
        boolean isBlocked = Logger.getBoolean(context, versionCode +"blocked");
        if (isBlocked) {
            Logger.logError("Current version is blocked. Please contact support.");
            return false;
        }

        //verify internet persmission
        boolean isGranted = Logger.hasPermission(context, Manifest.permission.INTERNET);
        if (!isGranted) {
            Logger.logError("Please add android.permission.INTERNET in manifest file, failed to initialize DorderiaSDK.");
            return false;
        }

        if (TextUtils.isEmpty(versionCode)) {
            Logger.logError("Invalid versionCode, failed to initialize DorderiaSDK.");
            return false;
        }

        return true;
    }

    /**
     * Holds the instance monitor while it stores the whole response, applies the "config" values,
     * saves the etag and schedules in-app processing. It returns the nested "response" object, or
     * null on null input or any exception. None of the callers shown use the return value.
     */
    private JSONObject parseResult(final Context context, JSONObject jsonObject) {
        synchronized (Dorderia.this) {
            if (jsonObject != null) {
                try {

                    //save entire response on device
                    Logger.saveResponse(context, jsonObject);

                    JSONObject senseConfigJson = jsonObject.optJSONObject("config");
                    if (senseConfigJson != null) {
                        //update syncTimeOut
                        Logger.putLong("mkto.syncTimeOut", senseConfigJson.optLong("syncTimeOut", syncTimeOut), context);
                        //update smode
                        boolean oldSmodeVal = Logger.getBoolean(context, "mkto.smode");
                        // optBoolean gives false for a missing key, so a config object without
                        // "secure_mode" switches secure mode off.
                        boolean newSmode = senseConfigJson.optBoolean("secure_mode");
                        Logger.putBoolean(context, "mkto.smode", newSmode);
                        if (!oldSmodeVal && newSmode) {
                            Logger.logInfo("Enabling a secure communication mode on this device.");
                        }
                        //update testDevice
                        boolean oldTestDeviceVal = Logger.getBoolean(context, "mkto.testDevice");
                        // As with secure_mode, a missing key turns the flag off. Only a
                        // false-to-true change re-sends the push token through the event manager
                        // field directly.
                        boolean newTestDeviceVal = senseConfigJson.optBoolean("test_device");
                        Logger.putBoolean(context, "mkto.testDevice", newTestDeviceVal);
                        if (!oldTestDeviceVal && newTestDeviceVal) {
                            Logger.logInfo("Enabling test device functionality on the device.");
                            //sending push token again to register this device as test device
                            eventManager.updateTestDevicePushToken(getPushToken());
                        }
                    }
                    //save ETAG
                    if (jsonObject.has("etag")) {
                        // Writes through the instance's context rather than the context parameter;
                        // for the callers shown these are the same.
                        Logger.putString(Dorderia.this.context, "initETag", jsonObject.optString("etag"));
                    }
                    //save or update inAppMessages
                    final JSONArray inappArray = jsonObject.optJSONArray("inapp");
                    // A missing or empty "inapp" array skips the runnable entirely, so a response
                    // carrying "lst" but no messages leaves the stored lst unchanged, and the next
                    // sync sends the older value.
                    if (inappArray != null && inappArray.length() != 0) {
                        Logger.logVerbose("Received " + inappArray.length() + " inApps");

                        // Runs later on the in-app loader thread, after parseResult has returned
                        // and released the monitor. The LoadLatestInAppInMemory calls made right
                        // after parseResult by its callers can therefore read the database before
                        // these messages are saved. The updateInAppList call at the end of this
                        // runnable reloads the map once they are stored.
                        Runnable inappRunnable = new Runnable() {
                            @Override
                            public void run() {
                                for (int k = 0; k < inappArray.length(); k++) {
                                    JSONObject inAppJsonObject = inappArray.optJSONObject(k);
                                    if (inAppJsonObject != null) {
                                        try {
                                            // Messages past their end date or with STOP status are
                                            // neither downloaded nor saved. A failure in one
                                            // message is logged, and the loop moves on to the
                                            // next.
                                            InAppMessage inappMessage = new InAppMessage(inAppJsonObject, Dorderia.this.context);
                                            //Do not download inapp files if expired or stopped
                                            if (inappMessage.isBeforeEndDateRange() && inappMessage.getStatus() != InAppMessage.Status.STOP) {
                                                inappMessage.fetchFiles();
                                                inappMessage.saveInAppMessageInDB();
                                            }
                                        } catch (JSONException e) {
                                            Logger.logError("Failed to parse the response." + e.getMessage() + e.getLocalizedMessage());
                                        } catch (ParseException e) {
                                            Logger.logError("Failed to parse the response." + e.getMessage() + e.getLocalizedMessage());
                                        } catch (UnsupportedEncodingException e) {
                                            Logger.logError("UnsupportedEncodingException" + e.getMessage() + e.getLocalizedMessage());
                                        } catch (IOException e) {
                                            Logger.logError("IOException" + e.getMessage() + e.getLocalizedMessage());
                                        } catch (Exception e) {
                                            Logger.logError("Failed to parse the response." + e.getMessage() + e.getLocalizedMessage());
                                        } catch (MktoException e) {
                                            Logger.logError(e.getMessage());
                                        }
                                    }
                                }

                                //update in memory latest InApps
                                updateInAppList(Dorderia.this.context);

                                //save sync time stamp
                                if (jsonObject.has("lst")) {
                                    //save this timeStamp on device
                                    Logger.putLong("lst", jsonObject.optLong("lst", 0), Dorderia.this.context);
                                }
                            }
                        };

                        // Re-entering the monitor already held only wraps the posting; the
                        // runnable itself runs without holding this lock.
                        synchronized (Dorderia.this) {
                            MktoOperation.runOnInappLoaderThread(inappRunnable);
                        }
                    }
                    return jsonObject.optJSONObject("response");
                } catch (Exception ex) {
                    // Any exception, including runtime ones, lands here. Depending on where it was
                    // thrown, some settings may already be saved and the in-app runnable may or
                    // may not have been posted.
                    Logger.logError("Failed to parse the response.");
                }
            }
            return null;
        }
    }

    /**
     * Instance method that still reads the singleton's context; it returns null and logs when that
     * is unavailable.
     */
    public String getDeviceId() {
        if (sInstance != null && sInstance.context != null) {
            return DeviceIdProvider.getDeviceId(sInstance.context);
        }

        Logger.logError("Can not get DeviceID before DorderiaSDK is initialized.");
        return null;
    }

    /**
     * The four values are stored only when Logger.isValidSignature accepts them. Events are then
     * re-reported through reportEvents(true). Invalid input falls through to the same error log as
     * the uninitialized case. secureMode must be non-null when the SDK is initialized.
     */
    public void setSecureSignature(DorderiaConfig.SecureMode secureMode) {
        if (sInstance != null && sInstance.context != null) {
            if (Logger.isValidSignature(secureMode.getTimestamp(), secureMode.getAccessKey()
                    , secureMode.getSignature(), secureMode.getEmail())) {
                Logger.putString(sInstance.context, "mkto.accessKey", secureMode.getAccessKey());
                Logger.putString(sInstance.context, "mkto.signature", secureMode.getSignature());
                Logger.putLong("mkto.timestamp", secureMode.getTimestamp(), sInstance.context);
                Logger.putString(sInstance.context, "mkto.email", secureMode.getEmail());
                getManager(sInstance.context).reportEvents(true);
                return;
            }
        }
        Logger.logError("DorderiaSDK is not initialized or invalid parameters");
    }

    /**
     * Removes the stored signature values only; the secure-mode flag set from server config is
     * left as it is.
     */
    public void removeSecureSignature() {
        if (sInstance != null && sInstance.context != null) {
            Logger.remove(sInstance.context, "mkto.accessKey");
            Logger.remove(sInstance.context, "mkto.signature");
            Logger.remove(sInstance.context, "mkto.timestamp");
            Logger.remove(sInstance.context, "mkto.email");
        } else {
            Logger.logError("Can not remove SecureSignature before DorderiaSDK is initialized ");
        }
    }

    /**
     * Null between an activity pausing and the next activity start, unless
     * setPhonegapCurrentActivity has filled it.
     */
    public Activity getCurrentActivity() {
        return appTracker.getCurrentActivity();
    }

    /**
     * A new service object is built on each call and given this instance's context.
     */
    public void setPushNotificationToken(String token) {
        new DorderiaFirebaseMessagingService(context).onNewToken(token);
    }

    /**
     * Only fills an empty slot; an activity already tracked by the lifecycle callbacks is kept.
     */
    public void setPhonegapCurrentActivity(Activity activity) {
        appTracker.setCurrentActivity(activity);
    }

    public void showPushNotification(RemoteMessage message) {
        new DorderiaFirebaseMessagingService(context).onMessageReceived(message);
    }

    /**
     * A null context returns the existing instance, which may be null, without creating one. The
     * first non-null context fixes the instance's context for the life of the process, and later
     * contexts are ignored.
     */
    public static Dorderia getInstance(Context context) {
        if (context == null) {
            Logger.logError("Invalid or Null application context");
            return sInstance;
        }
        synchronized (lock) {
            if (sInstance == null) sInstance = new Dorderia(context);
        }
        return sInstance;
    }

    /**
     * Initializes the SDK with the given Munchkin id and application secret key.
     *
     * @param munchkinId   - Munchkin Id
     * @param appSecretKey - Application Secret key
     */
    public void initializeSDK(String munchkinId, final String appSecretKey) {
        // Returns at once without a context; otherwise validation, the stored-state comparison and
        // any network fetch all run on the reporting thread, so this call does not block on the
        // network.
        synchronized (Dorderia.this) {
            if (context == null) return;

            MktoOperation.runOnReportingThread(new Runnable() {
                @Override
                public void run() {
                    Logger.logInfo("Initializing " + SDK_VERSION);
                    if (!verifyConfiguration(context, appSecretKey, munchkinId)) return;

                    // Set before the fetch, so a later failed fetch still leaves this id in memory
                    // while the secret is cleared.
                    customerMunchkinId = munchkinId;

                    String finalKey = munchkinId + appSecretKey;

                    String newVersionCode = Logger.getVersionCode(context);
                    String currentVersion = Logger.getString(context, "version_code");
                    String previousMunchkinId = Logger.getString(context, "mkto.munchkinid");
                    String previousSecretKey = Logger.getString(context, "mkto.secretkey");
                    String previousCombinedKey = previousMunchkinId + previousSecretKey;
                    // Stored before the branch below, so the previous id was read first and the
                    // new-user comparison uses the old value.
                    Logger.putString(context, "mkto.munchkinid", customerMunchkinId);

                    //check if this is a new user
                    if (TextUtils.isEmpty(currentVersion) || !previousCombinedKey.equalsIgnoreCase(finalKey)) {
                        //clear the stored secret key for a new user
                        Logger.remove(context, "mkto.secretkey");
                        // Install date in seconds since the epoch. This branch is taken when no
                        // version code is stored or the stored id+secret pair differs (ignoring
                        // case) from the new one.
                        Logger.putLong("mkto_install_date", System.currentTimeMillis() / 1000, context);
                        Logger.putBoolean(context, "mkto.newuser", true);

                        getInAppMessagesForDevice(true, newVersionCode, appSecretKey);
                    } else {

                        //check if version code is changed
                        if (currentVersion.equalsIgnoreCase(newVersionCode)) {
                            // Same credentials and same app version: no network request; the
                            // secret is set and in-app messages are loaded from the local
                            // database.
                            Logger.putBoolean(context, "mkto.newuser", false);
                            //initialize with already existing configurations
                            getInAppMessagesForDevice(false, newVersionCode, appSecretKey);
                            return;
                        }

                        // Same credentials but a changed app version: the user is not new, yet
                        // in-app messages are fetched again.
                        Logger.putBoolean(context, "mkto.newuser", false);
                        //version code changed, load inapp from server
                        getInAppMessagesForDevice(true, newVersionCode, appSecretKey);
                    }
                }
            });
        }
    }

    /**
     * Runs on the caller's thread, which is the reporting thread when reached through
     * initializeSDK. With isNewVersion false it only sets the secret and reloads from the
     * database, without contacting the server.
     */
    public void getInAppMessagesForDevice(boolean isNewVersion, String versionCode, String dorderiaSecretKey) {
        String url;
        if (context == null) return;

        synchronized (Dorderia.this) {
            if (isNewVersion) {
                try {
                    url = getInAppUrl(dorderiaSecretKey);
                    JSONObject jsonObject = MktoHttpClient.getJson(context, url);

                    //set application signature
                    this.mktoAppSecret = dorderiaSecretKey;

                    parseResult(context, jsonObject);
                    //secretKey
                    Logger.putString(context, "mkto.secretkey", dorderiaSecretKey);
                    //load in memory InApps
                    LoadLatestInAppInMemory(context);
                    // Recording the sync time here makes isSyncReady wait the full timeout after
                    // initialization in non-debuggable builds.
                    Logger.putLong("mkto.lastSync", System.nanoTime(), context);
                    //save version code
                    Logger.putString(context, "version_code", versionCode);

                    Logger.logInfo("initialized " + SDK_VERSION + " successfully");
                } catch (MktoException ex) {
                    cleanDorderiaAppSecret();
                    Logger.logError("failed to initialize " + SDK_VERSION + " " + ex.getMessage());
                }
                catch (Exception ex){
                    cleanDorderiaAppSecret();
                    Logger.logError("failed to initialize " + SDK_VERSION + " " + ex.getMessage());
                }
            } else {
                //set application signature
                this.mktoAppSecret = dorderiaSecretKey;
                //load from old inapp messages if this is same versionCode
                Logger.logInfo("initialized " + SDK_VERSION + " successfully");
                LoadLatestInAppInMemory(context);
            }
        }
    }

    /**
     * Uses an empty string rather than null; isSDKInitalized treats both the same way, returning
     * false.
     */
    public void cleanDorderiaAppSecret() {
            this.mktoAppSecret = "";
    }

    public boolean isInitalized() {
        return isSDKInitalized();
    }

    /**
     * A null lead or missing context drops the call silently; saving happens later on the event
     * thread.
     */
    public void associateLead(final DorderiaLead lead) {
        if (lead == null || context == null) return;

        MktoOperation.runOnEventThread(new Runnable() {
            @Override
            public void run() {
                getManager(context).saveLead(lead);
            }
        });
    }

    /**
     * The try only covers posting the runnable; exceptions thrown inside run() on the event thread
     * are not caught here.
     */
    private void onStartOperation(final Activity activity) {
        try {
            MktoOperation.runOnEventThread(new Runnable() {
                @Override
                public void run() {
                    getManager(activity).activityStarted();
                    //check if InApp update needed
                    checkIfInAppMessageUpdateNeeded();
                }
            });
        } catch (Exception ex) {
            Logger.logError("Error whiles starting app session");
        }
    }

    /**
     * Same shape as onStartOperation, but the posting is wrapped in the instance monitor.
     */
    private void onStopOperation(final Activity activity) {
        try {
            synchronized (Dorderia.this) {
                MktoOperation.runOnEventThread(new Runnable() {
                    @Override
                    public void run() {
                        getManager(activity).activityStoped();
                        //check if InApp update needed
                        checkIfInAppMessageUpdateNeeded();
                    }
                });
            }
        } catch (Exception ex) {
            Logger.logError("Error whiles stopping app session");
        }
    }

    public HashMap<String, InAppMessage> getTriggerableInAppMessages() {
        return triggerableInAppMessages;
    }

    /**
     * Copies the given map, so later changes to the argument do not show here. A null argument
     * makes putAll throw a NullPointerException, so the data manager must return a non-null map.
     */
    public void setTriggerableInAppMessages(HashMap<String, InAppMessage> triggerableInAppMessages) {
        this.triggerableInAppMessages = new HashMap<>();
        this.triggerableInAppMessages.putAll(triggerableInAppMessages);
    }

    /**
     * getInstance with a non-null context creates the singleton if it is missing; otherwise it
     * reloads the existing instance's map.
     */
    public static void updateInAppList(Context context) {
        Dorderia.getInstance(context).LoadLatestInAppInMemory(context);
    }

    public DorderiaConfig.Notification getNotificationConfig() {
        return mktoConfig;
    }

    /**
     * Rejects only null; the stored object is returned as is by getNotificationConfig.
     */
    public void setNotificationConfig(DorderiaConfig.Notification notificationConfig) {
        if (notificationConfig == null) {
            Logger.logError("Invalid configuration");
            return;
        }
        this.mktoConfig = notificationConfig;
    }

    /**
     * A null or empty senderId is rejected before the registration check; channelName is passed on
     * without validation.
     */
    public void initializeDorderiaPush(String senderId, String channelName) {
        if (context == null) {
            Logger.logError("Failed to initialize Dorderia push.");
            return;
        }

        if (TextUtils.isEmpty(senderId)) {
            Logger.logError("Invalid projectId");
            return;
        }

        // Registration is skipped while registered. After uninitializeDorderiaPush removes the
        // token, the next call registers again.
        if (isPushRegistered()) return;

        FcmRegistrar.registerChannel(context, channelName, senderId);
    }

    /**
     * Same checks as the two-argument form, registering on the fixed channel "MKTO".
     */
    public void initializeDorderiaPush(String senderId) {
        if (context == null) {
            Logger.logError("Failed to initialize Dorderia push.");
            return;
        }

        if (TextUtils.isEmpty(senderId)) {
            Logger.logError("Invalid projectId");
            return;
        }

        if (isPushRegistered()) return;

        //activating Dorderia push
        FcmRegistrar.registerChannel(context, "MKTO", senderId);
    }

    /**
     * Only the token is removed and the channel name stays. Pending push events are cleared with
     * false passed to clearPushEvent.
     */
    public void uninitializeDorderiaPush() {
        if (context == null) {
            Logger.logError("Failed to initialize Dorderia push.");
            return;
        }

        Logger.logInfo("Unregistered device from FCM");
        Logger.remove(context, "mkto.push_token");

        //clean any old push events.
        MktoEventManager.getManager(context).clearPushEvent(false);
    }

    /**
     * Inner class, so each tracker is tied to its Dorderia instance. It keeps the most recently
     * started activity and forwards start and stop events to Dorderia's static helpers.
     */
    @TargetApi(Build.VERSION_CODES.ICE_CREAM_SANDWICH)
    public class DorderiaAppTracker implements Application.ActivityLifecycleCallbacks {

        private static final String TAG = "DorderiaAppTracker";

        private static final int MAX_TIME_BETWEEN_ACTIVITIES_MS = 100;
        private Activity currentActivity;

        public DorderiaAppTracker(Context context) {

            // With a null context nothing is registered. If the application context is not an
            // Application, the tracker exists but never receives callbacks, so currentActivity
            // changes only through setCurrentActivity.
            if (null != context) {
                Context appContext = context.getApplicationContext();
                try {
                    ((Application) appContext).registerActivityLifecycleCallbacks(this);
                } catch (ClassCastException cce) {
                    Logger.logError("Failed to get Application from appContext");
                    return;
                }
            }
        }

        public Activity getCurrentActivity() {
            return currentActivity;
        }

        @Override
        public void onActivityCreated(Activity activity, Bundle bundle) {
        }

        @Override
        public void onActivityDestroyed(Activity activity) {
            Logger.logDebug("onActivityDestroyed - " + activity.getClass().getName());
        }

        /**
         * Clears the tracked activity whatever activity paused. Because onActivityResumed does not
         * set it again, a pause followed by a resume without a stop leaves it null until the next
         * start.
         */
        @Override
        public void onActivityPaused(Activity activity) {
            Logger.logDebug("onActivityPaused - " + activity.getClass().getName());
            if (currentActivity != activity) {
                Logger.logDebug("How's this possible? some activity was paused but its not the same as current activity");
            }
            currentActivity = null;
        }

        @Override
        public void onActivityResumed(Activity activity) {
            Logger.logDebug("onActivityResumed - " + activity.getClass().getName());
        }

        @Override
        public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
            Logger.logDebug("onActivitySaveInstance - " + activity.getClass().getName());
        }

        /**
         * The current activity is set first, then session reporting and the sync check are posted,
         * and finally the launch intent is checked for a tapped push notification.
         */
        @Override
        public void onActivityStarted(Activity activity) {
            currentActivity = activity;

            Dorderia.onStart(activity);
            Dorderia.TrackNotificationTapIfInBackground(activity.getIntent(), activity.getApplicationContext());
            Logger.logDebug("onActivityStarted - " + activity.getClass().getName());
        }

        /**
         * Forwards the stop after logging; the tracked activity was already cleared when it
         * paused.
         */
        @Override
        public void onActivityStopped(Activity activity) {
            Logger.logDebug("onActivityStopped - " + activity.getClass().getName());
            Dorderia.onStop(activity);
        }

        /**
         * Fills the slot only when it is empty and the argument is non-null, so a
         * lifecycle-tracked activity is never overwritten.
         */
        public void setCurrentActivity(Activity activity) {
            if (currentActivity == null && activity != null) {
                currentActivity = activity;
            }
        }
    }
}
