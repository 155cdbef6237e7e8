/*
 * Screen for confirming a new passcode, using the same layout as the setting screen. onCreate
 * reads the candidate from PassCodeLockManager.passCode and gives it, along with SETTING_CONFIRM
 * mode, to a PassCodeFragment tagged "passcode", which is added only on first creation. The SDS
 * check fragment is added when it is missing. Back presses go to the passcode fragment's handler,
 * and onResume sends launch and screen analytics.
 */
package jp.co.solnevan.agent.pdt.android.activity;

import analytics.AnalyticsEvent;
import analytics.FragmentHelperKt;

import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.adobe.marketing.mobile.MobileCore;

import androidx.core.content.ContextCompat;

import app.core.AnalyticsManager;
import app.core.AnalyticsTracker;
import app.core.PassCodeLockManager;

import di.AppComponent;

import app.text3.SearchParamFormatter;

import jp.co.solnevan.agent.pdt.android.PDTApplication;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.passcode.PassCodeFragment;

/**
 * パスコード設定確認 画面。
 */
public class PassCodeSettingConfirmActivity extends BaseActivity {

    public static final int NO_FLAGS = 0;

    public AnalyticsTracker analytics;
    /**
     * Read only in onCreate, to get the passcode candidate.
     */
    public PassCodeLockManager passCodeStore;
    public AnalyticsManager sessionStore;

    @Override
    public final View getMainView() {
        return this.findViewById(R.id.main_layout);
    }

    @Override
    public final void onBackPressed() {
        // Looks up the fragment by the "passcode" tag set in onCreate; without one, the default
        // back behavior runs.
        PassCodeFragment fragment = (PassCodeFragment) getSupportFragmentManager().findFragmentByTag("passcode");

        if (fragment != null) {
            fragment.backHandler.handleBack(fragment.getActivity());
        } else {
            super.onBackPressed();
        }
    }

    /*
     * ライフサイクルメソッド
     */

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AppComponent component = (AppComponent) ((PDTApplication) getApplication()).getApplicationComponent();
        analytics = component.analyticsTrackerProvider.get();
        passCodeStore = component.passCodeLockManagerProvider.get();
        sessionStore = component.analyticsManagerProvider.get();
        // This is the same layout as PassCodeSettingActivity uses, and it provides the toolbar and
        // the passcode_fragment_container used below.
        setContentView(R.layout.activity_passcode_setting);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.bt_back));
        }

        // パスコード入力フラグメント
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        // The candidate is read on each onCreate and stored as passCodeCandidate; a null value is
        // stored as null.
        String passCodeCandidate = passCodeStore.passCode;
        Bundle arguments = new Bundle();
        arguments.putSerializable("mode", PassCodeFragment.PassCodeMode.SETTING_CONFIRM);
        arguments.putString("passCodeCandidate", passCodeCandidate);
        Fragment fragment = new PassCodeFragment();
        fragment.setArguments(arguments);
        // The fragment and its arguments are built every time but added only on first creation.
        // After a restore, the earlier fragment comes back with the arguments it was created with,
        // and the new one is never attached.
        if (savedInstanceState == null) {
            transaction.add(R.id.passcode_fragment_container, fragment, "passcode");
            transaction.commit();
        }

        // SDS対応有無確認
        if (getSupportFragmentManager().findFragmentByTag("SDSCheckFragment") == null) {
            // The tag check keeps a restored activity from getting a second SDS check fragment.
            FragmentManager sdsManager = getSupportFragmentManager();
            FragmentHelperKt.addSdsCheckFragment(sdsManager.beginTransaction(), 0, "SDSCheckFragment", 1, false);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();

        MobileCore.e();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Launch tracking and the reset run only when consumeResumeFlag() returns true; the
        // confirm-screen event is sent on every resume.
        SearchParamFormatter.initMobileCore(this.getApplication());

        // アナリティクス
        if (((PDTApplication) getApplication()).consumeResumeFlag()) {
            // 起動アナリティクス
            analytics.trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, this);

            // セッション毎分析情報のリセット
            sessionStore.resetTracker();
        }

        //アナリティクス計測 パスコード画面_パスコード登録画面_パスコード確認入力画面
        analytics.track(AnalyticsEvent.PASSCODE_CONFIRM_P, null);
    }
}
