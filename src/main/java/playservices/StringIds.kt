/*
 * Exposes one Play-services string resource id as a Java-visible static field for lookup by
 * package.
 */
package playservices

import jp.co.solnevan.agent.pdt.android.R

/**
 * String resources whose package AnalyticsConfig looks names up in.
 */
object StringIds {
    @JvmField
    val common_google_play_services_unknown_issue = R.string.common_google_play_services_unknown_issue
}
