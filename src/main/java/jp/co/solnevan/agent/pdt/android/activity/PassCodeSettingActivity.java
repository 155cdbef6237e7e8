/*
 * Screen for entering a new passcode. onCreate sets up the toolbar with a back indicator. On first
 * creation only, it adds a PassCodeFragment in SETTING mode tagged "passcode", and it adds the SDS
 * check fragment when no fragment has that tag. Back presses go to the fragment's back handler
 * while the fragment exists, and onResume sends launch and screen analytics.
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

import di.AppComponent;

import app.text3.SearchParamFormatter;

import jp.co.solnevan.agent.pdt.android.PDTApplication;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.passcode.PassCodeFragment;

/**
 * パスコード設定 画面。
 */
public class PassCodeSettingActivity extends BaseActivity {

    public static final int NO_FLAGS = 0;
    public AnalyticsTracker analytics;
    /**
     * Both analytics fields are set in onCreate from the application component.
     */
    public AnalyticsManager sessionStore;

    @Override
    public final View getMainView() {
        return this.findViewById(R.id.main_layout);
    }

    @Override
    public final void onBackPressed() {
        PassCodeFragment fragment = (PassCodeFragment) getSupportFragmentManager().findFragmentByTag("passcode");

        if (fragment != null) {
            // The handler receives the fragment's own activity; when no "passcode" fragment
            // exists, the default back behavior applies.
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
        sessionStore = component.analyticsManagerProvider.get();
        setContentView(R.layout.activity_passcode_setting);

        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);

        setSupportActionBar(toolbar);
        // The back indicator is set only when setSupportActionBar produced an action bar.
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.bt_back));
        }

        // パスコード入力フラグメント
        if (savedInstanceState == null) {
            // Skipped on restore, where the fragment manager already brings back the earlier
            // fragment with its arguments.
            FragmentManager manager = getSupportFragmentManager();
            FragmentTransaction transaction = manager.beginTransaction();
            Bundle arguments = new Bundle();
            arguments.putSerializable("mode", PassCodeFragment.PassCodeMode.SETTING);
            Fragment fragment = new PassCodeFragment();
            fragment.setArguments(arguments);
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

        // Launch tracking and the reset run only when consumeResumeFlag() returns true; the screen
        // event below is sent on every resume.
        SearchParamFormatter.initMobileCore(this.getApplication());

        // アナリティクス
        if (((PDTApplication) getApplication()).consumeResumeFlag()) {
            // 起動アナリティクス
            analytics.trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, this);

            // セッション毎分析情報のリセット
            sessionStore.resetTracker();
        }

        //アナリティクス計測 パスコード画面_設定画面_パスコード1回目
        analytics.track(AnalyticsEvent.PASSCODE_SETTING_P, null);
    }
}
