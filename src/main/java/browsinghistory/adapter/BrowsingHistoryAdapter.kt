/*
 * Presents browsing-history entries as list rows, each showing a title with location, a salary
 * range, detail text, optional condition tags and a bookmark star. getView reuses recycled rows
 * through a view holder stored in the row's tag, then rewrites every bound field from the item at
 * that position. The inflater, resources and both click listeners are held in lazies that the init
 * block sets up. indexOfCode lets callers find the row position of an item by its jobOfferNo.
 */
package browsinghistory.adapter

import android.content.Context
import android.content.res.Resources
import android.graphics.Typeface
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.TextView
import butterknife.ButterKnife
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.browsinghistory.JobClickListener
import jp.co.solnevan.agent.pdt.android.fragment.browsinghistory.TrackSiteCatalystClickListener
import jp.co.solnevan.agent.pdt.android.view.browsinghistory.BrowsingHistoryListRowViewHolder
import app.browsinghistory.BrowsingHistoryItem
import app.net.StringUtils

/**
 * The adapter passes 0 as its layout resource because getView inflates and binds each row itself.
 */
class BrowsingHistoryAdapter(context: Context, clickListener: JobClickListener, bookmackClickListener: TrackSiteCatalystClickListener) : ArrayAdapter<BrowsingHistoryItem>(context, 0) {
    val inflater: Lazy<LayoutInflater>
    val resources: Lazy<Resources>
    val cellClickListener: Lazy<JobClickListener>
    val bookmarkClickListener: Lazy<TrackSiteCatalystClickListener>

    /**
     * Copies every item into a list, then scans it in order and returns the position of the first
     * item whose jobOfferNo matches code, or -1 if none does; for jobOfferNo values "A", "B" and
     * code "B" it returns 1.
     */
    fun indexOfCode(code: String?): Int {
        val size = count
        val list = ArrayList<BrowsingHistoryItem?>()
        for (i in 0 until size) {
            list.add(getItem(i))
        }
        var i = 0
        for (jobOfferListData in list) {
            if (StringUtils.isEqual(code, jobOfferListData?.jobOfferNo)) {
                return i
            }
            i++
        }
        return -1
    }

    /**
     * Adding 0.5 before truncating rounds to the nearest pixel: 2dp at density 2.75 gives 5.5 +
     * 0.5 = 6.0, so 6.
     */
    fun dpToPx(dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }

    /**
     * Every field below is set again on each call, because a recycled row still shows the previous
     * item's values.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {

        val cell: View
        val holder: BrowsingHistoryListRowViewHolder
        cell = if (convertView == null) {
            holder = BrowsingHistoryListRowViewHolder()
            val view: View = inflater.value.inflate(R.layout.view_browsing_history_list_expand, parent, false)
            // ButterKnife fills the holder's view fields from the new row, so later calls only
            // need the holder from the tag.
            ButterKnife.bind(holder, view)
            view.tag = holder
            view
        } else {
            holder = convertView.tag as BrowsingHistoryListRowViewHolder
            convertView
        }

        // If getItem returns null, the cell comes back unchanged and may still show an earlier
        // item.
        getItem(position)?.also { item ->
            // Row Data
            holder.also { h ->
                val rowData = item.toRowData()
                // The cell click listener receives this cell view, and the tag holds the item's
                // row data.
                h.browsingHistoryListCell.tag = rowData

                // 社名・勤務地
                with(h.corpName) {
                    // Builds "title", or "title" plus the slash delimiter plus "location" when a
                    // location is present; with title "A" and no location the text is "A".
                    val bookmarkedCorpName = StringBuffer().let { sb ->
                        val jobTitle = item.jobTitle ?: ""
                        val location = item.location ?: ""
                        sb.append(jobTitle)
                        if (StringUtils.isNotEmpty(location)) {
                            sb.append(resources2.getString(R.string.delimeter_slash))
                            sb.append(location)
                        }
                        sb.toString()
                    }
                    this.text = bookmarkedCorpName
                }


                // 職種
                h.jobHeading.text = item.salary

                h.customerPrComment.text = item.employmentType

                // 勤務地
                h.bizPlaceContents.text = run {
                    // Each pair is concatenated and added only if the result is non-empty, then
                    // the parts are joined with "、"; industry "X" with a null workStyle gives "X",
                    // and all-empty pairs give "".
                    val list = ArrayList<String?>()

                    addNonEmptyPair(item.industry, item.workStyle, list)
                    addNonEmptyPair(item.tags, item.imageUrl, list)
                    addNonEmptyPair(item.applyStatus, item.updateDate, list)

                    list.joinToString("、")
                }

                // 給与
                h.salaryContents.text = if (item.closingDate == "1") {
                    resources2.getString(R.string.label_joboffer_list_salary_close)
                } else {
                    val sbFrom = StringBuffer()
                    val salaryFrom = item.recruitStatus ?: ""
                    val salaryTo = item.featureText ?: ""

                    if (salaryFrom.isNotEmpty()) {
                        sbFrom.append(salaryFrom + "万円")
                    }
                    if (salaryFrom.isNotEmpty() || salaryTo.isNotEmpty()) {
                        sbFrom.append(resources2.getString(R.string.delimeter_wave))
                    }
                    if (salaryTo.isNotEmpty()) {
                        sbFrom.append(salaryTo + "万円")
                    }

                    sbFrom.toString()
                }

                val flowContainer =
                    h.jobOfferListCondition
                // Cleared first so tags from an earlier item do not pile up in a reused row.
                flowContainer.removeAllViews()
                // Records whether any tag was added; the container is hidden when it is still
                // false.
                var hasAnyView = false

                if (StringUtils.isEqual("1", item.category)) {
                    val expText: String = resources2.getString(R.string.exp_none_spec_if)
                    flowContainer.addView(createTagView(expText))
                    hasAnyView = true
                }

                if (StringUtils.isEqual("1", item.area)) {
                    val expText: String = resources2.getString(R.string.industry_none_spec_if)
                    flowContainer.addView(createTagView(expText))
                    hasAnyView = true
                }

                if (hasAnyView) {
                    flowContainer.visibility = View.VISIBLE
                } else {
                    flowContainer.visibility = View.GONE
                }

                val bookmark = h.bookmarkInCassette
                bookmark.apply {
                    // Visibility and alpha are reset because the disabled branches below dim a
                    // reused star to 0.3.
                    visibility = View.VISIBLE
                    alpha = 1.0f

                    // Star state: "1" is shown on and enabled unless historyFlag is "1". "2" and
                    // "3" are always shown dimmed and disabled. Any other value is shown off and
                    // enabled, or dimmed when historyFlag is "1".
                    when (item.bookmarkState) {
                        "1" -> {
                            if (item.historyFlag != "1") {
                                setBackgroundResource(R.drawable.ic_inset_favorite_star_on)
                                isEnabled = true
                                isSelected = true
                            } else {
                                setBackgroundResource(R.drawable.ic_inset_favorite_star_on_disable)
                                isEnabled = false
                                alpha = 0.3f
                            }
                        }
                        "2", "3" -> {
                            setBackgroundResource(R.drawable.ic_inset_favorite_star_on_disable)
                            isEnabled = false
                            alpha = 0.3f
                        }
                        else -> {
                            if (item.historyFlag == "1") {
                                setBackgroundResource(R.drawable.ic_inset_favorite_star_on_disable)
                                isEnabled = false
                                alpha = 0.3f
                            } else {
                                setBackgroundResource(R.drawable.ic_inset_favorite_star_disable)
                                isEnabled = true
                                isSelected = false
                            }
                        }
                    }
                    tag = item.toRowData()

                    // The bookmark listener is attached only when the item has a jobOfferNo.
                    if (item.jobOfferNo != null) {
                        setOnClickListener(bookmarkClickListener.value)
                    }
                }

                h.browsingHistoryListCell.apply {
                    // Rows with bookmarkState "2" get the applied background, and all other rows
                    // get the blue one.
                    setBackgroundResource(
                        if (item.bookmarkState == "2") {
                            R.drawable.layer_job_search_inner_card_drop_shadow_applied
                        } else {
                            R.drawable.layer_job_search_inner_card_drop_shadow_blue
                        }
                    )
                    setOnClickListener(cellClickListener.value)
                }
            }

        }
        return cell
    }

    /**
     * Builds one bold, single-line tag label at 10dp with 6dp side padding and 2dp top and bottom
     * padding, starting with an ideographic space.
     */
    fun createTagView(expText: String?): TextView {
        val view = TextView(context).apply {
            setBackgroundResource(R.drawable.bg_job_tag)
            // The hex literal is too large for Int, so it is a Long and is converted to the ARGB
            // int.
            setTextColor(0xFF2A395C.toInt())
            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10f)
            text = "\u3000" + expText
            typeface = Typeface.DEFAULT_BOLD
            setSingleLine()
            val tp = dpToPx(6.0f)
            val bp = dpToPx(2.0f)
            setPadding(tp, bp, tp, bp)
        }
        return view
    }

    companion object {
        /**
         * Joins two optional strings, with null or empty treated as "", and adds the result only
         * if it is non-empty; null and "B" add "B".
         */
        @JvmStatic
        fun addNonEmptyPair(t1: String?, t2: String?, list: ArrayList<String?>) {
            fun nonEmptyToBlank(text: String?): String? {
                return if (text.isNullOrEmpty()) "" else text
            }

            val str: String? = nonEmptyToBlank(t1) + nonEmptyToBlank(t2)
            // The concatenation of two non-null strings is never null, so the !! cannot throw
            // here.
            if (0 < str!!.length)
                list.add(str)
        }
    }

    /**
     * Reads the lazy resources, loading them from the context on first use.
     */
    val resources2: Resources
        get() = resources.value

    /**
     * Each lazy resolves on first access, and the inflater and resources are then taken from the
     * constructor's context.
     */
    init {
        this.inflater = lazy {
            LayoutInflater.from(context)
        }
        this.resources = lazy {
            context.resources
        }
        this.cellClickListener = lazy {
            clickListener
        }
        this.bookmarkClickListener = lazy {
            bookmackClickListener
        }
    }

}
