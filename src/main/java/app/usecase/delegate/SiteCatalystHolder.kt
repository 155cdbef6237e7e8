/*
 * Only carries an analytics tracker that must be assigned before any read.
 */
package app.usecase.delegate

import app.core.AnalyticsTracker

class SiteCatalystHolder internal constructor() {
    lateinit var siteCatalystModel: AnalyticsTracker
}
