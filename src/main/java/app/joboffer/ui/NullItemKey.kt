/*
 * Ignores its argument and returns null for every item, including null.
 */
package app.joboffer.ui

object NullItemKey : Function1<Any?, Any?> {

    override fun invoke(item: Any?): Any? {

        return null

    }

}
