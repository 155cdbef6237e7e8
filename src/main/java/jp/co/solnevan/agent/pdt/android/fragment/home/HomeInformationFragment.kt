/*
 * Shows the home notice card as a Compose list built from an activity-scoped InformationViewModel,
 * and tells that model whether the card is on screen. onCreate registers the fragment on the
 * default EventBus and starts three setting coroutines. onDestroy unregisters it. After each
 * recomposition the card's screen position is checked against the band between the action bar and
 * the tab bar, stored in visible, and then InformationRefreshAction runs.
 */
package jp.co.solnevan.agent.pdt.android.fragment.home

import android.graphics.Rect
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
import com.google.android.material.tabs.TabLayout
import app.core.SdsNoticeState
import jp.co.solnevan.agent.pdt.android.R
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.holder.InformationContentClickHandler
import app.holder.InformationDialogSetting
import app.holder.InformationLocationSetting
import app.holder.InformationRefreshAction
import app.holder.InformationRefreshSetting
import app.joboffer.ui.InfoList
import app.viewmodel2.HomeViewModel
import app.viewmodel2.InformationViewModel

/**
 * HOMEのお知らせカード
 */
class HomeInformationFragment : Fragment() {
    companion object {
        /**
         * コンテンツの上部・下部位置を取得する。
         *
         * @return 上部から下部までの範囲
         */
        internal fun HomeInformationFragment.computeContentBounds(): IntRange {
            // 上部（ナビゲーションの下部よりの距離）
            // Action Bar height
            val actionBarHeight: Int = requireContext().theme.obtainStyledAttributes(
                intArrayOf(R.attr.actionBarSize)
            ).getDimension(0, 0f).toInt()
            val rect = Rect()
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(rect)
            // getDimension falls back to 0 if the theme lacks actionBarSize. Example: with a 168
            // px action bar and a frame top of 63, top is 5 + 168 + 63 = 236.
            val top = 5 + actionBarHeight + rect.top

            val rectv = Rect()
            requireActivity().window.decorView.getWindowVisibleDisplayFrame(rectv)
            // 下部（画面高さより上の位置）
            // タブ高さを分引いておく
            val bottom = rectv.bottom - (requireActivity().findViewById<TabLayout>(R.id.top_tab_layout)?.height ?: 0) - 5

            // Example: with a frame bottom of 2340 and a 147 px tab layout, bottom is 2340 - 147 -
            // 5 = 2188. A missing tab layout counts as height 0. The range is closed, so both ends
            // count as inside.
            return IntRange(top, bottom)
        }
    }

    /**
     * Taken from the activity's ViewModelProvider, so fragments of one activity share one
     * instance. The first access must come after attach, because requireActivity throws otherwise.
     */
    val informationViewModel by lazy {
        ViewModelProvider(this.requireActivity())[InformationViewModel::class.java]
    }

    val sharedViewModel by lazy {
        ViewModelProvider(this.requireActivity())[HomeViewModel::class.java]
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // イベントバスにこのオブジェクトを登録
        EventBus.getDefault().register(this)

        // The three launches run concurrently and are cancelled with lifecycleScope when the
        // fragment is destroyed.
        lifecycleScope.launch {
            InformationDialogSetting(this@HomeInformationFragment).start()
        }
        lifecycleScope.launch {
            InformationLocationSetting(this@HomeInformationFragment).start()
        }
        lifecycleScope.launch {
            InformationRefreshSetting(this@HomeInformationFragment).start()
        }
    }

    @Composable
    private fun InformationContent() {
        // Until the inner LiveData emits, state is null and no list is drawn, but the SideEffect
        // still runs.
        val state = informationViewModel.messageLiveData.value.observeAsState().value
        if (state != null) {
            InfoList(state.filterNotNull(), InformationContentClickHandler(this@HomeInformationFragment))
        }

        // 表示領域を通知する
        SideEffect {
            val bounds = computeContentBounds()
            val location = IntArray(2)
            view?.getLocationOnScreen(location)
            // If view is null, location stays (0, 0) and height is 0, and since top is at least 5,
            // visible is false. With bounds 236..2188, a 400 px card at y 2100 is visible, while
            // one at y 2200 is not (2200 and 2600 both fall outside).
            informationViewModel.visible =
                location[1] in bounds || location[1] + (view?.height ?: 0) in bounds
            // Runs after visible is set, on every successful recomposition.
            InformationRefreshAction(this@HomeInformationFragment)()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {

        return ComposeView(requireContext()).apply {
            setContent {
                InformationContent()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()

        // イベントバスにこのオブジェクトを登録解除
        EventBus.getDefault().unregister(this)
    }

    /**
     * お知らせ再取得
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: SdsNoticeState.AlertsUpdatedEvent) {
        // Delivered on the main thread because of ThreadMode.MAIN.
        informationViewModel.loadImportantMessages()
    }

    override fun onPause() {
        super.onPause()

        informationViewModel.resumeEventSent = false
    }
}
