package app.dialog.listeners

import app.databinding.JobOfferStatusIconsBinding
import jp.co.solnevan.agent.pdt.android.R
import kotlin.jvm.internal.Lambda

class FavoriteBackgroundHighlighter(
        val binding: JobOfferStatusIconsBinding
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Highlights the icon for levels 1 to 5. Null or any other level falls back to the first rating icon. Throws
     * if the chosen view is null.
     */
    override fun invoke(favoriteLevel: Any?) {
        val iconView = when (favoriteLevel as Int?) {
            1 -> binding.secondIcon
            2 -> binding.thirdIcon
            3 -> binding.fourthIcon
            4 -> binding.fifthIcon
            5 -> binding.sixthIcon
            else -> binding.secondIcon
        }
        iconView!!.setBackgroundResource(R.drawable.bg_selected_favorite)
    }
}
