/*
 * Event carrying a tab, a job offer number, its folder types before and after, and a matching
 * flag.
 */
package app.jobOffer

import jp.co.solnevan.agent.pdt.android.view.TabId

data class JobOfferListScrollEvent(
    val mTabIds: TabId,
    val mJobofferManagementNo: String?,
    val mBeforeFolderType: String?,
    val mAfterFolderType: String?,
    val mIsMatching: Boolean,
)
