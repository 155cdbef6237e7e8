// Stand-in for the "dorderia" SDK (not in the tree): an id for this installation, made once and kept.
package util;

import android.content.Context;

import java.util.UUID;

public final class DeviceIdProvider {
    private DeviceIdProvider() {
    }

    public static synchronized String getDeviceId(Context context) {
        String id = Logger.getString(context, "mkto.deviceId");
        if (id == null) {
            id = UUID.randomUUID().toString();
            Logger.putString(context, "mkto.deviceId", id);
        }
        return id;
    }
}
