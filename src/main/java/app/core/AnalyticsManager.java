/*
 * Sets up analytics reporting. initialize hands the application to MobileCore, reads two manifest
 * metadata values and passes them to Dorderia.initializeSDK, creates a fresh AnalyticsState, and
 * creates an SdkWrapper once. track forwards event maps to the tracker held in that state, and
 * resetTracker replaces that tracker with a LaunchAction. The two static helpers stand apart: one
 * decrypts an access token through AesCipher, the other turns a mail address into a SHA-256 hex
 * digest. initialize must run before track or resetTracker, because state is null until then.
 */
package app.core;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import app.analytics.DorderiaAction;
import com.adobe.marketing.mobile.MobileCore;
import com.dorderia.Dorderia;
import app.net.AesCipher;
import app.net.StringUtils;
import app.error.CryptoException;
import app.error.SdsException;
import preference.SdkWrapper;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Map;

import jp.co.solnevan.agent.pdt.android.PDTApplication;

public final class AnalyticsManager
{
    /**
     * Holds the current tracker. initialize replaces the whole holder, so the tracker is null
     * again after each initialize.
     */
    public static final class AnalyticsState
    {

        public DorderiaAction tracker;
    }


    public Context context;
    public AnalyticsState state;
    public SdkWrapper sdkClient;

    public AnalyticsManager()
    {
    }

    /**
     * Empty input returns "" without decrypting. A decryption failure is rethrown as an unchecked
     * CryptoException.
     */
    public static String decryptAccessToken(String s)
    {
        if(StringUtils.isEmpty(s))
        {
            return "";
        }
        try
        {
            return AesCipher.decrypt(s);
        }
        catch(SdsException sdsexception)
        {
            throw new CryptoException("\u30a2\u30af\u30bb\u30b9\u30c8\u30fc\u30af\u30f3\u5fa9\u53f7\u5316\u51e6\u7406\u3067\u4f8b\u5916\u767a\u751f", sdsexception);
        }
    }

    /**
     * Hashes the string's bytes in the default charset and writes each of the 32 digest bytes as
     * two lowercase hex digits, giving 64 characters. Negative bytes format unsigned, so -1
     * becomes "ff". A null argument throws at getBytes.
     */
    public static String hashMailAddress(String s)
    {
        MessageDigest messagedigest;
        try
        {
            messagedigest = MessageDigest.getInstance("SHA-256");
        }
        catch(NoSuchAlgorithmException nosuchalgorithmexception)
        {
            throw new CryptoException("\u30E1\u30FC\u30EB\u30A2\u30C9\u30EC\u30B9\u30CF\u30C3\u30B7\u30E5\u5316\u51E6\u7406\u3067\u4F8B\u5916\u767A\u751F", nosuchalgorithmexception);
        }
        messagedigest.update(s.getBytes());
        StringBuilder stringbuilder = new StringBuilder();
        byte abyte0[] = messagedigest.digest();
        int j = abyte0.length;
        for(int i = 0; i < j; i++)
        {
            stringbuilder.append(String.format("%02x", new Object[] {
                Byte.valueOf(abyte0[i])
            }));
        }

        return stringbuilder.toString();
    }

    public final void initialize(Context context)
    {
        String key = "";
        // The cast requires the passed context to be the PDTApplication instance itself; any other
        // Context throws ClassCastException.
        MobileCore.setApplication((PDTApplication)context);
        state = new AnalyticsState();
        Dorderia dorderia = Dorderia.getInstance(context);
        PackageManager packagemanager = context.getPackageManager();
        String munchkinId = "";
        try
        {
            // 128 is PackageManager.GET_META_DATA, which is needed for metaData to be filled. If
            // the lookup fails, the id stays "" and initialization goes on.
            ApplicationInfo applicationinfo = packagemanager.getApplicationInfo(context.getPackageName(), 128);
            munchkinId = applicationinfo.metaData.getString("dorderia_muchikin_id");
        }
        catch(PackageManager.NameNotFoundException namenotfoundexception) { }
        PackageManager packagemanager1 = context.getPackageManager();
        try
        {
            ApplicationInfo applicationinfo1 = packagemanager1.getApplicationInfo(context.getPackageName(), 128);
            key = applicationinfo1.metaData.getString("dorderia_key");
        }
        catch(PackageManager.NameNotFoundException namenotfoundexception) { }
        dorderia.initializeSDK(munchkinId, key);
        // Created on the first initialize only; later calls keep the existing SdkWrapper with its
        // original context.
        if(sdkClient == null)
        {
            sdkClient = new SdkWrapper(context);
        }
        this.context = context;
    }

    /**
     * Does nothing until a tracker is set, for example by resetTracker.
     */
    public final void track(Map<String, Object> map)
    {
        DorderiaAction marketoaction = state.tracker;
        if(marketoaction != null)
        {
            marketoaction.report(map);
        }
    }

    public final void resetTracker()
    {
        // Installs a new LaunchAction and reports it at once through track with a null map.
        state.tracker = new DorderiaAction.LaunchAction();
        track(null);
    }
}
