/*
 * Draws three separate blocks that share no state: a date in a full-width shadowed card, a white
 * body showing the given text, and an 18.dp header strip with a fixed title. The body and the
 * header each hold a single Text in a ConstraintLayout and carry test tags that UI tests can look
 * up.
 */
package app.joboffer.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.shadow
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.constraintlayout.compose.ConstraintLayout
import jp.co.solnevan.agent.pdt.android.R

@Composable
fun dateText(dateStr: String) {
    // The shadow follows the padding in the chain, so it is drawn around the area inset 10.dp from
    // the sides and bottom and 2.dp from the top.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(start = 10.dp, top = 2.dp, end = 10.dp, bottom = 10.dp)
            .shadow(
                elevation = 5.dp,
                shape = RoundedCornerShape(16.dp),
                clip = false,
                ambientColor = colorResource(id = R.color.base_white)
            )
    ) {
        Text(dateStr)
    }
}

/**
 * A null contents renders as an empty string, so the white block still appears and is at least
 * 38.dp tall from its 19.dp padding.
 */
@Composable
fun contents(
    contents: String?
) {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(colorResource(R.color.base_white), RectangleShape)
            .testTag("contents")
    ) {
        // The empty constrainAs block leaves the reference without constraints, so the Text sits
        // at the layout's top-start corner.
        val contentText = createRef()

        Text(
            text = contents ?: "",
            modifier = Modifier
                .constrainAs(contentText) {}
                .padding(19.dp)
        )
    }
}

/**
 * Header strip with its height fixed at 18.dp and only its top corners rounded by 4.dp, which
 * gives it a flat bottom edge.
 */
@Composable
fun sectionTitle() {
    ConstraintLayout(
        modifier = Modifier
            .fillMaxWidth()
            .height(18.dp)
            .background(
                color = colorResource(R.color.home_section_header),
                shape = RoundedCornerShape(
                    topStart = 4.dp,
                    topEnd = 4.dp,
                    bottomStart = 0.dp,
                    bottomEnd = 0.dp
                )
            )
            .testTag("title")
    ) {
        val contentText = createRef()

        // Padding of 3.dp above and below leaves 12.dp of the 18.dp strip for the 12.sp title, and
        // the start padding indents it by 12.dp.
        Text(
            text = "求人情報",
            fontSize = 12.sp,
            color = colorResource(id = R.color.font_base),
            fontWeight = FontWeight.Medium,
            modifier = Modifier
                .constrainAs(contentText) {}
                .padding(start = 12.dp, top = 3.dp, bottom = 3.dp)
        )
    }
}
