/*
 * Connects dialog button callbacks to an SdsNoticeHandler and starts a background version check
 * when the fragment starts. onAttach takes the shared SdsNoticeState from the application
 * component. onCreate then builds the handler once and hands it that state, so the attach step
 * must come first. Dismissing or cancelling dialog 1020 stores the handler's lastNotifiedId, while
 * positive clicks are routed by request code.
 */
package jp.co.solnevan.agent.pdt.android.fragment.sds;

import app.sds.VersionChecker;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import app.core.SdsNoticeHandler;
import app.core.SdsNoticeState;

import di.AppComponent;

import com.avast.android.dialogs.iface.INegativeButtonDialogListener;
import com.avast.android.dialogs.iface.IPositiveButtonDialogListener;

import listener.NoticeListener;

import jp.co.solnevan.agent.pdt.android.PDTApplication;

public class SDSCheckFragment extends Fragment implements IPositiveButtonDialogListener, NoticeListener, INegativeButtonDialogListener {
    public SdsNoticeState store;
    public SdsNoticeHandler checker;

    @Override
    public final void onNegativeButtonClicked(int requestCode) {
        if (checker != null && requestCode == 1020) {
            SdsNoticeHandler c = checker;
            // Writes to the "sds" preferences file in private mode. commit is synchronous, so the
            // id is stored before the callback returns.
            SharedPreferences.Editor ed = c.activity.getSharedPreferences("sds", 0).edit();
            ed.putString("notified", c.lastNotifiedId);
            ed.commit();
        }
    }

    public final void onDismiss() {

    }

    /**
     * Performs the same write as the negative button, so cancelling dialog 1020 counts the same as
     * declining it.
     */
    public final void onCancel(int requestCode) {
        if (checker != null && requestCode == 1020) {
            SdsNoticeHandler c = checker;
            SharedPreferences.Editor ed = c.activity.getSharedPreferences("sds", 0).edit();
            ed.putString("notified", c.lastNotifiedId);
            ed.commit();
        }
    }

    @Override
    public final void onPositiveButtonClicked(int requestCode) {
        if (checker != null) {
            if (requestCode == 1020) {
                SdsNoticeHandler c = checker;
                c.handleNotice();
            } else if (requestCode == 1030) {
                SdsNoticeHandler c = checker;
                c.handleNotice();
                c.terminateApp();
            } else if (requestCode == 1040) {
                SdsNoticeHandler c = checker;
                c.terminateApp();
            }
        }
    }

    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        PDTApplication myApp = (PDTApplication) requireActivity().getApplication();
        AppComponent component = (AppComponent) myApp.getApplicationComponent();
        store = component.sdsNoticeStateProvider.get();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The handler is built only if absent, but the state is reassigned on every create.
        if (checker == null) {
            checker = new SdsNoticeHandler(getActivity(), this);
        }
        checker.noticeState = store;
    }

    @Override
    public final void onStart() {
        super.onStart();
        FragmentActivity activity = getActivity();
        SdsNoticeHandler c = checker;
        // 前回のチェックから5分以上経過している場合のみチェックする
        if (System.currentTimeMillis() - VersionChecker.lastFailureTime >= 300000L) {
            // The static timestamp is stamped before the task starts. This blocks checks from
            // every instance for 300000 ms, even if the task fails.
            VersionChecker.lastFailureTime = System.currentTimeMillis();
            try {
                AsyncTask task = new VersionChecker.CheckTask(activity, c);
                // Runs on the shared thread pool instead of the serial default executor. Any
                // exception while starting it is ignored.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            } catch (Exception e) {
            }
        }
    }

}
