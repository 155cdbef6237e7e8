/*
 * Routes job-offer notifications to five folder kinds, "0", "1", "1M", "2" and "3". Each kind has
 * an optional FolderEventHub field and an EntryRegistry. dispatchApply and dispatchSubscription
 * call one companion post function per kind, in that fixed order. Each post function first asks
 * isFolderChanged whether the old code and that folder's code differ. If they differ and a hub is
 * set, it writes the task data to the hub's LiveData. If no hub is set, it stores the data in the
 * folder's registry while holding that registry's lock, calling removeByKey with the job offer
 * number just before the add. postFolderMoveResult follows the same path for move results but
 * delivers to the hub through a main-dispatcher coroutine.
 */
package app.store

import app.core.ApiRepository
import errors.UnexpectedStateException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * フォルダ種別ごとにフォルダイベントを配信する。
 */
class FolderDispatcher {

    // フォルダ種別ごとのイベントハブと、ハブ未登録時にイベントを保留するレジストリ
    var hubFolder0: FolderEventHub? = null
    /**
     * Each registry is paired with the hub field above it and serves both as the holding store and
     * as the monitor for synchronized.
     */
    val lock0 = EntryRegistry()

    var hubFolder1: FolderEventHub? = null
    val lock1 = EntryRegistry()

    var hubFolder1M: FolderEventHub? = null
    val lock1M = EntryRegistry()

    var hubFolder2: FolderEventHub? = null
    val lock2 = EntryRegistry()

    var hubFolder3: FolderEventHub? = null
    val lock3 = EntryRegistry()


    /**
     * dispatchApply
     *
     * 各フォルダ種別へ ApplyNotResultTaskData を通知する。
     *
     * @param oldCode 旧フォルダコード
     * @param jobOfferManagementNos 求人管理No
     */
    fun dispatchApply(oldCode: String?, jobOfferManagementNos: String) {
        // Example: with oldCode "2", folders "0", "1", "1M" and "3" are notified and "2" is
        // skipped. With a null oldCode all five are notified. With an unknown code such as "9",
        // none are notified.
        postApplyNotResult(oldCode, jobOfferManagementNos, "0", hubFolder0, lock0)

        postApplyNotResult(oldCode, jobOfferManagementNos, "1", hubFolder1, lock1)

        postApplyNotResult(oldCode, jobOfferManagementNos, "1M", hubFolder1M, lock1M)

        postApplyNotResult(oldCode, jobOfferManagementNos, "2", hubFolder2, lock2)

        postApplyNotResult(oldCode, jobOfferManagementNos, "3", hubFolder3, lock3)
    }


    /**
     * dispatchSubscription
     *
     * 各フォルダ種別へ SubscriptionResultTaskData を通知する。
     *
     * @param oldCode 旧フォルダコード
     * @param jobOfferManagementNos 求人管理No
     */
    fun dispatchSubscription(oldCode: String?, jobOfferManagementNos: String) {
        // Same fan-out and skip rules as dispatchApply, but with subscription task data.
        postSubscriptionResult(
            oldCode,
            jobOfferManagementNos,
            "0",
            hubFolder0,
            lock0
        )

        postSubscriptionResult(oldCode, jobOfferManagementNos, "1", hubFolder1, lock1)

        postSubscriptionResult(
            oldCode,
            jobOfferManagementNos,
            "1M",
            hubFolder1M,
            lock1M
        )

        postSubscriptionResult(oldCode, jobOfferManagementNos, "2", hubFolder2, lock2)

        postSubscriptionResult(oldCode, jobOfferManagementNos, "3", hubFolder3, lock3)
    }


    /**
     * Every function here is stateless and works only on the hub and registry passed in, so the
     * same logic serves all five folder kinds.
     */
    companion object {

        /** フォルダ種別のキー: マッチング (matching) の "1" は "1M" (ApiRepository.folderKey) */
        @JvmStatic
        fun createKey(folderTypeCode: Int, matching: Boolean): String =
            app.core.ApiRepository.folderKey(folderTypeCode.toString(), matching)

        /**
         * postApplyNotResult
         *
         * フォルダが変わる場合に ApplyNotResultTaskData を通知する。
         * ハブが無い場合はレジストリに保留する。
         *
         * @param oldCode 旧フォルダコード
         * @param jobOfferManagementNos 求人管理No
         * @param folderCode フォルダコード
         * @param hub        フォルダイベントハブ
         * @param lock       保留先レジストリ（排他制御にも使う）
         */
        @JvmStatic
        private fun postApplyNotResult(
            oldCode: String?,
            jobOfferManagementNos: String,
            folderCode: String,
            hub: FolderEventHub?,
            lock: EntryRegistry
        ) {

            if (isFolderChanged(oldCode, folderCode)) {

                // フォルダイベントハブへ通知する。
                if (hub != null) {
                    val taskData = FolderEventHub.ApplyNotResultTaskData(jobOfferManagementNos)
                    // LiveData.setValue must run on the main thread, so when a hub is set,
                    // dispatchApply has to be called from the main thread.
                    hub.applyLiveData.value = taskData
                } else {
                    val taskData = FolderEventHub.ApplyNotResultTaskData(jobOfferManagementNos)

                    // Holding the registry's monitor keeps the removal and the add together for
                    // other threads that lock the same registry.
                    synchronized(lock) {
                        lock.removeByKey(jobOfferManagementNos)
                        lock.history.add(taskData)
                    }
                }
            }
        }


        /**
         * フォルダ移動結果を配信する。
         *
         * ハブがある場合はメインスレッドで通知し、無い場合はレジストリに保留する。
         *
         * @param oldCode 旧フォルダコード
         * @param postResult フォルダ移動の結果
         * @param folderCode フォルダコード
         * @param hub フォルダイベントハブ
         * @param lock 保留先レジストリ（排他制御にも使う）
         */
        @JvmStatic
        fun postFolderMoveResult(
            oldCode: String?,
            postResult: ApiRepository.ResultHolder,
            folderCode: String,
            hub: FolderEventHub?,
            lock: EntryRegistry
        ) {

            // The task data is built before the folder check, so it is created even when nothing
            // is delivered.
            val taskData = FolderEventHub.FolderMoveResultTaskData(postResult)

            if (isFolderChanged(oldCode, folderCode)) {
                val currentHub: FolderEventHub? = hub
                if (currentHub != null) {
                    // The value is delivered later on the main thread, not before this function
                    // returns.
                    GlobalScope.launch(Dispatchers.Main) {
                        currentHub.folderMoveLiveData.postValue(taskData)
                    }

                } else {
                    synchronized(lock) {
                        // When no hub is set, the result must carry a request with a non-null job
                        // offer number, or !! throws.
                        val jobOfferManagementNo: String = postResult.request!!.jobofferManagementNo!!
                        lock.removeByKey(jobOfferManagementNo)
                        // Move results go to entries, apply results to history and subscription
                        // results to bookmarks, which are three separate lists in the same
                        // registry.
                        lock.entries.add(taskData)
                    }
                }
            }
        }


        /**
         * postSubscriptionResult
         *
         * フォルダが変わる場合に SubscriptionResultTaskData を通知する。
         * ハブが無い場合はレジストリに保留する。
         *
         * @param oldCode 旧フォルダコード
         * @param jobOfferManagementNos 求人管理No
         * @param folderCode フォルダコード
         * @param hub フォルダイベントハブ
         * @param lock 保留先レジストリ（排他制御にも使う）
         */
        @JvmStatic
        private fun postSubscriptionResult(
            oldCode: String?,
            jobOfferManagementNos: String,
            folderCode: String,
            hub: FolderEventHub?,
            lock: EntryRegistry
        ) {

            if (isFolderChanged(oldCode, folderCode)) {
                if (hub != null) {
                    val taskData = FolderEventHub.SubscriptionResultTaskData(jobOfferManagementNos)
                    hub.subscriptionLiveData.value = taskData

                } else {
                    val taskData = FolderEventHub.SubscriptionResultTaskData(jobOfferManagementNos)

                    synchronized(lock) {
                        lock.removeByKey(jobOfferManagementNos)
                        lock.bookmarks.add(taskData)
                    }
                }
            }
        }


        /**
         * フォルダタイプからフォルダコードを返す。
         *
         * @param folderType フォルダタイプ
         * @param isMonthly true の場合、フォルダタイプ 1 は "1M" を返す
         * @return フォルダコード。該当しない場合は null
         */
        @JvmStatic
        fun folderTypeCode(folderType: Int, isMonthly: Boolean): String?{
            // The branches compare against 0, 1, 3 and 2. For example, (1, true) gives "1M", (1,
            // false) gives "1", (2, either) gives "2", and 5 gives null.
            return when (folderType) {

                Integer.parseInt("0") ->
                    "0"

                Integer.parseInt("1") ->
                    if (isMonthly) "1M"
                    else {
                        if (isMonthly) throw UnexpectedStateException()
                        "1"
                    }

                Integer.parseInt("3") ->
                    "3"

                Integer.parseInt("2") ->
                    "2"
                else -> null
            }

        }



        /**
         * isFolderChanged
         *
         * 両コードが有効で、旧フォルダコードが未指定または対象フォルダと異なるかどうか
         *
         * @return true: 対象フォルダへ通知する
         */
        @JvmStatic
        private fun isFolderChanged(oldCode: String?, newCode: String?): Boolean {
            // Example: old null with new "1" gives true; old "1" with new "1M" gives true because
            // the strings differ; old "1" with new "1" gives false; old "X" gives false whatever
            // the new code.
            if (!isValidFolderType(oldCode)) {
                return false
            }
            if (!isValidFolderType(newCode)) {
                return false
            }

            return if (oldCode == null) {
                true
            } else {
                oldCode != newCode
            }
        }


        /**
         * isValidFolderType
         *
         * 通知対象のフォルダタイプかどうか
         *
         * @param code フォルダタイプ
         * @return true: 対象のフォルダタイプ、または null
         */
        @JvmStatic
        private fun isValidFolderType(code: String?): Boolean {
            // Null counts as valid so that a missing old code passes the check and means "notify
            // every folder".
            return if (code != null) {
                when (code) {
                    "0", "3", "2", "1", "1M" -> true
                    else -> false
                }
            } else {
                true
            }
        }

    }

}
