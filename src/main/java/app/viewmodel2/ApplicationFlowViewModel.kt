/*
 * Holds an API repository taken from the application's dependency component at construction, plus
 * two shared flows, of UiEvent and UiState, each also exposed through a read-only view.
 */
package app.viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import di.AppComponentImpl
import jp.co.solnevan.agent.pdt.android.PDTApplication
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow

class ApplicationFlowViewModel(application: Application) :
    AndroidViewModel(application) {

    val repository =
        ((application as PDTApplication).applicationComponent as AppComponentImpl).apiRepositoryProvider.get()

    /**
     * Created with no replay or buffer, so a value emitted while nothing collects is lost.
     */
    val actionFlow = MutableSharedFlow<UiEvent>()
    val actionFlowReadOnly: SharedFlow<UiEvent> = actionFlow

    val resultFlow = MutableSharedFlow<UiState>()
    val resultFlowReadOnly: SharedFlow<UiState> = resultFlow

    class UiEvent

    class UiState
}
