/*
 * A lazily built, process-wide singleton holds one Store, whose BookmarkChanges keeps three
 * append-only lists until clear() empties them together.
 */
package repository

import app.core.ApiRepository

/**
 * 一覧の外 (詳細画面など) で行われたお気に入りの変更を、一覧が保存した内容に反映するまで預かる
 */
class JobOfferUpdateRepository private constructor() {

    val store = Store()

    class Store {
        val bookmarkChanges = BookmarkChanges()
    }

    class BookmarkChanges {
        /** お気に入り登録・解除の結果 */
        val statusUpdates = ArrayList<StatusUpdate>()

        /** フォルダ移動 */
        val folderUpdates = ArrayList<FolderUpdate>()

        /** 応募 */
        val applyUpdates = ArrayList<FolderUpdate>()

        /**
         * Empties all three lists in one call; nothing else here removes entries.
         */
        fun clear() {
            statusUpdates.clear()
            folderUpdates.clear()
            applyUpdates.clear()
        }
    }

    class StatusUpdate(val result: ApiRepository.ResultHolder)

    class FolderUpdate(val jobofferManagementNo: String?, val folderTypeCode: String?)

    companion object {
        /**
         * by lazy is synchronized by default, so concurrent first accesses still create only one
         * instance.
         */
        val instance: JobOfferUpdateRepository by lazy { JobOfferUpdateRepository() }
    }
}
