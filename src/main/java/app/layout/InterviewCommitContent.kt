/*
 * Draws an interview-commit block: a pill-shaped header tag, the caller's label beneath it, and a
 * fixed suffix text on the label's line. A ConstraintLayout positions the three texts by
 * references, so where the suffix lands depends on the label's measured width. Every font size is
 * converted from 10 dp, so the text keeps the same pixel size whatever the system font scale.
 */
package app.layout

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayout
import jp.co.solnevan.agent.pdt.android.R

@Composable
fun InterviewCommitContent(label: String) {
    ConstraintLayout {
        // One reference per Text. Each constrainAs block below pins its Text relative to the
        // parent or to a sibling through these references.
        val (headerRef, labelRef, commitToRef) = createRefs()
        Text(
            text = stringResource(R.string.label_joboffer_list_interview_commit),
            color = colorResource(R.color.joboffer_interview_commit_title_font),
            fontSize = with(LocalDensity.current) { 10.dp.toSp() },
            fontWeight = FontWeight.Bold,
            modifier = Modifier
                .constrainAs(headerRef) {
                    top.linkTo(parent.top)
                    start.linkTo(parent.start)
                }
                .wrapContentSize()
                .background(colorResource(R.color.joboffer_interview_commit_tag), RoundedCornerShape(50))
                .padding(horizontal = 12.dp, vertical = 3.dp),
        )
        Text(
            color = colorResource(R.color.joboffer_interview_commit_title_font),
            fontSize = with(LocalDensity.current) { 10.dp.toSp() },
            fontWeight = FontWeight.Bold,
            modifier = Modifier.constrainAs(labelRef) {
                // Stacks the label directly under the header tag, both starting at the parent's
                // left edge.
                top.linkTo(headerRef.bottom)
                start.linkTo(parent.start)
            },
            text = label,
        )
        Text(
            text = stringResource(R.string.interview_commit_to),
            fontSize = with(LocalDensity.current) { 10.dp.toSp() },
            color = colorResource(R.color.joboffer_list_value_font),
            modifier = Modifier.constrainAs(commitToRef) {
                // Sharing the label's top and starting at its end keeps the suffix on the same
                // line, right after the label text.
                top.linkTo(labelRef.top)
                start.linkTo(labelRef.end)
            },
        )
    }
}
