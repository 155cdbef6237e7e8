/*
 * Adapts a two-argument function to java.util.Comparator by delegating each comparison to it.
 */
package galsanex

import java.util.Comparator

class ComparatorAdapter(private val comparison: (Any?, Any?) -> Int) : Comparator<Any?> {
    override fun compare(first: Any?, second: Any?): Int {
        return comparison(first, second)
    }
}
