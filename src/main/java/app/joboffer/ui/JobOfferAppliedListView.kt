/*
 * Draws the applied job offer list inside a pull-to-refresh box. A ConstraintLayout pins a filter
 * panel to the top and fills the space below it with either a loading spinner or a scrollable lazy
 * list. Refresh state and callbacks come from appliedListState, and the list reports its layout
 * changes back through onScroll. The refresh indicator is drawn last, so it sits over the layout.
 */
package app.joboffer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.rememberLazyListState
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.pullrefresh.PullRefreshIndicator
import androidx.compose.material.pullrefresh.pullRefresh
import androidx.compose.material.pullrefresh.rememberPullRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.snapshotFlow
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import callbacks.AppliedListCallbacks as AppliedListState
import callbacks.FilterHeaderCallbacks
import app.layout.ScrollIndicatorContainer
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferAppliedListViewModel
import kotlinx.coroutines.flow.distinctUntilChanged

@OptIn(ExperimentalMaterialApi::class)
@Composable
internal fun JobOfferAppliedListView(
  listData: JobOfferAppliedListViewModel.UiState,
  appliedListState: AppliedListState,
  filterBarState: FilterHeaderCallbacks
) {
  // Pulling past the threshold calls onRefresh, and the indicator keeps showing for as long as
  // isRefreshing stays true.
  val pullRefreshState = rememberPullRefreshState(appliedListState.isRefreshing, appliedListState.onRefresh)

  // Both the spinner and the list use this gradient, so the background stays the same when loading
  // ends.
  val gradient = Brush.verticalGradient(
    colors = listOf(
      colorResource(R.color.gradation_container_shape_start_color),
      colorResource(R.color.gradation_container_shape_end_color)
    )
  )

  Box(
    Modifier
      .pullRefresh(pullRefreshState)
      .padding(bottom = 50.dp)
  ) {
    ConstraintLayout(
      modifier = Modifier
        .fillMaxWidth()
        .fillMaxHeight()
    ) {
      // Both branches below constrain the same contents reference, and only one of them is
      // composed at a time.
      val (filterPanel, contents) = createRefs()

      FilterPanel(
        modifier = Modifier
          .constrainAs(filterPanel) {
            top.linkTo(parent.top)
            start.linkTo(parent.start)
            end.linkTo(parent.end)
          },
        state = filterBarState
      )

      // The list state is remembered only in the else branch, so each time loading ends the list
      // starts again at its first item.
      if (listData.isLoading) {
        // インジケータ
        Box(
          modifier = Modifier
            .constrainAs(contents) {
              top.linkTo(filterPanel.bottom)
              start.linkTo(parent.start)
              end.linkTo(parent.end)
            }
            .fillMaxWidth()
            .fillMaxSize()
            .background(gradient),
          contentAlignment = Alignment.Center
        ) {
          CircularProgressIndicator(
            color = colorResource(R.color.progress_color)
          )
        }
      } else {
        // 応募済み一覧を表示
        val listState = rememberLazyListState()
        ScrollIndicatorContainer(
          modifier = Modifier
            .constrainAs(contents) {
              top.linkTo(filterPanel.bottom)
              start.linkTo(parent.start)
              end.linkTo(parent.end)
            }
            .fillMaxSize()
            .background(gradient)
            .padding(top = 1.dp),
          listState = listState,
        ) {
          LazyColumn(state = listState) {
            appliedListItems(listData, appliedListState)
          }
        }

        // 一覧のレイアウト変化を通知
        LaunchedEffect(listState) {
          // Re-emits whenever the layout info read here changes, and distinctUntilChanged drops
          // consecutive equal values before they reach onScroll.
          snapshotFlow { listState.layoutInfo }
            .distinctUntilChanged()
            .collect {
              appliedListState.onScroll(it)
            }
        }
      }
    }

    // Placed after the ConstraintLayout, so it draws on top at the top centre; scale = true makes
    // it grow as the user pulls.
    PullRefreshIndicator(
      refreshing = appliedListState.isRefreshing,
      state = pullRefreshState,
      modifier = Modifier.align(Alignment.TopCenter),
      contentColor = colorResource(R.color.progress_color),
      scale = true
    )
  }
}
