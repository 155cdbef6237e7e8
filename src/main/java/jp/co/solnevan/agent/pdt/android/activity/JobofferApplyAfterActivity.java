/*
 * Shows applied job offers in tabs, with one ApplyAfterPagerAdapter page per tab, and reports tab
 * views to analytics. onCreate fetches dependencies from the application component, adds the SDS
 * check fragment when it is absent, and sets up the toolbar. It then wires the adapter, ViewPager
 * and TabLayout together and selects the tab given by the applyAfterType extra. currentTab is
 * shared state: onPageSelected updates it, sends a per-tab event and asks the page's fragment to
 * load, and trackTabDisplay reports it both there and on every resume. Event-bus handlers show the
 * token-expired dialog at most once and open the detail screen for a tapped list item.
 */
package jp.co.solnevan.agent.pdt.android.activity;

import adapter.ApplyAfterPagerAdapter;

import analytics.AnalyticsEvent;
import analytics.FragmentHelperKt;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import app.reception.OnLoginTokenExpiredEvent;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.adobe.marketing.mobile.MobileCore;
import com.google.android.material.tabs.TabLayout;

import androidx.core.content.ContextCompat;

import app.core.AnalyticsManager;
import app.core.AnalyticsTracker;
import app.core.PassCodeLockManager;

import di.AppComponent;

import app.text3.SearchParamFormatter;

import java.util.HashMap;

import joboffer.JobofferListItemEvent;

import jp.co.solnevan.agent.pdt.android.PDTApplication;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferApplyAfterListFragment;
import jp.co.solnevan.agent.pdt.android.util.KarteTracker;
import jp.co.solnevan.agent.pdt.android.util.KarteViewEventTracker;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import helper.ActivityHelper;

/**
 * Shows applied job offers as tabs in a ViewPager. Of the page-change callbacks, only onPageSelected does any
 * work.
 */
public class JobofferApplyAfterActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    public PassCodeLockManager lifecycleTracker;
    /**
     * The three dependency fields are set in onCreate from the application component and are null
     * before that.
     */
    public AnalyticsTracker analytics;

    /**
     * Filled by ButterKnife.bind in onCreate through the generated binding, which throws if the
     * layout lacks either view.
     */
    @BindView(R.id.tabs_tabLayout) protected TabLayout mTabLayout;
    @BindView(R.id.tabs_viewpager) protected ViewPager mViewPager;

    public AnalyticsManager statusStore;

    /**
     * Read from the applyAfterType extra, default 0; it picks both the adapter's content and the
     * initially selected tab.
     */
    public int applyAfterType;

    /**
     * Last selected tab. onPageSelected ignores a repeat of this index, and trackTabDisplay reads it.
     */
    public int currentTab;

    /**
     * Guards the token-expired dialog. Nothing in this class clears it, so only the first expiry
     * event per activity instance shows a dialog.
     */
    public boolean tabReporting = false;

    /**
     * Also used by onPageSelected to fetch the fragment for the selected page.
     */
    public ApplyAfterPagerAdapter pagerAdapter;

    public static final int DEFAULT_TAB = 0;

    @Override
    public final View getMainView() {
        return this.findViewById(R.id.main_layout);
    }


    /**
     * 同じトークンで複数のダイアログが表示されるのを防ぐ為、tabReportingで制御する
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(OnLoginTokenExpiredEvent event) {
        // The check and the set happen under one lock, so two events cannot both pass and open two
        // dialogs.
        synchronized (this) {
            // 既にダイアログが出ていたら無視
            if (tabReporting) return;
            // ダイアログをフラグで制御する
            tabReporting = true;
        }

        // ログイン失効時のエラーダイアログ
        ActivityHelper.showTokenExpiredDialog(this, getSupportFragmentManager(), event.getResponseDto());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(JobofferListItemEvent event) {
        // アナリティクス:求人案内閲覧数＜申し込み後＞
        final HashMap<String, Object> dataMap = new HashMap<>();
        // The event is sent with an empty data map.
        analytics.track(AnalyticsEvent.APPLIED_STATUS_JOBOFFER_LIST_OPEN_APPLIED_JOBOFFER, dataMap);

        // 求人案内詳細へ:
        final String jobofferNo = event.jobofferManagementNo;
        // The detail screen receives the event's identifiers plus two fixed values, folder type
        // code "2" and list tag "myPageTab"; it is started with request code 600.
        final Intent intent = new Intent(this, GalsaNexActivity.class);
        intent.putExtra("jobofferManagementNo", jobofferNo);
        intent.putExtra("contractGenerationNo", event.contractGenerationNo);
        intent.putExtra("sendDate", event.sendDate);
        intent.putExtra("initialFolderTypeCode", "2");
        intent.putExtra("ARG_KEY_TRANSITION_FROM_LIST_TAG", "myPageTab");
        intent.putExtra("ARG_KEY_PROGRESS_STATUS", event.progressStatus);
        startActivityForResult(intent, 600);
    }

    /**
     * Packs the type and tab position as applyAfterType and applyAfterTabIndex extras for this
     * activity.
     */
    public static Intent createIntent(FragmentActivity from, final int applyType, final int position) {
        Intent i = new Intent(from, JobofferApplyAfterActivity.class);
        i.putExtra("applyAfterType", applyType);
        i.putExtra("applyAfterTabIndex", position);
        return i;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_joboffer_apply_after);
        // Binding must follow setContentView, because the required views are looked up in the
        // inflated layout.
        ButterKnife.bind(this);

        final AppComponent component = (AppComponent) ((PDTApplication) getApplication()).getApplicationComponent();
        lifecycleTracker = component.passCodeLockManagerProvider.get();
        analytics = component.analyticsTrackerProvider.get();
        statusStore = component.analyticsManagerProvider.get();

        // SDS対応有無確認
        if (getSupportFragmentManager().findFragmentByTag("SDSCheckFragment") == null) {
            final FragmentManager manager = getSupportFragmentManager();
            // Adding the fragment only when no fragment has this tag keeps a recreated activity,
            // whose fragments are restored, from getting a second copy.
            FragmentHelperKt.addSdsCheckFragment(manager.beginTransaction(), 0, "SDSCheckFragment", 1, false);
        }

        // タイトル、戻る
        // toolbarの戻る
        final Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        if (getSupportActionBar() != null) {
            // The action bar exists only after setSupportActionBar, and the null check skips the
            // back indicator if none was set.
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setHomeAsUpIndicator(ContextCompat.getDrawable(this, R.drawable.bt_back));
        }

        applyAfterType = getIntent().getIntExtra("applyAfterType", 0);
        setTitle(R.string.joboffer_applies_after_title);

        // viewpager, tablayoutの連動
        pagerAdapter = new ApplyAfterPagerAdapter(this, getSupportFragmentManager(), applyAfterType);
        mViewPager.setAdapter(pagerAdapter);
        // The listener is registered before the tabs are linked, so the programmatic tab selection
        // below also reaches onPageSelected.
        mViewPager.addOnPageChangeListener(this);
        mTabLayout.setupWithViewPager(mViewPager);

        // タブ選択
        final TabLayout.Tab tab = mTabLayout.getTabAt(applyAfterType);
        // getTabAt returns null for an index with no tab; then no tab is selected and currentTab
        // keeps its default 0.
        if (tab != null) {
            // Set before tab.select(), so an onPageSelected call for the same index returns early and the tab event
            // is not counted twice.
            currentTab = applyAfterType;
            tab.select();
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }


    // *********************************************************************************************
    // ライフサイクル
    // *********************************************************************************************
    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case android.R.id.home:
                // The toolbar back arrow closes the screen.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public final void onPause() {
        super.onPause();

        MobileCore.e();
    }

    @Override
    public final void onResume() {
        super.onResume();

        // Every resume may put the passcode lock in front of this screen.
        lifecycleTracker.showPassCodeLockIfNeeded(this);

        // App-open tracking and the tracker reset happen only when consumeResumeFlag() returns
        // true; the screen-view events after them are sent on each resume.
        SearchParamFormatter.initMobileCore(this.getApplication());

        // アナリティクス
        if (((PDTApplication) getApplication()).consumeResumeFlag()) {
            // 起動アナリティクス
            analytics.trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, this);

            // セッション毎分析情報のリセット
            statusStore.resetTracker();
        }

        //アナリティクス計測:求人案内一覧表示
        analytics.track(AnalyticsEvent.APPLIED_STATUS_JOBOFFER_LIST_P, null);
        // trackTabDisplay then reports the current tab again, so each resume counts one tab
        // display.
        KarteTracker.trackView(KarteViewEventTracker.AppliedStatusJobofferListPage.INSTANCE);

        // アナリティクス:求人案内閲覧数＜申し込み後＞ - タブ表示
        trackTabDisplay();
    }

    // アナリティクス:求人案内閲覧数＜申し込み済＞ - タブ表示
    public final void trackTabDisplay() {
        // Maps currentTab to the "&&c24" value; for example, tab 2 sends interviewJobofferList.
        // Any index outside 0 to 4 leaves registrationType null, and nothing is sent.
        String registrationType = null;
        switch (currentTab) {
            case 0:
                registrationType = "appliedSeminarJobofferList";
                break;
            case 1:
                registrationType = "documentPassJobofferList";
                break;
            case 2:
                registrationType = "interviewJobofferList";
                break;
            case 3:
                registrationType = "prospectiveJobofferList";
                break;
            case 4:
                registrationType = "selectionEndJobofferList";
                break;
        }
        if (registrationType != null) {
            final HashMap<String, Object> dataMap = new HashMap<String, Object>();
            dataMap.put("&&c24", registrationType);
            analytics.track(AnalyticsEvent.APPLIED_STATUS_JOBOFFER_LIST_DISPLAY, dataMap);
        }
    }

    @Override
    public final void onPageSelected(final int index) {
        // Returns early for -1 or for the index that is already current. For example, onCreate
        // sets currentTab to 1 before selecting tab 1, so the resulting onPageSelected(1) returns
        // here and neither the tab event nor the load runs twice.
        synchronized (this) {
            if (-1 == index || currentTab == index) return;
            currentTab = index;
        }
        // Indices outside 0 to 4 send no tab event but still go on to the fragment lookup and the
        // tab display report.
        switch (index) {
            case 0:
                analytics.track(AnalyticsEvent.APPLIED_STATUS_JOBOFFER_LIST_APPLIED_SEMINAR_TAB, null);
                break;
            case 1:
                analytics.track(AnalyticsEvent.APPLIED_STATUS_JOBOFFER_LIST_DOCUMENT_PASS_TAB, null);
                break;
            case 2:
                analytics.track(AnalyticsEvent.APPLIED_STATUS_JOBOFFER_LIST_INTERVIEW_TAB, null);
                break;
            case 3:
                analytics.track(AnalyticsEvent.APPLIED_STATUS_JOBOFFER_LIST_PROSPECTIVE_TAB, null);
                break;
            case 4:
                analytics.track(AnalyticsEvent.APPLIED_STATUS_JOBOFFER_LIST_SELECTION_END_TAB, null);
                break;
        }

        // 表示中のページのフラグメントを取得
        JobOfferApplyAfterListFragment fragment = (JobOfferApplyAfterListFragment) (index >= 0
                && index < mViewPager.getChildCount() ? (Fragment) pagerAdapter.instantiateItem(mViewPager, index) : null);
        // The fragment is fetched only when index is below the ViewPager's current child count;
        // otherwise it stays null and onInitialLoad is skipped.
        if (null != fragment) {
            fragment.onInitialLoad();
        }

        // アナリティクス:求人案内閲覧数＜申し込み済＞ - タブ表示
        trackTabDisplay();

    }

}
