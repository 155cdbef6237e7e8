/*
 * invoke switches to the helper's dispatcher, loads the whole stored count map and looks up one
 * number; nothing is written.
 */
package app.preference

import app.net.StringUtils
import kotlinx.coroutines.withContext

/**
 * キャッシュの求人詳細を表示したときの閲覧回数の読み出し (数えずに、保存済みの回数を返す)。
 *
 * @param jobOfferManagementNo 求人票管理No。
 * @param helper 求人の閲覧回数のヘルパー。
 */
class CacheJobOfferLoader(
    private val jobOfferManagementNo: String,
    private val helper: JobOfferBrowseCountPreferenceHelper
) {
    /** @return 求人票管理Noが空なら -1、それ以外は保存済みの閲覧数 (未保存なら 0)。 */
    suspend operator fun invoke(): Int = withContext(helper.dispatcher) {
        // An empty number returns -1 without loading the map.
        if (StringUtils.isEmpty(jobOfferManagementNo)) -1 else helper.loadBrowseCounts()[jobOfferManagementNo] ?: 0
    }
}
