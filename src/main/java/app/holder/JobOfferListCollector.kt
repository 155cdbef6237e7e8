package app.holder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.joboffer.cache.ViewFlags
import app.viewmodel2.HomeTodoListViewModel
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeTodoListFragment
import jp.co.solnevan.agent.pdt.android.view.TabId
import kotlinx.coroutines.flow.FlowCollector

class JobOfferListCollector(private val fragment: HomeTodoListFragment) {

    suspend fun run() {
        // repeatOnLifecycle cancels the block when the fragment drops below STARTED and starts a
        // fresh collection on the next start, so events are handled only while the fragment is
        // started; run itself suspends until the lifecycle is destroyed.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            JobOfferTabCollector(fragment).run()
        }
    }

    class JobOfferTabCollector(private val fragment: HomeTodoListFragment) {

        suspend fun run() {
            val todoViewModel = fragment.todoViewModel
            val selectionEventsFlow = todoViewModel.resumeReadEventFlow

            selectionEventsFlow.collect(
                JobOfferTabSwitchHandler(fragment)
            )
        }

        class JobOfferTabSwitchHandler(private val fragment: HomeTodoListFragment) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // The cast throws ClassCastException if the flow emits anything other than a
                // ResumeReadEvent; event is not read afterwards.
                val event = value as HomeTodoListViewModel.ResumeReadEvent
                // This is set before the host check, so the flag changes even when the host is not
                // a ValdaBexActivity and no tab is selected.
                ViewFlags.getInstance().flagFour = true
                val activity = fragment.activity
                val containerActivity = activity as? ValdaBexActivity
                if (containerActivity != null) {
                    containerActivity.selectTab(TabId.TAB_ID_JOBOFFER)
                }
            }
        }
    }
}
