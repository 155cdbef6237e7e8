/*
 * Holds tab state for a tabbed screen: visibility and counts for the job search, bookmark and mail
 * tabs, plus fragment providers keyed by TabId. It also loads a job offer comparison list.
 * setTabCount, setTabVisible and isTabDisplayed route each TabId to one of three TabState objects
 * and ignore the other tabs. fetchJobOfferCompareList runs only for A/B test group C. It raises
 * compareLoading around a background request, publishes non-empty results to topList and posts a
 * login-expiry event on system errors.
 */
package valdaBex

import jp.co.solnevan.agent.pdt.android.util.AbTestConfig
import android.app.Application
import androidx.fragment.app.Fragment
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.reception.OnLoginTokenExpiredEvent
import app.usecase.delegate.BookmarkRequestSender
import app.viewmodel2.GalsaNexViewModel
import bookmark.JobOfferCompareData
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig.AbTestGroup
import jp.co.solnevan.agent.pdt.android.view.TabId
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.text3.Result
import org.greenrobot.eventbus.EventBus
import util.isSystemError
import app.contracts.BaseResponse
import java.io.Serializable

class ValdaBexViewModel(application: Application) : AndroidViewModel(application) {

    var isFirstLoad = false
    var currentTab = TabId.TAB_ID_NOT
    var shouldRefresh = true

    var jobSearchTab = TabState()

    var bookmarkTab = TabState()
    var mailTab = TabState()

    /**
     * The flag LiveData is created on the first getFlag() call and reused afterwards.
     */
    private val flagLazy = lazy {
        MutableLiveData(false)
    }

    interface FragmentProvider{
        fun getFragment(): Fragment?
    }

    /**
     * The keys are fixed here with null providers, and putTabFragment never adds a new key.
     */
    private val tabFragments = hashMapOf<TabId?, FragmentProvider?>(
        TabId.TAB_ID_HOME to null,
        TabId.TAB_ID_JOBOFFER to null,
        TabId.TAB_ID_JOBSEARCH to null,
        TabId.TAB_ID_BOOKMARK to null,
        TabId.TAB_ID_MAIL to null,
    )

    fun getFlag(): MutableLiveData<Boolean>{
        return flagLazy.value
    }

    fun getFragment(index: Int): Fragment? {
        val tabId = TabId.fromInt(index)
        // The result is null when the tab is not registered or has no provider yet.
        return if(tabFragments.containsKey(tabId)){
            tabFragments[tabId]?.getFragment()
        } else {
            null
        }
    }

    fun isTabDisplayed(tab: TabId) = when(tab){
        TabId.TAB_ID_JOBSEARCH -> jobSearchTab.visible
        TabId.TAB_ID_BOOKMARK -> bookmarkTab.visible
        TabId.TAB_ID_MAIL -> mailTab.visible
        else -> false
    }

    fun setTabCount(tab: TabId, count: Int){
        when(tab){
            TabId.TAB_ID_JOBSEARCH -> jobSearchTab.count = count
            TabId.TAB_ID_BOOKMARK -> bookmarkTab.count = count
            TabId.TAB_ID_MAIL -> mailTab.count = count
            else -> {}
        }
    }

    fun setTabVisible(tab: TabId, visible: Boolean){
        when(tab){
            TabId.TAB_ID_JOBSEARCH -> jobSearchTab.visible = visible
            TabId.TAB_ID_BOOKMARK -> bookmarkTab.visible = visible
            TabId.TAB_ID_MAIL -> mailTab.visible = visible
            else -> {}
        }
    }

    // Only tabs registered at construction accept a fragment provider
    fun putTabFragment(tabId: TabId?, fragment: FragmentProvider?){
        if(tabFragments.containsKey(tabId)) {
            tabFragments[tabId] = fragment
        }
    }

    private val mutableTopList: MutableLiveData<GalsaNexViewModel.GalsaNexResult<List<JobOfferCompareData>>> = MutableLiveData()
    val topList: LiveData<GalsaNexViewModel.GalsaNexResult<List<JobOfferCompareData>>>
        get() = mutableTopList

    private val mutableCompareLoading = MutableLiveData(false)

    val compareLoading: LiveData<Boolean> = mutableCompareLoading

    fun fetchJobOfferCompareList() {
        // Any config value other than the three listed, including a missing one, falls back to
        // group Z.
        val groupType =
            when (AbTestConfig.get("076_APPEAL_BOOKMARK")) {
                "076_APPEAL_BOOKMARK_A_ORIGINAL" -> AbTestGroup.A
                "076_APPEAL_BOOKMARK_B_SIMPLE" -> AbTestGroup.B
                "076_APPEAL_BOOKMARK_C_COMPARE" -> AbTestGroup.C
                else -> AbTestGroup.Z
            }
        if (groupType != AbTestGroup.C) {
            return
        }
        val requestSender = BookmarkRequestSender(getApplication<Application>())
        // The coroutine runs on Main so that LiveData values can be set directly, and only the
        // request moves to Default.
        viewModelScope.launch(Dispatchers.Main) {
            mutableCompareLoading.value = true
            val result = withContext(Dispatchers.Default) {
                requestSender.fetchJobOfferComparisonInformation()
            }
            when(result) {
                is Result.Success ->
                    if(result.value.isNotEmpty()) {
                        mutableTopList.value =
                            GalsaNexViewModel.GalsaNexResult(result.value)
                    }
                is Result.Error -> {
                    // result.value is cast to BaseResponse, and a system error posts
                    // OnLoginTokenExpiredEvent on the default EventBus.
                    if (isSystemError(result.value as BaseResponse)) {
                        EventBus.getDefault().post(OnLoginTokenExpiredEvent(result.value as BaseResponse))
                    }
                }
            }
            // The loading flag is cleared after both the success branch and the error branch.
            mutableCompareLoading.value = false
        }
    }

    /**
     * TabState is Serializable, so tab state can be written out as a whole. Both fields default to
     * hidden and zero.
     */
    class TabState() : Serializable {
        var visible: Boolean = false
        var count: Int = 0

        /**
         * The copy constructor copies visible and count, and a null source gives the defaults,
         * false and 0.
         */
        constructor(data: TabState?) : this()
        {
            if(data!= null) {
                visible = data.visible
                count = data.count
            }
            else{
                visible = false
                count = 0
            }
        }
    }
}
