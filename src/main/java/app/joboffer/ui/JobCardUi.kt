/*
 * Draws one applied-list job as a rounded white column of up to three texts, with font sizes given
 * in dp so they ignore the user's font scale. The whole card is clickable and hands the model
 * back. Null fields become empty text, except the status-change date, whose line is left out.
 */
package app.joboffer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.contracts.JobofferListResponse.JobofferItem
import jp.co.solnevan.agent.pdt.android.R

/**
 * 応募済み一覧の求人カード。
 */
object JobCardUi {

    /**
     * 会社名・求人の見出し・選考状況の更新日を並べる。カードのタップで itemListener に求人を渡す。
     * itemChangeListener は求人の状態が変わったときの通知先で、このカードからは呼ばない。
     */
    @Composable
    fun ItemsPanel(
        model: JobofferItem,
        itemListener: (JobofferItem) -> Unit,
        itemChangeListener: (JobofferItem) -> Unit,
    ) {
        // Read once so all three font sizes convert with the same density.
        val density = LocalDensity.current
        // Order matters: background and click area cover the whole card, and the 12 dp padding
        // after them insets only the texts.
        Column(
            modifier = Modifier
                .fillMaxWidth()
                .background(colorResource(R.color.base_white), RoundedCornerShape(8.dp))
                .clickable { itemListener(model) }
                .padding(12.dp)
        ) {
            // The short company name wins over the full one, both null gives an empty line, and
            // the text is kept to one line with an ellipsis.
            Text(
                text = model.corpNameAbbreviation ?: model.corpName ?: "",
                color = colorResource(R.color.font_color_regular_sub),
                fontSize = with(density) { 12.dp.toSp() },
                maxLines = 1,
                overflow = TextOverflow.Ellipsis,
            )
            Text(
                text = model.jobHeading ?: "",
                color = colorResource(R.color.font_color_regular_main),
                fontSize = with(density) { 14.dp.toSp() },
                maxLines = 2,
                overflow = TextOverflow.Ellipsis,
                modifier = Modifier.padding(top = 4.dp),
            )
            model.progressStatusChangeDate?.let {
                Text(
                    text = it,
                    color = colorResource(R.color.font_color_text_light_grey),
                    fontSize = with(density) { 11.dp.toSp() },
                    modifier = Modifier.padding(top = 4.dp),
                )
            }
        }
    }
}
