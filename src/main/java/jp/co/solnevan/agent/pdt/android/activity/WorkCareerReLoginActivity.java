/*
 * Shows a password-only re-login screen for the job seeker named in the launching intent and
 * reports the outcome to the caller through the activity result. onCreate pulls dependencies from
 * the application component, binds the views and creates the progress dialog. Tapping the button
 * and pressing Done on the keyboard both lead to callReLogin, which shows the dialog and enqueues
 * the re-login API call. onEventMainThread receives ResultResponse events on the main thread,
 * dismisses the dialog, and then finishes with RESULT_OK, shows an error dialog or posts an
 * ApiErrorEvent. ARG_KEY_DISP_CLOSE decides whether the user may leave without logging in.
 */
package jp.co.solnevan.agent.pdt.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import analytics.AnalyticsEvent;
import analytics.FragmentHelperKt;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnEditorAction;

import com.adobe.marketing.mobile.MobileCore;

import helper.ActivityHelper;

import app.contracts.ResultResponse;

import app.core.AccessTokenStore;
import app.core.AnalyticsManager;
import app.core.AnalyticsTracker;
import app.core.PassCodeLockManager;
import app.core.ResponseDispatchTask;
import app.core.WorkCareerRepository;

import di.AppComponent;

import events.ApiErrorEvent;

import app.text3.SearchParamFormatter;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import jp.co.solnevan.agent.pdt.android.PDTApplication;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.dialog.ProgressDialogFragment;
import jp.co.solnevan.agent.pdt.android.fragment.dialog.ReLoginPassErrorDialogFragment;
import jp.co.solnevan.agent.pdt.android.network.service.WorkCareerRestService;
import jp.co.solnevan.agent.pdt.android.util.AppUtils;

import app.net.StringUtils;

import app.network.WorkCareerSubmitClient;

import org.greenrobot.eventbus.ThreadMode;

import request.DeleteConditionRequest;

/**
 * 再ログインActivity
 */
public class WorkCareerReLoginActivity extends BaseActivity implements View.OnClickListener {
    public static final String ARG_KEY_USER_NAME = "ARG_KEY_USER_NAME";
    /**
     * Read in onCreate with a default of true when absent; false hides the close indicator and
     * makes onBackPressed ignore the back key.
     */
    public static final String ARG_KEY_DISP_CLOSE = "ARG_KEY_DISP_CLOSE";

    @BindView(R.id.button_re_login) protected Button mButton;
    @BindView(R.id.edittext_re_login_password) protected AppCompatEditText mLoginPassEditText;
    @BindView(R.id.work_career_job_seeker_name_text) protected TextView mWorkCareerJobSeekerName;

    /**
     * Created at the end of onCreate; callReLogin and onEventMainThread use it, so both rely on
     * onCreate having finished.
     */
    public ProgressDialogFragment progressDialog;
    public PassCodeLockManager pageTracker;
    public WorkCareerRepository sessionState;
    public AnalyticsManager analyticsHelper;
    public AccessTokenStore deviceIdProvider;
    public AnalyticsTracker tracker;
    public boolean dispClose;


    @Override
    public final View getMainView() {
        return findViewById(R.id.re_login_layout);
    }

    /** 再ログイン実行API */
    public final void callReLogin() {
        // Tracked before the request is built, so every attempt is counted even when the call
        // later fails.
        tracker.track(AnalyticsEvent.JOB_HISTORY_RE_LOGIN, null);

        progressDialog.setMessage(getResources().getString(R.string.message_login_progress_dialog));
        progressDialog.showProgress(this, getSupportFragmentManager(), "ProgressDialogFragment");

        //値を取得
        String loginPass;
        // getText may return null; the fallback still sends a request, with an empty password.
        Editable paramLoginPass = mLoginPassEditText.getText();
        if (paramLoginPass != null) {
            loginPass = paramLoginPass.toString();
        } else {
            loginPass = "";
        }

        WorkCareerRepository repository = sessionState;
        String accessToken = deviceIdProvider.getAccessToken();
        // The lock on the shared repository covers only building the request and enqueuing it;
        // enqueue returns at once, so the reply is handled later, outside the lock.
        synchronized (repository) {
            DeleteConditionRequest request = new DeleteConditionRequest();
            // Only the device ID goes through AppUtils.hash; the access token and password are
            // sent as they are.
            request.deviceId = AppUtils.hash(AppUtils.getDeviceId(repository.context));
            request.accessToken = accessToken;
            request.password = loginPass;
            WorkCareerSubmitClient client = repository.service;
            ResponseDispatchTask callback = new ResponseDispatchTask(new ResultResponse(), 0L);
            client.retrofit.create(WorkCareerRestService.class)
                    .callReLoginCheckApi(request.deviceId, request.accessToken, request.password)
                    .enqueue(callback);
        }
    }

    // 画面1タッチ処理
    @Override
    public void onClick(View view) {
        // In onCreate only the re-login button is given this listener, so other ids fall through
        // with no effect.
        if (view.getId() == R.id.button_re_login) {
            //【再ログイン】ボタンTap
            callReLogin();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // DI
        AppComponent appComponent = (AppComponent) ((PDTApplication) getApplication()).getApplicationComponent();
        // These fields are filled before any view exists; onResume, callReLogin and
        // onEventMainThread all depend on them.
        tracker = appComponent.analyticsTrackerProvider.get();
        deviceIdProvider = appComponent.accessTokenStoreProvider.get();
        pageTracker = appComponent.passCodeLockManagerProvider.get();
        sessionState = appComponent.workCareerRepositoryProvider.get();
        analyticsHelper = appComponent.analyticsManagerProvider.get();
        // キーボード表示設定
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

        setContentView(R.layout.activity_re_login);
        // Binding must follow setContentView so the views exist; the listener and label set below
        // use the bound fields.
        ButterKnife.bind(this);

        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // When the extra is missing the screen stays closable, so only callers that pass false,
        // such as createIntent, get a screen that back cannot close.
        dispClose = getIntent().getBooleanExtra(ARG_KEY_DISP_CLOSE, true);
        if (getSupportActionBar() != null) {
            if (dispClose) {
                getSupportActionBar().setDisplayHomeAsUpEnabled(true);
                getSupportActionBar().setHomeAsUpIndicator(R.drawable.bt_close);
            }
        }

        // After recreation the fragment manager restores its fragments, so the check fragment is
        // added only when none with that tag exists; this avoids a duplicate.
        if (getSupportFragmentManager().findFragmentByTag("SDSCheckFragment") == null) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            FragmentHelperKt.addSdsCheckFragment(fragmentManager.beginTransaction(), 0, "SDSCheckFragment", 1, false);
        }

        mButton.setOnClickListener(this);
        // Removing the background drawable leaves the layout's own styling around the password
        // field.
        mLoginPassEditText.setBackgroundDrawable(null);
        mWorkCareerJobSeekerName.setText(getResources().getString(R.string.label_work_career_relogin_name, getIntent().getStringExtra(ARG_KEY_USER_NAME)));

        progressDialog = new ProgressDialogFragment();
    }

    // 戻るボタンタッチ処理
    @Override
    public final void onBackPressed() {
        // When dispClose is false the back key is swallowed: no result is set and the activity
        // stays open.
        if (dispClose) {
            setResult(RESULT_CANCELED);
            super.onBackPressed();
        }
    }

    // メニューボタン処理
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        // The home item finishes with RESULT_CANCELED whatever dispClose holds; it is only given
        // the close icon when dispClose is true.
        switch (item.getItemId()) {
            case android.R.id.home:
                setResult(RESULT_CANCELED);
                finish();
                break;
            default:
                return super.onOptionsItemSelected(item);
        }

        return true;
    }

    // 一時停止時の処理
    @Override
    public final void onPause() {
        super.onPause();

        //Adobe解析
        MobileCore.e();
    }

    // 再表示時の処理
    @Override
    public final void onResume() {
        super.onResume();

        // パスコードロックチェック
        pageTracker.showPassCodeLockIfNeeded(this);

        //Adobe解析
        SearchParamFormatter.initMobileCore(getApplication());

        // The app-open push tracking and the tracker reset run only when consumeResumeFlag returns
        // true.
        if (((PDTApplication) getApplication()).consumeResumeFlag()) {
            tracker.trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, this);
            analyticsHelper.resetTracker();
        }

        //Adobe解析
        tracker.track(AnalyticsEvent.JOB_HISTORY_RE_LOGIN_P, null);
    }

    @OnEditorAction(R.id.edittext_re_login_password)
    public boolean onEditorAction(int action) {
        // Only IME_ACTION_DONE hides the keyboard and submits; returning true consumes it, while
        // false lets the editor handle any other action as usual.
        switch (action) {
            case EditorInfo.IME_ACTION_DONE:
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                if (imm != null) {
                    imm.hideSoftInputFromWindow(mLoginPassEditText.getWindowToken(), 0);
                }

                // API呼び出し
                callReLogin();
                return true;
        }
        return false;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResultResponse resultResponse) {
        // Dismissal is requested before any branch, since each reply ends the pending request
        // whatever its outcome.
        if (progressDialog != null) {
            progressDialog.dismissAfterStart();
        }

        // Checks run in order, so a common error is handled before success is tested. Example: a
        // success with resultCode "1" posts an ApiErrorEvent with an empty message and true, sets
        // RESULT_OK and finishes; resultCode "0" branches on messageCode; any other resultCode
        // only dismisses the dialog.
        if (ActivityHelper.isCommonError(resultResponse)) {
            ActivityHelper.showLoginResult(this, getSupportFragmentManager(), resultResponse);
        } else if (ActivityHelper.isSuccess(resultResponse)) {
            if (StringUtils.isEqual(resultResponse.resultCode, "1")) {
                EventBus.getDefault().post(new ApiErrorEvent(resultResponse, "", true));
                setResult(Activity.RESULT_OK);
                finish();
            } else if (StringUtils.isEqual(resultResponse.resultCode, "0")) {
                if (StringUtils.isEqual(resultResponse.messageCode, "pdtapi_0022_3002")) {
                    ActivityHelper.showLoginResult(this, getSupportFragmentManager(), resultResponse);
                } else if (StringUtils.isEqual(resultResponse.messageCode, "pdtapi_0022_3001") || StringUtils.isEqual(resultResponse.messageCode, "pdtapi_0022_1001")) {
                    FragmentManager fragmentManager = getSupportFragmentManager();
                    String errorMessage = resultResponse.message == null ? getString(R.string.message_api_error_403_default) : resultResponse.message;
                    Bundle args = new Bundle();
                    args.putString("message", errorMessage);
                    ReLoginPassErrorDialogFragment dialog = new ReLoginPassErrorDialogFragment();
                    dialog.setArguments(args);
                    dialog.setCancelable(false);
                    dialog.show(fragmentManager, "ReLoginPassErrorDialogFragment");
                } else {
                    // Any other messageCode on resultCode "0" reports the generic re-login error
                    // through the event bus.
                    String errorMessage = getResources().getString(R.string.message_work_career_re_login_error);
                    EventBus.getDefault().post(new ApiErrorEvent(resultResponse, errorMessage));
                }
            }
        } else if (ActivityHelper.isServerError(resultResponse)) {
            ActivityHelper.showHttpErrorDialog(this, getSupportFragmentManager(), resultResponse);
        } else if (ActivityHelper.hasMessages(resultResponse)) {
            FragmentManager fragmentManager = getSupportFragmentManager();
            String defaultMessage = getResources().getString(R.string.message_work_career_re_login_error);
            String errorMessage = ActivityHelper.getErrorMessage(this, resultResponse, defaultMessage);

            Bundle args = new Bundle();
            args.putString("message", errorMessage);
            ReLoginPassErrorDialogFragment dialog = new ReLoginPassErrorDialogFragment();
            dialog.setArguments(args);
            dialog.setCancelable(false);
            dialog.show(fragmentManager, "ReLoginPassErrorDialogFragment");
        } else {
            // Replies matching none of the checks fall back to the generic re-login error event.
            String errorMessage = getResources().getString(R.string.message_work_career_re_login_error);
            EventBus.getDefault().post(new ApiErrorEvent(resultResponse, errorMessage));
        }
    }

    // 再ログインActivity生成
    public static Intent createIntent(Activity activity, String userName) {
        // Intents built here always set ARG_KEY_DISP_CLOSE to false, so the screen can be left
        // only through the home item if shown or a successful login; CLEAR_TOP finishes any
        // activities above an existing instance in the task.
        Intent loginIntent = new Intent(activity, WorkCareerReLoginActivity.class);
        loginIntent.putExtra(ARG_KEY_USER_NAME, userName);
        loginIntent.putExtra(ARG_KEY_DISP_CLOSE, false);
        loginIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        return loginIntent;
    }
}
