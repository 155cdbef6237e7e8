/*
 * A plain holder whose four getters return the constructor values under other names.
 */
package careersheet

/**
 * 記入例ボタンが押された. index は項目の位置, tag は記入例の分類, docTempType は書式の種類.
 * flag が true なら経歴書の画面 (showSample), false なら職務経歴の詳細画面が受け取る.
 */
class SampleSelectEvent(itemIndex: Int?, val tag: String?, val docTempType: String?, val flag: Boolean) {
    /**
     * A null item index becomes 0, so index and itemIndex are never null.
     */
    val index: Int = itemIndex ?: 0
    val itemIndex: Int get() = index
    val categoryTag: String? get() = tag
    val docTemplate: String? get() = docTempType
    val showSample: Boolean get() = flag
}
