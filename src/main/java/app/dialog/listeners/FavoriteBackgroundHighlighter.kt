package app.dialog.listeners

import app.databinding.JobOfferStatusIconsBinding
import jp.co.solnevan.agent.pdt.android.R
import kotlin.jvm.internal.Lambda

class FavoriteBackgroundHighlighter(
        val binding: JobOfferStatusIconsBinding
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Highlights the icon for levels 1 to 5. Null or any other level falls back to icon1. Throws
     * if the chosen view is null.
     */
    override fun invoke(favoriteLevel: Any?) {
        val iconView = when (favoriteLevel as Int?) {
            1 -> binding.icon1
            2 -> binding.icon2
            3 -> binding.icon3
            4 -> binding.icon4
            5 -> binding.icon5
            else -> binding.icon1
        }
        iconView!!.setBackgroundResource(R.drawable.bg_selected_favorite)
    }
}
