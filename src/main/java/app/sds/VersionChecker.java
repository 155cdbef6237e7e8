/*
 * Asks the SDS server for version-up and notice data about the running app and hands the results
 * to a handler on the main thread. CheckTask reads the current locale in onPreExecute. Its
 * doInBackground calls fetchUpdateInfo with the package name, version, OS level, locale and
 * install ID. fetchUpdateInfo builds a signed GET URL, reads the JSON response and fills two
 * caller-owned lists: newer versions go into VersionInfo, and notices into NotificationInfo. Any
 * failure during the fetch or in the handler sets the shared lastFailureTime to 0 and is otherwise
 * swallowed.
 */
package app.sds;

import app.util.Utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import androidx.fragment.app.FragmentActivity;

import app.core.SdsNoticeHandler;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import app.error.SdsException;
import app.net.HttpRequests;
import app.net.InstallId;
import app.net.StringUtils;
import app.net.UrlBuilder;

/**
 * SDSサーバに接続してアプリのバージョン情報・お知らせを取得します。
 */
public final class VersionChecker
{
    /**
     * 取得に失敗した場合は0にリセットされます。
     */
    public static volatile long lastFailureTime = 0l;


    /**
     * Runs one check in the background. The locale string must be captured in onPreExecute before
     * doInBackground reads it. The result is always null, because the outcome goes to the handler
     * instead.
     */
    public static final class CheckTask<Params, Progress, Result>
    extends AsyncTask<Params, Progress, Result>
    {
        public final Callback2 callback;
        public final Context context;

        public String localeTag;

        /**
         * The handler is stored through the Callback2 field type and cast back to SdsNoticeHandler
         * when results are delivered.
         */
        public CheckTask(final FragmentActivity activity, final SdsNoticeHandler callback2)
        {
            this.context = activity;
            this.callback = callback2;
        }

        /*
         *
         * @see android.os.AsyncTask#doInBackground(java.lang.Object[])
         */
        @Override
        public final Result doInBackground(final Params... params)
        {
            try
            {
                PackageManager mgr = this.context.getPackageManager();
                String pkgName = this.context.getPackageName();
                // Only versionName from this package info is used.
                PackageInfo info = mgr.getPackageInfo(pkgName, 128);

                String appVersion = info.versionName;
                int osVersion = Build.VERSION.SDK_INT;

                final ArrayList<VersionInfo> versionInfos = new ArrayList<VersionInfo>();
                final ArrayList<NotificationInfo> notificationInfos = new ArrayList<NotificationInfo>();

                // Fills both lists on the worker thread; they are not touched again here after
                // being posted.
                fetchUpdateInfo(mgr, pkgName, appVersion, osVersion, this.localeTag, versionInfos, notificationInfos, InstallId.getInstallId(this.context));

                // Posting to the main looper makes handleNotices run on the main thread, after the
                // lists are complete.
                Handler handler = new Handler(Looper.getMainLooper());
                handler.post(new Runnable()
                {
                    public void run()
                    {
                        try
                        {
                            // A null handler means the fetched results are dropped silently.
                            if (CheckTask.this.callback != null)
                            {
                                ((SdsNoticeHandler) CheckTask.this.callback).handleNotices(versionInfos, notificationInfos);
                            }
                        }
                        catch (Exception e)
                        {
                            // An exception thrown by the handler is caught here on the main thread
                            // and only resets lastFailureTime.
                            lastFailureTime = 0l;
                        }
                    }
                });
            }
            catch (Exception e)
            {
                // Network, JSON, status and version-parse failures all end here, and the handler
                // is then never called.
                lastFailureTime = 0l;
            }
            return null;
        }

        /*
         * (non-Javadoc)
         * @see android.os.AsyncTask#onPreExecute()
         */
        @Override
        public final void onPreExecute()
        {
            // Runs on the thread that calls execute, before doInBackground. For a Japanese-Japan
            // configuration, Locale.toString gives "ja_JP".
            super.onPreExecute();
            Context ctx = this.context;
            Locale locale;
            synchronized (VersionChecker.class)
            {
                locale = ctx.getResources().getConfiguration().locale;
            }
            this.localeTag = locale.toString();
        }

    }

    /**
     * データを表すオブジェクトです。
     */
    public static final class NotificationInfo
    {
        /**
         * 有効期限(終わり)
         */
        public Date termTo;
        /**
         * 有効期限(始まり)
         */
        public Date termFrom;
        /**
         * 対象バージョン(version_to)
         */
        public String versionTo;
        /**
         * 対象バージョン(version_from)
         */
        public String versionFrom;
        /**
         * 通知番号
         */
        public int number;
        /**
         * ロケール文字列
         */
        public String locale;
        /**
         * プロパティマップ
         */
        public final HashMap<String, String> propertyMap = new HashMap<String, String>();

        public NotificationInfo()
        {
        }

        public final String getProperty(String key)
        {
            // Returns null when the server sent no property with that name.
            return this.propertyMap.get(key);
        }

        public final String toString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("AppNotificationInfo [termTo=");
            sb.append(this.termTo);
            sb.append(", termFrom=");
            sb.append(this.termFrom);
            sb.append(", versionTo=");
            sb.append(this.versionTo);
            sb.append(", versionFrom=");
            sb.append(this.versionFrom);
            sb.append(", number=");
            sb.append(this.number);
            sb.append(", propertyMap=");
            sb.append(this.propertyMap);
            sb.append(", locale=");
            // The locale and the closing bracket are appended through Utils.appendTwo, whose
            // result is the returned string.
            return Utils.appendTwo(sb, this.locale, "]");
        }
    }

    /**
     * Filled only for server versions found newer than the installed one, and only when both
     * versionup_cd and versionup_message are present.
     */
    public static final class VersionInfo
    {
        /**
         * SDSサーバから送られてきたテキスト
         */
        public String message;
        /**
         * SDSサーバから送られてきたバージョン文字列
         */
        public String version;
        /**
         * SDSサーバから送られてきたバージョンアップCD
         */
        public String versionUpCd;
        /**
         * ロケール文字列
         */
        public String locale;

        public VersionInfo()
        {
        }

        public final String toString()
        {
            StringBuilder sb = new StringBuilder();
            sb.append("AppVersionInfo [message=");
            sb.append(this.message);
            sb.append(", version=");
            sb.append(this.version);
            sb.append(", versionUpCd=");
            sb.append(this.versionUpCd);
            sb.append(", locale=");
            return Utils.appendTwo(sb, this.locale, "]");
        }
    }

    public static void fetchUpdateInfo(PackageManager mgr, String pkgName, String appVersion, int osVersion, String locale, ArrayList<VersionInfo> versionList, ArrayList<NotificationInfo> noticeList, String deviceId) throws SdsException, JSONException, PackageManager.NameNotFoundException
    {
        // Both values are sent as query parameters so that the server can tell which client API it
        // is talking to.
        String apiVersion = "1.0";
        String sdkVersion = "1.0.22";

        // A fresh time-based key is computed for each call.
        String appKey = RequestSigner.sign(pkgName);

        String encoding = "UTF-8";

        //URLの組み立て(GET)
        Bundle meta = mgr.getApplicationInfo(pkgName, PackageManager.GET_META_DATA).metaData;

        String configUrl = (meta != null) ? meta.getString("R2_SDS_SERVER_URL") : null;
        if (configUrl == null)
        {
            // Without the setting, the SDS API sits under the app's own server (the base URL setting).
            configUrl = network.HttpClientFactory.baseUrl() + "sds-api";
        }
        // A setting ending in "sds-api" gives a request URL under "sds-api/application/".
        String sdsAppUrl = Uri.withAppendedPath(Uri.parse(configUrl), "application/").toString();

        // Every parameter is added to the query string with the UTF-8 encoding, to make a GET
        // request.
        UrlBuilder ub = new UrlBuilder(sdsAppUrl, encoding);

        ub.addParam("appIdText",	pkgName);
        ub.addParam("versionName",	appVersion);
        ub.addParam("appKey",		appKey);
        ub.addParam("osVersion", 	String.valueOf(osVersion));
        ub.addParam("locale",		locale);
        ub.addParam("deviceId",		deviceId);
        ub.addParam("apiVersion", apiVersion);
        ub.addParam("sdkVersion", sdkVersion);

        String url = ub.url.toString();

        //バージョン通信
        String result = HttpRequests.fetchString(url, encoding, null);

        // A blank response returns early and leaves both lists empty; this is not treated as an
        // error.
        if (StringUtils.isBlank(result)) return;

        JSONObject jRoot = new JSONObject(result);
        JSONObject jResults = jRoot.getJSONObject("results");

        //サーバ側ステータス
        String actualStatus = jResults.getString("status");
        // The status check ignores case, so "ok" passes; any other status throws and ends the
        // fetch.
        if (!"OK".equalsIgnoreCase(actualStatus))
        {
            throw new SdsException("Server status is " + actualStatus);
        }

        //処理本体
        int iResultReturned = jResults.getInt("results_returned");
        // Anything other than exactly one result is ignored without error.
        if (iResultReturned != 1) return;

        if (!jResults.has("application"))
        {
            return;
        }
        JSONObject jApp = jResults.getJSONObject("application");

        if (jApp.has("version"))
        {
            JSONArray jVersion = jApp.getJSONArray("version");
            int iVersionCount = jVersion.length();
            for (int iVersion = 0; iVersion < iVersionCount; iVersion++)
            {
                JSONObject jVersionInfo = jVersion.getJSONObject(iVersion);
                if (jVersionInfo.has("app_version"))
                {
                    String targetVersion = jVersionInfo.getString("app_version");
                    //バージョン文字列の判別
                    if ((appVersion != null) && (targetVersion != null) && !appVersion.equals(targetVersion))
                    {
                        boolean addTargetVersionInfo = false;
                        // 数値部分の比較で大小が決まったかどうか
                        boolean compared = false;
                        // Compares the versions part by part after splitting on dots. For app
                        // 1.2.3 and target 1.10, the parts 1 and 1 are equal and 2 is less than
                        // 10, so the target is added. For app 2.0 and target 1.9, 2 is greater
                        // than 1, so it is not added.
                        String[] versionTmpArray = appVersion.split("\\.");
                        String[] targetTmpArray = targetVersion.split("\\.");
                        int iLength = Math.min(versionTmpArray.length, targetTmpArray.length);

                        tmpRoop:
                        for (int iCount = 0; iCount < iLength; iCount++)
                        {
                            // Non-digits are stripped first, so "3b" compares as 3. A part with no
                            // digits at all makes parseInt throw, which ends the whole fetch.
                            int appVersionTmp = Integer.parseInt(versionTmpArray[iCount].replaceAll("[^0-9]", ""));
                            int targetVersionTmp = Integer.parseInt(targetTmpArray[iCount].replaceAll("[^0-9]", ""));

                            // Equal parts fall through to the next part; a greater app part
                            // settles the comparison as not newer.
                            if (appVersionTmp >= targetVersionTmp)
                            {
                                if (appVersionTmp > targetVersionTmp)
                                {
                                    compared = true;
                                    break;
                                }
                            }
                            else
                            {
                                addTargetVersionInfo = true;
                                compared = true;
                                break tmpRoop;
                            }
                        }
                        // When every shared part is equal, the longer version is treated as newer.
                        // App 1.2 with target 1.2.1 adds the target, while app 1.2.1 with target
                        // 1.2 does not.
                        if (!compared)
                        {
                            addTargetVersionInfo = versionTmpArray.length < targetTmpArray.length;
                        }

                        if (addTargetVersionInfo)
                        {
                            VersionInfo tempInfo = new VersionInfo();
                            tempInfo.version = targetVersion;

                            // An entry without both the code and the message is dropped even when
                            // its version is newer.
                            if (jVersionInfo.has("versionup_cd") && jVersionInfo.has("versionup_message"))
                            {
                                tempInfo.versionUpCd = jVersionInfo.getString("versionup_cd");
                                tempInfo.message = jVersionInfo.getString("versionup_message");

                                if (jVersionInfo.has("locale"))
                                {
                                    tempInfo.locale = jVersionInfo.getString("locale");
                                }
                                versionList.add(tempInfo);
                            }
                        }
                    }
                }
            }
        }
        if (jApp.has("notification"))
        {
            JSONArray jNotification = jApp.getJSONArray("notification");
            int iNtfCount = jNotification.length();
            for (int iNocification = 0; iNocification < iNtfCount; iNocification++)
            {
                // Each notice is parsed in its own try block, so a malformed entry is skipped and
                // the rest are still collected.
                try
                {
                    //1件ずつパースし、失敗したレコードは捨てる
                    JSONObject jNtf = jNotification.getJSONObject(iNocification);
                    NotificationInfo tmpInfo = new NotificationInfo();
                    // getString also returns numeric JSON values as text, so both "3" and 3 parse
                    // to 3.
                    tmpInfo.number = Integer.parseInt(jNtf.getString("number"));
                    if (jNtf.has("version_from"))
                    {
                        tmpInfo.versionFrom = jNtf.getString("version_from");
                    }

                    if (jNtf.has("version_to"))
                    {
                        tmpInfo.versionTo = jNtf.getString("version_to");
                    }

                    // The term values must carry milliseconds and a numeric zone offset such as
                    // +0900, or the parse throws and the notice is dropped.
                    SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ");
                    tmpInfo.termFrom = df.parse(jNtf.getString("term_from"));
                    tmpInfo.termTo = df.parse(jNtf.getString("term_to"));

                    JSONArray jData = jNtf.getJSONArray("data");

                    int iDataCount = jData.length();
                    // If a name appears twice in data, the later value overwrites the earlier one
                    // in propertyMap.
                    for (int iCount = 0; iCount < iDataCount; iCount++)
                    {
                        JSONObject jObj = jData.getJSONObject(iCount);
                        String name = jObj.getString("name");
                        String value = jObj.getString("value");

                        tmpInfo.propertyMap.put(name, value);
                    }
                    if (jNtf.has("locale"))
                    {
                        tmpInfo.locale = jNtf.getString("locale");
                    }

                    noticeList.add(tmpInfo);
                }
                catch (Exception e)
                {
                }
            }
        }
    }

    /**
     * An empty type used as the declared type of CheckTask.callback; the delivered handler is an
     * SdsNoticeHandler.
     */
    public static abstract interface Callback2
    {
    }
}
