/*
 * Locks the app behind a PassCodeFragment in LOCK mode. On first creation, onCreate adds that
 * fragment under the tag "passcode" plus the SDS check fragment; on restore, both are left to the
 * fragment manager. When the fragment calls onPassCodeSuccess, the activity logs the user out and
 * restarts at the login screen in a fresh task. Back presses are handed to the fragment's back
 * handler. onResume finishes the activity when PassCodeLockManager says no passcode is required,
 * and it sends launch and screen analytics.
 */
package jp.co.solnevan.agent.pdt.android.activity;

import analytics.AnalyticsEvent;
import analytics.FragmentHelperKt;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.adobe.marketing.mobile.MobileCore;

import app.core.AccessTokenStore;
import app.core.AnalyticsManager;
import app.core.AnalyticsTracker;
import app.core.AuthModel;
import app.core.PassCodeLockManager;

import di.AppComponent;

import app.text3.SearchParamFormatter;

import jp.co.solnevan.agent.pdt.android.PDTApplication;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.passcode.PassCodeFragment;

/**
 * パスコードロック画面用 の Activity。
 */
public class PassCodeLockActivity extends BaseActivity
        implements PassCodeFragment.PassCodeListener {

    public static final int NO_FLAGS = 0;

    public PassCodeLockManager loginState;
    public AnalyticsTracker analytics;
    public AnalyticsManager sessionStore;

    /**
     * passCodeStore and passCodeSaver are used only in onPassCodeSuccess, to log out with the
     * saved access token.
     */
    public AuthModel passCodeStore;
    public AccessTokenStore passCodeSaver;

    @Override
    public final View getMainView() {
        return this.findViewById(R.id.main_layout);
    }

    @Override
    public final void onPassCodeSuccess() {
        final String accessToken = passCodeSaver.getAccessToken();
        // The token is read first and passed, with the current time in milliseconds, to
        // AuthModel.logout before the application-level logout runs.
        passCodeStore.logout(System.currentTimeMillis(), accessToken);
        // ログアウト
        ((PDTApplication) getApplication()).logout(this);

        final Intent intent = new Intent(PassCodeLockActivity.this, LoginActivity.class);
        intent.putExtra("mode", LoginActivity.LoginMode.OnAppStart);
        // NEW_TASK with CLEAR_TASK removes every activity in the task, so the login screen starts
        // alone and back cannot return to the screens underneath.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        finish();
    }

    @Override
    public final void onBackPressed() {
        PassCodeFragment fragment = (PassCodeFragment) getSupportFragmentManager().findFragmentByTag("passcode");

        // Back presses find the fragment through the "passcode" tag set in onCreate; without that
        // fragment the default back handling runs.
        if (fragment != null) {
            fragment.backHandler.handleBack(fragment.getActivity());
        } else {
            super.onBackPressed();
        }
    }

    /*
     * ライフサイクル
     */

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        final AppComponent component = (AppComponent) ((PDTApplication) getApplication()).getApplicationComponent();
        loginState = component.passCodeLockManagerProvider.get();
        analytics = component.analyticsTrackerProvider.get();
        sessionStore = component.analyticsManagerProvider.get();
        passCodeStore = component.authModelProvider.get();
        passCodeSaver = component.accessTokenStoreProvider.get();
        setContentView(R.layout.activity_passcode_lock);

        // 復元時はフラグメントが既に存在する
        if (savedInstanceState != null) {
            // Returning here also skips the SDS check fragment, which the fragment manager
            // restores just like the passcode fragment.
            return;
        }

        // フラグメント生成
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        Bundle arguments = new Bundle();
        arguments.putSerializable("mode", PassCodeFragment.PassCodeMode.LOCK);
        Fragment fragment = new PassCodeFragment();
        fragment.setArguments(arguments);
        transaction.add(R.id.passcode_fragment_container, fragment, "passcode");
        transaction.commit();

        // SDS対応有無確認
        FragmentManager sdsManager = getSupportFragmentManager();
        // No tag check is needed here because this code runs only on first creation.
        FragmentHelperKt.addSdsCheckFragment(sdsManager.beginTransaction(), 0, "SDSCheckFragment", 1, false);
    }

    @Override
    public final void onPause() {
        super.onPause();

        MobileCore.e();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // ロックが不要な場合、Activityを終了
        if (!loginState.passCodeRequired) {
            // finish() does not leave onResume, so the analytics below are still sent on this
            // pass.
            finish();
        }

        SearchParamFormatter.initMobileCore(this.getApplication());

        // アナリティクス
        if (((PDTApplication) getApplication()).consumeResumeFlag()) {
            // 起動アナリティクス
            analytics.trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, this);

            // セッション毎分析情報のリセット
            sessionStore.resetTracker();
        }

        //アナリティクス計測 パスコード画面_パスコード画面表示
        analytics.track(AnalyticsEvent.PASSCODE_P, null);
    }
}
