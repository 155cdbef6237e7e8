/*
 * Eagerly created singleton with one mutable flag; getInstance is @JvmStatic, so Java code reaches
 * it directly.
 */
package repository

/**
 * 検索タブを次に表示したときに検索結果を取り直すかどうか
 */
class SearchRefreshState private constructor() {

    /** true なら次の表示で取り直す */
    var isForceRefresh = false

    companion object {
        private val instance = SearchRefreshState()

        @JvmStatic
        fun getInstance(): SearchRefreshState = instance
    }
}
