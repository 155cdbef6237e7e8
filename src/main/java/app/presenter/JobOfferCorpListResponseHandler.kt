/*
 * Works as a callback that turns a CorpListStatusResponse into updates on the job-offer company
 * list screen. The reaction depends on the status code and on the mode given at construction.
 * Modes 3 and 4 have their own handling, and every other mode takes the default paths. Each branch
 * that touches the view casts presenter.view to JobSearchJobOfferCorpListFragment, so a view of
 * any other type throws ClassCastException.
 */
package app.presenter

import app.contracts.CorpListStatusResponse
import app.net.StringUtils
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchJobOfferCorpListFragment

class JobOfferCorpListResponseHandler(val presenter: JobOfferCorpListPresenter, val mode: Int) : (CorpListStatusResponse) -> Unit {

    override fun invoke(result: CorpListStatusResponse) {
        with(result) {
            // Branches are tried in order, so 403 and 200 are handled here even if errorRange also
            // contains them.
            when {
                statusCode == 403 -> {
                    with(presenter.view as JobSearchJobOfferCorpListFragment) {
                        // When the fragment has no activity, the forbidden handling is skipped.
                        activity?.run {
                            ActivityHelper.handleForbidden(this, childFragmentManager, result)
                        }
                    }
                }
                statusCode == 200 -> {
                    // Mode 3 leaves the loading state alone and refreshes the read state only when
                    // kidokuFlg equals "1".
                    if (mode == 3) {
                        if (StringUtils.isEqual(kidokuFlg, "1")) {
                            (presenter.view as JobSearchJobOfferCorpListFragment).updateReadState()
                        }
                    } else {
                        presenter.setLoading(false)
                    }

                    message?.let {
                        if (mode == 3) {
                            val jobOfferCorpListFragment = presenter.view as JobSearchJobOfferCorpListFragment
                            jobOfferCorpListFragment.showMessage(it)
                        }
                    }
                }
                statusCode in JobOfferCorpListPresenter.errorRange -> {
                    val jobOfferCorpListFragment = presenter.view as JobSearchJobOfferCorpListFragment
                    // Mode 4 shows the generic error as a dialog tagged SYSTEM_SAVE, and other
                    // modes show the same text inline.
                    when (mode) {
                        4 -> {
                            val errorMsg = presenter.context.getString(R.string.message_api_error_unexpected)
                            jobOfferCorpListFragment.showMessageDialog(errorMsg, JobOfferCorpListPresenter.MessageType.SYSTEM_SAVE)
                        }
                        else -> {
                            val errorMsg = presenter.context.getString(R.string.message_api_error_unexpected)
                            jobOfferCorpListFragment.showMessage(errorMsg)
                        }
                    }
                }
                else -> {
                    val jobOfferCorpListFragment = presenter.view as JobSearchJobOfferCorpListFragment
                    // Prefers message, then the first messageList entry. For example, message null
                    // with entries ["X"] gives "X", and both missing gives null.
                    var errorMsg = message ?: messageList?.firstOrNull()?.message

                    if (mode == 4) {
                        jobOfferCorpListFragment.showMessageDialog(errorMsg, JobOfferCorpListPresenter.MessageType.SYSTEM_SAVE)
                    } else {
                        // Only non-4 modes replace a null text with the default internal-error
                        // string. Mode 4 passes errorMsg on unchanged.
                        if (errorMsg == null) {
                            errorMsg = presenter.context.getString(R.string.message_api_default_error_internal)
                        }

                        jobOfferCorpListFragment.showMessage(errorMsg)
                        jobOfferCorpListFragment.updateList(null, false)
                    }
                }
            }
        }
    }
}
