/*
 * Builds the ConstraintSet for the job detail card. It first creates one reference for each
 * JobCardField key, then attaches a freshly built constraint block to each reference. The layout
 * runs top to bottom: unread marker and company name, heading, tags, divider, then the ability
 * headline and customer PR pairs, six title/value rows, and finally the no-spec labels. Each title
 * block gets the element above it plus corpName, and each value block gets its own title plus a
 * shared end barrier.
 */
package app.joboffer.ui

import androidx.compose.ui.unit.dp
import androidx.constraintlayout.compose.ConstraintSetScope

object JobDetailConstraintSet : Function1<ConstraintSetScope, Unit> {

    override fun invoke(scope: ConstraintSetScope) {
        // Every key must match the layout id on the matching composable, or its constraints have
        // nothing to apply to.
        val unreadView = scope.createRefFor(JobCardField.UNREAD_VIEW)
        val corpName = scope.createRefFor(JobCardField.CORP_NAME)
        val jobHeading = scope.createRefFor(JobCardField.JOB_HEADING)
        val progressStatusLabel = scope.createRefFor(JobCardField.PROGRESS_STATUS_LABEL)
        val jobOfferTags = scope.createRefFor(JobCardField.JOB_OFFER_TAGS)
        val question = scope.createRefFor(JobCardField.QUESTION)
        val horizontalDivider = scope.createRefFor(JobCardField.HORIZONTAL_DIVIDER)
        val abilityHeadlineTitle = scope.createRefFor(JobCardField.ABILITY_HEADLINE_TITLE)
        val abilityHeadlineValue = scope.createRefFor(JobCardField.ABILITY_HEADLINE_VALUE)
        val customerPrTitle = scope.createRefFor(JobCardField.CUSTOMER_PR_TITLE)
        val customerPrValue = scope.createRefFor(JobCardField.CUSTOMER_PR_VALUE)
        val bizPlaceTitle = scope.createRefFor(JobCardField.BIZ_PLACE_TITLE)
        val bizPlaceValue = scope.createRefFor(JobCardField.BIZ_PLACE_VALUE)
        val salaryTitle = scope.createRefFor(JobCardField.SALARY_TITLE)
        val salaryValue = scope.createRefFor(JobCardField.SALARY_VALUE)
        val paidHolidaysTitle = scope.createRefFor(JobCardField.PAID_HOLIDAYS_TITLE)
        val paidHolidaysValue = scope.createRefFor(JobCardField.PAID_HOLIDAYS_VALUE)
        val workingTimeTitle = scope.createRefFor(JobCardField.WORKING_TIME_TITLE)
        val workingTimeValue = scope.createRefFor(JobCardField.WORKING_TIME_VALUE)
        val employeeCountTitle = scope.createRefFor(JobCardField.EMPLOYEE_COUNT_TITLE)
        val employeeCountValue = scope.createRefFor(JobCardField.EMPLOYEE_COUNT_VALUE)
        val interviewCountTitle = scope.createRefFor(JobCardField.INTERVIEW_COUNT_TITLE)
        val interviewCountValue = scope.createRefFor(JobCardField.INTERVIEW_COUNT_VALUE)
        val noSpecIfLabels = scope.createRefFor(JobCardField.NO_SPEC_IF_LABELS)
        // The values start after the widest of these titles.
        val titlesEndBarrier = scope.createEndBarrier(
            bizPlaceTitle, salaryTitle, paidHolidaysTitle, workingTimeTitle, employeeCountTitle, interviewCountTitle,
            margin = 0.dp,
        )
        // unreadView and corpName are passed to each other's blocks. The set gathers all the links
        // before solving, so these constrain calls can run in any order.
        scope.constrain(unreadView, UnreadViewConstraints(corpName))
        scope.constrain(corpName, CorpNameConstraints(unreadView, progressStatusLabel))
        scope.constrain(progressStatusLabel, ProgressStatusLabelConstraints(corpName))
        scope.constrain(jobHeading, JobHeadingConstraints(corpName))
        scope.constrain(jobOfferTags, JobOfferTagsConstraints(jobHeading, corpName))
        // Only QuestionConstraints receives question's position source, and no later block is
        // given question, so nothing below depends on it.
        scope.constrain(question, QuestionConstraints(jobHeading))
        // The divider is built from jobOfferTags, not from question.
        scope.constrain(horizontalDivider, HorizontalDividerConstraints(jobOfferTags))
        scope.constrain(abilityHeadlineTitle, AbilityHeadlineTitleConstraints(horizontalDivider, corpName))
        scope.constrain(abilityHeadlineValue, AbilityHeadlineValueConstraints(abilityHeadlineTitle))
        scope.constrain(customerPrTitle, CustomerPrTitleConstraints(abilityHeadlineValue, corpName))
        // This is the only value block that also receives a second title, abilityHeadlineTitle.
        scope.constrain(customerPrValue, CustomerPrValueConstraints(customerPrTitle, abilityHeadlineTitle))
        scope.constrain(bizPlaceTitle, BizPlaceTitleConstraints(customerPrValue, corpName))
        // The barrier is built only from the six row titles, so the ability headline and customer
        // PR titles do not move the value column.
        scope.constrain(bizPlaceValue, BizPlaceValueConstraints(bizPlaceTitle, titlesEndBarrier))
        // Rows chain downward, each title built from the previous row's title. Moving a row means
        // changing the first argument of the row after it.
        scope.constrain(salaryTitle, SalaryTitleConstraints(bizPlaceTitle, corpName))
        scope.constrain(salaryValue, SalaryValueConstraints(salaryTitle, titlesEndBarrier))
        scope.constrain(paidHolidaysTitle, PaidHolidaysTitleConstraints(salaryTitle, corpName))
        scope.constrain(paidHolidaysValue, PaidHolidaysValueConstraints(paidHolidaysTitle, titlesEndBarrier))
        scope.constrain(workingTimeTitle, WorkingTimeTitleConstraints(paidHolidaysTitle, corpName))
        scope.constrain(workingTimeValue, WorkingTimeValueConstraints(workingTimeTitle, titlesEndBarrier))
        scope.constrain(employeeCountTitle, EmployeeCountTitleConstraints(workingTimeTitle, corpName))
        scope.constrain(employeeCountValue, EmployeeCountValueConstraints(employeeCountTitle, titlesEndBarrier))
        scope.constrain(interviewCountTitle, InterviewCountTitleConstraints(employeeCountTitle, corpName))
        scope.constrain(interviewCountValue, InterviewCountValueConstraints(interviewCountTitle, titlesEndBarrier))
        // The no-spec labels close the chain below the last title row.
        scope.constrain(noSpecIfLabels, NoSpecIfLabelsConstraints(interviewCountTitle, corpName))
    }
}
