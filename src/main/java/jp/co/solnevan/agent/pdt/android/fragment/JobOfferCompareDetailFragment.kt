/*
 * Shows one page of the job offer comparison as two cards, taking the offers for its position from
 * the current state of the activity-scoped JobOfferCompareViewModel. Each card shows name,
 * heading, salary, location and PR comment, and switches between its header and body layouts by
 * whether the offer's number is in the state's sent set.
 */
package jp.co.solnevan.agent.pdt.android.fragment

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import app.databinding.JobOfferCompareBinding
import app.databinding.ProfileCardBinding
import app.reception.ActionClickListener
import app.reception.ViewClickHandler
import app.viewmodel2.JobOfferCompareViewModel
import bookmark.JobOfferCompareData
import jp.co.solnevan.agent.pdt.android.R

/**
 * 求人比較つぶやき画面の 1 ページ。左右 2 件の求人と、それぞれのブックマークボタンを表示する。
 */
class JobOfferCompareDetailFragment : Fragment() {

    companion object {
        const val ARG_KEY_POSITION = "ARG_KEY_POSITION"
    }

    /**
     * activityViewModels is assigned, not delegated with by, so the field holds the Lazy and each
     * use reads .value; the ViewModel is shared with the activity and its other pages.
     */
    val viewModel = activityViewModels<JobOfferCompareViewModel>()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding: JobOfferCompareBinding =
            DataBindingUtil.inflate(inflater, R.layout.fragment_job_offer_compare, container, false)
        // Missing arguments show page 0.
        val position = arguments?.getInt(ARG_KEY_POSITION) ?: 0
        // Offers are cut into pairs: with 5 offers, position 2 gets only the fifth; a position
        // past the end, or no state yet, gives null and both cards turn invisible.
        val pageItems = viewModel.value.uiState.value?.jobOfferCompareList?.chunked(2)?.getOrNull(position)
        bindItem(binding.firstItem, pageItems?.getOrNull(0))
        bindItem(binding.secondItem, pageItems?.getOrNull(1))
        binding.firstItem.headerLayout.setOnClickListener(ActionClickListener(3, this))
        binding.secondItem.headerLayout.setOnClickListener(ViewClickHandler(1, this))
        return binding.root
    }

    private fun bindItem(card: ProfileCardBinding, item: JobOfferCompareData?) {
        // An odd-sized list leaves the right side of the last page empty.
        card.root.visibility = if (item == null) View.INVISIBLE else View.VISIBLE
        if (item == null) return
        card.nameText.text = item.translateCorpNameKnjAbb
        card.subtitleText.text = item.jobHeading
        card.badgeText.text = if (item.salaryClosedFlag == "1") {
            getString(R.string.label_joboffer_income_close)
        } else {
            // Nulls are dropped before joining, so a minimum of "300" with no maximum shows just
            // "300" without the delimiter, and both null give an empty text.
            listOfNotNull(item.salaryLowMin, item.salaryHighMax).joinToString(getString(R.string.delimeter_wave))
        }
        // Prefecture and city are joined with no separator; either may be missing.
        card.detailText.text = listOfNotNull(item.prefName, item.cityName).joinToString("")
        card.titleText.text = item.customerPrComment
        // bookmark_on is shown once this offer's bookmark was sent.
        val sent = viewModel.value.uiState.value?.sendJobOfferManagementNumber?.contains(item.jobOfferManagementNo) == true
        card.bodyLayout.visibility = if (sent) View.VISIBLE else View.GONE
        card.headerLayout.visibility = if (sent) View.GONE else View.VISIBLE
    }
}
