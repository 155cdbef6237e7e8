/*
 * Each notifyCurrentPageChanged launches CurrentPageChangedCoroutine in viewModelScope, so the
 * work is cancelled when the ViewModel is cleared.
 */
package app.viewmodel2

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex

/**
 * 求人詳細のページャー. 表示中の求人が変わった通知を 1 件ずつ順に流す.
 */
class GalsaNexViewPageViewModel : ViewModel() {

    /** ページ変更の通知を直列にする */
    val mutex = Mutex()

    fun interface PageListener {
        fun onPageChanged(pageKey: String)
    }

    interface CallBack {
        fun notifyCurrentPageChangedCallBack(jobOfferManagementNo: String)
    }

    /**
     * The callback is adapted into a PageListener by method reference. The coroutine receives this
     * view model, through which it can reach mutex.
     */
    fun notifyCurrentPageChanged(jobOfferManagementNo: String, callBack: CallBack) {
        viewModelScope.launch {
            CurrentPageChangedCoroutine(this@GalsaNexViewPageViewModel, PageListener(callBack::notifyCurrentPageChangedCallBack), jobOfferManagementNo).run()
        }
    }

    /** ページャーの求人の応募結果 (ApplyResultSupplier が渡す) */
    class ApplyResult
}
