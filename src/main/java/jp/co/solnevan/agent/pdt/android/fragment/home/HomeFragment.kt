/*
 * Home tab screen: it inflates the home layout, binds its views with ButterKnife, fills six
 * containers with child fragments and logs a home view action. Data lives in the activity-scoped
 * HomeViewModel, which this fragment feeds through its LiveData fields and coroutines. When the
 * view is created, content is drawn at once unless the hosting activity still needs loading. In
 * that case the fragment waits for EventBus events, which call refreshContent(false) once
 * pendingUpdate or the view model's loadingFlag allows it. onPause clears loadingFlag,
 * pendingUpdate and the load flags, so each resume starts from an unloaded state.
 */
package jp.co.solnevan.agent.pdt.android.fragment.home

import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import androidx.lifecycle.viewModelScope
import analytics.AnalyticsEvent
import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import app.analytics.DorderiaAction
import app.contracts.InterviewInfo
import event.OnClickListCheckBoxCoroutine
import app.holder.HomeExtraAppealAction
import app.holder.OnFinishPushApiResponseEvent
import event.ProgressToggleEvent
import app.reception.ViewActionRunnable
import app.text2.ResumeEvent
import app.viewmodel2.HomeViewModel
import app.viewmodel2.HomeResumeCoroutine
import app.viewmodel2.HomeScrollChangeEmitCoroutine
import app.viewmodel2.HomeTodoListViewData
import app.viewmodel2.executeExtraApplyAppealSequence
import app.viewmodel2.onResume
import app.text3.TodoOptionFactory
import app.text3.NotificationPermissionHelper
import di.AppComponent
import app.prefs.SharedPrefsFactory
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import jp.co.solnevan.agent.pdt.android.fragment.browsinghistory.HomeBrowsingHistoryListFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.ExtraApplyAppealDialogFragment
import jp.co.solnevan.agent.pdt.android.view.CustomObservableScrollView
import jp.co.solnevan.agent.pdt.android.view.TabId
import valdaBex.ValdaBexViewModel
import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.ThreadMode
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Acts as the scroll listener of its own scroll view, as the fragment source for the tab view
 * model, and as the listener of the extra-apply appeal dialog.
 */
class HomeFragment : Fragment(), CustomObservableScrollView.ScrollListener,
    ValdaBexViewModel.FragmentProvider, ExtraApplyAppealDialogFragment.ExtraApplyAppealListener {
    /**
     * Both analytics fields are assigned in onAttach from the application's component, so reading
     * them before attach throws UninitializedPropertyAccessException.
     */
    lateinit var mSiteCatalystModel: AnalyticsTracker
    lateinit var mDorderiaModel: AnalyticsManager
    /**
     * Set in onCreateView and released in onDestroyView.
     */
    lateinit var mUnbinder: Unbinder
    /**
     * Looked up in the activity's layout, not in this fragment's view.
     */
    var toolbar: View? = null
    @BindView(R.id.progress)
    lateinit var mProgress: View
    @BindView(R.id.fragment_home_scrollview)
    lateinit var mScrollView: CustomObservableScrollView
    /**
     * Set true just before the event-driven refreshContent(false) calls, and false on the
     * immediate render path in onCreateView.
     */
    var needsRefresh = false
    /**
     * Set by a checkbox event with a == 0, and cleared by refreshContent and onPause; the
     * RefreshEvent handler only refreshes while it is true.
     */
    var pendingUpdate = false
    /**
     * In this class these flags are only cleared, all at once, in onPause.
     */
    val tabLoaded = AtomicBoolean(false)
    val jobStatusLoaded = AtomicBoolean(false)
    val applyJobOfferLoaded = AtomicBoolean(false)
    val todoLoaded = AtomicBoolean(false)
    val reminderLoaded = AtomicBoolean(false)
    val browsingHistoryLoaded = AtomicBoolean(false)
    val sdsInformationLoaded = AtomicBoolean(false)
    val appliedJobStatusLoaded = AtomicBoolean(false)
    val interviewInfoLoaded = AtomicBoolean(false)
    val scrolledToTop = AtomicBoolean(false)
    /**
     * Scoped to the activity, so every holder using the same activity and class gets the same
     * instance; throws if the fragment has no activity yet.
     */
    val topViewModel: HomeViewModel by lazy {
        activity?.let {
            ViewModelProvider(it).get(HomeViewModel::class.java)
        } ?: throw Exception("Invalid Activity")
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is detached.
     */
    val tabViewModel: ValdaBexViewModel by lazy {
        ViewModelProvider(requireActivity()).get(
            ValdaBexViewModel::class.java
        )
    }

    fun getViewModel(): HomeViewModel {
        return topViewModel
    }

    /**
     * Runs restoreState a second time after onCreateView, which sets the view model's context
     * again and re-reads the saved endpoint.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        restoreState(savedInstanceState)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The casts throw ClassCastException if the application or its component is a different
        // type.
        val application: PDTApplication = requireActivity().application as PDTApplication
        val component: AppComponent = application.applicationComponent as AppComponent

        mSiteCatalystModel = component.siteCatalystModelProvider.get()
        mDorderiaModel = component.dorderiaModelProvider.get()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Paired with unregister in onDestroy. Sticky events are delivered as soon as registration
        // happens.
        EventBus.getDefault().register(this)
        // Cleared with null in onDestroy, so the tab view model does not keep a destroyed
        // fragment.
        tabViewModel.putTabFragment(TabId.TAB_ID_HOME, this)

        // Runs the permission request every time this fragment is resumed
        lifecycleScope.launch {
            // The providers are lambdas, so the helper reads errorFlag and shouldRefresh when it
            // needs them, not when the block starts.
            repeatOnLifecycle(Lifecycle.State.RESUMED) {
                val application: PDTApplication = requireActivity().application as PDTApplication
                NotificationPermissionHelper().requestNotificationPermission(application,
                    requireActivity(),
                    0,
                    sessionFlagProvider = { getViewModel().errorFlag },
                    tabStateProvider = { tabViewModel.shouldRefresh })
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view: ViewGroup = inflater.inflate(R.layout.fragment_home, container, false) as ViewGroup
        // Binding must come before any use of mProgress or mScrollView below.
        mUnbinder = ButterKnife.bind(this, view)
        restoreState(savedInstanceState)
        val activity: FragmentActivity? = getActivity()
        // Only a ValdaBexActivity host decides between progress and rendering; with any other
        // host, neither happens here.
        if (activity is ValdaBexActivity) {
            if (activity.needLoading) { mProgress.visibility = 0 } else { needsRefresh = false
                refreshContent(true) }
        }
        val configs: HashMap<String, Any> = HashMap()
        // The tracker's action must be set before track, which receives an empty config map.
        mDorderiaModel.state.tracker = DorderiaAction.ViewHomeAction()
        mDorderiaModel.track(configs)
        var rect = Rect()
        requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
        // Every scroll change ends in refresh(), through onScrolled.
        mScrollView.setOnScrollChangeListener(this)
        toolbar = requireActivity().findViewById<View>(R.id.toolbar)
        //add view to container
        childFragmentManager.beginTransaction()
            .replace(R.id.container_sds_information, HomeInformationFragment(), "HomeInformationFragment")
            .commit()
        // replace with a tag means a recreated view swaps out any fragment already in the
        // container instead of stacking a second one; each commit runs asynchronously.
        childFragmentManager.beginTransaction()
            .replace(R.id.container_reminder, HomeReminderFragment(), "HomeReminderFragment")
            .commit()
        childFragmentManager.beginTransaction()
            .replace(R.id.container_todo, HomeTodoListFragment(), "HomeTodoListFragment")
            .commit()
        childFragmentManager.beginTransaction()
            .replace(R.id.container_browsing_history, HomeBrowsingHistoryListFragment(), "HomeBrowsingHistoryListFragment")
            .commit()
        childFragmentManager.beginTransaction()
            .replace(
                R.id.container_applied_job_status_area,
                HomeAppliedJobStatusFragment(),
                "HomeAppliedJobStatusFragment"
            )
            .commit()
        childFragmentManager.beginTransaction()
            .replace(
                R.id.container_apply_job_offer_related_area,
                HomeApplyJobOfferRelatedFragment(),
                "HomeApplyJobOfferRelatedFragment"
            )
            .commit()

           return view
    }
    fun getProgress(): View {
        return mProgress
    }

    override fun onDestroy() {
        super.onDestroy()
        tabViewModel.putTabFragment(TabId.TAB_ID_HOME, null)
        EventBus.getDefault().unregister(this)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After unbinding, the bound views must not be used; the event handlers check view == null
        // first.
        mUnbinder.unbind()
    }

    override fun onPause() {
        super.onPause()
        // Resetting loadingFlag under the lock makes checkbox events that arrive while paused only
        // record pendingUpdate, not refresh.
        getViewModel().initialized = false
        pendingUpdate = false
        synchronized(this) {
            getViewModel().loadingFlag = false
        }
        tabLoaded.set(false)
        jobStatusLoaded.set(false)
        applyJobOfferLoaded.set(false)
        todoLoaded.set(false)
        browsingHistoryLoaded.set(false)
        sdsInformationLoaded.set(false)
        appliedJobStatusLoaded.set(false)
        interviewInfoLoaded.set(false)
        reminderLoaded.set(false)
        scrolledToTop.set(false)
        // Posts a HOME-level pause notice to other subscribers.
        EventBus.getDefault().post(
            ResumeEvent(
                ResumeEvent.EventLevel.HOME,
                ResumeEvent.EventType.PAUSE
            )
        )
    }

    override fun onResume() {
        super.onResume()
        getViewModel().let {
            // errorFlag is raised on every resume and lowered by the RefreshEvent handler.
            it.errorFlag = true
            // The two coroutines run independently on Dispatchers.Default, with no ordering
            // between them.
            it.viewModelScope.launch(Dispatchers.Default) {
                it.onResume(this)
            }
            it.viewModelScope.launch(Dispatchers.Default) {
                HomeResumeCoroutine(it).invokeSuspend(this)
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the same key that restoreState reads back.
        outState.putSerializable("ca_interview_info", getViewModel().jobOfferEndpoint)
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // The context is refreshed on every call, even when there is no saved state.
        getViewModel().context = requireActivity()
        if (savedInstanceState != null) {
            getViewModel().jobOfferEndpoint =
                savedInstanceState.getSerializable("ca_interview_info") as InterviewInfo?
        }
    }

    /**
     * Returns early when the fragment is not attached; otherwise it launches refresh() in the view
     * model's scope, so every scroll callback starts a new coroutine.
     */
    fun refresh() {
        if (!isAdded) {
            return
        }
        getViewModel().run {
            viewModelScope.launch { refresh() }
        }
    }

    override fun onSkipRequested() {
        val activity = activity
        // Only a ValdaBexActivity host can switch tabs; otherwise the request is dropped.
        if (activity is ValdaBexActivity) {
            activity.selectTab(TabId.TAB_ID_JOBOFFER)
        }
    }

    override fun onScrolled(scrollView: CustomObservableScrollView) {
        refresh()
    }

    fun refreshContent(rendered: Boolean) {
        mProgress.visibility = View.GONE
        mScrollView.findViewById<View>(R.id.container_applied_job_status_area).visibility =
            View.VISIBLE
        mScrollView.findViewById<View>(R.id.container_apply_job_offer_related_area).visibility =
            View.VISIBLE
        if (!rendered) {
            // やることリストは利用状況タスクの読み込み (HomeViewModel.readTodoData) で取り直す
            getViewModel().viewModelScope.launch {
                getViewModel().folderLiveData.value = getViewModel().readTodoData()
            }
        }
        getViewModel().stateLiveData.value =
            getViewModel().jobOfferEndpoint
        getViewModel().browsingHistoryLiveData.value =
            getViewModel().folderEndpoint
        getViewModel().viewModelScope.launch {
            HomeScrollChangeEmitCoroutine(getViewModel())()
        }
        // Posting defers the runnable until after the scroll view's pending layout pass.
        mScrollView.post(ViewActionRunnable(1, this))
        pendingUpdate = false
        synchronized(this) {
            // Raised last under the lock, so later checkbox events with a == 0 refresh
            // immediately.
            getViewModel().loadingFlag = true
        }
        val listener = HomeExtraAppealAction(this)
        getViewModel().run {
            // HomeExtraAppealAction receives this fragment, through which the dialog listener
            // callbacks reach it.
            viewModelScope.launch { executeExtraApplyAppealSequence(listener) }
        }
    }

    override fun onApplyRequested() {
    }

    override fun getFragment(): Fragment {
        return this
    }


    // refreshes the content if an update is pending
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(a: HomeViewModel.RefreshEvent?) {
        // errorFlag is lowered even when no refresh follows.
        getViewModel().errorFlag = false
        if (pendingUpdate && view != null) {
            needsRefresh = true
            refreshContent(false)
        }
    }


    // marks an update as pending and refreshes right away when loading has finished
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OnClickListCheckBoxCoroutine) {
        // For any other value, e.g. a = 1, nothing happens and the sticky event stays in the bus,
        // so it is replayed on the next registration.
        if (event.a == 0) {
            pendingUpdate = true
            // The flag is read under the same lock that onPause and refreshContent use to write
            // it, so a reader sees one consistent value.
            val loaded = synchronized(this) { getViewModel().loadingFlag }
            if (loaded && view != null) {
                needsRefresh = true
                refreshContent(false)
            }
            // Removing the sticky event stops it from being replayed when the fragment registers
            // again.
            EventBus.getDefault().removeStickyEvent(event)
        }
    }

    // sends the push notification settings to the analytics tracker
    @Subscribe(sticky = true, threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OnFinishPushApiResponseEvent) {
        val tracker = mSiteCatalystModel
        val context = context
        val dto = event.dto
        // Only the exact string "1" maps to ON; "0", any other value or null gives OFF.
        val corpScout = if ("1" == dto.corpScoutPushNoticeFlag) "ON" else "OFF"
        val eventsInfo = if ("1" == dto.mailPushNotificationFlag) "ON" else "OFF"
        val interviewPush = if ("1" == dto.interviewPushNoticeFlag) "ON" else "OFF"
        val interviewCommentPush = if ("1" == dto.itrvwCmtOfrPushNoticeFlag) "ON" else "OFF"
        val applyStatusPush = if ("1" == dto.progressStatusPushNoticeFlag) "ON" else "OFF"
        // context!! throws if the fragment is detached; lazy(...).value evaluates the initializer
        // right away.
        val prefs = lazy(SharedPrefsFactory.Initializer(context!!)).value
        // A missing "karte_push" entry defaults to true, so it reports ON.
        val karteNotification = if (!prefs.getBoolean("karte_push", true)) "OFF" else "ON"
        val params = hashMapOf<String, Any>(
            "&&v153" to corpScout,
            "&&v154" to eventsInfo,
            "&&v155" to interviewPush,
            "&&v156" to interviewCommentPush,
            "&&v169" to applyStatusPush,
            "&&v157" to karteNotification
        )
        tracker.track(AnalyticsEvent.GET_PUSH_CONFIG, params)
        // Removed after tracking so the same settings are not logged again on re-registration.
        EventBus.getDefault().removeStickyEvent(event)
    }

    // toggles the progress view twice, ending in its current visibility
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ProgressToggleEvent) {
        // mProgress belongs to the view, so the handler does nothing once the view is destroyed.
        if (view == null) return
        if (mProgress.visibility == View.VISIBLE) {
            mProgress.visibility = View.GONE
            mProgress.visibility = View.VISIBLE
        } else {
            mProgress.visibility = View.VISIBLE
            mProgress.visibility = View.GONE
        }
    }

companion object {
    @JvmField
    val defaultValue: Int = 0
}


}
