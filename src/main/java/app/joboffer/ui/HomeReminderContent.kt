/*
 * Composable body for a ConstraintLayout that shows a single reminder label, stretched
 * horizontally, centred vertically and pinned to the start by ValueConstraints. It records the
 * scope's helper hash, resets the scope, creates its one reference and draws the text. Afterwards
 * it compares the hash and calls onRefresh if the helpers changed.
 */
package app.joboffer.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.Text
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintLayoutScope
import jp.co.solnevan.agent.pdt.android.R

class HomeReminderContent(
    private val scope: ConstraintLayoutScope,
    private val onRefresh: () -> Unit,
) : Function2<Composer, Int, Unit> {
    override fun invoke(p1: Composer, p2: Int) {
        // Skips recomposition when the change bits show nothing changed and the composer allows
        // skipping; for example p2 = 2 gives 2 and 11 = 2.
        if ((p2 and 11) == 2 && p1.skipping) {
            p1.skipToGroupEnd()
            return
        }
        // Read before reset so that the comparison at the end can detect a change.
        val previous = scope.helpersHashCode
        // The reset must come before createRef so references are created from a fresh state on
        // every pass.
        scope.reset()
        val reminderRef = scope.createRef()
        // The font size is 9 dp converted to sp at the current density, so the label stays 9 dp
        // tall whatever the user's font scale.
        Text(
            stringResource(R.string.label_home_reminder, p1),
            with(scope) {
                // The scale applies to the padded box, so the 12 dp start gap is stretched
                // horizontally as well.
                Modifier.scale(1.2f, 1.0f).padding(start = 12.dp).constrainAs(reminderRef, ValueConstraints)
            },
            colorResource(R.color.font_grey_home_theme, p1),
            with(p1.consume(LocalDensity)) { 9.dp.toSp() },
            null, null, null, 0L, null, null, 0L, 0, false, 0, null, null,
            p1, 0, 0, 65520
        )
        // The layout helpers changed while composing, so the owner has to re-measure.
        if (scope.helpersHashCode != previous) {
            onRefresh()
        }
    }
}
