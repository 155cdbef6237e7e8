/*
 * Pairs a drawable with an alpha; the enum supplies two fully opaque stars that differ only in
 * their drawable.
 */
package app.joboffer.ui

import androidx.annotation.DrawableRes
import jp.co.solnevan.agent.pdt.android.R

/** アイコンラベル (JobCardComposables.renderIconLabel が描く): アイコンとその濃さ. */
interface IconLabel {
    /**
     * Annotated so lint treats iconRes as a drawable id.
     */
    @get:DrawableRes
    val iconRes: Int
    val alpha: Float
}

/** 求人カードのキープの星: キープ済み (STAR_ON) とまだ (STAR_OFF). */
enum class IconLabelItem(override val iconRes: Int, override val alpha: Float) : IconLabel {
    STAR_ON(R.drawable.ic_favo_star_on, 1f),
    STAR_OFF(R.drawable.ic_favo_star_off, 1f),
}
