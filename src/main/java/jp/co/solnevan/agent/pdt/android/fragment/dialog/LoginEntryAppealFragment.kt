/*
 * Shows a full-screen, non-cancelable carousel of appeal images with previous and next actions.
 * The pager holds five items, where item 0 repeats item 3 and item 4 repeats item 1, so jumping
 * from an edge item to its twin once scrolling stops makes the carousel loop endlessly.
 * PagerAutoScrollHandler advances one page after five idle seconds, handles the arrow taps and
 * performs that jump. onPause cancels the pending advance and onResume restarts it. Both action
 * buttons notify the listener resolved in onAttach and then dismiss the dialog.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import adapter.AppealPagerAdapter
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AlertDialog
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.viewpager.widget.ViewPager
import app.databinding.TabPagerBinding
import jp.co.solnevan.agent.pdt.android.R
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import app.dialog.listeners.LoginEntryKeyListener

class LoginEntryAppealFragment : DialogFragment() {

    interface AppealListener {
        fun onNextClick()
        fun onPreviousClick()
        fun onCloseClick()
        fun onAppealDismissed()
        fun onAppealResumed()
    }

    private lateinit var binding: TabPagerBinding
    var listener: AppealListener? = null
    /**
     * Created in onCreateDialog and also used by onPause and onResume to stop and restart the
     * timer.
     */
    var autoScrollHandler: PagerAutoScrollHandler? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val layoutInflater = LayoutInflater.from(context)
        // A local binding; it is copied into the field only after the listeners are wired, and the
        // handler reads only the field.
        val binding: TabPagerBinding = DataBindingUtil.inflate(
            layoutInflater,
            R.layout.fragment_login_entry_appeal,
            null,
            false,
            null
        )
        val viewPager = binding.pager
        val mContext = viewPager.context
        val images: MutableList<Int> = ArrayList()
        images.add(R.drawable.bg_entryappeal_3)
        images.add(R.drawable.bg_entryappeal_1)
        images.add(R.drawable.bg_entryappeal_2)
        images.add(R.drawable.bg_entryappeal_3)
        images.add(R.drawable.bg_entryappeal_1)
        viewPager.adapter = AppealPagerAdapter(mContext, images)
        // Starts on item 1, the first real page, so a backward move lands on the duplicate at item
        // 0.
        viewPager.currentItem = 1

        // The first advance runs only after the 5 s delay, by which time the binding field below
        // has been assigned.
        PagerAutoScrollHandler().let {
            it.restartAutoScroll()
            viewPager.addOnPageChangeListener(it)
            autoScrollHandler = it
        }
        binding.rightIcon.setOnClickListener {
                autoScrollHandler?.advancePage(1)
        }
        binding.leftIcon.setOnClickListener {
                autoScrollHandler?.advancePage(-1)
        }
        binding.leftButton.setOnClickListener {
            listener?.onPreviousClick()
            dismiss()
        }
        binding.rightButton.setOnClickListener {
            listener?.onNextClick()
            dismiss()
        }
        this.binding = binding
        // Back presses and outside taps cannot close the dialog; key events go to
        // LoginEntryKeyListener instead.
        isCancelable = false
        val dialogBuilder = AlertDialog.Builder(requireActivity())
        dialogBuilder.setView(this.binding.root)
        val dialog = dialogBuilder.create()
        dialog.setOnKeyListener(
            LoginEntryKeyListener(
                this
            )
        )
        return dialog
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        val parentFragment = parentFragment
        if (parentFragment is AppealListener) {
            listener = parentFragment
        } else if (context is AppealListener) {
            listener = context
        }
    }

    override fun onDismiss(dialog: DialogInterface) {
        super.onDismiss(dialog)
        listener?.onAppealDismissed()
    }

    override fun onPause() {
        super.onPause()
        // Stops the pending auto-advance while paused; onResume starts a new countdown.
        autoScrollHandler?.scrollJob?.cancel()
    }

    override fun onResume() {
        super.onResume()
        autoScrollHandler?.restartAutoScroll()
        listener?.onAppealResumed()
    }

    override fun onStart() {
        super.onStart()
        dialog?.let {
            val window: Window? = it.window
            window?.let {
                window.setLayout(
                    WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.MATCH_PARENT
                )
                // Together with the match-parent layout, this makes the dialog cover the whole
                // window on a white background.
                window.setBackgroundDrawable(ColorDrawable(Color.WHITE))
            }
        }
    }

    /**
     * Declared inner so it can reach the fragment's binding and lifecycleScope.
     */
    inner class PagerAutoScrollHandler : ViewPager.SimpleOnPageChangeListener() {

        var scrollJob: Job? = null

        private var scrollState =
            ViewPager.SCROLL_STATE_IDLE

        fun advancePage(offset: Int) {
            // Arrow taps and timer advances are ignored while the pager is being dragged or is
            // settling.
            if (scrollState != ViewPager.SCROLL_STATE_IDLE) return

            val viewPager = binding.pager
            val count: Int = viewPager.adapter?.count ?: 0
            val current = viewPager.currentItem
            // Adding count keeps the sum non-negative before the modulo: with count 5, going back
            // from item 0 gives (0 + 5 - 1) % 5 = 4, and going forward from item 4 gives (4 + 5 +
            // 1) % 5 = 0.
            val newItem = (current + count + offset) % count
            if (newItem != current) {
                viewPager.setCurrentItem(newItem, true)
            }
        }

        fun restartAutoScroll() {
            // Cancelling first keeps at most one pending advance from this handler.
            scrollJob?.cancel()
            // The job runs in the fragment's lifecycleScope, so it is also cancelled when the
            // fragment is destroyed.
            scrollJob = lifecycleScope.launch {
                delay(5_000)
                advancePage(1)
            }

        }

        /**
         * Every page change resets the five-second countdown.
         */
        override fun onPageSelected(position: Int) {
            restartAutoScroll()
        }

        override fun onPageScrollStateChanged(state: Int) {
            scrollState = state
            when (state) {
                ViewPager.SCROLL_STATE_IDLE -> {
                    val viewPager = binding.pager
                    val position = viewPager.currentItem
                    // 先頭と末尾は複製ページなので、対応する実ページへ移動してループさせる
                    when (position) {
                        // Item 0 shows the same image as item 3 and item 4 the same as item 1, so
                        // the jump without animation is invisible and the loop continues.
                        0 -> viewPager.setCurrentItem(3, false)
                        4 -> viewPager.setCurrentItem(1, false)
                        else -> {
                        }
                    }
                    restartAutoScroll()
                }
                ViewPager.SCROLL_STATE_DRAGGING,
                ViewPager.SCROLL_STATE_SETTLING -> {
                    // The timer is cancelled while the user drags or the pager settles, then
                    // restarted once the pager is idle.
                    scrollJob?.cancel()
                }
            }
        }

    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
