/*
 * Supplies the adapter's toPixelsFloat result for 46 on each call.
 */
package app.chart

import app.dto.ListItemState

class Size46Supplier(val chartView: JobOfferListAdapter<ListItemState>) : () -> Any {
    override fun invoke(): Any {
        return chartView.toPixelsFloat(46f)
    }

}
