/*
 * Carries the confirm dialog's button presses: ConfirmApply or ConfirmCancel go into one shared
 * flow, and _actionFlow returns that same flow object.
 */
package app.viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * 求人カードの確認ダイアログ (JobOfferCardConfirmViewModel) のボタン押下イベント。
 */
abstract class JobOfferCardConfirmDialogViewModel(application: Application) : AndroidViewModel(application) {

    open class UiEvent

    class ConfirmApply : UiEvent()

    class ConfirmCancel : UiEvent()

    val _uiEventFlow = MutableSharedFlow<UiEvent>()
    val _actionFlow get() = _uiEventFlow
}
