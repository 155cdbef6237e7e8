/*
 * Records app events (named sessions, the app session, checkpoints, push, in-app, user and init
 * events) as JSON strings, stores them through MktoDataManager, and posts the stored batch to a
 * report endpoint. Callers reach one shared instance through getManager. Several paths call back
 * through that static instance, so getManager must have run first. Session start times come from
 * System.nanoTime in the sessions map. Ending a session turns the elapsed time into whole seconds,
 * and anything under one second is dropped. Activity start and stop calls keep a count that opens
 * and closes the "mkt_app_session" session. Work moves onto MktoOperation threads, and unforced
 * reports are throttled by lastReportTime.
 */
package com.dorderia.ab;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.DialogFragment;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.text.TextUtils;

import com.dorderia.Dorderia;
import com.dorderia.inapp.controlers.InAppEventHandler;
import com.dorderia.inapp.controlers.InAppMessageDialogFragment;
import com.dorderia.inapp.models.InAppMessage;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import device.DeviceTypeHelper;

import util.MktoHttpClient;
import util.Logger;

public final class MktoEventManager {
	
	private static final String EVENT_SESSION = "session";
	
	/**
	 * Created by getManager; initEvent and reportAppOpened are reached through this field, so it
	 * must be set before those paths run.
	 */
	private static MktoEventManager eventManager;
	Context mContext;

	/**
	 * Milliseconds before stopAppSession's check runs, so an activity that starts within this
	 * window raises totalActivities again and keeps the app session open.
	 */
	final int RUNNABLE_DELAY = 2000;
	public enum EVENT_TYPE {EVENT_SCREEN_VISITED, EVENT_APP_OPEN}
	
 
	public static final String EVENT_USER = "user";
	public static final String EVENT_PUSH = "push";
	public static final String EVENT_INIT = "init";
	private static final String EVENT_CHECKPOINT = "checkpoint";
	private static final String EVENT_INAPP= "inapp";
	private static final String EVENT_GCM_DELIVERED = "delivered";
	private static final String EVENT_GCM_OPENED = "opened";
	private static final String EVENT_INAPP_SHOWN = "displayed";
	private static final String EVENT_INAPP_TAPPED = "tapped";
	private static final String EVENT_GCM_UNREGISTER = "unregister";
	private static final String EVENT_GCM_INVALID="invalid_device";
	private static final String EVENT_GCM_INIT = "init";
	private static final String EVENT_UPDATE_TEST_DEVICE = "update_test_device";
	
	private static final String KEY_INAPP_CAMPAIGN_ID = "campaign_id";
	private static final String KEY_PUSH_TOKEN = "push_token";
	private static final String KEY_PROJECT_ID = "gcm_project_number";
	private static final String KEY_NAME = "name";
	private static final String KEY_DEVICENAME = "name";
	private static final String KEY_DEVICE = "device_state";
	private static final String KEY_TYPE = "type";
	private static final String KEY_SUBTYPE = "subtype";
	private static final String KEY_META = "metadata";
	/**
	 * Campaign key used inside the nested push and in-app objects.
	 */
	private static final String KEY_CAMPAIGN_ID	= "cid";
	
	private static final String MKTO_INAPP_DIALOG_FRAGMENT_ID = "mkto_inapp_dialog";
	/**
	 * Preference flag that saveEvent sets once the init event has been stored.
	 */
	public static final String INIT_REPORTED = "mkto.reported";
	
	/**
	 * Java runs the field initializers below (isDebugMode = false) before this body, so the
	 * debuggable flag set here is kept; a null context leaves it false.
	 */
	public MktoEventManager(Context context) {
		mContext = context;		
		if (mContext != null)
			isDebugMode = (0 != (mContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE));
	}
	
	/**
	 * Session name mapped to its System.nanoTime start, shared between callers and the event
	 * thread.
	 */
	private ConcurrentHashMap<String, Long> sessions = new ConcurrentHashMap<String, Long>();
	/**
	 * Started minus stopped activities; the app session closes only when this is zero or less.
	 */
	private int totalActivities = 0;
	/**
	 * Wall-clock millis of the last post that got a response; 0 lets the first unforced report
	 * through.
	 */
	private long lastReportTime = 0;
	/**
	 * 300000 ms is five minutes; reportEvents halves it to 150000 in debug builds.
	 */
	private static final long REPORT_DELAY = 300000;
	/**
	 * Read on the caller's thread and written on the reporting thread, hence volatile.
	 */
	volatile boolean isReporting = false;
	boolean isDebugMode = false;
	/**
	 * Once set by inAppShown, checkToTriggerInAppMessage shows no further in-app messages until
	 * setInAppShown(false) is called.
	 */
	private boolean isInAppShown = false;
	
	/**
	 * A first call with a null context creates nothing and returns null; later calls ignore their
	 * context.
	 */
	public synchronized static MktoEventManager getManager(Context context) {
		if (context != null && eventManager == null) {
			eventManager = new MktoEventManager(context);
		}
		return eventManager;
	}
	
	// Stored device name, falling back to the default one
	private String getDeviceName() {
		String deviceName = Logger.getString(mContext, "mkto.devicename");
		if (!TextUtils.isEmpty(deviceName))
			return deviceName;
		return Logger.getDefaultDeviceName().toString();
	}
	
	/**
	 * Each entry becomes a "custom" session event, entries under one second give null and are
	 * skipped, and the batch is stored in one call before an unforced report.
	 */
	private void saveSessions(final HashMap<String, Long> sss, final long endtime) {
		
		synchronized (this) {
			if (sss == null || sss.isEmpty())
				return;
			
			ArrayList<String> sessionsEvents = new ArrayList<String>(sss.size());
			for (Map.Entry<String, Long> entry : sss.entrySet()) {
				
				JSONObject jsEvent = sessionJSONEvent(entry.getKey(), entry.getValue(), endtime);
				if (jsEvent == null)
					continue;
				
				sessionsEvents.add(jsEvent.toString());
		    }
			
			if (sss.size() > 0) {
				MktoDataManager.getSharedInstance(mContext).saveEvents(sessionsEvents);
				reportEvents(false);
			}
		}
	}
	
	/**
	 * startAppSesson returns true only when it opened a new app session, so the first activity
	 * forces a report and later ones leave it to the throttle.
	 */
	public void activityStarted() {
		
		synchronized (this) {
			totalActivities++;

			reportEvents(startAppSesson());
		}
	}
	
	/**
	 * Drops every start time, the app session included, without recording any event.
	 */
	public void discardAllSession() {
		
		if (sessions != null && sessions.size() > 0) {
			
			sessions.clear();
		}
	}
	
	/**
	 * endTime must be a System.nanoTime value, since it is subtracted from stored nanoTime starts.
	 * The map is copied and cleared on the event thread, so sessions started later are kept. Any
	 * open app session is saved as a "custom" event here.
	 */
	public void endAllSessions(final long endTime) {
		
		synchronized (this) {
			MktoOperation.runOnEventThread(new Runnable() {

				@Override
				public void run() {
					
					try {
						HashMap<String, Long> sss = new HashMap<String, Long>(sessions);
						sessions.clear();
						saveSessions(sss, endTime);
					} catch (Exception e) {
						Logger.error("Fail to save all sessions");
					}
				}
			});
		}
	}
	
	/**
	 * time must come from System.nanoTime. stopAppSession is scheduled whether or not the name was
	 * found.
	 */
	public void endSession(String name, long time) {
	
		synchronized (this) {
			try {
				if (sessions != null && !sessions.isEmpty() && sessions.containsKey(name)) {
					
					long starttime = sessions.get(name);
					sessions.remove(name);
					// A stored start of 0 or less yields no event.
					if (starttime > 0)
						sessionEvent(name, starttime, time);
				}
				else {
					
					Logger.error("No session with name " + name + " in progress.");
				}
			} catch (Exception e) {
				Logger.error("Failed to save session time");
			} 
			stopAppSession();
		}
	}
	
	/**
	 * Elapsed nanoseconds are truncated to seconds. For example, a start of 1_000_000_000 and an
	 * end of 3_500_000_000 give 2 seconds, and 900_000_000 ns gives 0, which is dropped. The
	 * "internal" event is stored, then an unforced report is tried.
	 */
	private void sessionEvent(String name, long starttime, long endtime) {
		
		long interval = endtime - starttime;
		try {
			
			long lSeconds = TimeUnit.SECONDS.convert(interval, TimeUnit.NANOSECONDS);
			if (lSeconds <= 0)
				return;
			
			JSONObject jsEvent = getEventJSON(EVENT_SESSION);
			jsEvent.put("name", name);
			jsEvent.put("duration", lSeconds);
			jsEvent.put("type", "internal");
			
			saveEvent(jsEvent.toString());
			reportEvents(false);
		} catch (Exception e) {
			
			Logger.error("Failed to create session JSON Object");
		}
	}
	
	/**
	 * Same arithmetic as sessionEvent, but returns the "custom" event for batch saving; null when
	 * under one second or on failure.
	 */
	private JSONObject sessionJSONEvent(String name, long starttime, long endtime) {
		
		long interval = endtime - starttime;
		try {
			
			long lSeconds = TimeUnit.SECONDS.convert(interval, TimeUnit.NANOSECONDS);
			if (lSeconds <= 0)
				return null;
			
			JSONObject jsEvent = getEventJSON(EVENT_SESSION);
			jsEvent.put("name", name);
			jsEvent.put("duration", lSeconds);
			jsEvent.put("type", "custom");
			
			return jsEvent;
			
		} catch (Exception e) {
			
			Logger.error("Failed to create session JSON Object");
		}
		return null;
	}

	/**
	 * The decrement is checked later by the delayed stopAppSession runnable, not here.
	 */
	public void activityStoped() {
		
		synchronized (this) {
			totalActivities--;
						
			stopAppSession();
			reportEvents(false);
		}
	}
	
	/**
	 * Empty names and names already running are ignored. The size check comes before the put, so
	 * the map can reach 501 entries, the app session included.
	 */
	public void startSession(String name) {
		
		if (TextUtils.isEmpty(name) || sessions == null)
			return;
		
		if (sessions.containsKey(name)) {
			Logger.error(name + " session already started.");
			return;
		}
		
		if (sessions.size() <= 500) {
			
			sessions.put(name, System.nanoTime());
		}
		else {
			
			Logger.error("Session threshold exceeded, unable to start this session.");
		}
	}
	
	/**
	 * Returns true only when the app session was just started and reportAppOpened ran; false if it
	 * was already running or starting failed.
	 */
	public boolean startAppSesson() {

		synchronized (this) {

			try {

				if (!sessions.containsKey("mkt_app_session")) {
					Logger.info("Starting app session");
					sessions.put("mkt_app_session", System.nanoTime());
					eventManager.reportAppOpened();
					return true;
				}

			} catch (Exception e) {
				Logger.error("Failed to start app session");
			}
		}
		return false;
	}

	/**
	 * The timestamp is in whole seconds, so 12_345_678 ms becomes 12_345.
	 */
	public JSONObject getEventJSON(String eventType) throws JSONException {
		synchronized (this) {
			JSONObject jsonEvent = new JSONObject();

			jsonEvent.put("event_type", eventType);
			jsonEvent.put("timestamp", System.currentTimeMillis()/1000);
			return jsonEvent;
		}
	}
	
	/**
	 * The condition is tested when the delayed runnable runs, not when it is scheduled, so it sees
	 * the activity count as it stands then.
	 */
	public void stopAppSession() {
		
		MktoOperation.runOnEventThread(new Runnable() {

			@Override
			public void run() {
				
				try {
					
					if (totalActivities <= 0 && sessions != null && !sessions.isEmpty() && sessions.containsKey("mkt_app_session")) {

						long st = sessions.get("mkt_app_session");
						sessions.remove("mkt_app_session");
						if (st > 0)
							sessionEvent("mkt_app_session", st, System.nanoTime());
						Logger.info("Ending app session");
					}
				} catch (Exception e) {
					Logger.error("Failed to save session time");
				}
			}
		}, RUNNABLE_DELAY);
	}
	
	/**
	 * The event is saved before the trigger check. A null type throws at the equalsIgnoreCase call
	 * after saving, and that is caught and logged as a failure.
	 */
	public void checkpointEvent(String checkpointName, String type, JSONObject metadata) {
		synchronized (this) {
			try {
				JSONObject jsonCheckpoint = getEventJSON(EVENT_CHECKPOINT);
				jsonCheckpoint.put(KEY_NAME, checkpointName);
				if (metadata != null)
					jsonCheckpoint.put(KEY_META, metadata);
				jsonCheckpoint.put(KEY_TYPE, type);
				
				saveEvent(jsonCheckpoint.toString());
				checkToTriggerInAppMessage(jsonCheckpoint.toString());
				if (type.equalsIgnoreCase("custom"))
					Logger.info(checkpointName + " saved successfully.");
			} catch (Exception e) {
				Logger.error("Failed to create & save checkpoint");
			}			
		}
	}

	/**
	 * The stored string is parsed again to get its name, and that name is looked up among the
	 * triggerable in-app messages. Nothing happens before SDK init or while an in-app is marked
	 * shown.
	 */
	private void checkToTriggerInAppMessage(String eventJson) {
		if (!Dorderia.isSDKInitalized())
			return;
		if (isInAppShown())
			return;
		
		try {
			JSONObject jsonEvent = new JSONObject(eventJson);
			// optString gives an empty string when the event has no name.
			String eventName = jsonEvent.optString(KEY_NAME);

			Logger.debug("Got Event " + eventName + " as trigger. Checking for inAPP ");
			
			Dorderia mktoInstance = Dorderia.getInstance(mContext);
			if (mktoInstance.getTriggerableInAppMessages() != null && mktoInstance.getTriggerableInAppMessages().containsKey(eventName)) {
				InAppMessage message = (InAppMessage) mktoInstance.getTriggerableInAppMessages().get(eventName);
				if (message != null)
					showInAppFragmentDialog(message);
			}
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error("Failed to show the InAppMessage\n");
		}
	}
	
	/**
	 * Any dialog already shown under the same tag is removed in the same transaction. If show
	 * throws IllegalStateException, as Android does when an activity's state is already saved, the
	 * message state and the shown event are not recorded. With no current activity nothing
	 * happens.
	 */
	@TargetApi(11)
	private void showInAppFragmentDialog(InAppMessage message) {
		Activity currentActivity = Dorderia.getInstance(mContext).getCurrentActivity();
		if (currentActivity != null) {
		    FragmentTransaction ft = currentActivity.getFragmentManager().beginTransaction();
		    Fragment prev = currentActivity.getFragmentManager().findFragmentByTag(MKTO_INAPP_DIALOG_FRAGMENT_ID);
		    if (prev != null) {
		        ft.remove(prev);
		    }
		    ft.addToBackStack(null);

		    DialogFragment dialogFragment = InAppMessageDialogFragment.newInstance(message);
		    try{
		    	dialogFragment.show(ft, MKTO_INAPP_DIALOG_FRAGMENT_ID);
			    message.updateStateOnInAppShown();
			    inAppShown(message.getCampaignId());
		    }
		    catch(IllegalStateException e){}
		   
		}		
	}
	
	/**
	 * Stores directly instead of through saveEvent, because saveEvent calls this method before it
	 * sets INIT_REPORTED and would otherwise recurse.
	 */
	public void initEvent(JSONObject deviceStatus) {
		try {
			JSONObject jsInitEvent = getEventJSON(EVENT_INIT);
			jsInitEvent.put(KEY_DEVICE, deviceStatus);
			MktoDataManager.getSharedInstance(mContext).saveEvent(jsInitEvent.toString());
		} catch (Exception e) {
			Logger.error("Failed to create user JSON Object");
		}
	}
	
	/**
	 * Wraps the user info under "user" and forces a report.
	 */
	public void saveLead(JSONObject userInfo) {
		
		try {
			
			JSONObject jsUserEvent = getEventJSON(EVENT_USER);
			jsUserEvent.put("user", userInfo);
			
			saveEvent(jsUserEvent.toString());
			reportEvents(true);
		} catch (Exception e) {
			Logger.error("Failed to create push JSON Object");
		}
	}
	
	/**
	 * The flag is set first, so checkpoints saved afterwards no longer trigger in-app messages.
	 */
	public void inAppShown(String identifier) {				
		try {
			setInAppShown(true);
			JSONObject jsPushEvent = getEventJSON(EVENT_INAPP);
			JSONObject jsPush = new JSONObject();
			jsPush.put(KEY_SUBTYPE, EVENT_INAPP_SHOWN);
			jsPush.put(KEY_CAMPAIGN_ID, identifier);
			jsPushEvent.put(EVENT_INAPP, jsPush);
			
			saveEvent(jsPushEvent.toString());
			reportEvents(true);
		} catch (Exception e) {
			Logger.error("Failed to create push JSON Object");
		}
	}
	
	public void inAppTapped(String identifier) {		
		try {
			JSONObject jsPushEvent = getEventJSON(EVENT_INAPP);
			JSONObject jsPush = new JSONObject();
			jsPush.put(KEY_SUBTYPE, EVENT_INAPP_TAPPED);
			jsPush.put(KEY_CAMPAIGN_ID, identifier);
			jsPushEvent.put(EVENT_INAPP, jsPush);
			
			saveEvent(jsPushEvent.toString());
			reportEvents(true);
		} catch (Exception e) {
			Logger.error("Failed to create push open JSON Object");
		}
	}
	
	/**
	 * Builds the nested push object with its subtype and a numeric campaign id.
	 */
	public static JSONObject getPushSubType(final long identifier, String eventType) throws JSONException {
		
		JSONObject jsPush = new JSONObject();
		jsPush.put(KEY_SUBTYPE, eventType);
		jsPush.put(KEY_CAMPAIGN_ID, identifier);
		return jsPush;
	}
	
	public void pushDelivered(long identifier) {
		
		try {
			JSONObject jsPushEvent = getEventJSON(EVENT_PUSH);
			jsPushEvent.put(EVENT_PUSH, getPushSubType(identifier, EVENT_GCM_DELIVERED));
			
			saveEvent(jsPushEvent.toString());
			reportEvents(true);
		} catch (Exception e) {
			Logger.error("Failed to create push JSON Object");
		}
	}
	
	public void pushTapped(long identifier) {
		
		try {
			JSONObject jsPushEvent = getEventJSON(EVENT_PUSH);
			jsPushEvent.put(EVENT_PUSH, getPushSubType(identifier, EVENT_GCM_OPENED));
			
			saveEvent(jsPushEvent.toString());
			reportEvents(true);
		} catch (Exception e) {
			Logger.error("Failed to create push open JSON Object");
		}
	}
	
	/**
	 * reportEvents itself posts to the reporting thread; this only routes the forced call through
	 * the event thread first.
	 */
	public void reportAll() {
		
		synchronized (this) {
			MktoOperation.runOnEventThread(new Runnable() {

				@Override
				public void run() {
					
					reportEvents(true);
				}
			});
		}
	}
	
	/**
	 * The token is stored under a key equal to the subtype value.
	 */
	public void clearInvalidPush(String token) {
		
		try {
			JSONObject jsPush = getEventJSON(EVENT_PUSH);
			JSONObject jsPushInner = new JSONObject();
			
			jsPushInner.put(KEY_SUBTYPE, EVENT_GCM_INVALID);
			jsPushInner.put(EVENT_GCM_INVALID, token);
			jsPush.put(EVENT_PUSH, jsPushInner);
			
			saveEvent(jsPush.toString());
			reportEvents(true);
		} catch (Exception e) {
			Logger.error("Failed to create user JSON Object");
		}
	}
	
	/**
	 * The empty token makes updateTestDevicePushToken return early, so no test-device event is
	 * stored here.
	 */
	public void clearPushEvent(boolean internal) {
		
		try {
			JSONObject jsPush = getEventJSON(EVENT_PUSH);
			JSONObject jsPushInner = new JSONObject();
			jsPushInner.put(KEY_TYPE, internal ? "internal": "user");
			jsPushInner.put(KEY_SUBTYPE, EVENT_GCM_UNREGISTER);
			jsPush.put(EVENT_PUSH, jsPushInner);
			
			saveEvent(jsPush.toString());
			updateTestDevicePushToken("");
			reportEvents(true);
		} catch (Exception e) {
			Logger.error("Failed to create user JSON Object");
		}
	}
	
	public void initPushEvent(String token, String projectId) {
		
		try {
			JSONObject jsPush = getEventJSON(EVENT_PUSH);
			JSONObject jsPushInner = new JSONObject();
			
			jsPushInner.put(KEY_SUBTYPE, EVENT_GCM_INIT);
			jsPushInner.put(KEY_PUSH_TOKEN, token);
			jsPushInner.put(KEY_PROJECT_ID, projectId);
			jsPush.put(EVENT_PUSH, jsPushInner);
			
			saveEvent(jsPush.toString());
			updateTestDevicePushToken(token);
			reportEvents(true);
		} catch (Exception e) {
			Logger.error("Failed to create user JSON Object");
		}
	}
	
	/**
	 * Stores only for devices flagged "mkto.testDevice" and with a non-empty token; it does not
	 * report, so the event waits for the next report.
	 */
	public void updateTestDevicePushToken(String token) {
		try {
			
			if (!Logger.getBoolean(mContext, "mkto.testDevice"))
				return;
			
			if (token == null || token.length() == 0) {
				Logger.info("Updating test device push token is null or empty, not sending update_test_device event.");
				return;
			}
			
			JSONObject jsPushEvent = getEventJSON(EVENT_UPDATE_TEST_DEVICE);
			jsPushEvent.put(KEY_PUSH_TOKEN, token);
			
			saveEvent(jsPushEvent.toString());
			Logger.info("Updating test device push token.");
		} catch (Exception e) {
			Logger.error("failed to create user JSON Object");
		}
	}
	
	/**
	 * The isReporting check happens on the caller's thread. The runnable then checks SDK init,
	 * checks the stored signature in secure mode, applies the throttle unless forced, posts every
	 * stored event and clears them on success. Each exit path resets isReporting.
	 */
	public void reportEvents(final boolean force) {
		
		if (isReporting) {
			Logger.debug("data reporting already in progress.");
			return;
		}
		
		Runnable run = new Runnable() {
			
			@Override
			public void run() {
				
				isReporting = true;
				
				if (!Dorderia.isSDKInitalized()) {
					Logger.error("Failed to report data, DorderiaSDK is not initialized.");
					isReporting = false;
					return;
				}
				
				if (Dorderia.isSecureModeEnabled()) {
					//Secure mode is ON :: lets check for valid Access key and Signature
					String accessKey = Logger.getString(mContext, "mkto.accessKey");
					String signature = Logger.getString(mContext, "mkto.signature");
					String email = Logger.getString(mContext, "mkto.email");
					long timestamp = Logger.getLong("mkto.timestamp", 0, mContext);
					
					if(!Logger.isSignatureValid(timestamp, accessKey, signature, email)) {
						Logger.error("App is in Secure mode but could not found valid Security Token , Please set valid Security Signature using setSecureSignature method.");
						isReporting = false;
						return;
					}
				}
				
				if (!force) {
					// Example with the last report at 1_000_000 and now at 1_200_000: in release
					// the window is 900_000, and 1_000_000 >= 900_000 means too soon. In debug the
					// window is 1_050_000, so the report proceeds.
					long interval = isDebugMode ? (REPORT_DELAY/2) : REPORT_DELAY;
					long timeNow = System.currentTimeMillis();
					if (lastReportTime >= timeNow - interval) {
						Logger.debug("wait, it's too soon to report next batch of data");
						isReporting = false;
						return;
					}
				}
				try {
					
					MktoDataManager sharedInstance = MktoDataManager.getSharedInstance(mContext);
					MktoEventDecriptor eventDec = sharedInstance.getAllEvents();
					
					
					if (eventDec != null && eventDec.ids.length != 0) {
						String url = null;
						
						Logger.debug(eventDec.events);
						url = getReportEndPoint();
						JSONObject response = MktoHttpClient.post(mContext, url, eventDec.events);
						// Only the ids sent are cleared, and only when the response says success.
						// Any response updates lastReportTime, so a failed batch waits a full
						// interval before an unforced retry.
						if (response.optBoolean("success")) {
							
							sharedInstance.clearEvents(eventDec.ids);
						}
						updateLastReportTime();
						Logger.info("Submitted all data successfully");
					}
					else {
						
						Logger.debug("No enough data to report");
						isReporting = false;
					}
				} catch (Exception e) {
					
					Logger.debug("Failed to submit data");
					
				} finally {
					
					isReporting = false;
				}
			}
		};
		
		synchronized (this) {
			MktoOperation.runOnReportingThread(run);
		}
	}

	/**
	 * Returns a relative path. In secure mode the stored access key and timestamp are formatted as
	 * they are, and the signature and email are URL-encoded.
	 */
	private String getReportEndPoint() throws UnsupportedEncodingException {
		String endpoint = null;
		if(Dorderia.isSecureModeEnabled()) {
			String accesskey = Logger.getString(mContext, "mkto.accessKey");
			String signature = Logger.getString(mContext, "mkto.signature");
			String email = Logger.getString(mContext, "mkto.email");
			long timestamp = Logger.getLong("mkto.timestamp", 0, mContext);
			
			// Secure-mode query. The signature and email are URL-encoded as UTF-8, and the
			// timestamp is the stored long.
			endpoint = String.format("/report/events/?ak=%s&sign=%s&ts=%s&email=%s", 
				accesskey, URLEncoder.encode(signature, "UTF-8"), timestamp,
				email == null ? null : URLEncoder.encode(email, "UTF-8"));
		}
		else
			endpoint = "/report/events/"; 
		return endpoint;
	}
	
	/**
	 * The init event is stored ahead of the first event while INIT_REPORTED is unset. Setting the
	 * flag afterwards keeps later saves from repeating it.
	 */
	private void saveEvent(String event) {
		
		synchronized (this) {
			if (!Logger.getBoolean(mContext, INIT_REPORTED)) {
				eventManager.initEvent(DeviceTypeHelper.getDeviceState(mContext));
				Logger.putBoolean(mContext, INIT_REPORTED, true);
			}
			
			MktoDataManager.getSharedInstance(mContext).saveEvent(event);
		}
	}
	
	private void updateLastReportTime() {
		
		synchronized (this) {
			lastReportTime = System.currentTimeMillis();
			// Also persisted under "last_report"; reportEvents compares against the in-memory
			// field only.
			Logger.putLong("last_report", lastReportTime, mContext);
		}
	}
	
	/**
	 * Stores an internal "mkt_app_open" checkpoint, which can also trigger an in-app keyed by that
	 * name. It then raises the open counter in the "com.mkto.mobile" preferences. A stored value
	 * of another type raises ClassCastException, which leaves the count at 0, so 1 is written.
	 */
	public void reportAppOpened() {
		InAppEventHandler.updateInAppSession(mContext); 
		
		Dorderia.updateInAppList(mContext);
		checkpointEvent("mkt_app_open", "internal", null);
		
		// Increments the stored app open counter
		int appOpenCount = 0;
		if (mContext != null) {
			SharedPreferences sharedPreference = mContext.getSharedPreferences("com.mkto.mobile", 0);
			try {
			    appOpenCount = sharedPreference.getInt("mkt_app_open", 0);
			} catch (ClassCastException ex) {}
		}
		appOpenCount++;
		if (mContext != null) {
			SharedPreferences.Editor sharedPreferenceEditor = mContext.getSharedPreferences("com.mkto.mobile", 0).edit();
			sharedPreferenceEditor.putInt("mkt_app_open", appOpenCount);
			sharedPreferenceEditor.commit();
		}
	}
	
	/**
	 * Runs on the event thread as a "custom" checkpoint, then tries an unforced report.
	 */
	public void reportCheckpoint(final String checkPointName, final JSONObject metaData) {
		
		synchronized (this) {
			MktoOperation.runOnEventThread(new Runnable() {

				@Override
				public void run() {
					
					checkpointEvent(checkPointName, "custom", metaData);
					reportEvents(false);
				}
			});
		}
	}
	
	/**
	 * Campaign ids of zero or less are logged and dropped on the event thread.
	 */
	public void reportPushTapped(final long campaignId) {
		
		MktoOperation.runOnEventThread(new Runnable() {
			
			@Override
			public void run() {
				
				if (campaignId <= 0) {
					
					Logger.error("Invalid campaign id");
					return;
				}
				
				pushTapped(campaignId);
			}
		});
	}
	
	public boolean isInAppShown() {
		return isInAppShown;
	}

	public void setInAppShown(boolean isInAppShown) {
		this.isInAppShown = isInAppShown;
	}
}
