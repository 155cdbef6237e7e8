package app.holder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.joboffer.cache.ViewFlags
import app.viewmodel2.HomeTodoListViewData
import app.viewmodel2.HomeTodoListViewModel
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeTodoListFragment
import jp.co.solnevan.agent.pdt.android.view.TabId
import kotlinx.coroutines.flow.FlowCollector

class TodoListTabCollector(private val fragment: HomeTodoListFragment) {

    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            TabSwitchCollector(fragment).run()
        }
    }

    class TabSwitchCollector(private val fragment: HomeTodoListFragment) {

        suspend fun run() {
            val todoViewModel = fragment.todoViewModel
            val submitClickEventsFlow = todoViewModel.createCareerSheetEventFlow

            submitClickEventsFlow.collect(
                CareerSheetReadEventEmitter(fragment)
            )
        }

        class CareerSheetReadEventEmitter(private val fragment: HomeTodoListFragment) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                val event = value as HomeTodoListViewModel.CareerSheetReadEvent
                val sharedViewModel = fragment.sharedViewModel
                val folderLiveData = sharedViewModel.folderLiveData
                val data = folderLiveData.value
                // folderLiveData may hold null, which skips everything below; a non-null value of
                // any other type would make this cast throw ClassCastException.
                val todoData = data as HomeTodoListViewData?
                if (todoData != null) {
                    val segment = todoData.segmentResponse
                    if (segment != null) {
                        val activity = fragment.activity
                        // Only a ValdaBexActivity host can switch tabs, so a null or
                        // different activity skips the switch.
                        val containerActivity = activity as? ValdaBexActivity
                        if (containerActivity != null) {
                            val tabToSelect: TabId
                            // Only the exact string "0" selects job search and leaves flagFour
                            // unchanged; any other jdf sets flagFour and selects job offer. For
                            // example, jdf "0" gives TAB_ID_JOBSEARCH, while jdf "1" gives
                            // TAB_ID_JOBOFFER with the flag set.
                            if (segment.jdf == "0") {
                                tabToSelect = TabId.TAB_ID_JOBSEARCH
                            } else {
                                ViewFlags.getInstance().flagFour = true
                                tabToSelect = TabId.TAB_ID_JOBOFFER
                            }
                            containerActivity.selectTab(tabToSelect)
                        }
                    }
                }
            }
        }
    }
}
