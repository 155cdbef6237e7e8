/*
 * Decides when the pass-code screen must appear. passCodeRequired starts true. onBackground saves
 * the current time under "on_background_time", and onForeground sets the flag again when the time
 * away exceeds the manifest's PASS_CODE_INPUT_INTERVAL, then zeroes the saved time.
 * showPassCodeLockIfNeeded starts PassCodeLockActivity only when a pass code is stored and the
 * flag is set. sessionStore and context must be assigned before these callbacks run.
 */
package app.core;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;


import app.api.ApiCaller;
import app.api.ApiResult;
import app.net.StringUtils;
import app.dto.request.AccessTokenRequestDto;
import app.push2.PushManager;
import app.remote.SettingClient;
import app.preference.PreferenceHelper;
import jp.co.solnevan.agent.pdt.android.activity.PassCodeLockActivity;
import jp.co.solnevan.agent.pdt.android.data.network.service.SettingRestService;
import jp.co.solnevan.agent.pdt.android.util.AppUtils;

import retrofit2.Call;

public final class PassCodeLockManager
    implements ForegroundTracker.ForegroundListener
{

    public boolean passCodeRequired;
    public Context context;
    public String passCode;
    public PreferenceHelper sessionStore;
    public PushManager timer;
    /** Counts down to the lock while the app is away; logout cancels it. */
    public final java.util.Timer lockTimer = new java.util.Timer(true);
    public final SettingClient serviceProvider;

    public PassCodeLockManager(SettingClient settingclient)
    {
        passCodeRequired = true;
        serviceProvider = settingclient;
    }

    /**
     * Accepts exactly four characters that Character.isDigit accepts: "0123" passes, while "12a4"
     * and "12345" fail. isDigit also accepts non-ASCII digits such as full-width ones.
     */
    public static boolean isValidPassCode(String s)
    {
        if(StringUtils.isEmpty(s))
        {
            return false;
        }
        if(s.length() != 4)
        {
            return false;
        }
        char ac[] = s.toCharArray();
        int j = ac.length;
        for(int i = 0; i < j; i++)
        {
            if(!Character.isDigit(ac[i]))
            {
                return false;
            }
        }

        return true;
    }

    public final void setPassCodeRequired(boolean flag)
    {
        passCodeRequired = flag;
        SharedPreferences.Editor editor = sessionStore.getPreferences().edit();
        // Zeroing the saved time makes the next onForeground skip the interval check, so the flag
        // set here is not overwritten because of an earlier background period.
        editor.putLong("on_background_time", 0L);
        editor.apply();
    }

    public final ApiResult fetchNoticeConfig(long l, String accessToken)
    {
        AccessTokenRequestDto accesstokenrequestdto = new AccessTokenRequestDto(accessToken, AppUtils.getVersionCodeString(AppUtils.getPackageInfo(context)));
        SettingClient settingclient = serviceProvider;
        Call call = settingclient.settingService.getValue().callGetNoticeConfig(accesstokenrequestdto.getText(), accesstokenrequestdto.getAccessToken());
        return (new ApiCaller(l)).executeForResult(call);
    }

    public final boolean showPassCodeLockIfNeeded(Activity activity)
    {
        // An absent pass code reads as "", so no lock is shown until a pass code is stored.
        String s = sessionStore.getPreferences().getString("pass_code", "");
        if(StringUtils.isNotEmpty(s != null ? s : "") && passCodeRequired)
        {
            Context context1 = activity.getApplicationContext();
            int noFlags = PassCodeLockActivity.NO_FLAGS;
            activity.startActivity(new Intent(context1, PassCodeLockActivity.class));
            return true;
        } else
        {
            return false;
        }
    }

    @Override
    public final void onBackground()
    {
        PreferenceHelper sessionstore = sessionStore;
        long l = System.currentTimeMillis();
        SharedPreferences.Editor editor = sessionstore.getPreferences().edit();
        editor.putLong("on_background_time", l);
        editor.apply();
    }

    @Override
    public final void onForeground()
    {
        // Zero means no background time is pending: either none was recorded or it was already
        // consumed.
        if(sessionStore.getPreferences().getLong("on_background_time", 0L) != 0L)
        {
            Context context1 = context;
            PackageManager packagemanager = context1.getPackageManager();
            String s = context1.getPackageName();
            // One minute in milliseconds, kept when the package lookup cannot run. When metaData
            // lacks the key, Bundle.getInt yields 0 instead, so any time away counts.
            long l = 60000L;
            if(packagemanager != null && s != null)
            {
                try
                {
                    ApplicationInfo applicationinfo = packagemanager.getApplicationInfo(s, 128);
                    if(applicationinfo != null)
                    {
                        l = applicationinfo.metaData.getInt("PASS_CODE_INPUT_INTERVAL");
                    }
                }
                catch(PackageManager.NameNotFoundException namenotfoundexception) { }
            }
            // Require the pass code again once the app stayed in background longer than the interval
            if(l < System.currentTimeMillis() - sessionStore.getPreferences().getLong("on_background_time", 0L))
            {
                // Example: with an interval of 60000, leaving at t=0 and returning at t=90000
                // gives 60000 < 90000, so the code is required. Returning at t=30000 leaves the
                // flag as it was.
                passCodeRequired = true;
            }
            // Clearing the time keeps a repeated onForeground from judging the same absence again.
            SharedPreferences.Editor editor = sessionStore.getPreferences().edit();
            editor.putLong("on_background_time", 0L);
            editor.apply();
        }
    }
}
