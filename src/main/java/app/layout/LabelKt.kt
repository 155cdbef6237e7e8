/*
 * Renders a bold, centered text badge, fixed at 60 dp wide, with a 1 dp border and a fill. Colors
 * are passed as resource ids. By default the text and border share one color on a white fill, so
 * callers override only what differs.
 */
package app.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import jp.co.solnevan.agent.pdt.android.R

@Composable
fun Label(
    text: String,
    textColor: Int = R.color.job_offer_applied_progress_status_label,
    borderColor: Int = R.color.job_offer_applied_progress_status_label,
    fillColor: Int = R.color.base_white,
) {
    val color = colorResource(textColor)
    // Dividing by the font scale in toSp keeps the rendered size at 10 dp even when the user
    // enlarges system text.
    val fontSize = with(LocalDensity.current) { 10.dp.toSp() }
    Text(
        text = text,
        modifier = Modifier
            .width(60.dp)
            .border(1.dp, colorResource(borderColor), RoundedCornerShape(15))
            .background(colorResource(fillColor), RoundedCornerShape(15))
            .padding(horizontal = 0.dp, vertical = 4.dp),
        color = color,
        fontSize = fontSize,
        fontWeight = FontWeight.Bold,
        textAlign = TextAlign.Center,
    )
}
