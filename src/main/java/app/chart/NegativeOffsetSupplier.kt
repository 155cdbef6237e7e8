/*
 * Supplies the adapter's slide animation over expandedViews, using negated defaultScale and flag
 * false.
 */
package app.chart

import app.dto.ListItemState

class NegativeOffsetSupplier(val chartView: JobOfferListAdapter<ListItemState>): () -> Any {
    override fun invoke(): Any {
        return chartView.getSlideAnimation(chartView.expandedViews, -chartView.defaultScale, false)
    }

}
