/*
 * Linkify transform filter that returns the activity's opinionDemandsUri for every match, so any
 * matched text links to that one URI.
 */
package app.reception

import android.text.util.Linkify
import java.util.regex.Matcher
import jp.co.solnevan.agent.pdt.android.activity.OpinionDemandsActivity

class OpinionUrlFilter(private val activity: OpinionDemandsActivity) :
    Linkify.TransformFilter {
    override fun transformUrl(match: Matcher, url: String): String {
        return activity.opinionDemandsUri
    }
}
