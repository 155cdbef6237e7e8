/*
 * Lists a job card's child slots and gives Modifier a testTag overload. The overload uses the
 * constant itself as the layout id and its name, such as "CORP_NAME", as the test tag.
 */
package app.joboffer.ui

import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.layoutId
import androidx.compose.ui.platform.testTag

/**
 * The children of a job card. Each is the child's layout id, which JobDetailConstraintSet's
 * createRefFor matches, and its test tag.
 */
enum class JobCardField {
    /**
     * Renaming a constant also changes its test tag string.
     */
    UNREAD_VIEW,
    CORP_NAME,
    JOB_HEADING,
    PROGRESS_STATUS_LABEL,
    JOB_OFFER_TAGS,
    QUESTION,
    HORIZONTAL_DIVIDER,
    ABILITY_HEADLINE_TITLE,
    ABILITY_HEADLINE_VALUE,
    CUSTOMER_PR_TITLE,
    CUSTOMER_PR_VALUE,
    BIZ_PLACE_TITLE,
    BIZ_PLACE_VALUE,
    SALARY_TITLE,
    SALARY_VALUE,
    PAID_HOLIDAYS_TITLE,
    PAID_HOLIDAYS_VALUE,
    WORKING_TIME_TITLE,
    WORKING_TIME_VALUE,
    EMPLOYEE_COUNT_TITLE,
    EMPLOYEE_COUNT_VALUE,
    INTERVIEW_COUNT_TITLE,
    INTERVIEW_COUNT_VALUE,
    NO_SPEC_IF_LABELS,
}

/** Marks a card child as field: its layout id in the card's ConstraintSet and its test tag. */
fun Modifier.testTag(field: JobCardField): Modifier = layoutId(field).testTag(field.name)
