/*
 * Builds colon-joined analytics strings from a job offer's flags. Each helper pairs a condition
 * with a fixed token, and join keeps the tokens whose condition is true, in argument order. The
 * label helpers then append the recommended-label name. A null list item or tag list yields an
 * empty string, and the JobFeed helper drops blank tags.
 */
package helper

import android.content.Context
import app.contracts.JobofferListResponse
import app.dto.JobOfferPostJFCassetteItemDto

/**
 * 計測（サイトカタリスト c30/c31・KARTE）へ送る、求人のラベルとタグの並び。値は ":" 区切りで、無いときは ""
 */
object JobOfferTagHelper {

    /**
     * The output follows the argument order, and no true condition gives "". For example
     * (true,"a"),(false,"b"),(true,"c") gives "a:c".
     */
    private fun join(vararg pairs: Pair<Boolean, String>): String =
        pairs.filter { it.first }.joinToString(":") { it.second }

    /** 一覧の求人のラベル（企業スカウト・オファー・イチオシ・マッチ、withRecommended のときおすすめラベル名も） */
    @JvmStatic
    @JvmOverloads
    fun getJobOfferLabelPattern(item: JobofferListResponse.JobofferItem?, context: Context, withRecommended: Boolean = true): String {
        item ?: return ""
        // A flag counts only when it is exactly "1"; null or any other value leaves its token out.
        val labels = join(
            (item.corpScoutFlag == "1") to "corpScout",
            (item.offeredFlag == "1") to "offered",
            (item.ichiosiFlag == "1") to "ichioshi",
            (item.teMatchFlag == "1") to "teMatch",
        )
        val recommended = item.recommendedLabelName
        return if (withRecommended && !recommended.isNullOrBlank()) {
            // With corpScout and teMatch set and recommended "X", the result is
            // "corpScout:teMatch:X". With no flags set it is just "X", so there is no leading
            // colon.
            if (labels.isEmpty()) recommended else "$labels:$recommended"
        } else {
            labels
        }
    }

    /** 掲載求人セクションの求人のラベル */
    @JvmStatic
    fun getJobOfferLabelPattern(item: JobOfferPostJFCassetteItemDto, context: Context): String {
        val labels = join(
            item.isCorpScouted to "corpScout",
            item.isOffered to "offered",
            item.isIchioshi to "ichioshi",
            item.isTeMatched to "teMatch",
        )
        val recommended = item.recommendedLabel
        // Unlike the list-item overload, a non-blank recommended label is always appended here;
        // there is no switch to leave it out.
        return if (!recommended.isNullOrBlank()) {
            if (labels.isEmpty()) recommended else "$labels:$recommended"
        } else {
            labels
        }
    }

    /** 一覧の求人のタグ（面接確約・フレックス・残業代・土曜休み・日曜休み） */
    @JvmStatic
    fun getJobOfferTagPattern(item: JobofferListResponse.JobofferItem?, context: Context): String {
        item ?: return ""
        return join(
            (item.interviewCommitFlag == "1") to "interviewCommit",
            (item.flextimeFlag == "1") to "flextime",
            (item.overtimePayFlag == "1") to "overtimePay",
            (item.dayoffSaturdayFlag == "1") to "dayoffSaturday",
            (item.dayoffSundayFlag == "1") to "dayoffSunday",
        )
    }

    /** JobFeed の求人のタグ（API のタグ名をそのまま） */
    @JvmStatic
    fun getJobOfferJFTagPattern(tags: List<String>?): String =
        tags.orEmpty().filter { it.isNotBlank() }.joinToString(":")
}
