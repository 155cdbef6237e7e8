// Stand-in for the "dorderia" SDK (not in the tree): what kind of device this is, for its events.
package device;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Build;

import org.json.JSONException;
import org.json.JSONObject;

public final class DeviceTypeHelper {
    private DeviceTypeHelper() {
    }

    public static String getDeviceType(Configuration configuration) {
        int size = configuration.screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK;
        return size >= Configuration.SCREENLAYOUT_SIZE_LARGE ? "tablet" : "phone";
    }

    public static JSONObject getDeviceState(Context context) {
        JSONObject state = new JSONObject();
        try {
            state.put("device_type", getDeviceType(context.getResources().getConfiguration()));
            state.put("os", "android");
            state.put("os_version", Build.VERSION.RELEASE);
            state.put("model", Build.MODEL);
            state.put("locale", context.getResources().getConfiguration().getLocales().get(0).toString());
        } catch (JSONException ignored) {
        }
        return state;
    }
}
