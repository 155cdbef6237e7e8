package app.holder

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import app.reception.ViewActionRunnable
import app.viewmodel2.HomeTodoListViewModel
import jp.co.solnevan.agent.pdt.android.activity.ProfileActivity
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeTodoListFragment
import kotlinx.coroutines.flow.FlowCollector

class TodoListPostCollector(private val fragment: HomeTodoListFragment) {

    suspend fun run() {
        // Collection is cancelled when the fragment drops below STARTED and restarted on the next
        // start, so no events are handled while the fragment is stopped.
        fragment.repeatOnLifecycle(Lifecycle.State.STARTED) {
            PostProfileCollector(fragment).run()
        }
    }

    class PostProfileCollector(private val fragment: HomeTodoListFragment) {

        suspend fun run() {
            val todoViewModel = fragment.todoViewModel
            val documentSubmitEventsFlow = todoViewModel.createAllResumeEventFlow

            documentSubmitEventsFlow.collect(
                PostProfileHandler(fragment)
            )
        }

        /**
         * Opens ProfileActivity, then schedules ViewActionRunnable on the container's handler 500 ms
         * later.
         */
        class PostProfileHandler(private val fragment: HomeTodoListFragment) : FlowCollector<Any> {
            override suspend fun emit(value: Any) {
                val event = value as HomeTodoListViewModel.AllResumeReadEvent
                // requireActivity throws IllegalStateException if the fragment is detached, so an
                // event that arrives then fails before any activity is started.
                val intent = ProfileActivity.IntentFactory.createIntent(fragment.requireActivity())
                fragment.startActivity(intent)
                val activity = fragment.activity
                val containerActivity = activity as? ValdaBexActivity
                if (containerActivity != null) {
                    val handler = containerActivity.handler
                    val runnable = ViewActionRunnable(0, containerActivity)
                    handler.postDelayed(runnable, 500L)
                }
            }
        }
    }
}
