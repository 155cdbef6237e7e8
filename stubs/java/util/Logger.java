// Stand-in for the Marketo-like "dorderia" SDK's utility bag (not in the tree): its log lines, its settings store and small device helpers.
package util;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.os.Build;
import android.util.Log;

import org.json.JSONObject;

public class Logger {
    private static final String TAG = "DorderiaSDK";
    private static final String PREFS = "dorderia_sdk";

    protected Logger() {
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void info(String message) {
        Log.i(TAG, String.valueOf(message));
    }

    public static void w(String message) {
        Log.w(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logDebug(String message) {
        debug(message);
    }

    public static void logVerbose(String message) {
        Log.v(TAG, String.valueOf(message));
    }

    public static void logInfo(String message) {
        info(message);
    }

    public static void logError(String message) {
        error(message);
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return prefs(context).getString(key, null);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static boolean getBoolean(Context context, String key) {
        return prefs(context).getBoolean(key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    public static long getLong(String key, long defaultValue, Context context) {
        return prefs(context).getLong(key, defaultValue);
    }

    public static void putLong(String key, long value, Context context) {
        prefs(context).edit().putLong(key, value).apply();
    }

    public static void remove(Context context, String key) {
        prefs(context).edit().remove(key).apply();
    }

    /** Keeps the last sync answer, for a look at what the server sent. */
    public static void saveResponse(Context context, JSONObject response) {
        putString(context, "mkto.lastResponse", response.toString());
    }

    public static float dpToPx(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static CharSequence getDefaultDeviceName() {
        return Build.MANUFACTURER + " " + Build.MODEL;
    }

    /** The app's version code as text; "" when the package can't be read. */
    @SuppressWarnings("deprecation")
    public static String getVersionCode(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return String.valueOf(info.versionCode);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    public static boolean hasPermission(Context context, String permission) {
        if (context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED) return true;
        // An install-time (normal) permission such as INTERNET is the app's once its manifest asks for it: a device
        // grants it on install, while a host that grants nothing at run time still reads the manifest.
        try {
            PackageManager pm = context.getPackageManager();
            // the platform's own normal permissions the SDK asks about, for a package manager that lists no platform permissions
            boolean normal = android.Manifest.permission.INTERNET.equals(permission)
                    || android.Manifest.permission.ACCESS_NETWORK_STATE.equals(permission);
            if (!normal) {
                android.content.pm.PermissionInfo info = pm.getPermissionInfo(permission, 0);
                if ((info.protectionLevel & android.content.pm.PermissionInfo.PROTECTION_MASK_BASE)
                        != android.content.pm.PermissionInfo.PROTECTION_NORMAL) return false;
            }
            String[] asked = pm.getPackageInfo(context.getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
            return asked != null && java.util.Arrays.asList(asked).contains(permission);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** A secure-mode signature is usable when every part is there and its time is set. */
    public static boolean isValidSignature(long timestamp, String accessKey, String signature, String email) {
        return timestamp > 0 && !isEmpty(accessKey) && !isEmpty(signature) && !isEmpty(email);
    }

    public static boolean isSignatureValid(long timestamp, String accessKey, String signature, String email) {
        return isValidSignature(timestamp, accessKey, signature, email);
    }

    private static boolean isEmpty(String s) {
        return s == null || s.isEmpty();
    }
}
