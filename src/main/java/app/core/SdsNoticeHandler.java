/*
 * Turns lists of version notices and alerts into dialogs. handleNotices picks the most severe
 * version notice and shows one dialog for it. It then shows a dialog for each alert marked
 * important "1" or "3", stores both lists in noticeState and posts update events. Dialog results
 * go back to the target fragment under the request codes set here, from 1010 to 1050. handleNotice
 * opens the app's store page and terminateApp ends the app.
 */
package app.core;

import org.greenrobot.eventbus.EventBus;

import android.app.ActivityManager;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.content.ComponentName;
import android.content.SharedPreferences;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;

import com.avast.android.dialogs.fragment.SimpleDialogFragment;
import app.net.StringUtils;
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SDSNoticeDialogFragment;
import notice.BaseNoticeHandler;
import app.sds.VersionChecker;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

public final class SdsNoticeHandler extends BaseNoticeHandler implements VersionChecker.Callback2
{

    /**
     * Must be assigned before handleNotices gets a non-empty list, because the lists are written
     * into it.
     */
    public SdsNoticeState noticeState;
    /**
     * Set to the optional notice's version each time one is checked, whether or not its dialog is
     * shown.
     */
    public String lastNotifiedId;
    public final Fragment fragment;
    public final FragmentActivity activity;

    public SdsNoticeHandler(FragmentActivity fragmentactivity, Fragment fragment1)
    {
        // context belongs to BaseNoticeHandler; terminateApp reads preferences through it.
        context = fragmentactivity;
        lastNotifiedId = "";
        activity = fragmentactivity;
        fragment = fragment1;
    }

    /**
     * i becomes the request code returned to the target fragment, and flag adds a negative button.
     * Back presses and outside touches are disabled, so the user must press a button.
     */
    public final void showNoticeDialog(VersionChecker.VersionInfo versioninfo, int i, boolean flag)
    {
        FragmentActivity fragmentactivity = activity;
        FragmentManager fragmentmanager = fragmentactivity.getSupportFragmentManager();
        int defaultFlag = SimpleDialogFragment.t;
        SimpleDialogFragment.SimpleDialogBuilder builder = new SimpleDialogFragment.SimpleDialogBuilder(fragmentactivity, fragmentmanager, SimpleDialogFragment.class);
        builder.targetFragment = fragment;
        builder.requestCode = i;
        builder.title = "\u304A\u77E5\u3089\u305B";
        builder.message = versioninfo.message;
        builder.positiveButtonText = "OK";
        if(flag)
        {
            builder.negativeButtonText = "\u30AD\u30E3\u30F3\u30BB\u30EB";
        }
        builder.cancelable(false);
        builder.cancelableOnTouchOutside = false;
        builder.show();
    }

    /**
     * The version notice's OK: opens the app's page in the store (market:, else the Play web page).
     */
    public final void handleNotice()
    {
        String id = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            try {
                activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
            } catch (ActivityNotFoundException ignored) {
                // no store and no browser: nothing to open
            }
        }
    }

    public final void handleNotices(List<VersionChecker.VersionInfo> list, List<VersionChecker.NotificationInfo> list1)
    {
        // An empty alert list is announced here, because the alert block below runs only for a
        // non-empty list.
        if(list1.isEmpty())
        {
            EventBus.getDefault().post(new SdsNoticeState.AlertsUpdatedEvent(list1));
        }
        if(!list.isEmpty())
        {
            // versionInfoList is replaced only when new version notices arrive.
            noticeState.versionInfoList = list;
            EventBus.getDefault().post(new SdsNoticeState.NoticesUpdatedEvent(list));
            VersionChecker.VersionInfo urgent = null;
            VersionChecker.VersionInfo required = null;
            VersionChecker.VersionInfo notify = null;
            // "9" wins at once; otherwise the first "2" and the first "1" are kept
            for(VersionChecker.VersionInfo versioninfo : list)
            {
                // Example: codes "1", "2", "1" leave urgent null, set required to the second item
                // and set notify to the first. A "9" stops the loop where it appears. Other codes
                // are skipped.
                String s = versioninfo.versionUpCd;
                if("9".equals(s))
                {
                    urgent = versioninfo;
                    break;
                }
                if("2".equals(s))
                {
                    if(required == null)
                    {
                        required = versioninfo;
                    }
                    continue;
                }
                if("1".equals(s) && notify == null)
                {
                    notify = versioninfo;
                }
            }
            if(urgent != null || required != null || notify != null)
            {
                // At most one version dialog is shown. "9" uses code 1040, otherwise "2" uses
                // 1030; neither has a cancel button and both reset VersionChecker.lastFailureTime.
                // A "1" notice uses 1020 and has a cancel button.
                if(urgent != null)
                {
                    VersionChecker.lastFailureTime = 0L;
                    showNoticeDialog(urgent, 1040, false);
                } else
                if(required != null)
                {
                    VersionChecker.lastFailureTime = 0L;
                    showNoticeDialog(required, 1030, false);
                } else
                if(!activity.getSharedPreferences("sds", 0).getString("notified", "").equals(lastNotifiedId = notify.version))
                {
                    showNoticeDialog(notify, 1020, true);
                }
            }
        }
        if(!list1.isEmpty() && !list1.isEmpty())
        {
            for(VersionChecker.NotificationInfo notificationinfo : list1)
            {
                // "1" alerts get a plain OK dialog with code 1010 every time. "3" alerts get a
                // notice dialog with code 1050 unless already recorded. Any other value shows
                // nothing. One pass can open several dialogs.
                boolean important = StringUtils.equals(notificationinfo.getProperty("important"), "1");
                FragmentActivity fragmentactivity = activity;
                if(important)
                {
                    FragmentManager fragmentmanager = fragmentactivity.getSupportFragmentManager();
                    int defaultFlag = SimpleDialogFragment.t;
                    SimpleDialogFragment.SimpleDialogBuilder builder = new SimpleDialogFragment.SimpleDialogBuilder(fragmentactivity, fragmentmanager, SimpleDialogFragment.class);
                    builder.targetFragment = fragment;
                    builder.requestCode = 1010;
                    builder.title = notificationinfo.getProperty("title");
                    builder.message = notificationinfo.getProperty("content");
                    builder.positiveButtonText = fragmentactivity.getString(android.R.string.ok);
                    builder.cancelable(false);
                    builder.cancelableOnTouchOutside = false;
                    builder.show();
                    continue;
                }
                if(StringUtils.equals(notificationinfo.getProperty("important"), "3"))
                {
                    String s2 = String.valueOf(notificationinfo.number);
                    // The record is the string set "notifiednomalalert" in the preferences
                    // "notifiednomalalertnum", read as an empty set when absent. Alert numbers are
                    // compared as decimal strings.
                    Set<String> set = fragmentactivity.getSharedPreferences("notifiednomalalertnum", 0).getStringSet("notifiednomalalert", new HashSet<>());
                    // Skip alerts that were already shown
                    if(set.size() != 0 && set.contains(s2))
                    {
                        continue;
                    }
                    FragmentManager fragmentmanager1 = fragmentactivity.getSupportFragmentManager();
                    int noticeFlag = SDSNoticeDialogFragment.t;
                    SDSNoticeDialogFragment.NoticeBuilder noticebuilder = new SDSNoticeDialogFragment.NoticeBuilder(fragmentactivity, fragmentmanager1, SDSNoticeDialogFragment.class);
                    noticebuilder.requestCode = 1050;
                    noticebuilder.title = notificationinfo.getProperty("title");
                    noticebuilder.message = notificationinfo.getProperty("content");
                    noticebuilder.positiveButton = "ok";
                    // The alert number goes with the dialog, as the same string that is looked up
                    // in the recorded set.
                    noticebuilder.negativeNoticeNumber = String.valueOf(notificationinfo.number);
                    noticebuilder.cancelable(false);
                    noticebuilder.cancelableOnTouchOutside = false;
                    noticebuilder.show();
                }
            }

            // The lists are stored and announced after all dialogs have been requested.
            noticeState.notificationInfoList = list1;
            EventBus.getDefault().post(new SdsNoticeState.AlertsUpdatedEvent(list1));
        }
    }

    public final void terminateApp()
    {
        // The termination time is saved with apply before the task is ended.
        SharedPreferences.Editor editor = context.getSharedPreferences("sds", 0).edit();
        editor.putLong("sds_termination_time", System.currentTimeMillis());
        editor.apply();
        FragmentActivity fragmentactivity = activity;
        // "activity" is the value of Context.ACTIVITY_SERVICE.
        ActivityManager activitymanager = (ActivityManager)fragmentactivity.getSystemService("activity");
        // Without a launch component there is nothing to match, so the code goes straight to
        // moving the task back and killing the process.
        if(fragmentactivity.getIntent() != null && fragmentactivity.getIntent().getComponent() != null)
        {
            // Finishes the first app task whose base intent's package equals this activity's
            // package, then returns and leaves the process running. The kill below runs only when
            // no task matches.
            for(ActivityManager.AppTask apptask : activitymanager.getAppTasks())
            {
                if(apptask.getTaskInfo().baseIntent == null)
                {
                    continue;
                }
                ComponentName componentname = apptask.getTaskInfo().baseIntent.getComponent();
                ComponentName componentname1 = fragmentactivity.getIntent().getComponent();
                if(componentname != null && StringUtils.equals(componentname.getPackageName(), componentname1.getPackageName()))
                {
                    apptask.finishAndRemoveTask();
                    return;
                }
            }
        }
        fragmentactivity.moveTaskToBack(true);
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
