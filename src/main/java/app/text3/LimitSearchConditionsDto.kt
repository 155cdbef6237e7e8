/*
 * Pairs a limit count with its error message text; toString prints both fields.
 */
package app.text3

data class LimitSearchConditionsDto(val limitCount: Int, val errorMessages: String) {

    override fun toString(): String {
        return "LimitSearchConditionsDto(limitCount=$limitCount, errorMessages=$errorMessages)"
    }
}
