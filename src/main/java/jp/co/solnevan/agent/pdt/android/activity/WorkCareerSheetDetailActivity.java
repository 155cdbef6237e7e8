/*
 * Hosts the detail editor for one work-career entry and hands its edits back to the caller as an
 * activity result. onCreate hides the soft keyboard, reads a FormRequest and flags from the
 * intent, and adds the detail fragment and the check fragment when they are not already present.
 * Toolbar up and the back key both run resetSessionFlags first. That call builds the result from
 * the fragment and clears the validity flags on the shared ResumeFormBuilder.DEFAULT before the
 * activity closes. onResume shows the pass code lock and logs app-open and page-view analytics
 * keyed by the request's value.
 */
package jp.co.solnevan.agent.pdt.android.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.WindowManager;

import androidx.appcompat.widget.Toolbar;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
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
import app.core.WorkCareerRepository;

import di.AppComponent;

import app.dto.FormRequest;

import helper.ActivityHelper;

import jp.co.solnevan.agent.pdt.android.PDTApplication;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.career.WorkCareerSheetDetailFragment;
import jp.co.solnevan.agent.pdt.android.util.KarteTracker;
import jp.co.solnevan.agent.pdt.android.util.KarteViewEventTracker;

import app.net.StringUtils;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.reception.OnLoginTokenExpiredEvent;

import app.text3.SearchParamFormatter;
import app.text3.TextFormatUtils;

public class WorkCareerSheetDetailActivity extends BaseActivity {

    public static final int REQUEST_NONE = 0;
    public boolean isHandlingEvent = false;

    public AnalyticsTracker repository;
    public PassCodeLockManager eventProvider;
    public AnalyticsManager tracker;

    /**
     * Subscribes to ResumeInfo events on the main thread but takes no action when one arrives.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(ResumeInfo callDto) {
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnLoginTokenExpiredEvent event) {
        // Only the first token-expiry event reaches the handler, because the flag is tested and
        // set under the lock and never reset here.
        synchronized (this) {
            if (isHandlingEvent) {
                return;
            }
            isHandlingEvent = true;
        }
        ActivityHelper.handleLoginTokenExpired(this, getSupportFragmentManager(), event.getResponseDto());
    }

    @Override
    public View getMainView() {
        return findViewById(R.id.work_career_sheet_activity_container);
    }

    // toolbar
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            // The result must be set before finish(), so resetSessionFlags runs first and the
            // caller receives the fragment's data.
            resetSessionFlags();
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * Hides the keyboard, then sets the activity result. If the detail fragment exists, the result
     * is RESULT_OK with the sheet data it builds and whether the add button was used. If not, the
     * result is RESULT_CANCELED with an empty intent.
     */
    public void resetSessionFlags() {
        TextFormatUtils.hideKeyboard(this);
        WorkCareerSheetDetailFragment workCareerSheetDetailFragment = (WorkCareerSheetDetailFragment) getSupportFragmentManager().findFragmentByTag("WorkCareerSheetDetailFragment");
        Intent intent = new Intent();
        if (workCareerSheetDetailFragment != null) {
            intent.putExtra("RESULT_DATA_DETAIL", workCareerSheetDetailFragment.buildSheetData());
            intent.putExtra("RESULT_DATA_IS_ADD", workCareerSheetDetailFragment.isAddButtonClick());
            setResult(RESULT_OK, intent);
        } else {
            setResult(RESULT_CANCELED, intent);
        }
        // Clears every field-validity flag on the shared builder, so the next detail screen does
        // not inherit this one's validation state.
        ResumeFormBuilder builder = ResumeFormBuilder.DEFAULT;
        builder.companyNameValid = false;
        builder.currentPostValid = false;
        builder.workingTermStartValid = false;
        builder.workingTermEndValid = false;
        builder.repWorkValid = false;
        builder.repTermStartValid = false;
        builder.repTermEndValid = false;
        builder.currentJobValid = false;
        builder.businessContentValid = false;
        builder.envToolValid = false;
    }


    @Override
    public void onBackPressed() {
        // The result is set before the default back handling finishes the activity.
        resetSessionFlags();
        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When the intent has FLAG_ACTIVITY_BROUGHT_TO_FRONT, the activity finishes before any
        // setup, and Android skips onResume for it.
        if ((getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
            return;
        }
        // キーボード表示の制御
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
        setContentView(R.layout.activity_work_career_sheet);
        final AppComponent component = (AppComponent) ((PDTApplication) getApplication()).getApplicationComponent();
        AccessTokenStore accessTokenStore = component.accessTokenStoreProvider.get();
        repository = component.analyticsTrackerProvider.get();
        eventProvider = component.passCodeLockManagerProvider.get();
        WorkCareerRepository workCareerRepository = component.workCareerRepositoryProvider.get();
        tracker = component.analyticsManagerProvider.get();
        ButterKnife.bind(this);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.bt_back));
        }
        // A restored fragment keeps its tag, so after recreation this check keeps a duplicate
        // detail fragment from being added.
        if (getSupportFragmentManager().findFragmentByTag("WorkCareerSheetDetailFragment") == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            FormRequest dto = (FormRequest) getIntent().getSerializableExtra("ARG_KEY_DTO");
            boolean isAddButtonClick = getIntent().getBooleanExtra("ARG_KEY_IS_ADD_BUTTON_CLICK", false);
            boolean isClickedNew = getIntent().getBooleanExtra("ARG_KEY_IS_CLICKED_NEW", false);
            Fragment fragment = new WorkCareerSheetDetailFragment();
            Bundle args = new Bundle();
            args.putSerializable("DTO_ARG_KEY", dto);
            args.putBoolean("ARG_KEY_IS_ADD_BUTTON_CLICK", isAddButtonClick);
            // The sort argument is always true when this screen creates the fragment.
            args.putBoolean("ARG_KEY_SORT", true);
            args.putBoolean("ARG_KEY_IS_CLICKED_NEW", isClickedNew);
            fragment.setArguments(args);
            fragmentTransaction.add(R.id.work_career_container, fragment, "WorkCareerSheetDetailFragment");
            fragmentTransaction.commit();
        }

        if (getSupportFragmentManager().findFragmentByTag("SDSCheckFragment") == null) {
            FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
            FragmentHelperKt.addSdsCheckFragment(fragmentTransaction, 0, "SDSCheckFragment", 1, false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // アプリがスリープしている事を通知
        MobileCore.lifecyclePause();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // The mode is reapplied on every focus change, keeping the keyboard hidden and resizing
        // the window instead of panning when the keyboard appears.
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN
                | WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
        super.onWindowFocusChanged(hasFocus);
    }

    @Override
    public void onResume() {
        super.onResume();

        eventProvider.showPassCodeLockIfNeeded(this);

        // 計測モジュール
        SearchParamFormatter.initMobileCore(getApplication());

        ResumeFormBuilder builder = ResumeFormBuilder.DEFAULT;
        // A pending flag on the shared builder is logged as a push-triggered app open and cleared.
        // Otherwise an application resume is logged as a home-screen open.
        if (builder.pendingSync) {
            repository.trackPushAsync(AnalyticsEvent.PUSH_OPEN_APP, this);

            tracker.resetTracker();
            builder.pendingSync = false;
        } else if (((PDTApplication) getApplication()).consumeResumeFlag()) {
            repository.trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, this);

            tracker.resetTracker();
        }

        // Reads the request from the intent again instead of from the fragment. If the extra is
        // missing, no page view is logged.
        FormRequest dto = (FormRequest) getIntent().getSerializableExtra("ARG_KEY_DTO");
        if (dto != null) {
            String value = dto.value;
            // Request values pick the detail page-view event: "1" logs common, "3" sales and "2"
            // IT. Other values log nothing.
            if (StringUtils.areEqual(value, "1")) {
                repository.track(AnalyticsEvent.JOB_HISTORY_MAKING_COMMON_DETAIL_P, null);
                KarteTracker.trackView(KarteViewEventTracker.ResumeMakingCommonDetailPage.INSTANCE);
            } else if (StringUtils.areEqual(value, "3")) {
                repository.track(AnalyticsEvent.JOB_HISTORY_MAKING_SALES_DETAIL_P, null);
                KarteTracker.trackView(KarteViewEventTracker.ResumeMakingSalesDetailPage.INSTANCE);
            } else if (StringUtils.areEqual(value, "2")) {
                repository.track(AnalyticsEvent.JOB_HISTORY_MAKING_IT_DETAIL_P, null);
                KarteTracker.trackView(KarteViewEventTracker.ResumeMakingItDetailPage.INSTANCE);
            }
        }
    }
}
