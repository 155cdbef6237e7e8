/*
 * Adapts a (String, Boolean) callback to GalsaNexFragment.applyFolderMoveToAdapter, passing the
 * fragment, the captured result's management number, then the callback's number and flag.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job

import app.core.JobSearchRepository as JobOfferDetailItem

private class JobOfferActionLambda(private val fragment: GalsaNexFragment, private val errorResult: JobOfferDetailItem.ErrorResult) : (String, Boolean) -> Unit {
    override fun invoke(jobofferManagementNo: String, isFromListFragment: Boolean) {
        GalsaNexFragment.applyFolderMoveToAdapter(
            fragment,
            errorResult.result.jobofferManagementNo,
            jobofferManagementNo,
            isFromListFragment
        )
    }
}
