package bookmark

import app.core.ApiRepository

/**
 * ブックマーク処理結果データ
 * @param viewModelResult 処理結果
 * @param event 結果情報
 * @param labels ラベル
 * @param tags タグ
 */
data class BookmarkResult(val viewModelResult: BookmarkResultStatus,
                          val event: ApiRepository.ResultHolder,
                          val labels: String? = null,
                          val tags : String? = null)
