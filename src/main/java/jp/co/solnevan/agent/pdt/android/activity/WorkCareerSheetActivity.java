/*
 * Hosts the work-career sheet editing screen and routes its exits through a confirmation dialog.
 * onCreate reads a ResumeInfo and flags from the launch intent and adds the sheet fragment and the
 * check fragment once each. It also writes values into the shared ResumeFormBuilder.DEFAULT object
 * that other screens read. Back key and toolbar up both open the dialog with their own request
 * code, and onOtherSelected later uses that code to decide how to leave. The sheet fragment calls
 * onFormUpdated to close with RESULT_OK, and onResume shows the pass code lock and logs app-open
 * and page-view analytics.
 */
package jp.co.solnevan.agent.pdt.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import analytics.AnalyticsEvent;
import analytics.FragmentHelperKt;

import butterknife.ButterKnife;

import app.joboffer.cache.ResumeFormBuilder;

import com.adobe.marketing.mobile.MobileCore;

import app.contracts.ResumeInfo;

import app.core.AccessTokenStore;
import app.core.AnalyticsManager;
import app.core.AnalyticsTracker;
import app.core.PassCodeLockManager;

import di.AppComponent;

import helper.ActivityHelper;

import jp.co.solnevan.agent.pdt.android.PDTApplication;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.career.WorkCareerSheetFragment;
import jp.co.solnevan.agent.pdt.android.fragment.dialog.WorkCareerMessageDialogFragment;
import jp.co.solnevan.agent.pdt.android.util.KarteTracker;
import jp.co.solnevan.agent.pdt.android.util.KarteViewEventTracker;

import app.net.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.reception.OnLoginTokenExpiredEvent;

import app.text3.SearchParamFormatter;

public class WorkCareerSheetActivity extends BaseActivity implements WorkCareerSheetFragment.SheetChangeListener, WorkCareerMessageDialogFragment.MessageDialogListener {

    /**
     * Resume data from the launch intent; onCreate and onResume read its jobHistoryDocTemplate
     * without a null check, so launching without the extra fails.
     */
    public ResumeInfo callDto;
    public boolean isClickedNew = false;
    /**
     * Set by the first token-expiry event and never cleared here, so each instance handles only
     * one such event.
     */
    public boolean isHandlingEvent = false;

    public AnalyticsTracker repository;
    public PassCodeLockManager eventProvider;
    public AnalyticsManager tracker;

    // return View
    @Override
    public View getMainView() {
        return findViewById(R.id.work_career_sheet_activity_container);
    }

    // BackDialog

    public void showBackDialog(int requestCode) {
        FragmentManager manager = getSupportFragmentManager();
        WorkCareerSheetFragment currentFragment = (WorkCareerSheetFragment) manager.findFragmentByTag("jp.co.solnevan.agent.pdt.android.fragment.career.WorkCareerSheetFragment");
        // If the sheet fragment already has a message dialog open, this returns early so a second
        // dialog does not stack on top of it.
        if (currentFragment != null && currentFragment.isMessageDialogShowing()) {
            return;
        }
        Bundle params = new Bundle();
        final WorkCareerMessageDialogFragment.Builder builder = new WorkCareerMessageDialogFragment.Builder(this);
        builder.title = "";
        builder.message = getResources().getString(R.string.work_career_back_dialog_message);
        builder.cancelable = false;
        builder.negativeLabel = getResources().getString(R.string.work_career_back_dialog_negative_message);
        builder.positiveLabel = getResources().getString(R.string.work_career_back_dialog_positive_message);
        builder.requestCode = 1000;
        builder.gravity = Gravity.CENTER;
        builder.setParams(params);
        // This assignment comes after the fixed value above, so the dialog carries the caller's
        // code (300 or 310).
        builder.requestCode = requestCode;
        builder.tag = "MESSAGE_FRAGMENT_TAG";
        builder.show();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the intent has FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes and returns
        // before any setup. After finish() inside onCreate, Android skips onResume, so the callDto
        // reads there are never reached.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        setContentView(R.layout.activity_work_career_sheet);
        final AppComponent appComponent = (AppComponent) ((PDTApplication) getApplication()).getApplicationComponent();
        AccessTokenStore accessTokenStore = appComponent.accessTokenStoreProvider.get();
        repository = appComponent.analyticsTrackerProvider.get();
        tracker = appComponent.analyticsManagerProvider.get();
        eventProvider = appComponent.passCodeLockManagerProvider.get();
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.bt_back));
        }

        if (getIntent() != null) {
            this.callDto = (ResumeInfo) getIntent().getSerializableExtra("WORK_CAREER_CALL_DTO_ARG_KEY");
            this.isClickedNew = getIntent().getBooleanExtra("IS_CLICKED_NEW_ARG_KEY", false);
            // The shared builder's trackingEnabled flag is set on every launch from the intent and
            // defaults to false when the extra is absent.
            ResumeFormBuilder.DEFAULT.trackingEnabled = getIntent().getBooleanExtra("IS_DORDERIA_SEND_KEY", false);
        }
        // After a configuration change, the fragment manager restores the tagged fragment itself,
        // so this check keeps a second sheet fragment from being added.
        if (getSupportFragmentManager().findFragmentByTag("jp.co.solnevan.agent.pdt.android.fragment.career.WorkCareerSheetFragment") == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            ResumeInfo dto = this.callDto;
            boolean clickedNew = this.isClickedNew;
            Fragment fragment = new WorkCareerSheetFragment();
            Bundle args = new Bundle();
            args.putSerializable("ARG_KEY_RESPONSE_DTO", dto);
            // The template code is passed both inside the serialized DTO and as its own string
            // argument.
            args.putString("ARG_KEY_JOB_DOC_TEMP", dto.jobHistoryDocTemplate);
            args.putBoolean("ARG_KEY_IS_CLICKED_NEW", clickedNew);
            fragment.setArguments(args);
            fragmentTransaction.add(R.id.work_career_container, fragment, "jp.co.solnevan.agent.pdt.android.fragment.career.WorkCareerSheetFragment");
            fragmentTransaction.commit();
        }
        if (getSupportFragmentManager().findFragmentByTag("SDSCheckFragment") == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            FragmentHelperKt.addSdsCheckFragment(fragmentTransaction, 0, "SDSCheckFragment", 1, false);
        }

        // Copies the template code into the shared builder so other code reading
        // ResumeFormBuilder.DEFAULT can see which sheet type is open.
        ResumeFormBuilder.DEFAULT.summaryCode = this.callDto.jobHistoryDocTemplate;
    }

    @Override
    public void onFormUpdated() {
        // Called through SheetChangeListener once the sheet is saved; the caller gets RESULT_OK
        // and no data intent.
        setResult(RESULT_OK);
        finish();
    }

    //Events handling
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnLoginTokenExpiredEvent event) {
        // The check-and-set happens inside one lock, so of several expiry events only the first
        // reaches the login-expired handler.
        synchronized (this) {
            if (isHandlingEvent) {
                return;
            }
            isHandlingEvent = true;
        }
        ActivityHelper.handleLoginTokenExpired(this, getSupportFragmentManager(), event.getResponseDto());
    }

    // back key
    @Override
    public void onBackPressed() {
        // Does not call super here, so the back key closes nothing until the user confirms in the
        // dialog.
        showBackDialog(310);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    // toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showBackDialog(300);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onOtherSelected(int requestCode, int viewRequestCode) {
        // Code 300 (toolbar up) finishes with RESULT_CANCELED, while 310 (back key) falls through
        // to the default back handling. Any other code does nothing.
        if (requestCode != 300) {
            if (requestCode == 310) {
                super.onBackPressed();
            }
        } else {
            setResult(RESULT_CANCELED);
            finish();
        }
    }

    @Override
    public void onCancelSelected() {
    }



    @Override
    public void onPause() {
        super.onPause();
        // アプリがスリープしている事を通知
        MobileCore.lifecyclePause();
    }

    @Override
    public void onResume() {
        super.onResume();

        eventProvider.showPassCodeLockIfNeeded(this);

        // 計測モジュール
        SearchParamFormatter.initMobileCore(getApplication());
        // log
        ResumeFormBuilder builder = ResumeFormBuilder.DEFAULT;
        // A pending flag on the shared builder is logged as a push-triggered app open and then
        // cleared. Otherwise, if the application reports a resume, a home-screen app open is
        // logged. Either way the tracker is reset.
        if (builder.pendingSync) {
            repository.trackPushAsync(AnalyticsEvent.PUSH_OPEN_APP, this);

            builder.pendingSync = false;
            tracker.resetTracker();
        } else if (((PDTApplication) getApplication()).consumeResumeFlag()) {
            repository.trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, this);
            tracker.resetTracker();
        }

        // Template codes pick the page-view event: "1" logs the common page, "3" sales and "2" IT.
        // Any other value logs no page view.
        if (StringUtils.areEqual(this.callDto.jobHistoryDocTemplate, "1")) {
            repository.track(AnalyticsEvent.JOB_HISTORY_MAKING_COMMON_P, null);
            KarteTracker.trackView(KarteViewEventTracker.ResumeMakingCommonPage.INSTANCE);
        } else if (StringUtils.areEqual(this.callDto.jobHistoryDocTemplate, "3")) {
            repository.track(AnalyticsEvent.JOB_HISTORY_MAKING_SALES_P, null);
            KarteTracker.trackView(KarteViewEventTracker.ResumeMakingSalesPage.INSTANCE);
        } else if (StringUtils.areEqual(this.callDto.jobHistoryDocTemplate, "2")) {
            repository.track(AnalyticsEvent.JOB_HISTORY_MAKING_IT_P, null);
            KarteTracker.trackView(KarteViewEventTracker.ResumeMakingItPage.INSTANCE);
        }
    }
}
