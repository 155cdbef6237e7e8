package app.reception

import androidx.lifecycle.ViewModelProvider
import jp.co.solnevan.agent.pdt.android.activity.JobOfferNonApplyListActivity
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferNonApplyListViewModel

/**
 * 未応募一覧画面のビューモデル (画面の外から読む形)。ViewModelProvider が画面と同じインスタンスを返す。
 */
val JobOfferNonApplyListActivity.viewModel: Lazy<JobOfferNonApplyListViewModel>
    get() = lazy { ViewModelProvider(this).get(JobOfferNonApplyListViewModel::class.java) }
