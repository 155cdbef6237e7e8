/*
 * Shows a ViewPager2 of job compare pages that the user cannot swipe, all driven by the uiState of
 * JobOfferCompareViewModel. Clicks on three views send actions to the view model. Each state
 * emission may close the activity, toggles clickability while animating, creates the adapter once,
 * moves the pager to the state's page and refreshes the subtitle. A login-token-expired event
 * sends the user to re-login.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.viewpager2.widget.ViewPager2
import app.databinding.ViewPagerBinding
import app.reception.JobOfferCompareFViewPagerAdapter
import app.reception.OnLoginTokenExpiredEvent
import helper.ActivityHelper
import app.viewmodel2.JobOfferCompareViewModel
import jp.co.solnevan.agent.pdt.android.R
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class JobOfferCompareActivity : BaseActivity() {
    private lateinit var binding : ViewPagerBinding
    /**
     * Created lazily on first use, in onCreate; ViewModelProvider keeps the same instance across
     * configuration changes.
     */
    val viewModel: JobOfferCompareViewModel by lazy { ViewModelProvider(this)[JobOfferCompareViewModel::class.java] }

    companion object {

        const val DEFAULT_PAGE_INDEX = 0
    }

    override fun getMainView(): View {
        return binding.root
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // databinding
        binding = DataBindingUtil.setContentView(this, R.layout.activity_job_offer_compare)

        // Only actionButton and title are disabled during animation below, so the image can still
        // send CloseAppeal mid-animation.
        binding.actionButton.setOnClickListener { viewModel.handleAction(JobOfferCompareViewModel.Action.SecondBookmarkAdd) }
        binding.title.setOnClickListener { viewModel.handleAction(JobOfferCompareViewModel.Action.SkipAppeal) }
        binding.image.setOnClickListener { viewModel.handleAction(JobOfferCompareViewModel.Action.CloseAppeal) }

        // The observer is bound to this activity's lifecycle, so it stops receiving states once
        // the activity is destroyed.
        viewModel.uiState.observe(this) { uiState ->

            if (uiState.isCompleted) {
                // A completed state returns RESULT_OK to the caller; a close state finishes
                // without setting a result.
                setResult(RESULT_OK)
                finish()
            }
            // finish
            if (uiState.isClose) {
                finish()
            }

            binding.actionButton.isClickable = !uiState.isAnimation
            binding.title.isClickable = !uiState.isAnimation

            // pager
            if (binding.pager.adapter == null) {
                binding.pager.adapter = JobOfferCompareFViewPagerAdapter(this, uiState.page)
                // Swiping is off, so `onPageSelected` fires only from `setCurrentItem` below and
                // ends the slide animation in the view model.
                binding.pager.isUserInputEnabled = false
                binding.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
                    override fun onPageSelected(position: Int) {
                        viewModel.handleAction(JobOfferCompareViewModel.Action.CancelAppeal)
                    }
                })

            }
            val pager = binding.pager
            pager.setCurrentItem(uiState.page.current)


            // subtitle
            if (!uiState.isAnimation) {
                // Shown 1-based: current 0 with max 3 formats 1 and 3 into job_compare_page; the
                // text stays as it was while an animation runs.
                binding.subtitle.text = getString(R.string.job_compare_page, uiState.page.current + 1, uiState.page.max)
            }

        }

    }

    /**
     * MAIN thread mode delivers the event on the UI thread, where the activity and its fragment
     * manager can be used.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OnLoginTokenExpiredEvent) {
        // redirectActivityByReLogin
        ActivityHelper.redirectActivityByReLogin(this, this.supportFragmentManager, event.responseDto)
    }

}
