package app.joboffer.ui

class StarToggleAction(
    val onChange: (cb.k_2, Boolean) -> Unit,
    val source: qb.b_2,
    val mode: IconLabelItem
) : () -> Unit {
    override fun invoke() {
        val item = source.a()
        val starOn = IconLabelItem.STAR_ON
        // Passes true only when mode is IconLabelItem.STAR_ON; source.a() is read anew on each
        // invocation.
        val isStarOn = mode == starOn
        onChange.invoke(item, isStarOn)
    }
}
