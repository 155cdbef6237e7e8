/*
 * Maps a type string to a key by exact, case-sensitive match, so "post" or " POST" returns null.
 */
package app.usecase.delegate

/**
 * タイプ文字列（`"POST"`・`"HISTORY"`）をキー文字列に変換します。該当しない場合は null を返します。
 */
class JobOfferTypeToKey internal constructor() : (String) -> String? {
    override fun invoke(type: String): String? {
        return when {
            type == "POST" -> {
                "jobofferPost"
            }

            type == "HISTORY" -> {
                "jobofferHistory"
            }

            else -> null
        }
    }
}
