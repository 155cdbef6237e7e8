/*
 * After a bookmark change, copies the new folder type onto the browsing history entry for the same
 * job offer.
 */
package app.usecase.delegate

import app.core.ApiRepository

/**
 * お気に入り変更が成功した後の処理: 閲覧履歴にある同じ求人のフォルダ種別を合わせる。
 * 閲覧履歴の持ち主 (検索条件の jsno) が無ければ何もしない。
 */
class BookmarkRequestCoroutine(
    private val sender: BookmarkRequestSender,
    private val resultHolder: ApiRepository.ResultHolder
) {
    fun run() {
        val response = resultHolder.response
        // The whole response also goes in as the last argument.
        sender.portalToken()?.let { portalToken ->
            sender.browsingHistoryRepository()
                .updateFolderType(portalToken, response.jobofferManagementNo, response.folderTypeCode, response)
        }
    }
}
