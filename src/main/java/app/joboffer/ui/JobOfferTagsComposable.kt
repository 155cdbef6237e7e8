/*
 * Emits tag chips for one job item, and each chip appears only when its Boolean flag is set. In a
 * fixed order these are a reformatted date, a scout title chip, four label chips from string
 * resources and the item's trimmed tag text. The flags and the item are fixed at construction.
 * Each of the first six conditional chips sits in its own replaceable group with a constant key,
 * so the group structure stays the same whether or not a chip is drawn.
 */
package app.joboffer.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.res.stringResource
import app.contracts.JobofferListResponse
import app.tag.TagChips
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale
import jp.co.solnevan.agent.pdt.android.R

class JobOfferTagsComposable(
    val showDate: Boolean,
    val job: JobofferListResponse.JobofferItem,
    val showScoutTitle: Boolean,
    val showOffered: Boolean,
    val showIchiosi: Boolean,
    val showTeMatch: Boolean,
    val showNew: Boolean,
    val showTrimmedText: Boolean,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changedFlags: Int) {
        // When the masked flags equal 2 and the composer may skip, nothing is emitted and no group
        // is opened; flags of 6 mask to 2 and skip, while flags of 3 do not.
        if ((changedFlags and 0xb) == 2 && composer.skipping) {
            composer.skipToGroupEnd()
            return
        }
        composer.startReplaceableGroup(-1120035856)
        if (showDate) {
            // The date text is parsed with an English-locale 12-hour pattern that includes AM/PM
            // and is then rewritten in 24-hour form, so "04/05 PM 03時" becomes "04/05 15:00"; no
            // year is read or written.
            val formatter = SimpleDateFormat(
                "MM/dd a hh時",
                Locale.ENGLISH
            )
            val formatterWork = SimpleDateFormat(
                "MM/dd HH:mm",
                Locale.JAPAN
            )
            // Text that fails to parse falls back to the raw job.date; a null date gives null, and
            // the chip then shows an empty string.
            val formattedDate = try {
                job.date?.let { formatter.parse(it) }?.let { formatterWork.format(it) }
            } catch (e: ParseException) {
                job.date
            }
            TagChips.dateChip(0, composer, formattedDate ?: "")
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1120034825)
        if (showScoutTitle) {
            TagChips.chip(
                stringResource(R.string.job_offer_separation_title_scout, composer),
                R.color.joboffer_interview_commit_title_font,
                R.color.joboffer_interview_commit_tag,
                composer, 432, 0
            )
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1120034398)
        if (showOffered) {
            TagChips.chip(
                stringResource(R.string.label_joboffer_list_offered, composer),
                0x0, 0x0, composer, 0x0, 0x6
            )
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1120034193)
        if (showIchiosi) {
            TagChips.chip(
                stringResource(R.string.label_joboffer_list_ichiosi, composer),
                0x0, 0x0, composer, 0x0, 0x6
            )
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1120033985)
        if (showTeMatch) {
            TagChips.chip(
                stringResource(R.string.label_joboffer_list_te_match, composer),
                0x0, 0x0, composer, 0x0, 0x6
            )
        }
        composer.endReplaceableGroup()
        composer.startReplaceableGroup(-1120033779)
        if (showNew) {
            TagChips.chip(
                stringResource(R.string.label_joboffer_list_new_flag, composer),
                0x0, 0x0, composer, 0x0, 0x6
            )
        }
        composer.endReplaceableGroup()
        if (showTrimmedText) {
            // Trimming with it <= ' ' strips leading and trailing spaces and control characters,
            // so "  Tag\t" becomes "Tag"; a null tagText shows an empty chip.
            TagChips.chip(job.tagText?.trim { it <= ' ' } ?: "", 0x0, 0x0, composer, 0x0, 0x6)
        }
    }

}
