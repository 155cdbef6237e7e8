/*
 * Moves a job offer into another folder on the given fragment. It first records the new folder
 * type under the offer's management number, then applies the move, animated only when requested.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job

import app.core.JobSearchRepository

internal fun folderMoveCoroutine(
    fragment: GalsaNexFragment,
    event: JobSearchRepository.ErrorResult,
    newFolderType: String,
    applyMoveAnimation: Boolean
) {
    val managementNo = event.result.jobofferManagementNo
    fragment.updateFolderType(managementNo, newFolderType)
    fragment.applyFolderMove(event.result.jobofferManagementNo, newFolderType, applyMoveAnimation)
}
