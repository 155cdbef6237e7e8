package callbacks

import androidx.compose.foundation.lazy.LazyListLayoutInfo
import app.contracts.JobofferListResponse.JobofferItem

/**
 * 応募済み一覧（JobOfferAppliedListView）の状態と操作: 初回表示か、読み込み中か、引っ張って更新、
 * 求人のタップ、スクロール（末尾で追加読み込み）、エラー行のタップ（読み直し・追加読み込みの再試行）、
 * 読み込み中の行のタップ。
 */
data class AppliedListCallbacks(
    val isFirstView: Boolean,
    val isRefreshing: Boolean,
    val onRefresh: () -> Unit,
    val onItemClick: (JobofferItem) -> Unit,
    val onScroll: (LazyListLayoutInfo) -> Unit,
    val onReload: () -> Unit,
    val onRetryAdditional: () -> Unit,
    val onFooterClick: () -> Unit,
)
