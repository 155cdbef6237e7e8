package app.joboffer.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.browsinghistory.BrowsingHistoryItem
import bookmark.GalsaNexBrowsingHistoryRowData
import jp.co.solnevan.agent.pdt.android.R

/**
 * 閲覧履歴カードの 1 件 (社名と職種). 押すと onClickCell, 星を押すと onClickBookMark (ブックマーク済みなら true).
 */
@Composable
fun LazyRowContent(
    item: BrowsingHistoryItem,
    onClickCell: (GalsaNexBrowsingHistoryRowData) -> Unit,
    onClickBookMark: (GalsaNexBrowsingHistoryRowData, Boolean) -> Unit,
    onClickAllHistory: () -> Unit,
) {
    val isBookmarked = item.bookmarkState == "1"
    Surface(
        modifier = Modifier
            .width(140.dp)
            .height(110.dp)
            .clickable { onClickCell(item.toRowData()) },
        shape = RoundedCornerShape(6.dp),
        color = colorResource(R.color.base_white),
        elevation = 2.dp,
    ) {
        Box {
            Column(modifier = Modifier.padding(8.dp)) {
                Text(
                    text = item.jobTitle ?: "",
                    fontSize = with(LocalDensity.current) { 10.dp.toSp() },
                    color = colorResource(R.color.font_color_regular_sub),
                    maxLines = 1,
                    overflow = TextOverflow.Ellipsis,
                )
                Text(
                    text = item.salary ?: "",
                    fontSize = with(LocalDensity.current) { 12.dp.toSp() },
                    color = colorResource(R.color.font_blue_company),
                    fontWeight = FontWeight.Bold,
                    minLines = 2,
                    maxLines = 2,
                    overflow = TextOverflow.Ellipsis,
                    modifier = Modifier.padding(top = 4.dp),
                )
            }
            Image(
                painter = painterResource(if (isBookmarked) R.drawable.ic_favo_star_on else R.drawable.ic_favo_star_off),
                contentDescription = null,
                modifier = Modifier
                    .align(Alignment.BottomEnd)
                    .padding(6.dp)
                    .size(20.dp)
                    .clickable { onClickBookMark(item.toRowData(), isBookmarked) },
            )
        }
    }
}
