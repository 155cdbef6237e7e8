/*
 * Connects three LiveData streams, for folder move results, subscription results and
 * apply-not-result data, to an optional listener. In init, each stream gets a forever observer
 * that passes every new value to the matching listener method. observeForever ignores lifecycle,
 * so values keep flowing until removeObservers is called, and that call uses the same observer
 * instances kept in fields. The task data classes define equality on their contents, so two
 * instances for the same job offer number compare equal.
 */
package app.store

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import app.core.ApiRepository

/**
 * フォルダイベントハブ.
 */
class FolderEventHub(
    private val listener: FolderEventListener?
) {

    /**
     * フォルダイベント通知リスナー
     */
    interface FolderEventListener {
        fun onApplyNotResult(result: ApplyNotResultTaskData)
        fun onSubscriptionResult(result: SubscriptionResultTaskData)
        fun onFolderMoveResult(result: FolderMoveResultTaskData)
    }

    /**
     * フォルダ移動のtaskData.
     *
     * [event] フォルダ移動の結果
     */
    class FolderMoveResultTaskData(
        val event: ApiRepository.ResultHolder
    ) {

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FolderMoveResultTaskData) return false
            // Equality and the hash code both rely on ResultHolder's own equals and hashCode.
            return event == other.event
        }

        override fun hashCode(): Int {
            return event.hashCode()
        }

        override fun toString(): String {
            return "FolderMoveResultTaskData(event=$event)"
        }
    }

    /**
     * SubscriptionResult のtaskData.
     *
     * [jobOfferManagementNos] 求人管理No
     */
    class SubscriptionResultTaskData(
        val jobOfferManagementNos: String
    ) {
        /**
         * This is the same for every instance, so in practice equality depends only on the job
         * offer number.
         */
        val folderTypeCode = "2"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is SubscriptionResultTaskData) return false
            return jobOfferManagementNos == other.jobOfferManagementNos && folderTypeCode == other.folderTypeCode
        }

        override fun hashCode(): Int {
            // The hash combines both fields with the factor 31 and stays consistent with equals.
            return jobOfferManagementNos.hashCode() * 31 + folderTypeCode.hashCode()
        }

        override fun toString(): String {
            return "SubscriptionResultTaskData(jobOfferManagementNos=$jobOfferManagementNos, folderTypeCode=$folderTypeCode)"
        }
    }

    /**
     * ApplyNotResult の TaskData.
     *
     * [jobOfferManagementNos] 求人管理No
     */
    class ApplyNotResultTaskData(
        val jobOfferManagementNos: String
    ) {
        /**
         * This is fixed at "3" for every instance, so in practice equality depends only on the job
         * offer number.
         */
        val folderTypeCode = "3"

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is ApplyNotResultTaskData) return false
            return jobOfferManagementNos == other.jobOfferManagementNos && folderTypeCode == other.folderTypeCode
        }

        override fun hashCode(): Int {
            return jobOfferManagementNos.hashCode() * 31 + folderTypeCode.hashCode()
        }

        override fun toString(): String {
            return "ApplyNotResultTaskData(jobOfferManagementNos=$jobOfferManagementNos, folderTypeCode=$folderTypeCode)"
        }
    }

    /**
     * フォルダ移動結果受信用の LiveData.
     */
    val folderMoveLiveData: MutableLiveData<FolderMoveResultTaskData> by lazy { MutableLiveData() }

    /**
     * SubscriptionResult 受信用の LiveData.
     */
    val subscriptionLiveData: MutableLiveData<SubscriptionResultTaskData> by lazy { MutableLiveData() }

    /**
     * ApplyNotResult 受信用の LiveData.
     */
    val applyLiveData: MutableLiveData<ApplyNotResultTaskData> by lazy { MutableLiveData() }

    /**
     * フォルダ移動結果をリスナーへ渡すオブザーバー
     */
    private inner class FolderMoveResultObserver : Observer<FolderMoveResultTaskData> {
        override fun onChanged(value: FolderMoveResultTaskData) {
            // With a null listener the value is dropped here, though the LiveData still keeps it
            // as its latest value.
            listener?.onFolderMoveResult(value)
        }
    }

    /**
     * SubscriptionResult をリスナーへ渡すオブザーバー
     */
    private inner class SubscriptionResultObserver : Observer<SubscriptionResultTaskData> {
        override fun onChanged(value: SubscriptionResultTaskData) {
            listener?.onSubscriptionResult(value)
        }
    }

    /**
     * ApplyNotResult をリスナーへ渡すオブザーバー
     */
    private inner class ApplyNotResultObserver : Observer<ApplyNotResultTaskData> {
        override fun onChanged(value: ApplyNotResultTaskData) {
            listener?.onApplyNotResult(value)
        }
    }

    // 解除時に登録時と同じインスタンスを渡すため保持する
    private val folderMoveResultObserver = FolderMoveResultObserver()
    private val subscriptionResultObserver = SubscriptionResultObserver()
    private val applyNotResultObserver = ApplyNotResultObserver()

    /**
     * This block runs after the observer fields above because Kotlin initializes in textual order.
     * It also creates the lazy LiveData, and observeForever requires the hub to be constructed on
     * the main thread.
     */
    init {
        folderMoveLiveData.observeForever(folderMoveResultObserver)
        subscriptionLiveData.observeForever(subscriptionResultObserver)
        applyLiveData.observeForever(applyNotResultObserver)
    }

    /**
     * オブザーバーを解除する
     */
    fun removeObservers() {
        // This must be called to stop delivery, and it has to use the same instances that were
        // registered in init.
        folderMoveLiveData.removeObserver(folderMoveResultObserver)
        subscriptionLiveData.removeObserver(subscriptionResultObserver)
        applyLiveData.removeObserver(applyNotResultObserver)
    }
}
