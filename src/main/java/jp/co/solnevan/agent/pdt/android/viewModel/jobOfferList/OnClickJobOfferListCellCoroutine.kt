/*
 * Builds the pager data opened by a tap on a non-apply list cell. It walks the adapter's filtered
 * rows and keeps only visible rows that have a DTO. Each kept row gets a state string that depends
 * on whether it is the tapped offer. The rows, the tapped row and the fragment's pager flag are
 * packed into a cassette object and emitted on messageEvents.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import app.chart.JobOfferNonApplyListAdapter
import app.contracts.JobofferListResponse
import app.net.StringUtils
import bookmark.GalsaNexPagerListData
import bookmark.JobOfferListCassetteData
import jp.co.solnevan.agent.pdt.android.fragment.job.JobOfferNonApplyListFragment

class OnClickJobOfferListCellCoroutine(
    private val viewModel: JobOfferNonApplyListViewModel,
    private val adapter: JobOfferNonApplyListAdapter,
    private val jobofferItem: JobofferListResponse.JobofferItem,
    private val fragment: JobOfferNonApplyListFragment,
    private val folderName: String
) {
    suspend fun execute() {
        val viewHolder = viewModel.messageEvents
        var pagerEnabled = fragment.pagerEnabled
        val listData = GalsaNexPagerListData()
        val currentManagementNo = jobofferItem.jobofferManagementNo ?: ""
        val currentContractGenerationNo = jobofferItem.contractGenerationNo ?: ""

        for (listItem in adapter.getFilteredItems()) {
            // Null rows, rows whose visibility is not 0 and rows without a listDto are left out of
            // the pager.
            if (listItem == null || listItem.getVisibility() != 0) continue
            val dto = listItem.listDto ?: continue

            val managementNo = dto.jobofferManagementNo ?: ""
            // The tapped offer keeps the folder name, the others carry their read state
            val state = if (StringUtils.equalsNullSafe(
                    dto.jobofferManagementNo,
                    currentManagementNo
                ) &&
                StringUtils.equalsNullSafe(dto.contractGenerationNo, currentContractGenerationNo)
            ) {
                // A row matches only when both the management number and the contract generation
                // number match. For example, if A/1 is tapped, row A/2 falls through to the read
                // check: readFlag "1" gives "0", and anything else gives "1".
                folderName
            } else if (dto.readFlag == "1") {
                "0"
            } else {
                "1"
            }

            listData.rows.add(
                GalsaNexPagerListData.GalsaNexPagerRowData(
                    managementNo,
                    dto.contractGenerationNo,
                    dto.sendDate,
                    dto.folderTypeCode,
                    "3".toInt(),
                    state
                )
            )
        }

        // The tapped offer is stored separately as selectedRow, with the folder name as its state.
        listData.selectedRow = GalsaNexPagerListData.GalsaNexPagerRowData(
            currentManagementNo,
            jobofferItem.contractGenerationNo,
            jobofferItem.sendDate,
            jobofferItem.folderTypeCode,
            "3".toInt(),
            folderName
        )
        listData.pagerEnabled = pagerEnabled

        // A null folderTypeCode becomes "" here, while the row entries above pass it through
        // unchanged.
        val data = JobOfferListCassetteData(
            currentManagementNo,
            currentContractGenerationNo,
            jobofferItem.folderTypeCode ?: "",
            folderName,
            "3".toInt(),
            jobofferItem,
            listData
        )

        viewHolder.emit(JobOfferNonApplyListViewModel.ListCellEvent(data))
    }
}
