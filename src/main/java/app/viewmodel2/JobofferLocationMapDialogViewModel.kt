/*
 * Backs a job offer location map dialog. Its inputs live in LiveData backed by SavedStateHandle,
 * so they are restored with the saved state. buildAddressQuery turns the DTO and the chosen
 * location slot into an address, which onAction either geocodes into mLatLngData or wraps in a map
 * search URI event. Bookmark and subscription requests call repositories from the application
 * component, then switch to the main thread to invoke a callback. One-shot results are posted as
 * ConsumableEvent so that an observer handles each only once.
 */
package app.viewmodel2

import android.app.Application
import android.location.Geocoder
import android.net.Uri
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewModelScope
import analytics.ViewTransitionType
import app.component.JobOfferFacade
import app.component.SiteCatalystTracker
import app.contracts.BaseResponse
import app.contracts.JobofferFolder
import app.core.JobOfferSubscriptionModel
import bookmark.JobOfferCheckResult
import com.google.android.gms.maps.model.LatLng
import java.util.Locale
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.model.joboffer.GalsaNex
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import util.isSuccess
import util.isSystemError

class JobofferLocationMapDialogViewModel(
    application: Application, savedStateHandle: SavedStateHandle,
) :
    AndroidViewModel(application) {

    /** The application context the bindings and the map screen read strings from. */
    fun getContext(): android.content.Context = getApplication()

    /**
     * Each of these reads its key from the saved state and starts as null when the key is absent;
     * setting a value stores it back under the same key.
     */
    val jobOfferResponse: MutableLiveData<GalsaNex?> = savedStateHandle.getLiveData(
        "JOBOFFER_RESPONSE_DTO", null)

    val arguments: MutableLiveData<Bundle?> = savedStateHandle.getLiveData(
        "JOBOFFER_ARGUMENTS", null)

    val sectionInfo: MutableLiveData<String?> = savedStateHandle.getLiveData(
        "SECTION_INFO", null)

    val deliveryEmployeeCode: MutableLiveData<String?> = savedStateHandle.getLiveData(
        "DELIVERY_EMPLOYEE_CODE", null)

    val jobFeedTags: MutableLiveData<List<String>?> = savedStateHandle.getLiveData(
        "JOB_FEED_TAGS", null)

    /**
     * Selects which of the DTO's three address slots buildAddressQuery reads.
     */
    val locationNumber: MutableLiveData<GalsaNexViewModel.GalsaNexEvent?> = savedStateHandle.getLiveData(
        "LOCATION_NUMBER", null)

    /**
     * Set to true when geocoding yields no coordinates or throws.
     */
    val mLocationApiFailInfo = MutableLiveData(false)
    val mResponseEvent = MutableLiveData<ConsumableEvent<BaseResponse>>()
    /**
     * Posted by onBookmarkAction when a stored check result shows a missing document; also exposed
     * as cardEvent.
     */
    val mNavigationEvent = MutableLiveData<ConsumableEvent<JobOfferCheckResult>>()
    /**
     * Posted by onBookmarkAction in every other case; also exposed as resultEvent.
     */
    val mNotifyEvent = MutableLiveData<ConsumableEvent<Unit>>()
    val mLatLngData = MutableLiveData<LatLng>()
    val mMapUriEvent = MutableLiveData<ConsumableEvent<Uri>>()

    /**
     * Both lazies build their object from the application on first access: getMapModel() reads
     * this one, syncJobOfferListSubscription the other.
     */
    val mMapModel: Lazy<SiteCatalystTracker> =
        lazy { SiteCatalystTracker(getApplication<Application>()) }
    val mSubscriptionModel: Lazy<JobOfferFacade> =
        lazy { JobOfferFacade(getApplication<Application>()) }

    sealed class MapAction {
        /** 地図を開く */
        object OpenMapAction : MapAction()
        /** 地図に検索して表示 */
        object LocateAddressAction : MapAction()
        object BookmarkAction : MapAction()
    }

    /**
     * Call on the main thread: OpenMapAction and onBookmarkAction set LiveData values directly.
     * The bookmark and geocode work runs in viewModelScope and is cancelled with the view model.
     */
    fun onAction(action: MapAction) {
        when(action){
            is MapAction.BookmarkAction -> {
                viewModelScope.launch{
                    onBookmarkAction()
                }
            }
            is MapAction.LocateAddressAction -> {
                // The query is built before launching, from the DTO and location number current at
                // the time of the call.
                val addressString = buildAddressQuery()
                viewModelScope.launch {
                // Geocoder does blocking I/O, so it runs on the IO dispatcher and asks for one
                // match. An exception, a null list or an empty list all become a null LatLng.
                val latLng = withContext(Dispatchers.IO) { try {
                    val geocoder = Geocoder(getApplication<Application>(), Locale.getDefault())
                    val addresses = geocoder.getFromLocationName(addressString, 1)?.firstOrNull()
                    addresses?.let { LatLng(it.latitude, it.longitude) }
                } catch (e: Exception) {
                    null
                } }

                // Back on viewModelScope's main dispatcher, so setting value directly is allowed.
                if (latLng != null) {
                    mLatLngData.value = latLng
                } else {
                    mLocationApiFailInfo.value = true
                }
                }
            }
            is MapAction.OpenMapAction -> {
                // The address is added as an encoded query parameter; an empty address still gives
                // a URI, with an empty query.
                val uri = Uri.parse("https://www.google.com/maps/search/?api=1").buildUpon()
                    .appendQueryParameter("query", buildAddressQuery()).build()
                mMapUriEvent.value = ConsumableEvent(uri)
            }
        }
    }

    /** 計測用の解析パラメータ生成 */
    fun buildTrackingParams(): HashMap<String, String> {
        // Returns an empty map when the DTO or the arguments bundle is missing.
        val dto = jobOfferResponse.value ?: return HashMap()
        val bundle = arguments.value ?: return HashMap()
        // The bundle must carry a GalsaNex under this key, or the non-null cast throws.
        val passedDto = bundle.getSerializable("JobofferResponseDto") as GalsaNex
        val map = HashMap<String, String>()

        map["&&c11"] = (dto.jobofferManagementNo ?: "")
        map["&&v11"] = (dto.jobofferManagementNo ?: "")

        val isSearchDetail = dto.isJobSearchDetail
        val isDispSimilarJobofferSearch = bundle.getBoolean("ARG_KEY_DISP_SIMILAR_JOBOFFER_SEARCH", false)

        // &&c24 can be written twice. The section label at index 0 is written first, then
        // overwritten when the next condition holds: a non-recommend, non-search detail with
        // section info and folder type code 3 ends with getJobFeedLabel(3).
        if (hasSectionInfo()) {
            map["&&c24"] = AppUtils.getJobFeedLabel(0)
        }
        // True for a non-recommend detail that either is not from search or is from search with
        // the similar-job-offer flag set.
        if (!dto.isJobRecommendDetail && (!isSearchDetail || isDispSimilarJobofferSearch)) {
            // The folder type comes from the bundle's DTO, not from jobOfferResponse.
            passedDto.folderTypeCode?.let { map["&&c24"] = AppUtils.getJobFeedLabel(it.toInt()) }
        }
        return map
    }

    /**
     * Returns an empty string when the DTO or the location number is missing, or when the number
     * is none of the three location events.
     */
    fun buildAddressQuery(): String{
        val dto = jobOfferResponse.value ?: return ""

        val number = locationNumber.value ?: return ""

        val builder = StringBuilder()

        when(number){
            // Each slot joins prefecture, city and street with no separator, and blank parts add
            // nothing; pref "A", city null and street "B" give "AB".
            GalsaNexViewModel.GalsaNexEvent.LocationDetailOneEvent -> {
                builder.run {
                    append(if (dto.prefName1.isNullOrBlank()) "" else dto.prefName1)
                    append(if (dto.cityName1.isNullOrBlank()) "" else dto.cityName1)
                    append(if (dto.streetAddress1.isNullOrBlank()) "" else dto.streetAddress1)
                }
            }
            GalsaNexViewModel.GalsaNexEvent.LocationDetailTwoEvent -> {
                builder.run {
                    append(if (dto.prefName2.isNullOrBlank()) "" else dto.prefName2)
                    append(if (dto.cityName2.isNullOrBlank()) "" else dto.cityName2)
                    append(if (dto.streetAddress2.isNullOrBlank()) "" else dto.streetAddress2)
                }
            }
            GalsaNexViewModel.GalsaNexEvent.LocationDetailThreeEvent -> {
                builder.run {
                    append(if (dto.prefName3.isNullOrBlank()) "" else dto.prefName3)
                    append(if (dto.cityName3.isNullOrBlank()) "" else dto.cityName3)
                    append(if (dto.streetAddress3.isNullOrBlank()) "" else dto.streetAddress3)
                }
            }
            else -> {}
        }

        return builder.toString()
    }


    fun getSectionInfo(): String? = sectionInfo.value
    fun getMapModel(): SiteCatalystTracker = mMapModel.value
    /**
     * False for null, empty or whitespace-only section info.
     */
    fun hasSectionInfo(): Boolean {
        val sectionInfo = getSectionInfo()
        return sectionInfo != null && !sectionInfo.isBlank()
    }

    /**
     * The request runs on the IO dispatcher and the listener is called on the main thread; with a
     * null listener the result is dropped.
     */
    fun startJobOfferListSubscriptionSync(
        syncJobOfferIds: String?,
        requestFolderTypeCode: String?,
        txtSegment2: Long,
        segment10: String?,
        listener: SubscriptionCallback?,
        from: ViewTransitionType?,
        subscribe: Boolean,
        fromSearch: Boolean,
    ) {
        viewModelScope.launch(Dispatchers.IO) {
            syncJobOfferListSubscription(
                syncJobOfferIds,
                requestFolderTypeCode,
                txtSegment2,
                segment10,
                from,
                subscribe,
                fromSearch,
                listener
            )
        }
    }

    /** 応募前に取得した書類の提出状況 (AB テスト B のときだけ取得する) */
    var resumeSubmissionCheck: JobOfferCheckResult? = null

    /** 応募ボタン: 書類が未提出なら提出を促すダイアログ、そうでなければ応募確認ダイアログを出す */
    private fun onBookmarkAction() {
        // With no stored check, the notify event is posted. Otherwise the navigation event is
        // posted unless both the career sheet and the resume are submitted; for example, a
        // submitted resume without a career sheet gives the navigation event.
        val check = resumeSubmissionCheck
        if (check != null && !(check.isSubmitCareerSheet && check.isSubmitResume)) {
            mNavigationEvent.value = ConsumableEvent(check)
        } else {
            mNotifyEvent.value = ConsumableEvent(Unit)
        }
    }

    /** 応募を送り、結果を 1 つだけ通知する: 成功は onAdded、403 は onRemoved、それ以外は onUpdated */
    private suspend fun syncJobOfferListSubscription(
        syncJobOfferIds: String?,
        requestFolderTypeCode: String?,
        txtSegment2: Long,
        segment10: String?,
        from: ViewTransitionType?,
        subscribe: Boolean,
        fromSearch: Boolean,
        listener: SubscriptionCallback?,
    ) {
        val useCase = mSubscriptionModel.value.model
        val component = (getApplication<Application>() as PDTApplication).applicationComponent
        // The provider's object is cast to JobOfferSubscriptionModel, so any other type throws
        // ClassCastException.
        val subscriptionModel = component.subscriptionProvider.get() as JobOfferSubscriptionModel
        val ret = subscriptionModel.createSubscription(
            useCase.mLoginStateModel.getAccessToken(),
            syncJobOfferIds,
            requestFolderTypeCode,
            txtSegment2,
            segment10,
            subscribe,
            from,
            fromSearch,
            from == ViewTransitionType.VIEW_TRANSITION_TYPE_JOB_LIST
        )
        // System error is checked first. Success is reported through onAdded only when it carries
        // no messages; a success with one message goes to onUpdated.
        withContext(Dispatchers.Main) {
            when {
                isSystemError(ret.responseDto) -> listener?.onRemoved(ret)
                isSuccess(ret.responseDto) && ret.responseDto.messageList.isNullOrEmpty() -> listener?.onAdded(ret)
                else -> listener?.onUpdated(ret)
            }
        }
    }

    /**
     * 地図画面のブックマーク切り替え (flag "1" で追加、"0" で解除)。検索経由の求人は検索側の API に
     * folderCode として referrer を渡す。結果は callback に 1 つだけ通知する: 成功は onDetailFound、
     * エラー応答は onAppliedFound (ダイアログ表示)、それ以外は onNotFound。
     */
    suspend fun changeBookmark(jobofferManagementNo: String, flag: String, referrer: String?, callback: JobOfferCallback) {
        val component = (getApplication<Application>() as PDTApplication).applicationComponent
        val accessToken = component.accessTokenStoreProvider.get().getAccessToken()
        // Only a search-detail offer goes to the search repository; a null DTO falls through to
        // the folder API.
        val folder = if (jobOfferResponse.value?.isJobSearchDetail == true) {
            component.jobSearchRepositoryProvider.get().searchLocal(accessToken, jobofferManagementNo, flag, referrer, 0).result
        } else {
            component.apiRepositoryProvider.get().moveFolderWithoutToast(accessToken, jobofferManagementNo, flag, 0).response
        }
        // A success with no messages calls onDetailFound. A success that carries any message takes
        // the same onAppliedFound path as a system error.
        withContext(Dispatchers.Main) {
            when {
                isSuccess(folder) && folder.messageList.isNullOrEmpty() -> callback.onDetailFound(folder)
                isSystemError(folder) || isSuccess(folder) -> callback.onAppliedFound(folder)
                else -> callback.onNotFound(folder)
            }
        }
    }

    interface LocationCallback {
        fun onResponse(response: GalsaNex)
    }

    interface JobOfferCallback {
        fun onDetailFound(response: JobofferFolder)

        fun onAppliedFound(response: JobofferFolder)

        fun onNotFound(response: JobofferFolder)
    }

    interface SubscriptionCallback {
        fun onAdded(response: JobOfferSubscriptionModel.SubscriptionRequest)

        fun onUpdated(response: JobOfferSubscriptionModel.SubscriptionRequest)

        fun onRemoved(response: JobOfferSubscriptionModel.SubscriptionRequest)
    }

    /**
     * Only the first consume() returns the content; every later call returns null, and consumed
     * shows whether that first call has happened.
     */
    class ConsumableEvent<out T>(private val content: T) {
        var consumed: Boolean = false
            private set

        fun consume(): T? {
            return if (consumed) {
                null
            } else {
                consumed = true
                content
            }
        }
    }

    /**
     * subscriptionModel returns the Lazy itself, not the facade it builds.
     */
    val subscriptionModel get() = mSubscriptionModel
    val resultEvent get() = mNotifyEvent
    val cardEvent get() = mNavigationEvent

    companion object {
        @Suppress("FunctionName")
        fun <T> MapItemEvent(content: T) = ConsumableEvent(content)
    }
}
