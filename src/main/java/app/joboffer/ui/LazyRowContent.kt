/*
 * Draws one browsing-history entry as a Box: first the job card built from item.toJobOfferItem(),
 * then the star icon laid on its bottom-end corner, so the star is drawn above the card. The
 * star's look, spoken label and toggle all come from one value chosen from bookmarkState. Both the
 * card's bookmark callback and the star's toggle forward to onClickBookMark with the entry's row
 * data.
 */
package app.joboffer.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.browsinghistory.BrowsingHistoryItem
import bookmark.GalsaNexBrowsingHistoryRowData

/**
 * 閲覧履歴カードの 1 件: 求人カード (JobCardComposables.renderJobCard) にキープの星を重ねる. 押すと onClickCell,
 * 星を押すと onClickBookMark (ブックマーク済みなら true).
 */
@Composable
fun LazyRowContent(
    item: BrowsingHistoryItem,
    onClickCell: (GalsaNexBrowsingHistoryRowData) -> Unit,
    onClickBookMark: (GalsaNexBrowsingHistoryRowData, Boolean) -> Unit,
    onClickAllHistory: () -> Unit,
) {
    val jobOfferItem = item.toJobOfferItem()
    // Only the exact string "1" counts as kept; null, "0" or anything else shows the empty star.
    val star = if (item.bookmarkState == "1") IconLabelItem.STAR_ON else IconLabelItem.STAR_OFF
    Box {
        JobCardComposables.renderJobCard(
            item = jobOfferItem,
            onClick = { onClickCell(item.toRowData()) },
            onClickBookMark = { _, isBookmarked -> onClickBookMark(item.toRowData(), isBookmarked) },
        )
        JobCardComposables.renderIconLabel(
            item = star,
            modifier = Modifier
                .align(Alignment.BottomEnd)
                .padding(12.dp)
                .semantics { contentDescription = if (star == IconLabelItem.STAR_ON) "キープ済み" else "キープ" }
                .clickable(onClick = StarToggleAction(
                    { _, isBookmarked -> onClickBookMark(item.toRowData(), isBookmarked) },
                    jobOfferItem::toJobData,
                    star,
                )),
        )
    }
}
