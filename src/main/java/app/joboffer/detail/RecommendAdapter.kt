/*
 * Shows up to maxCount Records from a given list as either compact or vertical cells, chosen once
 * by the constructor's viewType: 0 selects compact, any other value vertical. Every position
 * reports the same view type, so all rows share one layout. Binding fills heading, company,
 * favorite star, salary range and office names through the private bind helpers; click listeners
 * passed in are wired once per view holder. The favorite button's tag carries its bound Record so
 * the shared listener can find it, and updateFavorite writes a new flag back and redraws.
 * getItemCount, getItem and indexOfId all work over the same first-maxCount slice.
 */
package app.joboffer.detail

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import app.databinding.JobOfferRecommendBase
import app.databinding.RecommendCellBinding
import app.dto.Record
import experiment.ExperimentConfig
import app.net.StringUtils
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig
import java.util.Locale
import kotlin.math.min

class RecommendAdapter(
    private val context: Context,
    private var maxCount: Int,
    private val viewType: Int,
    private val items: List<Record>,
    private val onItemClick: View.OnClickListener,
    private val onFavoriteClick: View.OnClickListener
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private val inflater: LayoutInflater = LayoutInflater.from(context)

    /**
     * The ViewGroup parameter named view is the parent; viewType here is always the constructor
     * value because getItemViewType returns it for every position.
     */
    override fun onCreateViewHolder(view: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (viewType != 0) {
            val viewHolder = DataBindingUtil.inflate<JobOfferRecommendBase>(
                LayoutInflater.from(context), R.layout.view_joboffer_detail_recommend_cell_vertical,
                view,
                false
            ).let {
                it.root.tag = VerticalRecommendViewHolder(it)
                VerticalRecommendViewHolder(it)
            }
            viewHolder
        } else {
            val viewHolder = DataBindingUtil.inflate<RecommendCellBinding>(
                LayoutInflater.from(context), R.layout.view_joboffer_detail_recommend_cell,
                view,
                false
            ).let {
                it.root.tag = CompactRecommendViewHolder(it)
                CompactRecommendViewHolder(it)
            }
            viewHolder
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Branches on the constructor viewType; the is check skips binding when the holder is of
        // the other kind.
        if (viewType != 0) {
            if (holder is VerticalRecommendViewHolder) {
                items?.run {
                    // A position at or beyond the capped count returns without binding.
                    if (itemCount <= position) return
                    // A null favoriteFlag is defaulted to "0" on the Record itself, so the star
                    // shows as off and later reads of the record see "0".
                    getItem(position)?.let { record ->
                        record.favoriteFlag = record.favoriteFlag ?: "0"
                        holder.binding.apply {
                            // The tag holds the bound Record so onFavoriteClick, shared by all
                            // rows, can tell which record was tapped.
                            button.tag = record
                            subtitle.text = record.jobHeading
                            corpName.text = record.companyName
                            bindFavorite(record, button)
                            bindSalary(record, salaryContents, bizPlaceLayout)
                            bindOfficeNames(record, title, container, salaryTitle)
                        }
                    }
                }
            }
        } else {
            if (holder is CompactRecommendViewHolder) {
                items?.run {
                    if (itemCount <= position) return
                    getItem(position)?.let { record ->
                        record.favoriteFlag = record.favoriteFlag ?: "0"
                        holder.binding.apply {
                            bookmarkRecommend.tag = record
                            jobHeadingRecommend.text = record.jobHeading
                            // In the compact layout the company name goes into salaryRecommend,
                            // the salary into bizPlaceRecommend and the office names into
                            // corpNameRecommend.
                            salaryRecommend.text = record.companyName
                            bindFavorite(record, bookmarkRecommend)
                            bindSalary(record, bizPlaceRecommend, null)
                            bindOfficeNames(record, corpNameRecommend, null, null)
                        }
                    }
                }
            }
        }
    }

    override fun getItemCount(): Int {
        items?.run {
            // Example: maxCount 3 with 5 items gives 3; maxCount 10 with 2 items gives 2.
            return subList(0, min(maxCount, size)).size
        }
        return 0
    }

    override fun getItemViewType(position: Int): Int {
        return viewType
    }

    fun getItem(msgNo: Int): Record {
        // msgNo indexes the capped slice, so an index past the slice throws
        // IndexOutOfBoundsException.
        return items.subList(0, min(maxCount, items.size))[msgNo]
    }

    /**
     * 表示中の項目でIDを検索
     *
     * @param joId String
     * @return Int
     */
    fun indexOfId(joId: String): Int {
        // Compares joId with each shown record's text field and returns the first match; a match
        // lying beyond maxCount, or none at all, gives -1.
        items.subList(0, min(maxCount, items.size))?.run {
            for ((i, item) in withIndex()) {
                if (StringUtils.isEqual(joId, item.text)) {
                    return i
                }
            }
        }
        return -1
    }

    /**
     * 拠点名を表示し、複数拠点の場合は他拠点数を表示する
     *
     * @param record Record
     * @param officeName TextView
     */
    private fun bindOfficeNames(
        record: Record,
        officeName: TextView,
        container: ConstraintLayout?,
        otherOffice: TextView?
    ) {
        val names = StringBuilder()
        // 末尾に区切り文字が付いているか
        var endsWithDelimiter = false
        record.links?.run {
            if (this.isNotEmpty()) {
                // A missing or unrecognised experiment group maps to Variant Z.
                val variant = when (ExperimentConfig.getGroup("083_RECOMMEND_UI")) {
                    "083_RECOMMEND_UI_A_ORIGINAL" -> AbTestConfig.Variant.A
                    "083_RECOMMEND_UI_B_THREE" -> AbTestConfig.Variant.B
                    "083_RECOMMEND_UI_C_TEN" -> AbTestConfig.Variant.C
                    "083_RECOMMEND_UI_D_ALL" -> AbTestConfig.Variant.D
                    else -> AbTestConfig.Variant.Z
                }
                // Only Variant A lists every link, each as linkId and linkText joined with no
                // separator and followed by the comma delimiter; B, C, D and Z show just the first
                // link, joined by a space.
                if (variant == AbTestConfig.Variant.A) {
                    for (entry in this) {
                        val name = StringBuilder()
                        name.append(
                            joinWithSeparator(
                                "",
                                entry.linkId,
                                entry.linkText
                            )
                        )
                        // Entries whose linkId and linkText are both empty are skipped, so no
                        // empty slot appears between commas.
                        if (StringUtils.isNotEmpty(name)) {
                            names.append(name)
                            names.append(context.resources.getString(R.string.delimeter_comma))
                            endsWithDelimiter = true
                        }
                    }
                } else if (this.size > 0) {
                    names.append(
                        joinWithSeparator(
                            context.resources.getString(R.string.delimeter_space),
                            this[0].linkId,
                            this[0].linkText
                        )
                    )
                }
            }
        }
        // The container, when given, is hidden if no name was produced.
        container?.run { visibility = if (StringUtils.isEmpty(names.toString())) View.GONE else View.VISIBLE }
        otherOffice?.run {
            val links = record.links
            // Decided from the link count whatever the variant; with 3 links the label is
            // other_office formatted with 2.
            val isMultiple = links != null && links.size > 1
            visibility = when (isMultiple) {
                true -> View.VISIBLE
                else -> View.GONE
            }
            if (isMultiple) {
                text = this@RecommendAdapter.context.resources.getString(R.string.other_office, links!!.size - 1)
            }
        }
        if (names.isNotEmpty()) {
            officeName.apply {
                visibility = View.VISIBLE
                if (endsWithDelimiter) {
                    // deleteCharAt drops one character, so the trailing delimiter is fully removed
                    // only when the comma resource is a single character.
                    names.deleteCharAt(names.length - 1)
                }
                text = names.toString()
            }
        } else {
            officeName.visibility = View.GONE
        }
    }

    private fun bindFavorite(record: Record, bookmark: ImageButton) {
        // Only a flag of exactly "1" shows the filled star; both branches keep the button
        // clickable.
        when (StringUtils.isEqual(record.favoriteFlag, "1")) {
            true -> {
                bookmark.apply {
                    setImageDrawable(ContextCompat.getDrawable(this@RecommendAdapter.context, R.drawable.ic_favo_star_on))
                    isClickable = true
                }
            }
            else -> {
                bookmark.apply {
                    setImageDrawable(ContextCompat.getDrawable(this@RecommendAdapter.context, R.drawable.ic_favo_star_off))
                    isClickable = true
                }
            }
        }
    }

    /**
     * 給与設定
     *
     * @param record Record
     * @param moneyArea TextView
     * @param container ConstraintLayout
     */
    private fun bindSalary(record: Record, moneyArea: TextView, container: ConstraintLayout?) {
        // With salaryCloseFlag "1" the closed label is shown and the container's visibility is
        // left as it was.
        when (StringUtils.isEqual("1", record.salaryCloseFlag)) {
            true -> {
                moneyArea.text = context.resources.getString(R.string.label_joboffer_list_salary_close_recommend)
            }
            else -> {
                val money = java.lang.StringBuilder()
                // salaryMin and salaryMax must parse as Int, or parseInt throws. Example: min
                // "200000", max "300000" gives "200,000", suffix, wave, "300,000", suffix, with
                // grouping following the default locale; min only leaves a trailing wave, max only
                // starts with a wave.
                if (StringUtils.isNotEmpty(record.salaryMin)) {
                    money.append(
                        String.format(
                            Locale.getDefault(), "%,d",
                            Integer.parseInt(record.salaryMin)
                        )
                    )
                    money.append(context.resources.getString(R.string.label_joboffer_list_salary_suffix))
                    money.append(context.resources.getString(R.string.delimeter_wave))
                }
                if (StringUtils.isNotEmpty(record.salaryMax)) {
                    if (StringUtils.isEmpty(record.salaryMin)) {
                        money.append(context.resources.getString(R.string.delimeter_wave))
                    }
                    money.append(
                        String.format(
                            Locale.getDefault(),
                            "%,d",
                            Integer.parseInt(record.salaryMax)
                        )
                    )
                    money.append(context.resources.getString(R.string.label_joboffer_list_salary_suffix))
                }
                // When neither bound is set the text is empty and the container is hidden.
                container?.run { visibility = if (StringUtils.isEmpty(money.toString())) View.GONE else View.VISIBLE }
                moneyArea.text = money.toString()
            }
        }
    }

    fun updateFavorite(status: String, record: Record) {
        // indexOf uses equals over the whole list, not just the capped slice; the flag is changed
        // on the caller's Record and every row is redrawn.
        if (items.indexOf(record) < 0) return
        record.favoriteFlag = status
        notifyDataSetChanged()
    }

    /**
     * Inner, so it can reach the adapter's listeners; they are attached once per holder, with item
     * clicks on moneyArea.
     */
    inner class CompactRecommendViewHolder(val binding: RecommendCellBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.bookmarkRecommend.setOnClickListener(onFavoriteClick)
            binding.moneyArea.setOnClickListener(onItemClick)
        }
    }

    /**
     * Item clicks go on moneyLayout and favorite clicks on button, attached once when the holder
     * is created.
     */
    inner class VerticalRecommendViewHolder(val binding: JobOfferRecommendBase) : RecyclerView.ViewHolder(binding.root) {
        init {
            binding.button.setOnClickListener(onFavoriteClick)
            binding.moneyLayout.setOnClickListener(onItemClick)
        }
    }

    companion object {
        /**
         * Examples: ("", "A", "B") gives "AB"; (" ", "", "B") gives "B"; two empty values give "".
         */
        fun joinWithSeparator(separator: String, strA: String?, strB: String?): String {
            return when {
                StringUtils.isEmpty(strA) && StringUtils.isEmpty(strB) -> ""
                StringUtils.isEmpty(strA) -> strB!!
                StringUtils.isEmpty(strB) -> strA!!
                else -> "$strA$separator$strB"
            }
        }
    }
}
