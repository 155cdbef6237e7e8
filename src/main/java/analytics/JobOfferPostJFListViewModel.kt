/*
 * Holds analytics settings as plain values. @JvmField makes each one a public Java field; unset
 * numbers stay 0 and unset strings stay null.
 */
package analytics

/**
 * Analytics settings read from XML configuration (ga_dryRun, ga_dispatchPeriod, ga_appName,
 * ga_appVersion, ga_logLevel).
 */
class JobOfferPostJFListViewModel {
    @JvmField
    var dryRun: Int = 0

    @JvmField
    var dispatchPeriod: Int = 0

    @JvmField
    var appName: String? = null

    @JvmField
    var appVersion: String? = null

    @JvmField
    var logLevel: String? = null
}
