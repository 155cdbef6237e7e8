/*
 * Builds the ConstraintLayout content for the home count card. It places a bold label at the
 * centre of the parent, a large count above that label, and a suffix whose bottom lines up with
 * the count's bottom. Each font size is written in dp and turned into sp through the current
 * density. This keeps the text at the same physical size whatever the system font scale is.
 */
package app.joboffer.ui

import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.width
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import components.icon
import jp.co.solnevan.agent.pdt.android.R

fun HomeCountContent(
    cardData: SectionCard
): @Composable ConstraintLayoutScope.() -> Unit = {
    val (labelText, countText, suffixText) = createRefs()
    Text(stringResource(R.string.label_home_entry_count),
        fontSize = with(LocalDensity.current) { 12.dp.toSp() },
        color = colorResource(R.color.home_text_theme_dark_blue),
        fontWeight = FontWeight.Bold,
        modifier = Modifier.constrainAs(labelText) { centerTo(parent) }
    )
    val displayName = if (cardData.status == LoadState.ERROR) {
        // If the card's load status is ERROR, a hyphen string is shown in place of cardData.count.
        stringResource(id = R.string.hyphen)
    } else {
        // In every other state, the count is shown as plain decimal text; for example, 3 becomes
        // "3". The icon that shows it is 50dp wide and at least 56dp tall.
        cardData.count.toString()
    }
    icon(iconName = displayName,
        modifier = Modifier
            .constrainAs(countText) { bottom.linkTo(labelText.top) }
            .width(50.dp)
            .heightIn(min = 56.dp),
        fontSize = with(LocalDensity.current) { 45.dp.toSp() },
        imageTheme = R.color.font_blue_home_theme)

    Text(stringResource(R.string.label_applied_job_offer_count_suffix),
        fontSize = with(LocalDensity.current) { 21.dp.toSp() },
        color = colorResource(R.color.font_blue_home_theme),
        fontWeight = FontWeight.Bold,
        modifier = Modifier
            .constrainAs(suffixText) { bottom.linkTo(anchor = countText.bottom) }
    )
}
