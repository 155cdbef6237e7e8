/*
 * Filled once from the dialog's Bundle by setArguments, then read through the shows*Button flags,
 * which exclude each other so that at most one is true. Both events and the close action go into
 * one LiveData. An observer tells them apart by type, and gets the last one again when it
 * subscribes again.
 */
package app.viewmodel2

import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.text3.MeasurementArgs
import jp.co.solnevan.agent.pdt.android.fragment.dialog.AppealToSubmitDocumentDialogFragment

/**
 * 書類提出訴求ダイアログの状態（どの提出ボタンを出すか、計測種別）と、押された操作を持つ。
 */
class AppealToSubmitDocumentViewModel : ViewModel() {

    sealed class Event {
        /** 提出せずに応募する */
        object ApplyAnyway : Event()
        /** 書類を提出する（プロフィールへ） */
        object SubmitDocument : Event()
    }

    sealed class Action {
        object CloseClick : Action()
    }

    var jobofferManagementNo: String? = null
    var isSubmitCareerSheet = false
    var isSubmitResume = false
    var measurementType: AppealToSubmitDocumentDialogFragment.AppealDialogType? = null
    var folderName: String? = null

    /** 最後に受けた Event または Action */
    val lastOperation = MutableLiveData<Any>()

    /**
     * Missing booleans read false and missing strings read null, so an empty Bundle shows no
     * submit button.
     */
    fun setArguments(args: Bundle) {
        jobofferManagementNo = args.getString("ARG_KEY_JOB_OFFER_MANAGEMENT_NO")
        isSubmitCareerSheet = args.getBoolean("ARG_KEY_IS_SUBMIT_CAREER_SHEET")
        isSubmitResume = args.getBoolean("ARG_KEY_IS_SUBMIT_RESUME")
        measurementType = MeasurementArgs.getMeasurementType(args) as AppealToSubmitDocumentDialogFragment.AppealDialogType?
        folderName = args.getString("ARG_KEY_FOLDER_NAME")
    }

    /** 職務経歴書と履歴書の両方が未提出なら、まとめて提出するボタンを出す */
    val showsBothButton: Boolean get() = isSubmitCareerSheet && isSubmitResume

    /**
     * Example: career sheet true and resume false shows only this button. Both false shows none of
     * the three.
     */
    val showsCareerSheetButton: Boolean get() = isSubmitCareerSheet && !isSubmitResume

    val showsResumeButton: Boolean get() = isSubmitResume && !isSubmitCareerSheet

    fun onEvent(event: Event) {
        lastOperation.value = event
    }

    fun handleAction(action: Action) {
        lastOperation.value = action
    }
}
