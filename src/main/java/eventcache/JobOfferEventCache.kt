/*
 * One shared Entries pair is reached as instance.store.entries. Nothing here limits or
 * de-duplicates the lists, so every appended entry stays until clear() empties both lists
 * together.
 */
package eventcache

import app.contracts.JobofferFolder
import model.JobOfferFolderEvent

/**
 * 一覧を離れている間に起きた求人のフォルダ移動を、一覧が保存状態から戻るまで覚えておく置き場（アプリで 1 つ）。
 * detailResults は求人詳細などでのフォルダ移動の結果、folderChanges は一覧からのフォルダ移動。
 * 一覧は復元時にこれらを行へ反映してから clear() で捨てる。
 */
class JobOfferEventCache private constructor() {

    class DetailEntry(val event: JobOfferFolderEvent.Result)

    class Entries {
        val detailResults = ArrayList<DetailEntry>()
        val folderChanges = ArrayList<JobofferFolder>()

        fun clear() {
            detailResults.clear()
            folderChanges.clear()
        }
    }

    class Store {
        val entries = Entries()
    }

    val store = Store()

    companion object {
        val instance = JobOfferEventCache()
    }
}
