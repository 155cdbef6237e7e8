/*
 * Holds a value with optional campaign and shorten IDs; toString lists all three.
 */
package app.text3

data class VariablesData(
    val campaignId: String?,
    val shortenId: String?,
    val value: String,
) {
    override fun toString(): String {
        return "VariablesData(campaignId=$campaignId, shortenId=$shortenId, value=$value)"
    }
}
