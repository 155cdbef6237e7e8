package app.joboffer.ui

import entity.JobData

class StarToggleAction(
    val onChange: (JobData, Boolean) -> Unit,
    val source: () -> JobData,
    val mode: IconLabelItem
) : () -> Unit {
    override fun invoke() {
        val item = source()
        val starOn = IconLabelItem.STAR_ON
        // Passes true only when mode is IconLabelItem.STAR_ON; source() is read anew on each
        // invocation.
        val isStarOn = mode == starOn
        onChange.invoke(item, isStarOn)
    }
}
