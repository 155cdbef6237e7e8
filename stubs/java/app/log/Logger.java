// Stand-in for the "dorderia" SDK's utility bag under the name its push part (app/push) imports: util.Logger, with its settings read and written by these names.
package app.log;

import android.content.Context;

public class Logger extends util.Logger {
    private Logger() {
    }

    public static String readSetting(Context context, String key) {
        return getString(context, key);
    }

    public static void writeSetting(Context context, String key, String value) {
        putString(context, key, value);
    }
}
