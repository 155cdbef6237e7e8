/*
 * Keeps a private lambda that reads jobOfferManagementNo from a cassette item.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import app.dto.JobOfferPostJFCassetteItemDto

internal object JobOfferItemValueSelector {
    private val SELECTOR = { it: JobOfferPostJFCassetteItemDto -> it.jobOfferManagementNo }
}
