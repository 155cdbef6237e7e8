/*
 * Hosts a three-page job-search pager with its tab strip: a first page, saved conditions at index
 * 1 and history at index 2. Each tab switch is reported to analytics based on the previous tab,
 * the delete modes and whether the host is the re-search activity. Criteria-change events from the
 * EventBus are forwarded to a retained State child fragment. Its pausable handler applies them to
 * the current parent, rebuilding the pager around the new request. Screen resume and pause events
 * go to the EventBus, and the tab position is broadcast on every switch and resume. onCreate
 * supplies the request and transform type that onCreateView builds the adapter from.
 */
package jp.co.solnevan.agent.pdt.android.fragment.search;

import analytics.AnalyticsEvent;
import analytics.JobSearchTransform;

import app.analytics.DorderiaAction;
import app.core.AnalyticsManager;
import app.core.AnalyticsTracker;
import app.holders.CountHolder;
import app.holders.CriteriaFlagsRequest;
import app.holders.CriteriaOnlyRequest;
import holders.TabPositionEvent;
import app.holders.TabsLongClickListener;
import app.joboffer.cache.AppPreferences;
import app.joboffer.cache.ViewFlags;
import app.text2.ResumeEvent;
import app.text3.PausableHandler;
import app.text3.TextFormatUtils;
import app.ui.search.JobSearchPagerAdapter;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.google.android.material.tabs.TabLayout;

import di.AppComponent;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.atomic.AtomicBoolean;

import jp.co.solnevan.agent.pdt.android.PDTApplication;
import jp.co.solnevan.agent.pdt.android.R;
import jp.co.solnevan.agent.pdt.android.activity.JobSearchSubActivity;
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity;
import jp.co.solnevan.agent.pdt.android.model.dto.network.request.JobSearchJobOfferListRequestDto;
import jp.co.solnevan.agent.pdt.android.util.AppUtils;
import jp.co.solnevan.agent.pdt.android.util.KarteTracker;
import jp.co.solnevan.agent.pdt.android.util.KarteViewEventTracker;
import jp.co.solnevan.agent.pdt.android.view.TabId;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import valdaBex.ValdaBexViewModel;

/**
 * Also registers itself in the shared ValdaBexViewModel under the job-search tab id and returns
 * itself from getFragment.
 */
public class JobSearchConditionTabsFragment extends Fragment implements ViewPager.OnPageChangeListener, ValdaBexViewModel.FragmentProvider {

    /**
     * Page indices: 0 is the first page, which may be a JobSearchJobOfferCorpListFragment. Index 1
     * is cast to JobSearchConditionSaveFragment and index 2 to JobSearchConditionHistoryFragment.
     */
    private static final int POSITION_INQUIRED = 0;
    private static final int POSITION_SHOWN = 1;
    private static final int POSITION_READ = 2;
    /**
     * Main-looper handler used for the 100 ms delayed resume event and for the deferred initial
     * tab selection.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    public Unbinder unbinder;
    @BindView(R.id.job_search_condition_tabs_tabLayout)
    protected TabLayout mTabLayout;
    @BindView(R.id.job_search_condition_view_pager)
    protected ViewPager mViewPager;
    public JobSearchPagerAdapter pagerAdapter;
    public AnalyticsTracker eventTracker;
    public AnalyticsManager screenTracker;
    public ValdaBexViewModel sharedViewModel = null;
    public JobSearchTransform.TransformType transformType;
    public JobSearchJobOfferListRequestDto requestDto;
    /**
     * Tab left by the latest switch. onPageSelected picks the analytics event from this pair, for
     * example leaving 2 for 1.
     */
    public int previousTabPosition;
    /**
     * Set in onCreateView when the host is JobSearchSubActivity. It switches every tracked event
     * to its re-search variant and makes postTabEvent send a CountHolder.
     */
    public boolean researchMode = false;
    /**
     * Holds the resume flag consumed from the application in onResume. It is cleared once the open
     * event is sent.
     */
    public Boolean pushOpenPending = false;
    /**
     * Cleared while a tab chosen through arguments is still pending, so that programmatic switch
     * to tab 1 is not tracked. onPageSelected sets it back to true at its end.
     */
    public final AtomicBoolean tabChangeAllowed = new AtomicBoolean(true);

    /**
     * Current page index. onPageSelected keeps it in step, and it is forced to 0 when new criteria
     * are applied.
     */
    public int tabPosition;
    public static final int DEFAULT_POSITION = 0;

    /**
     * forceRefresh lets this event through even while not resumed. The event is passed as message
     * 1 to the retained State handler, which applies it to whichever instance is its target at
     * that time.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CriteriaFlagsRequest event) {
        // タブが変更されているはずなのにこの画面に遷移されているとき（onResumeまで通ってないとき）で処理が走らないようにする
        if (!event.forceRefresh && !isResumed()) {
            return;
        }
        // State is added by tag in onCreate through an asynchronous commit, so it can be missing.
        // The event is then dropped.
        State freshState = (State) getChildFragmentManager().findFragmentByTag("State");
        if (freshState != null) {
            ConditionUpdateHandler handler = freshState.handler;
            handler.sendMessage(handler.obtainMessage(1, event));
        }
    }

    /**
     * Same forwarding as above, but with no forceRefresh escape: events that arrive while not
     * resumed are always ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(CriteriaOnlyRequest event) {
        // タブが変更されているはずなのにこの画面に遷移されているとき（onResumeまで通ってないとき）で処理が走らないようにする
        if (!isResumed()) {
            return;
        }
        State freshState = (State) getChildFragmentManager().findFragmentByTag("State");
        if (freshState != null) {
            ConditionUpdateHandler handler = freshState.handler;
            handler.sendMessage(handler.obtainMessage(1, event));
        }
    }

    /**
     * Relies on the TabLayout's first child being the strip whose children line up one-to-one with
     * the tabs. An empty layout is left untouched. This must run again whenever the tabs are
     * rebuilt.
     */
    public static void disableTabLongClick(TabLayout tabLayout) {
        if (tabLayout.getChildCount() <= 0) {
            return;
        }

        ViewGroup slidingTabStrip = (ViewGroup) tabLayout.getChildAt(0);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            slidingTabStrip.getChildAt(i).setOnLongClickListener(new TabsLongClickListener());
        }
    }

    /**
     * Clamps tabPosition into 0..2. Any other value, such as 3 or -1, maps to 0.
     */
    public final int getTabPosition() {
        switch (tabPosition) {
            case 0:
                return 0;
            case 1:
                return 1;
            case 2:
                return 2;
            default:
                return 0;
        }
    }

    /**
     * Returns null until onCreateView has built the adapter and bound the pager.
     */
    public final Fragment getFragmentAt(Integer position) {
        if (pagerAdapter != null && mViewPager != null) {
            return (Fragment) pagerAdapter.instantiateItem(mViewPager, position);
        }
        return null;
    }

    /**
     * Reads editMode of the history page at index 2. Returns false when no pager is bound.
     */
    public final boolean isHistoryDeleteMode() {
        if (null == mViewPager) {
            return false;
        }

        return ((JobSearchConditionHistoryFragment) pagerAdapter.instantiateItem(mViewPager, POSITION_READ)).editMode;
    }

    /**
     * Same check for the saved-conditions page at index 1.
     */
    public final boolean isSaveDeleteMode() {
        if (null == mViewPager) {
            return false;
        }

        return ((JobSearchConditionSaveFragment) pagerAdapter.instantiateItem(mViewPager, POSITION_SHOWN)).editMode;
    }

    /**
     * True when the adapter's item id for page 0 is 3. Such a page skips the search-page tracking
     * and the search-panel action.
     */
    public final boolean isJobOfferTab() {
        return pagerAdapter.getItemId(POSITION_INQUIRED) == 3L;
    }

    /**
     * イベントトラッキング
     *
     * @param isDelayedSend イベント送信を遅らせるかどうか
     * @param eventType     イベントのタイプ（Resume, Pause）
     */
    public final void sendScreenEvent(final boolean isDelayedSend, ResumeEvent.EventType eventType) {
        final ResumeEvent event;

        boolean isSubActivity = (getActivity() instanceof JobSearchSubActivity);
        // Only the delayed branch uses this: 100 ms for a delayed send, 0 otherwise.
        final long delayTime = isDelayedSend ? 100 : 0;

        switch (eventType) {
            case RESUME:
                event = new ResumeEvent(eventType, isSubActivity);
                break;
            case PAUSE:
                // DeleteConditionDialogFragmentの表示状態をもとめる
                boolean isDeleteConditionShowing = false;
                // Scans each child page's own child manager for either delete-dialog tag and stops
                // at the first match. The result travels with the PAUSE event.
                List<Fragment> fList = getChildFragmentManager().getFragments();
                for (Fragment childFragment : fList) {
                    if (childFragment!=null&&
                            (childFragment.getChildFragmentManager().findFragmentByTag("deleteConditionDialogFragment")!=null ||
                            childFragment.getChildFragmentManager().findFragmentByTag("HISTORY_DELETE_DIALOG_FRAGMENT_TAG")!=null)) {
                        isDeleteConditionShowing = true;
                        break;
                    }
                }
                event = new ResumeEvent(eventType, isSubActivity, isDeleteConditionShowing);
                break;
            default:
                event = null;
        }

        // The delayed runnable checks isDetached when it runs, not when it is posted. A fragment
        // detached within the 100 ms sends nothing.
        if (isDelayedSend) {
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!isDetached()) {
                        EventBus.getDefault().post(event);
                    }
                }
            }, delayTime);
        } else {
            if (!isDetached()) {
                EventBus.getDefault().post(event);
            }
        }
    }

    /**
     * Gives each of the first three tabs its own custom layout; any further tab keeps the default
     * view. setupWithViewPager rebuilds the tabs, so this follows every call to it.
     */
    public final void setTabLayouts() {
        for (int i = 0; i < mTabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = mTabLayout.getTabAt(i);
            if (tab != null) {
                if (i == POSITION_INQUIRED) {
                    tab.setCustomView(R.layout.view_tablaytou_search_contidion);
                } else if (i == POSITION_SHOWN) {
                    tab.setCustomView(R.layout.view_tablaytou_save_condition);
                } else if (i == POSITION_READ) {
                    tab.setCustomView(R.layout.view_tablaytou_save_history);
                }
            }
        }
    }

    /**
     * In research mode this posts a CountHolder whose count carries the tab index. Otherwise a
     * TabPositionEvent carries it.
     */
    public final void postTabEvent() {
        if (researchMode) {
            CountHolder event = new CountHolder();
            event.count = tabPosition;
            EventBus.getDefault().post(event);
        } else {
            TabPositionEvent event = new TabPositionEvent();
            event.position = tabPosition;
            EventBus.getDefault().post(event);
        }
    }

    @Override
    public final Fragment getFragment() {
        return this;
    }

    @Override
    public final void onPageScrollStateChanged(int i) {
    }

    /**
     * Ignored when not attached to an activity. The synchronized check drops -1 and repeat
     * selections, so a page reached twice is tracked once. The new position is broadcast before
     * any page work.
     */
    @Override
    public final void onPageSelected(int position) {
        if (getActivity() == null) {
            return;
        }

        synchronized (this) {
            if (-1 == position || tabPosition == position) {
                return;
            }
            previousTabPosition = tabPosition;
            tabPosition = position;
            postTabEvent();
        }

        // Entering the saved or history page restores its state and clears corpListShown. Entering
        // the corp list sets corpListShown and calls onPageShown.
        Fragment freshCondition = (Fragment) pagerAdapter.instantiateItem(mViewPager, position);

        if (freshCondition instanceof JobSearchConditionSaveFragment) {
            JobSearchConditionSaveFragment saveFragment = (JobSearchConditionSaveFragment) freshCondition;
            AppPreferences.instance.corpListShown = false;
            saveFragment.restoreSaveState();
        } else if (freshCondition instanceof JobSearchConditionHistoryFragment) {
            AppPreferences.instance.corpListShown = false;
            ((JobSearchConditionHistoryFragment) freshCondition).restoreHistoryState();
        } else if (freshCondition instanceof JobSearchJobOfferCorpListFragment) {
            AppPreferences.instance.corpListShown = true;
            ((JobSearchJobOfferCorpListFragment) freshCondition).onPageShown();
        }

        // 履歴の削除ダイアログの表示中はタブ移動の計測を行わない
        if (AppUtils.hasFragmentWithTag(getActivity(), "HISTORY_DELETE_DIALOG_FRAGMENT_TAG")) {
            return;
        }

        // Read before the switch because it is reset to true at the end of this method.
        boolean isChangeTabFlag = tabChangeAllowed.get();

        switch (position) {
            // Example: in normal mode, leaving 1 for 0 while the save page is not in delete mode
            // tracks JOBOFFER_SEARCH_SAVE_SEARCH_TAB. Then, unless page 0 is the job offer tab, it
            // tracks JOBOFFER_SEARCH_P and a KarteTracker page view.
            case POSITION_INQUIRED:
                if (POSITION_SHOWN == previousTabPosition) {
                    if (isSaveDeleteMode()) {
                        if (researchMode) {
                            eventTracker.track(AnalyticsEvent.JOBOFFER_SEARCH_TAB_FROM_RESEARCH_SAVE_DELETE, null);
                        } else {
                            eventTracker.track(AnalyticsEvent.JOBOFFER_SEARCH_TAB_FROM_SAVE_DELETE, null);
                        }
                    } else {
                        if (researchMode) {
                            eventTracker.track(AnalyticsEvent.JOBOFFER_RE_SEARCH_SAVE_SEARCH_TAB, null);
                        } else {
                            eventTracker.track(AnalyticsEvent.JOBOFFER_SEARCH_SAVE_SEARCH_TAB, null);
                        }
                    }
                } else if (POSITION_READ == previousTabPosition) {
                    // The delete mode checked here belongs to the page being left, because
                    // previousTabPosition is 2 in this branch.
                    if (isHistoryDeleteMode()) {
                        if (researchMode) {
                            eventTracker.track(AnalyticsEvent.JOBOFFER_RESEARCH_HISTORY_DELETE_SEARCH_TAB, null);
                        } else {
                            eventTracker.track(AnalyticsEvent.JOBOFFER_SEARCH_TAB_FROM_HISTORY_DELETE, null);
                        }
                    } else {
                        if (researchMode) {
                            eventTracker.track(AnalyticsEvent.JOBOFFER_RESEARCH_HISTORY_SEARCH_TAB, null);
                        } else {
                            eventTracker.track(AnalyticsEvent.JOBOFFER_SEARCH_TAB_FROM_HISTORY, null);
                        }
                    }
                }
                if (!isJobOfferTab()) {
                    if (researchMode) {
                        eventTracker.track(AnalyticsEvent.JOBOFFER_RESEARCH_P, null);
                        KarteTracker.trackView(KarteViewEventTracker.JobofferReSearchPage.INSTANCE);
                    } else {
                        eventTracker.track(AnalyticsEvent.JOBOFFER_SEARCH_P, null);
                        KarteTracker.trackView(KarteViewEventTracker.JobofferSearchPage.INSTANCE);
                    }
                }

                // A pending update is applied before onPageShown runs.
                Fragment f = (Fragment) pagerAdapter.instantiateItem(mViewPager, POSITION_INQUIRED);
                if ((f instanceof JobSearchJobOfferCorpListFragment)) {
                    JobSearchJobOfferCorpListFragment frg = (JobSearchJobOfferCorpListFragment) f;
                    if (frg.getPendingUpdate()) {
                        frg.applyPendingUpdate();
                    }
                }
                Fragment fragCorplist = (Fragment) pagerAdapter.instantiateItem(mViewPager, POSITION_INQUIRED);
                if (fragCorplist instanceof JobSearchJobOfferCorpListFragment) {
                    ((JobSearchJobOfferCorpListFragment) fragCorplist).onPageShown();
                }
                break;
            case POSITION_SHOWN:
                // Tab 1 is tracked only when tabChangeAllowed was set. The deferred selection from
                // arguments therefore records no switch and no save page view.
                if (isChangeTabFlag) {
                    if (POSITION_INQUIRED == previousTabPosition) {
                        if (researchMode) {
                            eventTracker.track(AnalyticsEvent.JOBOFFER_RESEARCH_SAVE_TAB, null);
                        } else {
                            eventTracker.track(AnalyticsEvent.JOBOFFER_SEARCH_SAVE_TAB, null);
                        }
                    } else if (POSITION_READ == previousTabPosition) {
                        // 履歴のほうから飛んできたとき
                        if (isHistoryDeleteMode()) {
                            if (researchMode) {
                                eventTracker.track(AnalyticsEvent.JOBOFFER_RESEARCH_HISTORY_DELETE_SAVE_TAB, null);
                            } else {
                                eventTracker.track(AnalyticsEvent.JOBOFFER_SEARCH_SAVE_TAB_FROM_HISTORY_DELETE, null);
                            }
                        } else {
                            if (researchMode) {
                                eventTracker.track(AnalyticsEvent.JOBOFFER_RESEARCH_HISTORY_SAVE_TAB, null);
                            } else {
                                eventTracker.track(AnalyticsEvent.JOBOFFER_SEARCH_SAVE_TAB_FROM_HISTORY, null);
                            }

                        }
                    }

                    // The page-view event follows the save page's delete mode. Only the non-delete
                    // views also report to KarteTracker.
                    if (isSaveDeleteMode()) {
                        if (researchMode) {
                            eventTracker.track(AnalyticsEvent.JOBOFFER_RE_SEARCH_SAVE_DELETE_P, null);
                        } else {
                            eventTracker.track(AnalyticsEvent.JOBOFFER_SEARCH_SAVE_DELETE_P, null);
                        }
                    } else {
                        if (researchMode) {
                            eventTracker.track(AnalyticsEvent.JOBOFFER_RE_SEARCH_SAVE_P, null);
                            KarteTracker.trackView(KarteViewEventTracker.JobofferReSearchSavePage.INSTANCE);
                        } else {
                            eventTracker.track(AnalyticsEvent.JOBOFFER_SEARCH_SAVE_P, null);
                            KarteTracker.trackView(KarteViewEventTracker.JobofferSearchSavePage.INSTANCE);
                        }
                    }
                }
                break;

            case POSITION_READ:
                // On arriving at history, the tab-switch event depends on the previous tab. The
                // page event then depends on the history page's own delete mode.
                if (POSITION_INQUIRED == previousTabPosition) {
                    if (researchMode) {
                        eventTracker.track(AnalyticsEvent.JOBOFFER_RESEARCH_HISTORY_TAB, null);
                    } else {
                        eventTracker.track(AnalyticsEvent.JOBOFFER_SEARCH_HISTORY_TAB, null);
                    }
                } else if (POSITION_SHOWN == previousTabPosition) {
                    if (isSaveDeleteMode()) {
                        if (researchMode) {
                            eventTracker.track(AnalyticsEvent.JOBOFFER_SEARCH_HISTORY_TAB_FROM_RESEARCH_SAVE_DELETE, null);
                        } else {
                            eventTracker.track(AnalyticsEvent.JOBOFFER_SEARCH_HISTORY_TAB_FROM_SAVE_DELETE, null);
                        }
                    } else {
                        if (researchMode) {
                            eventTracker.track(AnalyticsEvent.JOBOFFER_RE_SEARCH_SAVE_HISTORY_TAB, null);
                        } else {
                            eventTracker.track(AnalyticsEvent.JOBOFFER_SEARCH_SAVE_HISTORY_TAB, null);
                        }
                    }
                }
                if (isHistoryDeleteMode()) {
                    if (researchMode) {
                        eventTracker.track(AnalyticsEvent.JOBOFFER_RESEARCH_HISTORY_DELETE_P, null);
                    } else {
                        eventTracker.track(AnalyticsEvent.JOBOFFER_SEARCH_HISTORY_DELETE_P, null);
                    }
                } else {
                    if (researchMode) {
                        eventTracker.track(AnalyticsEvent.JOBOFFER_RESEARCH_HISTORY_P, null);
                        KarteTracker.trackView(KarteViewEventTracker.JobofferReSearchHistoryPage.INSTANCE);
                    } else {
                        eventTracker.track(AnalyticsEvent.JOBOFFER_SEARCH_HISTORY_P, null);
                        KarteTracker.trackView(KarteViewEventTracker.JobofferSearchHistoryPage.INSTANCE);
                    }
                }
                break;
        }
        // Re-arms tracking for later user switches.
        tabChangeAllowed.set(true);
        // Landing on a page 0 that is not the job offer tab also records the search-panel action
        // through screenTracker, the same as onResume does.
        if (tabPosition == 0 && !isJobOfferTab()) {
            HashMap<String, Object> param = new HashMap<>();
            screenTracker.state.tracker = new DorderiaAction.ViewSearchPanelAction();
            screenTracker.track(param);
        }
        // Hides the soft keyboard after every real switch.
        TextFormatUtils.hideKeyboard(getActivity());
    }

    /**
     * Injects both trackers from the application component before onCreate runs.
     */
    @Override
    public final void onAttach(Context context) {
        super.onAttach(context);
        PDTApplication myApp = (PDTApplication) requireActivity().getApplication();
        AppComponent component = (AppComponent) myApp.getApplicationComponent();
        eventTracker = component.analyticsTrackerProvider.get();
        screenTracker = component.analyticsManagerProvider.get();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The ViewModel is activity-scoped, so other fragments of the host see this instance under
        // the job-search tab id until onDestroy clears it.
        sharedViewModel = new ViewModelProvider(requireActivity()).get(ValdaBexViewModel.class);
        sharedViewModel.putTabFragment(TabId.TAB_ID_JOBSEARCH, this);

        if (getArguments() != null) {
            requestDto = getArguments().getParcelable("ARGS_REQUEST_DTO");
            transformType = (JobSearchTransform.TransformType) getArguments().getSerializable("ARGS_TRANSFORM_TYPE");
        }
        // Defaults to TYPE_SEARCH_CONDITION when no arguments or no type were passed.
        if (null == transformType) {
            transformType = JobSearchTransform.TransformType.TYPE_SEARCH_CONDITION;
        }
        // Runs only on a fresh creation. On recreation the child manager already holds the
        // retained State, so adding it again would put a second fragment under the same tag.
        if (null == savedInstanceState) {
            State state = new State();
            FragmentManager fm = getChildFragmentManager();
            androidx.fragment.app.FragmentTransaction ft = fm.beginTransaction();
            ft.add(state, "State");
            ft.commit();
        }
        // Registered for the whole create-to-destroy span; onDestroy unregisters it.
        EventBus.getDefault().register(this);
    }

    @Override
    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // researchMode is decided here, so it stays false until the view is first created.
        if (getActivity() instanceof JobSearchSubActivity) {
            researchMode = true;
        }

        // TabLayoutの作成
        ViewGroup v = (ViewGroup) inflater.inflate(R.layout.fragment_job_search_condition_tabs, container, false);
        unbinder = ButterKnife.bind(this, v);

        // A new adapter is built for each view. requestDto is handed over once and then cleared,
        // so a later view recreation starts without it.
        pagerAdapter = new JobSearchPagerAdapter(getActivity(), getChildFragmentManager(), transformType);
        if (null != requestDto) {
            pagerAdapter.requestDto = requestDto;
            requestDto = null;
        }
        mViewPager.addOnPageChangeListener(this);
        // A limit of 2 keeps every page within two of the current one attached, which covers all
        // three pages.
        mViewPager.setOffscreenPageLimit(2);
        mViewPager.setAdapter(pagerAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        // TabListener toggles the selected state of each tab's custom view.
        TabLayout.OnTabSelectedListener tabListener = new TabListener();
        mTabLayout.addOnTabSelectedListener(tabListener);

        setTabLayouts();
        disableTabLongClick(mTabLayout);
        // 選択されているタブ指定が無い場合は0が選択されている
        if (getArguments() != null && getArguments().getInt("ARGS_TAB_POSITION", 0) != 0) {
            // Suppresses tab-switch tracking for this selection. The tab is then selected on a
            // later main-thread turn, after the pager and tabs are set up.
            tabChangeAllowed.set(false);
            handler.post(new DeferredTabAction(getArguments().getInt("ARGS_TAB_POSITION", 0)));
        }

        return v;
    }

    /**
     * Undoes onCreate: detaches the adapter, frees the ViewModel slot and unregisters from
     * EventBus.
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (null != mViewPager) {
            ViewPager vp = mViewPager;
            vp.setAdapter(null);
        }
        sharedViewModel.putTabFragment(TabId.TAB_ID_JOBSEARCH, null);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public final void onDestroyView() {
        super.onDestroyView();
        // Releases the ButterKnife bindings made in onCreateView.
        unbinder.unbind();
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // DO NOTHING
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Sent immediately so the PAUSE event reports whether a delete dialog is open at this
        // moment.
        sendScreenEvent(false, ResumeEvent.EventType.PAUSE);
    }

    @Override
    public final void onResume() {
        super.onResume();
        PDTApplication app = (PDTApplication) requireActivity().getApplication();

        // Only in research mode are the application's resume and login flags consumed. A pending
        // resume then reports PUSH_OPEN_APP after login, or HOME_OPEN_APP otherwise.
        if (this.researchMode) {
            pushOpenPending = app.consumeResumeFlag();
            boolean login = app.consumeLoginFlag();

            if (this.pushOpenPending) {
                if (login) {
                    eventTracker.trackPushAsync(AnalyticsEvent.PUSH_OPEN_APP, requireActivity());
                } else {
                    eventTracker.trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, requireActivity());
                }
                this.pushOpenPending = false;
            }
        }

        boolean isTakeOver = AppPreferences.instance.isTakeOver();
        // The RESUME screen event is sent delayed (100 ms) for a takeover, outside
        // ValdaBexActivity, or when screenEventPending is set.
        if (isTakeOver || !(getActivity() instanceof ValdaBexActivity) || ViewFlags.getInstance().flagOne) {
            sendScreenEvent(true, ResumeEvent.EventType.RESUME);
            if (tabPosition == 0 && !isJobOfferTab()) {
                HashMap<String, Object> param = new HashMap<>();
                screenTracker.state.tracker = new DorderiaAction.ViewSearchPanelAction();
                screenTracker.track(param);
            }
        }

        // The tab position is rebroadcast on every resume, whether or not a screen event was sent.
        postTabEvent();
        // flagTwo forces the first tab back into selection.
        if (ViewFlags.getInstance().flagTwo) {
            if (mTabLayout.getTabAt(0) != null) {
                mTabLayout.getTabAt(0).select();
            }
        }
    }

    /**
     * 保持用Fragment
     */
    public static final class State extends Fragment {

        /**
         * Lives in the retained fragment, so queued criteria messages outlive the parent's
         * recreation. Its target follows the parent while resumed.
         */
        public final ConditionUpdateHandler handler = new ConditionUpdateHandler();

        @Override
        public final void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Retains this instance across configuration changes, keeping the handler and its
            // queue.
            setRetainInstance(true);
        }

        @Override
        public final void onDestroy() {
            super.onDestroy();
            // Dropping the target makes any later message a no-op.
            handler.target = null;
        }

        @Override
        public final void onPause() {
            super.onPause();
            // Marks the handler paused until onResume re-targets and flushes it.
            handler.paused = true;
        }

        @Override
        public final void onResume() {
            super.onResume();
            // The target is set before flushing so that queued messages reach the current parent
            // instance.
            handler.target = getParentFragment();
            handler.flushPending();
        }
    }

    public static final class ConditionUpdateHandler extends PausableHandler {

        public Fragment target;

        /**
         * Only message 1 is handled. Both event types supply a request and a transform type. Any
         * other payload leaves both null, and they are applied as null.
         */
        @Override
        public final void onMessage(Message msg) {
            Fragment f = target;
            if (f == null) {
                return;
            }
            switch (msg.what) {

                case 1:
                    JobSearchJobOfferListRequestDto requestDto = null;
                    JobSearchTransform.TransformType criteria = null;

                    Object o = msg.obj;
                    if (o instanceof CriteriaOnlyRequest) {
                        CriteriaOnlyRequest message = (CriteriaOnlyRequest) o;
                        requestDto = message.requestDto;
                        criteria = message.criteria;
                    } else if (o instanceof CriteriaFlagsRequest) {
                        CriteriaFlagsRequest event = (CriteriaFlagsRequest) o;
                        requestDto = event.requestDto;
                        criteria = event.criteria;
                    }

                    if (f instanceof JobSearchConditionTabsFragment) {
                        JobSearchConditionTabsFragment jsctf = (JobSearchConditionTabsFragment) f;
                        JobSearchPagerAdapter jspa = jsctf.pagerAdapter;
                        ViewPager vp = jsctf.mViewPager;
                        // If page 0 is the corp list and the adapter already has a request, the
                        // page searches in place. Otherwise page 0 is destroyed so it is rebuilt
                        // for the new criteria.
                        Fragment currentFragment = (Fragment) jspa.instantiateItem(vp, POSITION_INQUIRED);
                        if (currentFragment instanceof JobSearchJobOfferCorpListFragment && jspa.requestDto != null) {
                            ((JobSearchJobOfferCorpListFragment) currentFragment).search();
                        } else {
                            jspa.destroyItem(vp, POSITION_INQUIRED, currentFragment);
                        }

                        // 置き換え前の検索・タブを保持し、画面復帰時の回復に用いる
                        if (jsctf.getArguments() != null) {
                            // Written into the arguments so onCreate reads them back if the
                            // fragment is recreated.
                            jsctf.getArguments().putParcelable("ARGS_REQUEST_DTO", requestDto);
                            jsctf.getArguments().putSerializable("ARGS_TRANSFORM_TYPE", criteria);
                        }

                        jspa.requestDto = requestDto;
                        jspa.transformType = criteria;
                        // Set directly, without going through onPageSelected, so this return to 0
                        // tracks no tab change.
                        jsctf.tabPosition = POSITION_INQUIRED;
                        // 更新
                        jspa.notifyDataSetChanged();
                        // Setting the adapter again and re-running the tab setup rebuilds the
                        // pages and tabs. The custom tab views and long-click listeners are
                        // therefore applied again below.
                        jsctf.mViewPager.setAdapter(jsctf.pagerAdapter);
                        jsctf.mTabLayout.setupWithViewPager(jsctf.mViewPager);
                        jsctf.mViewPager.invalidate();
                        jsctf.setTabLayouts();
                        disableTabLongClick(jsctf.mTabLayout);
                        // isJobOfferTab is read after the new transform type is in the adapter.
                        // The RESUME event goes out immediately.
                        if (!jsctf.isJobOfferTab()) {
                            jsctf.sendScreenEvent(false, ResumeEvent.EventType.RESUME);
                        }
                        jsctf.postTabEvent();
                    }
                    break;
            }
        }


        @Override
        public final void onPaused() {
        }
    }

    /* 指定されたタブを後から選択する */
    private class DeferredTabAction implements Runnable {
        /**
         * Target page index taken from ARGS_TAB_POSITION.
         */
        private final int position;

        DeferredTabAction(int position) {
            this.position = position;
        }

        @Override
        public void run() {
            // Selects without smooth scrolling. If the pager throws, the matching tab in the strip
            // is selected instead, when that tab exists.
            try {
                mViewPager.setCurrentItem(this.position, false);
            } catch (Exception e) {
                if (mTabLayout != null && mTabLayout.getTabAt(this.position) != null) {
                    mTabLayout.getTabAt(this.position).select();
                }
            }
        }
    }

}
