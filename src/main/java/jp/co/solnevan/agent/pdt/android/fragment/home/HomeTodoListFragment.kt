package jp.co.solnevan.agent.pdt.android.fragment.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.livedata.observeAsState
import androidx.compose.ui.platform.ComposeView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.holder.JobOfferListCollector
import app.holder.TodoListPostCollector
import app.holder.TodoListReceptionCollector
import app.holder.TodoListTabCollector
import app.holder.TodoRoadmapEventLambda
import app.joboffer.ui.HomeCard
import app.viewmodel2.HomeTodoListViewModel
import app.viewmodel2.HomeViewModel

/**
 * HOMEのタスクカード
 */
class HomeTodoListFragment : Fragment() {

    /**
     * Activity-scoped and shared with other fragments of the same activity. The first access must
     * follow attach.
     */
    val todoViewModel by lazy {
        ViewModelProvider(this.requireActivity())[HomeTodoListViewModel::class.java]
    }

    val sharedViewModel by lazy {
        ViewModelProvider(this.requireActivity())[HomeViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each collector gets its own coroutine so they run concurrently. All of them are
        // cancelled when lifecycleScope ends at destroy.
        lifecycleScope.launch {
            JobOfferListCollector(this@HomeTodoListFragment).run()
        }
        lifecycleScope.launch {
            TodoListTabCollector(this@HomeTodoListFragment).run()
        }
        lifecycleScope.launch {
            todoViewModel.collectRoadmapEvents(this@HomeTodoListFragment)
        }
        lifecycleScope.launch {
            todoViewModel.collectScheduleEvents(this@HomeTodoListFragment)
        }
        lifecycleScope.launch {
            TodoListPostCollector(this@HomeTodoListFragment).run()
        }
        lifecycleScope.launch {
            TodoListReceptionCollector(this@HomeTodoListFragment).run()
        }
    }

    @Composable
    private fun TodoListContent() {
        val state = todoViewModel.todoListLiveData.observeAsState().value

        if (state != null) {
            HomeCard(state)
        }

        // 表示内容を通知する
        SideEffect {
            // Also runs while state is still null, so the lambda receives null before the first
            // list arrives.
            TodoRoadmapEventLambda(state, this@HomeTodoListFragment)()
        }
    }

    override fun onCreateView(
            inflater: LayoutInflater,
            container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View {

        // Bound to viewLifecycleOwner, so the observer is removed when the view is destroyed and
        // added again each time a new view is created.
        sharedViewModel.folderLiveData.observe(viewLifecycleOwner) {
            todoViewModel.launchConvertTodoDataCoroutine(viewLifecycleOwner, it)
        }

        return ComposeView(requireContext()).apply {
            setContent {
                TodoListContent()
            }
        }
    }

    override fun onPause() {
        super.onPause()

        todoViewModel.itemRoadmapClickFlag = false
        todoViewModel.eventFormItemFlag = false
        todoViewModel.itemCsSubmitEventFlag = false
        todoViewModel.itemDocsSubmitFlag = false
        todoViewModel.itemResumeEventFlag = false
        todoViewModel.eventScoutFlag = false
        todoViewModel.itemBookmarkFlag = false
        todoViewModel.submitFlag = false

        // データ変換コルーチンのキャンセル
        todoViewModel.loadingJob?.cancel()
    }
}
