/*
 * Maps an exact, case-sensitive demand key to its DemandType, returning null for null or any other
 * string.
 */
package app.text3

internal class DemandTypeParser : Function1<String?, DemandType?> {
    override fun invoke(p1: String?): DemandType? {
        return when (p1) {
            "interview" -> DemandType.INTERVIEW
            "document" -> DemandType.DOCUMENT
            "scout" -> DemandType.SCOUT
            "bookmark" -> DemandType.BOOKMARK
            "apply" -> DemandType.APPLY
            else -> null
        }
    }
}
