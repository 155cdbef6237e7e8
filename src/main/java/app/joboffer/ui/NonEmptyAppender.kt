/*
 * Joins two optional strings, treating null as empty, and appends the result only when it is
 * non-empty. For example, (null, "A") adds "A", while (null, null) adds nothing.
 */
package app.joboffer.ui

object NonEmptyAppender : Function3<MutableList<String>, String?, String?, Unit> {

    override fun invoke(list: MutableList<String>, first: String?, second: String?) {

        val joined = (first ?: "") + (second ?: "")

        if (joined.isNotEmpty()) {

            list.add(joined)

        }

    }

}
