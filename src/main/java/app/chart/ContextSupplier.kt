/*
 * Supplies a new JobOfferCardConfirmedInfoHelper, built from the adapter's context, on each call.
 */
package app.chart

import app.dto.ListItemState
import app.preference.JobOfferCardConfirmedInfoHelper

class ContextSupplier(val chartView: JobOfferListAdapter<ListItemState>): () -> Any {
    override fun invoke(): Any {
        return JobOfferCardConfirmedInfoHelper(chartView.context)
    }

}
