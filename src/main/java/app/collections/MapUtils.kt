/*
 * Holds one helper that fills a new HashMap from an array of pairs, in array order.
 */
package app.collections

import app.runtime.Pair

object MapUtils {
    /** 組から HashMap を作る (後の組が同じキーを上書きする). */
    @JvmStatic
    fun <K, V> hashMapOf(pairs: Array<Pair<K, V>>): HashMap<K, V> =
        HashMap<K, V>().apply { pairs.forEach { put(it.first, it.second) } }
}
