/*
 * Three constraint lambdas, each linking only the top edge of one child, so start, end and size
 * come from elsewhere or from defaults.
 */
package app.joboffer.ui

import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference

/** ホームのやることカード (ContentsConstraintSet): 見出し ("title") はカードの上端に付く. */
object AppealToApplyBaseBinding : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(p1.parent.top)
    }
}

/** ロードマップ ("roadmap") は見出しのすぐ下. */
class RoadmapConstraints(val title: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        // Needs the title's reference from the same ConstraintSet; any other reference would hang
        // the roadmap below that child instead.
        p1.top.linkTo(title.bottom)
    }
}

/** やることの一覧 ("contents") は区切り線のすぐ下. */
class ContentsConstraints(val divider: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(p1: ConstrainScope) {
        p1.top.linkTo(divider.bottom)
    }
}
