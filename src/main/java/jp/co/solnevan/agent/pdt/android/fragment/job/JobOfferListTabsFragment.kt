/*
 * Hosts the job offer list as one child JobOfferPostListFragment under the tag "JobOfferListTabs".
 * It exposes that child to the activity-scoped ValdaBexViewModel as the job offer tab, registering
 * in onCreate and clearing the registration in onDestroy. The child is added only when the child
 * fragment manager does not already hold one. Each resume decides whether to refetch CA interview
 * info, applies a pending filter reset and sends a contact request, and each start launches
 * UseGuideButtonCoroutine.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job

import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.commit
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.core.AccessTokenStore
import app.core.ApiRepository
import app.core.CaInterviewRepository
import app.core.ContactCaRepository
import app.databinding.IndexedBinding
import app.joboffer.cache.ViewFlags
import app.net.DateUtils
import app.net.StringUtils
import di.AppComponent
import galsanex.UseGuideButtonCoroutine
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment
import jp.co.solnevan.agent.pdt.android.view.TabId
import kotlinx.coroutines.launch
import valdaBex.ValdaBexViewModel
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 求人の一覧画面のタブコンテナFragment
 */
class JobOfferListTabsFragment : Fragment() {

    lateinit var mJobofferModel: ApiRepository
    lateinit var mContactCAModel: ContactCaRepository
    lateinit var mLoginStateModel: AccessTokenStore
    private var lastResumedAt: Long = 0

    /*
     * CA面談利用可否情報のViewModel
     */

    lateinit var mCaInterviewGetInfoModel: CaInterviewRepository

    /**
     * Resolved on first use, which is in onCreate, because requireActivity needs an attached
     * activity.
     */
    private val tabViewModel by lazy {
        ViewModelProvider(requireActivity()).get(ValdaBexViewModel::class.java)
    }

    /**
     * Created once, so the same provider is registered in onCreate and stays in place until
     * onDestroy clears the slot.
     */
    private val tabListener by lazy {
        JobOfferListTabsFragment.TabFragmentProvider(
            this
        )
    }

    /**
     * Looks the child up by tag on each call instead of holding a reference, so a child recreated
     * by the fragment manager is still found. takeIf yields null when the tag is missing or holds
     * another type.
     */
    private class TabFragmentProvider(private val tabsFragment: JobOfferListTabsFragment) :
        ValdaBexViewModel.FragmentProvider {
        override fun getFragment(): Fragment? {
            return tabsFragment.childFragmentManager.findFragmentByTag("JobOfferListTabs")
                .takeIf { it is JobOfferPostListFragment }
        }
    }


    /**
     * Runs before onCreate, so the lateinit repositories are set before any lifecycle callback
     * below uses them.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        val component = (requireActivity().application as PDTApplication).applicationComponent as AppComponent
        mJobofferModel = component.apiRepositoryProvider.get()
        val analyticsTracker = component.analyticsTrackerProvider.get()
        mContactCAModel = component.contactCAModelProvider.get()
        mLoginStateModel = component.accessTokenStoreProvider.get()
        mCaInterviewGetInfoModel = component.caInterviewRepositoryProvider.get()
        val analyticsManager = component.analyticsManagerProvider.get()
        lastResumedAt = 0
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        tabViewModel.putTabFragment(TabId.TAB_ID_JOBOFFER, tabListener)
        val jobofferFragment =
            childFragmentManager.findFragmentByTag("JobOfferListTabs") as? JobOfferPostListFragment
        // After recreation the child fragment manager restores the existing child, so adding one
        // only when none is found avoids a second copy under the same tag.
        if (jobofferFragment == null) childFragmentManager.commit {
            add(
                R.id.fragment_container,
                JobOfferPostListFragment(),
                "JobOfferListTabs"
            )
        }
    }

    public override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val binding =
            IndexedBinding.inflate(inflater, container, false)
        return binding.root
    }

    public override fun onDestroy() {
        super.onDestroy()
        tabViewModel.putTabFragment(TabId.TAB_ID_JOBOFFER, null)
    }

    public override fun onResume() {
        super.onResume()

        val info = mCaInterviewGetInfoModel.info
        // 日付が未設定・解析不能の場合も表示対象とする
        var isShowDate = true
        if (info != null) {
            val firstInterviewDate = info.firstInterviewDate
            if (firstInterviewDate != null) {
                val dateFormat: DateFormat = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
                val date = DateUtils.truncateToDay(Date())
                try {
                    val termDate = dateFormat.parse(firstInterviewDate)
                    // A date equal to today's truncated date counts as upcoming; for example,
                    // yesterday gives false, while today or any later day gives true.
                    isShowDate = termDate != null && (termDate.after(date) || termDate == date)
                } catch (ignored: ParseException) {
                    Log.w("JobOfferListTabsFragment", "exception occurred by parsing date[" + firstInterviewDate + "]")
                    isShowDate = true
                }
            }
        }

        // Because isShowDate defaults to true, a fetch is skipped only when info exists, the flag
        // is not "1" and the date parses to a day before today.
        if (info == null ||
            StringUtils.isSameValue(info.caInterviewInputDispFlg, "1") || isShowDate
        ) {
            mCaInterviewGetInfoModel.fetchInfoAsync(mLoginStateModel.getAccessToken())
        }
        // フラグが立っていればフィルタをクリアする
        val application = requireActivity().application as PDTApplication
        // This is the same one-shot application flag that the bookmark tab container checks, so
        // whichever of the two resumes first clears it and resets its filter cache.
        if (application.abTestChecked) {
            application.abTestChecked = false
            mJobofferModel.initCache()
        }

        // 最終アクセス時間の更新
        lastResumedAt = System.currentTimeMillis()
        // Sends the resume time stored in lastResumedAt together with the current access token.
        mContactCAModel.requestContactCa(lastResumedAt, mLoginStateModel.getAccessToken()
        )

        // 表示フラグをリセット
        ViewFlags.getInstance().flagFour = false
    }


    public override fun onStart() {
        super.onStart()
        // Launches a new coroutine on every start in the lifecycle scope, which is cancelled when
        // the fragment's lifecycle is destroyed.
        lifecycleScope.launch { UseGuideButtonCoroutine().run() }
    }
}
