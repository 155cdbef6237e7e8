/*
 * Holds one composable lambda that stacks an icon above a single-line link-coloured label, both
 * centred in a Column.
 */
package app.joboffer.ui

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import jp.co.solnevan.agent.pdt.android.R

internal object UpdateBookmarkCoroutine {

    /** すべて見る */
    val labelContent: @Composable () -> Unit = {
        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // wrapContentWidth and wrapContentHeight let the drawable keep its own size. The label
            // below is placed 12.dp under it by its top padding.
            Image(
                painter = painterResource(id = R.drawable.ic_all_see),
                contentDescription = null,
                modifier = Modifier.wrapContentWidth().wrapContentHeight(),
            )
            // The label size is given in dp, like the other sizes, so it follows density.
            Text(
                text = stringResource(id = R.string.label_search_result_corp_list_all),
                modifier = Modifier.padding(top = 12.dp),
                color = colorResource(id = R.color.font_color_text_link),
                fontSize = with(LocalDensity.current) { 16.dp.toSp() },
                maxLines = 1,
            )
        }
    }
}
