/*
 * Hosts the mail list tabs: a ViewPager2 linked to a TabLayout, whose pages are children of this
 * fragment. It also keeps one select-mode flag that changes with each tab click. The fragment
 * registers itself in the activity-scoped ValdaBexViewModel under the mail tab id while it exists.
 * Each TabClickListener click posts a ClickEvent on the EventBus, and this fragment flips the flag
 * when that event arrives. It then posts a ToggleEvent and a SelectModeChangedEvent carrying the
 * new value. onAttach must inject the analytics manager before onCreateView tracks the screen
 * view. The page position and the flag survive recreation through the saved-state bundle.
 */
package jp.co.solnevan.agent.pdt.android.fragment.mail

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import com.google.android.material.tabs.TabLayoutMediator
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.view.TabId
import di.AppComponent
import pageradapter.MailListTabsAdapter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.mail.viewmodel.TabViewModel
import galsanex.SelectModeChangedEvent
import app.mail.detail.MailListLongClickListener
import app.mail.detail.MailListTabsPageChangeListener
import app.databinding.ViewPagerTabsBinding
import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import app.analytics.DorderiaAction
import app.text2.ResumeEvent
import valdaBex.ValdaBexViewModel
import app.usecase.delegate.MailListTabConfigurator
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import java.util.HashMap

class MailListTabsFragment : Fragment(), View.OnTouchListener, ValdaBexViewModel.FragmentProvider {

    private lateinit var binding: ViewPagerTabsBinding
    lateinit var tabsAdapter: MailListTabsAdapter
    lateinit var viewPager: ViewPager2
    /**
     * Flipped by every ClickEvent, saved under "OUT_STATE_TOGGLE_STATE", and sent as the last
     * field of every SelectModeChangedEvent.
     */
    private var toggleState = false

    // 削除モード中かどうか
    val isDeleteMode: Boolean get() = toggleState

    lateinit var mSiteCatalystModel: AnalyticsTracker

    /**
     * Assigned in onAttach, which runs before onCreateView, so the track call there finds it
     * initialized.
     */
    private lateinit var mDorderiaModel: AnalyticsManager

    /**
     * Scoped to the activity, so sibling fragments get this same instance. It is lazy because
     * requireActivity throws before the fragment is attached.
     */
    private val sharedViewModel: ValdaBexViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ValdaBexViewModel::class.java)
    }

    private val mailViewModel by lazy {
        ViewModelProvider(requireActivity()).get(TabViewModel::class.java)
    }

    var currentTab = 0

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        // Paired with the null put in onDestroy, so the view model refers to this fragment only
        // while it exists.
        sharedViewModel.putTabFragment(TabId.TAB_ID_MAIL, this)
    }

    override fun onCreateView(inflater: LayoutInflater, group: ViewGroup?, bundle: Bundle?): View {
        binding = ViewPagerTabsBinding.inflate(inflater, group, false)

        viewPager = binding.viewPager

        // Uses childFragmentManager and this fragment's lifecycle, so the pages are owned by and
        // live no longer than this fragment.
        tabsAdapter = MailListTabsAdapter(childFragmentManager, lifecycle, mailViewModel)
        viewPager.apply {
            // Keeps the page on each side of the current one created, so switching to a neighbour
            // does not rebuild its list.
            offscreenPageLimit = 1
            registerOnPageChangeCallback(MailListTabsPageChangeListener(this@MailListTabsFragment))
            adapter = tabsAdapter
        }

        // attach() creates one tab per adapter item and keeps tab selection and pager position in
        // step. The configurator sets up each tab as it is created.
        TabLayoutMediator(
            binding.tabLayout, viewPager,
            MailListTabConfigurator(2, this)
        ).attach()
        binding.tabLayout.getTabAt(viewPager.currentItem)?.select()

        // タッチイベントを設定
        binding.tabLayout.setOnTouchListener(this@MailListTabsFragment)

        // Saved state takes precedence over the arguments. For example, after recreation with page
        // 1 saved, "ARG_KEY_TAB_POSITION" is ignored. Without either, page 0 is shown.
        if (bundle != null) {
            viewPager.setCurrentItem(bundle.getInt("EXTRA_CURRENT_TAB_LAYOUT", 0))
            toggleState = bundle.getBoolean("OUT_STATE_TOGGLE_STATE")
        } else {
            viewPager.setCurrentItem(
                arguments?.getInt(
                    "ARG_KEY_TAB_POSITION",
                    0
                ) ?: 0
            )
        }
        currentTab = viewPager.currentItem
        // Announces the current flag once the view exists, so listeners start in step with it.
        postMailListRequest()

        // アクセスを記録する(Dorderia)
        val params = HashMap<String, Any>()
        // The tracker action is set on the shared state before track is called with empty params.
        mDorderiaModel.state.tracker = DorderiaAction.ViewMailListAction()
        mDorderiaModel.track(params)

        // 長押しリスナー追加
        binding.tabLayout.apply {
            // Skips the loop when the TabLayout has no children, since getChildAt(0) would then
            // have nothing to cast.
            childCount.takeIf { it > 0 }?.let {
                for (i in 0 until tabCount) {
                    // The TabLayout's first child is taken as the container of the tab views, so
                    // its i-th child is tab i.
                    val vg = getChildAt(0) as ViewGroup
                    val tabView = vg.getChildAt(i)
                    tabView.setOnLongClickListener(MailListLongClickListener())
                }
            }
        }
        return binding.root
    }

    override fun getFragment(): Fragment = this

    override fun onDestroy() {
        super.onDestroy()
        // Detaches the adapter so the pager no longer holds it after this fragment is destroyed.
        viewPager.adapter = null

        sharedViewModel.putTabFragment(TabId.TAB_ID_MAIL, null)
        EventBus.getDefault().unregister(this)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Throws ClassCastException if the application is not PDTApplication or its component is
        // not AppComponent.
        val appComponent = (activity?.application as PDTApplication).applicationComponent as AppComponent
        mSiteCatalystModel = appComponent.analyticsTrackerProvider.get()
        mDorderiaModel = appComponent.analyticsManagerProvider.get()
    }

    /**
     * タブのクリックイベントを受けて選択モードを切り替える
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(eventType: TabClickListener.ClickEvent) {
        // Flipping first means both posts below carry the new value.
        toggleState = !toggleState
        // 現在のタブ位置を参照する
        viewPager.currentItem
        EventBus.getDefault().post(ToggleEvent().apply { toggled = toggleState })
        postMailListRequest()
    }

    override fun onPause() {
        super.onPause()
        EventBus.getDefault().post(ResumeEvent(ResumeEvent.EventLevel.MAIL_LIST, ResumeEvent.EventType.PAUSE))
    }

    override fun onResume() {
        super.onResume()
        // Reposts the flag on every resume, so pages that missed an event while paused are brought
        // back in step.
        postMailListRequest()
        EventBus.getDefault().post(ResumeEvent(ResumeEvent.EventLevel.MAIL_LIST, ResumeEvent.EventType.RESUME))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.putInt("EXTRA_CURRENT_TAB_LAYOUT", viewPager.currentItem)
        outState.putBoolean("OUT_STATE_TOGGLE_STATE", toggleState)
    }

    override fun onStart() {
        super.onStart()
        // onStart runs each time the fragment is started, but unregister happens only in
        // onDestroy. The check avoids registering twice, which EventBus rejects with an exception.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    override fun onTouch(v: View, event: MotionEvent): Boolean {
        // Returns true, consuming the touch so the tabs cannot be used, while a fragment tagged
        // "MailDeleteConfirmDialogFragment" is present.
        return AppUtils.hasFragmentWithTag(requireActivity(), "MailDeleteConfirmDialogFragment")
    }

    /**
     * Called from onCreateView, from each click event and from each onResume. The event sends the
     * request code "REQUEST_CODE_MAIL_LIST" with the current flag.
     */
    fun postMailListRequest() {
        EventBus.getDefault().post(
            SelectModeChangedEvent(
                0,
                2,
                "REQUEST_CODE_MAIL_LIST",
                toggleState
            )
        )
    }

    class ToggleEvent {
        var toggled = false
    }

    companion object {
        const val INITIAL_TAB_INDEX = 0
        @JvmField
        var currentTabIndex = 0
    }

    /**
     * Each click posts a ClickEvent, which the fragment's main-thread subscriber turns into a flag
     * toggle. ClickEvent is inner, so creating one needs a listener instance.
     */
    class TabClickListener : View.OnClickListener {

        inner class ClickEvent

        override fun onClick(v: View) {
            // タグは Int 型である前提
            v.tag as Int
            EventBus.getDefault().post(ClickEvent())
        }
    }
}
