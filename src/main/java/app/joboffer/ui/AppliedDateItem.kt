/*
 * Builds a lazy-list item that shows the progress-status change date of the first card in the
 * given UI state. It emits nothing when the card list is empty, when the first card has no job
 * offer item, or when that item has no change date.
 */
package app.joboffer.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import components.text
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferAppliedListViewModel

// 先頭の求人の選考状況変更日を表示する
internal fun AppliedDateItem(
    viewModelCallback: JobOfferAppliedListViewModel.UiState
): @Composable LazyItemScope.() -> Unit = {
    viewModelCallback.cardData().firstOrNull()?.jobofferItem()?.let { cardData ->
        cardData.progressStatusChangeDate?.let {
            // The date is the format argument of the progress_status_change_date string, and the
            // text is padded 20dp on each side.
            text(
                stringResource(R.string.progress_status_change_date, it),
                14,
                fontColor = colorResource(R.color.font_color_text_light_grey),
                modifier = Modifier.padding(start = 20.dp, end = 20.dp, top = 12.dp, bottom = 4.dp)
            )
        }
    }
}
