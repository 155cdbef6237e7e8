/*
 * Supplies the adapter's slide animation over expandedViews, using positive defaultScale and flag
 * true.
 */
package app.chart

import app.dto.ListItemState

class PositiveOffsetSupplier(val chartView: JobOfferListAdapter<ListItemState>): () -> Any {
    override fun invoke(): Any {
        return chartView.getSlideAnimation(chartView.expandedViews, chartView.defaultScale, true)
    }

}
