/*
 * Both functions give the same answer: they test the value against the code that
 * JobFeedHelper.feedTypeCode returns for the type.
 */
package analytics

import app.net.StringUtils

/**
 * Whether a list tag or source key names list type [type]: the same code test as
 * app.analytics.TagNames, through [JobFeedHelper.feedTypeCode].
 */
object ArgumentUtil {

    @JvmStatic
    fun matchesTag(type: Int, value: String?): Boolean = StringUtils.matches(value, JobFeedHelper.feedTypeCode(type))

    @JvmStatic
    fun check(type: Int, value: String?): Boolean = matchesTag(type, value)
}
