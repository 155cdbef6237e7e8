/*
 * Gives each child of a job card a function object that links the child's edges, through its
 * ConstrainScope, to references captured at construction. The rows form a chain: each title hangs
 * under the element above it, and each value sits under or beside its title. Inserting a row
 * therefore means rewiring the next title's above argument. Three open bases hold the shared
 * rules, and the per-field classes only choose which references to pass.
 */
package app.joboffer.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstrainScope
import androidx.constraintlayout.compose.ConstrainedLayoutReference
import androidx.constraintlayout.compose.ConstraintLayoutBaseScope
import androidx.constraintlayout.compose.Dimension

/*
 * The constraints JobDetailConstraintSet gives each child of a job card: the unread dot, the
 * company name and the progress label on the first row, then the heading, the tags and the
 * question link, a divider, and below it one title and value row per item.
 */

/** The unread dot sits at the start, centred on the company name. */
class UnreadViewConstraints(private val corpName: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * No size or end link is set, so the dot keeps its own size and is centred between the name's
     * top and bottom.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(corpName.top)
        scope.bottom.linkTo(corpName.bottom)
        scope.start.linkTo(scope.parent.start)
    }
}

/** The company name fills the first row between the unread dot and the progress label. */
class CorpNameConstraints(
    private val unreadView: ConstrainedLayoutReference,
    private val progressStatusLabel: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * The dot is tied to the name only vertically and the name to the dot only horizontally, so
     * the two links form no loop.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(scope.parent.top)
        scope.start.linkTo(unreadView.end, 4.dp)
        scope.end.linkTo(progressStatusLabel.start, 8.dp)
        // The width spans from 4 dp after the dot to 8 dp before the label, so a long name is
        // narrowed instead of pushing the label off the card.
        scope.width = Dimension.fillToConstraints
    }
}

/** The progress label ends the first row, level with the company name. */
class ProgressStatusLabelConstraints(private val corpName: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * Only top and end are linked, so the name's available width depends on the label's measured
     * width.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(corpName.top)
        scope.end.linkTo(scope.parent.end)
    }
}

/** The heading runs under the company name to the end of the card. */
class JobHeadingConstraints(private val corpName: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * Starting at the name's start, not the parent's, lines the heading up with the name and
     * leaves the dot's column empty.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(corpName.bottom, 4.dp)
        scope.start.linkTo(corpName.start)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
    }
}

/** The tags follow the heading, aligned with the company name. */
class JobOfferTagsConstraints(
    private val jobHeading: ConstrainedLayoutReference,
    private val corpName: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * No margin, unlike the heading's 4 dp, so the tags start right at the heading's bottom.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(jobHeading.bottom)
        scope.start.linkTo(corpName.start)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
    }
}

/** The question link sits under the heading at the end of the card. */
class QuestionConstraints(private val jobHeading: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(jobHeading.bottom)
        scope.end.linkTo(scope.parent.end)
    }
}

/** The divider spans the card under the tags. */
class HorizontalDividerConstraints(private val jobOfferTags: ConstrainedLayoutReference) : (ConstrainScope) -> Unit {
    /**
     * Starts at the parent like the dot, not at the name, so the line also runs under the dot's
     * column.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(jobOfferTags.bottom, 10.dp)
        scope.start.linkTo(scope.parent.start)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
    }
}

/** A title under the child above it, aligned with the company name. */
open class ItemTitleConstraints(
    private val above: ConstrainedLayoutReference,
    private val corpName: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * No end or width is set, so a title keeps its own width; the values line up on the shared
     * titlesEnd anchor instead.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(above.bottom)
        scope.start.linkTo(corpName.start)
    }
}

/** A value level with its title, from the titles' end barrier to the end of the card. */
open class ItemValueConstraints(
    private val title: ConstrainedLayoutReference,
    private val titlesEnd: ConstraintLayoutBaseScope.VerticalAnchor,
) : (ConstrainScope) -> Unit {
    /**
     * The top matches the title's top, and the next title links under this title rather than under
     * the value, so row spacing follows title heights.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(title.top)
        scope.start.linkTo(titlesEnd, 8.dp)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
    }
}

/** A text under its title, across the card. */
open class ItemTextConstraints(
    private val title: ConstrainedLayoutReference,
    private val startAnchor: ConstrainedLayoutReference,
) : (ConstrainScope) -> Unit {
    /**
     * Unlike ItemValueConstraints, the start comes from a reference passed in; the subclasses pass
     * either the ability title or the company name.
     */
    override fun invoke(scope: ConstrainScope) {
        scope.top.linkTo(title.bottom)
        scope.start.linkTo(startAnchor.start)
        scope.end.linkTo(scope.parent.end)
        scope.width = Dimension.fillToConstraints
    }
}

/**
 * The first title row starts directly at the divider's bottom with no margin.
 */
class AbilityHeadlineTitleConstraints(horizontalDivider: ConstrainedLayoutReference, corpName: ConstrainedLayoutReference) :
    ItemTitleConstraints(horizontalDivider, corpName)

/**
 * The same reference is passed twice, so the text sits under the ability title and starts at that
 * title's start.
 */
class AbilityHeadlineValueConstraints(abilityHeadlineTitle: ConstrainedLayoutReference) :
    ItemTextConstraints(abilityHeadlineTitle, abilityHeadlineTitle)

/**
 * Its top follows the ability text, not a title, so this row moves down when that text wraps.
 */
class CustomerPrTitleConstraints(abilityHeadlineValue: ConstrainedLayoutReference, corpName: ConstrainedLayoutReference) :
    ItemTitleConstraints(abilityHeadlineValue, corpName)

/**
 * The ability title starts at the company name's start, so both text blocks share one left edge.
 */
class CustomerPrValueConstraints(customerPrTitle: ConstrainedLayoutReference, abilityHeadlineTitle: ConstrainedLayoutReference) :
    ItemTextConstraints(customerPrTitle, abilityHeadlineTitle)

/**
 * Follows the PR text; from the salary row on, each title follows the previous title.
 */
class BizPlaceTitleConstraints(customerPrValue: ConstrainedLayoutReference, corpName: ConstrainedLayoutReference) :
    ItemTitleConstraints(customerPrValue, corpName)

class BizPlaceValueConstraints(bizPlaceTitle: ConstrainedLayoutReference, titlesEnd: ConstraintLayoutBaseScope.VerticalAnchor) :
    ItemValueConstraints(bizPlaceTitle, titlesEnd)

class SalaryTitleConstraints(bizPlaceTitle: ConstrainedLayoutReference, corpName: ConstrainedLayoutReference) :
    ItemTitleConstraints(bizPlaceTitle, corpName)

class SalaryValueConstraints(salaryTitle: ConstrainedLayoutReference, titlesEnd: ConstraintLayoutBaseScope.VerticalAnchor) :
    ItemValueConstraints(salaryTitle, titlesEnd)

class PaidHolidaysTitleConstraints(salaryTitle: ConstrainedLayoutReference, corpName: ConstrainedLayoutReference) :
    ItemTitleConstraints(salaryTitle, corpName)

class PaidHolidaysValueConstraints(paidHolidaysTitle: ConstrainedLayoutReference, titlesEnd: ConstraintLayoutBaseScope.VerticalAnchor) :
    ItemValueConstraints(paidHolidaysTitle, titlesEnd)

class WorkingTimeTitleConstraints(paidHolidaysTitle: ConstrainedLayoutReference, corpName: ConstrainedLayoutReference) :
    ItemTitleConstraints(paidHolidaysTitle, corpName)

class WorkingTimeValueConstraints(workingTimeTitle: ConstrainedLayoutReference, titlesEnd: ConstraintLayoutBaseScope.VerticalAnchor) :
    ItemValueConstraints(workingTimeTitle, titlesEnd)

class EmployeeCountTitleConstraints(workingTimeTitle: ConstrainedLayoutReference, corpName: ConstrainedLayoutReference) :
    ItemTitleConstraints(workingTimeTitle, corpName)

class EmployeeCountValueConstraints(employeeCountTitle: ConstrainedLayoutReference, titlesEnd: ConstraintLayoutBaseScope.VerticalAnchor) :
    ItemValueConstraints(employeeCountTitle, titlesEnd)

class InterviewCountTitleConstraints(employeeCountTitle: ConstrainedLayoutReference, corpName: ConstrainedLayoutReference) :
    ItemTitleConstraints(employeeCountTitle, corpName)

class InterviewCountValueConstraints(interviewCountTitle: ConstrainedLayoutReference, titlesEnd: ConstraintLayoutBaseScope.VerticalAnchor) :
    ItemValueConstraints(interviewCountTitle, titlesEnd)

/** The no-experience and other labels close the card under the last title row. */
class NoSpecIfLabelsConstraints(interviewCountTitle: ConstrainedLayoutReference, corpName: ConstrainedLayoutReference) :
    ItemTextConstraints(interviewCountTitle, corpName)
