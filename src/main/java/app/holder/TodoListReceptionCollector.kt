package app.holder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.viewmodel2.HomeTodoListViewModel
import jp.co.solnevan.agent.pdt.android.activity.ProfileActivity
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeTodoListFragment
import kotlinx.coroutines.flow.FlowCollector

class TodoListReceptionCollector(private val fragment: HomeTodoListFragment) {

    suspend fun run() {
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            ProfileFlowCollector(fragment).run()
        }
    }

    class ProfileFlowCollector(private val fragment: HomeTodoListFragment) {

        suspend fun run() {
            val todoViewModel = fragment.todoViewModel
            val allResumeEventsFlow = todoViewModel.submitButtonClickEventFlow

            allResumeEventsFlow.collect(
                HomeTodoAllResumeEventEmitter(fragment)
            )
        }

        class HomeTodoAllResumeEventEmitter(private val fragment: HomeTodoListFragment) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                // The cast throws ClassCastException for any item that is not a SubmitClickEvent;
                // the event's contents are never used.
                val event = value as HomeTodoListViewModel.SubmitClickEvent
                // requireActivity throws IllegalStateException if the fragment is detached when
                // the event arrives.
                val intent = ProfileActivity.IntentFactory.createIntent(fragment.requireActivity())
                fragment.startActivity(intent)
            }
        }
    }
}
