/*
 * Holds one private lambda mapping a cassette item to its jobOfferManagementNo.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import app.dto.JobOfferPostJFCassetteItemDto

internal object JobOfferItemSelector {
    private val SELECTOR = { it: JobOfferPostJFCassetteItemDto -> it.jobOfferManagementNo }
}
