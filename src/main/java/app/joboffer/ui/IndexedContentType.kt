/*
 * Looks up items[index] and passes it to the stored mapper. Since the constructor accepts only
 * NullItemKey, an in-range index yields null, while an out-of-range index throws.
 */
package app.joboffer.ui

class IndexedContentType(

    items: List<*>,

    contentType: NullItemKey,

    ) : Function1<Int, Any?> {

    val contentType: Function1<Any?, Any?> = contentType

    val items: List<*> = items

    override fun invoke(index: Int): Any? {

        val item = items[index]

        return contentType.invoke(item)

    }

}
