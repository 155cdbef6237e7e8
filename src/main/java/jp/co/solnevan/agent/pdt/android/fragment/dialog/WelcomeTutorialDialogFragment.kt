/*
 * Shows a full-screen, non-cancelable tutorial dialog of six image pages in a ViewPager, with one
 * selector button per page, advancing itself every five seconds and reporting views and navigation
 * to the analytics tracker. onCreateDialog builds the view and a PagerController, which listens to
 * page changes, handles selector clicks and, as a Runnable on a main-looper handler, moves the
 * pager forward; onPause cancels that callback and onResume schedules it again. The fields
 * currentPage, userSelectingPage and isAutoScrolling are shared between the fragment and the
 * controller, so a swipe is tracked as next or return only when neither a button nor the timer
 * caused it. The close and start buttons track their action, call onDismiss and post
 * TutorialClosedEvent. ToastMessage events delivered to this fragment appear as a snackbar inside
 * the dialog.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.view.WindowInsets
import android.widget.Button
import android.widget.ImageButton
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.DialogFragment
import androidx.viewpager.widget.ViewPager

import analytics.AnalyticsAction
import analytics.AnalyticsEvent

import app.core.AnalyticsTracker
import app.snackbar.SnackbarHelper
import app.snackbar.ToastMessage
import app.text2.ResumeEvent

import di.AppComponent

import events.TutorialClosedEvent

import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.EventBusLifecycleObserver
import jp.co.solnevan.agent.pdt.android.view.job.WelcomeTutorialPagerAdapter

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import tracking.XcvEventUtil

class WelcomeTutorialDialogFragment : DialogFragment(), View.OnClickListener {

    companion object {

        const val INITIAL_PAGE = 0
    }



    /**
     * Set in onAttach from the application component; every tracking call uses it, so tracking
     * before attach would throw an uninitialized-property error.
     */
    lateinit var siteCatalystModel: AnalyticsTracker

    lateinit var startNowButton: Button
    /**
     * Zero-based index of the selected page; analytics calls add 1 to report one-based page
     * numbers.
     */
    var currentPage = INITIAL_PAGE

    // ページがスクロールした時に、ユーザー操作によるものかをトラッキングしたいが、他に制御の方法が思いつかなかった。
    // 他にいい方法があったら修正すべき
    var userSelectingPage = false
    /**
     * Set by the controller's run just before it moves the pager and cleared in onPageSelected, so
     * the move the timer causes is not tracked as a user swipe.
     */
    var isAutoScrolling = false

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val view = View.inflate(context, R.layout.view_welcome_tutorial_dialog, null)!!

        // はじめからボタンの設定
        startNowButton = view.findViewById(R.id.welcome_tutorial_start_now_button)
        startNowButton.setOnClickListener(this)

        // バッテンボタン
        val closeButton = view.findViewById<ImageButton>(R.id.welcome_tutorial_close_button)
        closeButton.setOnClickListener(this)

        // Back presses and outside taps do not close the dialog; only the two buttons do.
        isCancelable = false

        // View表示設定
        //viewPager
        val viewPager = view.findViewById<ViewPager>(R.id.welcome_tutorial_viewpager)
        val adapter = WelcomeTutorialPagerAdapter(requireContext().applicationContext)
        adapter.pages.apply {
            add(PageImage(R.drawable.bg_tutorial_1))
            add(PageImage(R.drawable.bg_tutorial_2))
            add(PageImage(R.drawable.bg_tutorial_3))
            add(PageImage(R.drawable.bg_tutorial_4))
            add(PageImage(R.drawable.bg_tutorial_5))
            add(PageImage(R.drawable.bg_tutorial_6))
        }
        viewPager.adapter = adapter

        // 選択用のボタン
        val buttons = arrayOf(
            view.findViewById(R.id.welcome_tutorial_viewpager_button1) as Button,
            view.findViewById(R.id.welcome_tutorial_viewpager_button2) as Button,
            view.findViewById(R.id.welcome_tutorial_viewpager_button3) as Button,
            view.findViewById(R.id.welcome_tutorial_viewpager_button4) as Button,
            view.findViewById(R.id.welcome_tutorial_viewpager_button5) as Button,
            view.findViewById(R.id.welcome_tutorial_viewpager_button6) as Button
        )
        // The controller starts its five-second timer in its constructor and is kept in a field so
        // onPause and onResume can cancel and restart it.
        val pagerController = PagerController(viewPager, *buttons)
        this.pagerController = pagerController
        viewPager.addOnPageChangeListener(pagerController)

        userSelectingPage = false
        isAutoScrolling = false

        // 本物のスクリーンサイズを取得
        val (width, height) = activity?.let { activity ->
            activity.windowManager?.let { windowManager ->
                if (Build.VERSION.SDK_INT >= 30) {
                    // On API 30 and later, the usable size is the window bounds minus navigation
                    // bar and cutout insets, e.g. 1080x2400 bounds with a 126-pixel bottom inset
                    // give 1080x2274.
                    val bounds = windowManager.currentWindowMetrics.bounds
                    val displayCutout = windowManager.currentWindowMetrics.windowInsets.getInsetsIgnoringVisibility(
                        WindowInsets.Type.navigationBars() or WindowInsets.Type.displayCutout()
                    )
                    (bounds.width() - displayCutout.right - displayCutout.left) to (bounds.height() - displayCutout.top - displayCutout.bottom)
                } else {
                    // Below API 30 the display size is read without subtracting any insets.
                    val size = Point()
                    @Suppress("DEPRECATION")
                    windowManager.defaultDisplay.getSize(size)
                    size.x to size.y
                }
            }
        } ?: (0 to 0)

        // ビューのサイズを調整
        if (height != 0) {
            view.findViewById<LinearLayout>(R.id.welcome_tutorial_viewpager_main).apply {
                this.layoutParams.height = height
            }
            view.findViewById<ViewPager>(R.id.welcome_tutorial_viewpager).apply {
                // The pager height is 15/9 of the width, capped at the screen height; width 1080
                // gives 1080/9*15 = 1800, kept as is for height 2274 but capped to 1600 for height
                // 1600. Dividing first rounds down widths not divisible by 9.
                this.layoutParams.height = (if (width != 0) { width / 9 * 15 } else { 0 }).let { if (it > height) height else it }
            }
        }

        val dialog = AlertDialog.Builder(requireActivity()).apply {
            setView(view)
        }.create()

        return dialog
    }

    /**
     * Posts a tutorial-level ResumeEvent and tracks the view only when XcvEventUtil returns an
     * event for this one-based page number; callers pass position + 1.
     */
    fun trackPageView(page: Int) {
        val event = XcvEventUtil.get(AnalyticsAction.PV, page)
        if (event != null) {
            EventBus.getDefault().post(ResumeEvent(ResumeEvent.EventLevel.TUTORIAL, ResumeEvent.EventType.RESUME))
            siteCatalystModel.track(event, null)
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // The cast requires the hosting application to be a PDTApplication, otherwise it throws
        // ClassCastException.
        val pdtApplication = requireActivity().application as PDTApplication
        val component = pdtApplication.applicationComponent as AppComponent
        siteCatalystModel = component.analyticsTrackerProvider.get()
    }

    override fun onClick(v: View) {
        when (v.id) {
            // ×ボタン
            R.id.welcome_tutorial_close_button -> {
                // Reports the close with the one-based number of the page being shown.
                val event = XcvEventUtil.get(AnalyticsAction.CLOSE, currentPage + 1)
                if (event != null) {
                    siteCatalystModel.track(event, null)
                }
                onDismiss(requireDialog())
                // Posted after onDismiss on both close paths so subscribers learn the tutorial was
                // closed.
                EventBus.getDefault().post(TutorialClosedEvent())
            }
            // はじめからボタン
            R.id.welcome_tutorial_start_now_button -> {
                siteCatalystModel.track(AnalyticsEvent.TUTORIAL6_S, null)
                onDismiss(requireDialog())
                EventBus.getDefault().post(TutorialClosedEvent())
            }
        }
    }

    class PageImage(val drawableResId: Int)
    /**
     * An inner class so it can read and write the fragment's page flags, tracker and start button.
     * It listens to page changes, handles selector clicks, and is itself the Runnable its handler
     * posts to move the pager.
     */
    inner class PagerController(
        val viewPager: ViewPager,
        vararg buttonsArray: Button
    ) : ViewPager.SimpleOnPageChangeListener(), View.OnClickListener, Runnable {

        @Suppress("PropertyName") val buttons = buttonsArray
        @Suppress("PropertyName") val buttonCount = buttons.size
        val handler = Handler(Looper.getMainLooper())

        init {
            for (i in 0 until buttonCount) {
                val button = buttons[i]
                button.tag = i // ボタンのビューにインデックスを埋め込んでおく
                button.setOnClickListener(this)
            }
            // 5秒ごとにページを自動で送る ページ送りする場合のみ
            handler.removeCallbacks(this)
            // Removing before posting keeps at most one pending advance; every reschedule follows
            // this pattern.
            handler.postDelayed(this, 5000)
        }

        /**
         * Idle restarts the five-second timer, dragging cancels it so the pager does not move
         * under the user's finger, and settling is where a swipe is classified.
         */
        override fun onPageScrollStateChanged(state: Int) {
            when (state) {
                ViewPager.SCROLL_STATE_IDLE -> {
                    handler.removeCallbacks(this)
                    handler.postDelayed(this, 5000)
                }
                ViewPager.SCROLL_STATE_DRAGGING -> handler.removeCallbacks(this)
                ViewPager.SCROLL_STATE_SETTLING -> {
                    // When the stored page differs from the pager's item and neither flag is set,
                    // a lower target is tracked as a return and a higher one as next, using the
                    // stored page's one-based number; e.g. stored 2 and item 1 report PAGE_RETURN
                    // for page 3.
                    val page = currentPage
                    if (page != viewPager.currentItem) {
                        if (!isAutoScrolling && !userSelectingPage) {
                            val event = XcvEventUtil.get(if (page > viewPager.currentItem) { AnalyticsAction.PAGE_RETURN } else { AnalyticsAction.PAGE_NEXT }, page + 1)
                            if (event != null) {
                                siteCatalystModel.track(event, null)
                            }
                        }
                    }
                }
            }
        }

        /**
         * Disables the selector button of the shown page and shows the start button only on index
         * 5, the sixth page; the timer is restarted here only on other pages.
         */
        override fun onPageSelected(position: Int) {
            for (i in 0 until buttonCount) {
                val button = buttons[i]
                button.isEnabled = i != position
            }

            // ボタン表示切替え
            if (position == 5) {
                startNowButton.visibility = View.VISIBLE
            } else {
                startNowButton.visibility = View.GONE

                // 5秒ごとにページを自動で送る ページ送りする場合のみ
                handler.removeCallbacks(this)
                handler.postDelayed(this, 5000)
            }
            trackPageView(position + 1)

            // Stored after tracking, then both flags are reset so the next move is classified
            // afresh.
            currentPage = position

            // ページ切り替え制御の初期化
            userSelectingPage = false
            isAutoScrolling = false
        }

        /**
         * Flags the move as button-driven before changing the page, so the resulting settle is not
         * tracked as a swipe, and reports the click with the page shown before the jump.
         */
        override fun onClick(v: View) {
            userSelectingPage = true
            val event = XcvEventUtil.get(AnalyticsAction.PAGER_BUTTON_CLICK, currentPage + 1)
            if (event != null) {
                siteCatalystModel.track(event, null)
            }
            // The tag is the index stored in init, which is also the target page.
            val tag = v.tag.toString()
            viewPager.setCurrentItem(tag.toInt(), true)
        }

        override fun run() {
            // 5秒ごとにページを自動で送る
            val customPosition = viewPager.currentItem + 1
            // From the last page, index 5 of six, the next position equals the count and nothing
            // moves; from index 2 the pager moves to 3.
            if (customPosition != buttonCount) {
                isAutoScrolling = true
                viewPager.setCurrentItem(customPosition % buttonCount, true) // このメソッドの第2引数にtrueを指定するとスライドアニメーションされる
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: ToastMessage) {
        // Nothing is shown if the dialog or its main_layout view is not available.
        val dialog = dialog ?: return
        val dialogFragment = this
        val dialogFragmentView = dialog.findViewById<View>(R.id.main_layout) ?: return

        SnackbarHelper.show(dialogFragment, dialogFragmentView, null, requireContext(), event.message.orEmpty(), event.duration)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Added in onCreate so the observer receives every later lifecycle change of this
        // fragment.
        lifecycle.addObserver(EventBusLifecycleObserver(this))
    }

    override fun onStart() {
        super.onStart()

        dialog?.let { dialog ->
            dialog.window?.let { window ->
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                // A full-size window with a transparent background (color 0) lets the dialog
                // layout cover the screen.
                window.setBackgroundDrawable(ColorDrawable(0))
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Cancels any pending advance while paused; onResume posts it again.
        pagerController?.let {
            it.handler.removeCallbacks(it)
        }

    }

    /**
     * Null until onCreateDialog runs, so the pause and resume hooks skip the timer when no dialog
     * was built.
     */
    var pagerController: PagerController? = null

    override fun onResume() {
        super.onResume()
        // When the fragment is not attached, nothing is scheduled or tracked.
        if (!this.isAdded) {
            return
        }
        pagerController?.let {
            it.handler.removeCallbacks(it)
            it.handler.postDelayed(it, 5000)
        }
        // Every resume reports a view for the shown page, one-based.
        trackPageView(currentPage + 1)
    }
}
