/*
 * Builds the rows of a list of saved job-search conditions. App-saved items (saveTypeCode "3")
 * come first and web-saved items ("1") follow them. getView reads appItemCount and webItemCount to
 * put each section's header on its first row and a rounded corner on its last. It reads deleteMode
 * to swap the disclosure icon for a delete checkbox. Rows are recycled through ViewHolder, whose
 * views ButterKnife binds once. Each row's item becomes the tag of its cell, mail icon and
 * checkbox, so the shared listeners can tell which condition was touched.
 */
package jp.co.solnevan.agent.pdt.android.view.search

import android.content.res.Resources
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import app.dto.JobSearchCondition
import app.net.StringUtils
import app.text3.GoodConditionHelper
import butterknife.BindView
import butterknife.ButterKnife
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Locale
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.util.SearchConditionUtils
import jp.co.solnevan.agent.pdt.android.view.EmptyArrayAdapter

/**
 * 仕事探し/条件履歴一覧のリスト用adapter
 *
 */
class JobSearchConditionHistoryListAdapter(
    activity: FragmentActivity,
    cellClickListener: View.OnClickListener,
    mailSettingClickListener: View.OnClickListener,
    webSettingClickListener: View.OnClickListener,
    deleteCheckedListener: CompoundButton.OnCheckedChangeListener,
    resources: Resources
) : EmptyArrayAdapter<JobSearchCondition>(activity) {

    val inflater: LayoutInflater = LayoutInflater.from(activity)
    /* アプリの保存件数 */
    var appItemCount: Int = 0
    /* WEBの保存件数 */
    var webItemCount: Int = 0
    /* 削除モードかどうかのフラグ */
    var deleteMode: Boolean = false
    /** The listeners are held as the platform listener interfaces the rows take. */
    val cellClickListener: View.OnClickListener = cellClickListener
    val mailSettingClickListener: View.OnClickListener = mailSettingClickListener
    val webSettingClickListener: View.OnClickListener = webSettingClickListener
    val deleteCheckedListener: CompoundButton.OnCheckedChangeListener = deleteCheckedListener
    val resources: Resources = resources

    /**
     * リストに表示する Item を表すリストを取得します。
     *
     * @return リストに表示する Item のリスト
     */
    val items: ArrayList<JobSearchCondition>
        get() {
            // Copies every adapter position into a new list in order. Adding to or removing from
            // the returned list leaves the adapter unchanged, though the items themselves are
            // shared. An empty adapter yields an empty list.
            val count = count
            val items = ArrayList<JobSearchCondition>()
            for (i in 0 until count) {
                items.add(getItem(i))
            }
            return items
        }

    /**
     * A recycled convertView still carries whatever the previous item set on it. That is why most
     * blocks below set a view's visibility and text on both the shown and the hidden path.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup?): View {

        val webSettingClickListener = this.webSettingClickListener
        val mailSettingClickListener = this.mailSettingClickListener

        val cellClickListener = this.cellClickListener
        val view: View
        val holder: ViewHolder
        // A new row binds its holder and attaches the listeners once. A reused row gets its holder
        // back from the view's tag.
        if (convertView == null) {
            view = inflater.inflate(R.layout.view_jobsearch_history_list, parent, false)
            holder = ViewHolder()
            ButterKnife.bind(holder, view)
            holder.jobSearchHistoryListCell!!.setOnClickListener(cellClickListener)
            holder.deleteCheckBox!!.setOnCheckedChangeListener(deleteCheckedListener)
            holder.deleteCheckBox!!.isChecked = false
            holder.mMailSettingImage!!.setOnClickListener(mailSettingClickListener)
            holder.mWebSettingImage!!.setOnClickListener(webSettingClickListener);
            view.tag = holder

        } else {
            view = convertView
            holder = convertView.tag as ViewHolder
        }

        val item = getItem(position)
        // The item is stored as the cell's tag so cellClickListener can read which condition was
        // tapped from the clicked view.
        holder.jobSearchHistoryListCell!!.setTag(item)
        holder.jobSearchHistoryListCell!!.setOnClickListener(cellClickListener)

        /**
         * ヘッダーの設定
         */
        //アプリ
        if (StringUtils.isEqual(item.saveTypeCode, "3")) {

            /* アプリデータがあり、先頭の行 */
            if (appItemCount > 0 && position == 0) {

                // App items occupy positions 0 to appItemCount-1. The app header therefore goes on
                // position 0, and only when at least one app item exists.
                holder.mHeaderArea!!.visibility = View.VISIBLE
                holder.mHeaderDivider!!.visibility = View.VISIBLE

                /* ヘッダー文言を設定 */
                holder.mHeaderText!!.text = resources.getString(R.string.job_search_history_app_header)
                holder.mHeaderAppSaveImage!!.visibility = View.VISIBLE
                holder.mHeaderWebSaveImage!!.visibility = View.GONE
                holder.mMailSettingImage!!.visibility = View.VISIBLE
                // The item becomes the mail icon's tag so mailSettingClickListener knows which
                // condition's mail flag to change.
                holder.mMailSettingImage!!.tag = item

                /* 反転で取得した値を元にメール通知設定のステータスを設定 */
                if (item.isMailSettingToggled) {
                    // isMailSettingToggled inverts the stored flag for display. mailSendFlag "1"
                    // normally shows as selected but shows unselected when toggled; any other
                    // value does the reverse.
                    holder.mMailSettingImage!!.isSelected = !StringUtils.isEqual(item.mailSendFlag, "1")
                } else {
                    holder.mMailSettingImage!!.isSelected = StringUtils.isEqual(item.mailSendFlag, "1")
                }
                holder.mMailSettingImage!!.setOnClickListener(mailSettingClickListener)
                holder.mWebSettingImage!!.visibility = View.GONE

            } else {
                holder.mHeaderArea!!.visibility = View.GONE
                holder.mHeaderDivider!!.visibility = View.GONE
            }
            //リストに角丸表示
            if (appItemCount > 0 && appItemCount - 1 == position) {
                // This is the last app row: with appItemCount 3 it is position 2. That row shows
                // the rounded corner instead of the divider.
                holder.listDivider!!.visibility = View.GONE
                holder.listCorner!!.visibility = View.VISIBLE
            } else {
                holder.listDivider!!.visibility = View.VISIBLE
                holder.listCorner!!.visibility = View.GONE
            }
        }
        //WEB
        if (StringUtils.isEqual(item.saveTypeCode, "1")) {

            /* Webデータがあり、Webの先頭の行 */
            if (webItemCount > 0 && position == appItemCount) {

                // Web items follow the app items, so the web header sits at position appItemCount.
                // With 3 app items and 2 web items, that is position 3.
                holder.mHeaderArea!!.visibility = View.VISIBLE
                holder.mHeaderDivider!!.visibility = View.VISIBLE

                /* ヘッダー文言を設定 */
                holder.mHeaderText!!.text = resources.getString(R.string.job_search_history_web_header)
                holder.mHeaderAppSaveImage!!.visibility = View.GONE
                holder.mHeaderWebSaveImage!!.visibility = View.VISIBLE
                holder.mMailSettingImage!!.visibility = View.GONE
                holder.mWebSettingImage!!.visibility = View.VISIBLE
                holder.mWebSettingImage!!.setOnClickListener(webSettingClickListener)
            } else {
                holder.mHeaderArea!!.visibility = View.GONE
                holder.mHeaderDivider!!.visibility = View.GONE
            }
            //リストに角丸表示
            if (webItemCount > 0 && count == position + 1) {
                // The last web row is the adapter's final position; with count 5 that is position
                // 4.
                holder.listDivider!!.visibility = View.GONE
                holder.listCorner!!.visibility = View.VISIBLE
            } else {
                holder.listDivider!!.visibility = View.VISIBLE
                holder.listCorner!!.visibility = View.GONE
            }
        }

        // 日付テキスト設定/非表示
        var showDate = View.VISIBLE
        // Position 0 always shows its date. A later row hides its date when the previous row is in
        // the same section and was saved on the same year, month and day. Each date therefore
        // appears once per run of same-day rows, and a change of section shows it again.
        if (position > 0) {
            val prevItem = getItem(position - 1)
            if (prevItem != null && StringUtils.isEqual(prevItem.saveTypeCode, item.saveTypeCode)) {
                showDate = View.GONE
                val prevSavedDate = prevItem.saveDate
                val savedDate = item.saveDate
                // Calendar uses the default time zone, so the same-day test follows the device's
                // zone, as does the formatted text below.
                val calendar = Calendar.getInstance()
                calendar.time = prevSavedDate
                val prevYear = calendar.get(Calendar.YEAR)
                val prevMonth = calendar.get(Calendar.MONTH)
                val prevDay = calendar.get(Calendar.DAY_OF_MONTH)
                calendar.time = savedDate
                val year = calendar.get(Calendar.YEAR)
                val month = calendar.get(Calendar.MONTH)
                val day = calendar.get(Calendar.DAY_OF_MONTH)
                if (prevYear != year || prevMonth != month || prevDay != day) {
                    showDate = View.VISIBLE
                }
            }
        }
        holder.processDayTextView!!.visibility = showDate
        if (showDate == View.VISIBLE) {
            val sdf = SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN)
            holder.processDayTextView!!.text = sdf.format(item.saveDate)
        } else {
            holder.processDayTextView!!.text = ""
        }

        //リストの表示設定
        if (item.isVisible) {
            // An item with isVisible false is collapsed with GONE rather than removed from the
            // adapter, so positions and section counts stay the same.
            holder.jobSearchHistoryListCell!!.visibility = View.VISIBLE
        } else {
            holder.jobSearchHistoryListCell!!.visibility = View.GONE
        }

        // The tag is set before isChecked because changing the checked state can fire
        // deleteCheckedListener. The listener must see this row's item, not the one the recycled
        // box held before.
        holder.deleteCheckBox!!.tag = item
        holder.deleteCheckBox!!.isChecked = item.isDeleteChecked

        if (deleteMode) {
            holder.deleteCheckBox!!.visibility = View.VISIBLE
        } else {
            holder.deleteCheckBox!!.visibility = View.GONE
        }

        //キーワード
        if (StringUtils.isNotEmpty(item.searchKeyword)) {
            // Each condition block below follows one pattern. A non-empty value shows the block,
            // sets its text and resets its height to wrap content; an empty value hides the block
            // and clears its text.
            holder.layoutKeyword!!.visibility = View.VISIBLE
            holder.contentTextKeyword!!.text = item.searchKeyword
            setWrapContentHeight(holder.layoutKeyword!!)
        } else {
            holder.layoutKeyword!!.visibility = View.GONE
            holder.contentTextKeyword!!.text = ""
        }
        //勤務地
        if (StringUtils.isNotEmpty(item.placeNames)) {
            holder.layoutLocation!!.visibility = View.VISIBLE
            holder.contentTextLocation!!.text = item.placeNames
            setWrapContentHeight(holder.layoutLocation!!)
        } else {
            holder.layoutLocation!!.visibility = View.GONE
            holder.contentTextLocation!!.text = ""
        }
        //路線
        val route = SearchConditionUtils.buildSearchConditionText(resources, item, null)
        if (StringUtils.isNotEmpty(route)) {
            holder.layoutRoute!!.visibility = View.VISIBLE
            holder.contentTextRoute!!.text = route
            setWrapContentHeight(holder.layoutRoute!!)
        } else {
            holder.layoutRoute!!.visibility = View.GONE
            holder.contentTextRoute!!.text = ""
        }
        //職種
        if (StringUtils.isNotEmpty(item.jobtypeNames)) {
            holder.layoutCategory!!.visibility = View.VISIBLE
            holder.contentTextCategory!!.text = item.jobtypeNames
            setWrapContentHeight(holder.layoutCategory!!)
        } else {
            holder.layoutCategory!!.visibility = View.GONE
            holder.contentTextCategory!!.text = ""
        }
        //業種
        if (StringUtils.isNotEmpty(item.industryNames)) {
            holder.layoutIndustry!!.visibility = View.VISIBLE
            holder.contentTextIndustry!!.text = item.industryNames
            setWrapContentHeight(holder.layoutIndustry!!)
        } else {
            holder.layoutIndustry!!.visibility = View.GONE
            holder.contentTextIndustry!!.text = ""
        }
        //給与
        if (StringUtils.isNotEmpty(item.searchSalaryFrom)) {
            holder.layoutSalary!!.visibility = View.VISIBLE
            // The salary suffix string resource is appended to the raw searchSalaryFrom value. The
            // education block below does the same with its own suffix.
            val text = item.searchSalaryFrom + resources.getString(R.string.job_search_history_salary_suffix_text)
            holder.contentTextSalary!!.text = text
            setWrapContentHeight(holder.layoutSalary!!)
        } else {
            holder.layoutSalary!!.visibility = View.GONE
            holder.contentTextSalary!!.text = ""
        }
        //学歴
        if (StringUtils.isNotEmpty(item.educationName)) {
            holder.layoutEducation!!.visibility = View.VISIBLE
            val text = item.educationName + resources.getString(R.string.job_search_history_education_suffix_text)
            holder.contentTextEducation!!.text = text
            setWrapContentHeight(holder.layoutEducation!!)
        } else {
            holder.layoutEducation!!.visibility = View.GONE
            holder.contentTextEducation!!.text = ""
        }
        //得コン
        val goodConditions = GoodConditionHelper.GoodConditionFinder.findGoodConditions(context, item)
        // The good conditions found for the item are joined with the upper_comma string, and the
        // block is hidden when none are found. Unlike the other blocks, this one does not reset
        // its height.
        if (goodConditions.size > 0) {
            holder.layoutGoodCondition!!.visibility = View.VISIBLE
            holder.contentTextGoodCondition!!.text = StringUtils.join(goodConditions, resources.getString(R.string.upper_comma))
        } else {
            holder.layoutGoodCondition!!.visibility = View.GONE
            holder.contentTextGoodCondition!!.text = ""
        }

        // In delete mode the checkbox replaces the disclosure icon; otherwise the icon shows and
        // the checkbox is hidden.
        holder.listDisclosure!!.visibility = if (deleteMode) View.GONE else View.VISIBLE
        // The whole content area is re-wrapped last, after its child blocks have changed
        // visibility.
        setWrapContentHeight(holder.contentHistoryLayout!!)
        view.isClickable = true
        return view
    }

    class ViewHolder {

        @JvmField
        @BindView(R.id.view_header_area)
        var mHeaderArea: RelativeLayout? = null

        @JvmField
        @BindView(R.id.header_app_save_image)
        var mHeaderAppSaveImage: ImageView? = null

        @JvmField
        @BindView(R.id.header_web_save_image)
        var mHeaderWebSaveImage: ImageView? = null

        @JvmField
        @BindView(R.id.header_text)
        var mHeaderText: TextView? = null

        @JvmField
        @BindView(R.id.mail_settings_action_icon)
        var mMailSettingImage: ImageView? = null

        @JvmField
        @BindView(R.id.web_settings_action_icon)
        var mWebSettingImage: ImageView? = null

        @JvmField
        @BindView(R.id.view_header_divider)
        var mHeaderDivider: View? = null

        // 日付テキスト
        @JvmField
        @BindView(R.id.message_process_day)
        var processDayTextView: TextView? = null

        /* リストセル */
        @JvmField
        @BindView(R.id.jobsearch_history_list_cell)
        var jobSearchHistoryListCell: LinearLayout? = null

        /* チェックボックス */
        @JvmField
        @BindView(R.id.jobsearch_history_list_check_box)
        var deleteCheckBox: CheckBox? = null

        /* コンテンツ設定ビュー */
        @JvmField
        @BindView(R.id.layout_content_history)
        var contentHistoryLayout: LinearLayout? = null

        //勤務地
        @JvmField
        @BindView(R.id.layout_location)
        var layoutLocation: LinearLayout? = null

        @JvmField
        @BindView(R.id.content_text_location)
        var contentTextLocation: TextView? = null

        //路線
        @JvmField
        @BindView(R.id.layout_route)
        var layoutRoute: LinearLayout? = null

        @JvmField
        @BindView(R.id.content_text_route)
        var contentTextRoute: TextView? = null

        //職種
        @JvmField
        @BindView(R.id.layout_category)
        var layoutCategory: LinearLayout? = null

        @JvmField
        @BindView(R.id.content_text_category)
        var contentTextCategory: TextView? = null

        //業種
        @JvmField
        @BindView(R.id.layout_industry)
        var layoutIndustry: LinearLayout? = null

        @JvmField
        @BindView(R.id.content_text_industry)
        var contentTextIndustry: TextView? = null

        //給与
        @JvmField
        @BindView(R.id.layout_salary)
        var layoutSalary: LinearLayout? = null

        @JvmField
        @BindView(R.id.content_text_salary)
        var contentTextSalary: TextView? = null

        //学歴
        @JvmField
        @BindView(R.id.layout_education)
        var layoutEducation: LinearLayout? = null

        @JvmField
        @BindView(R.id.content_text_education)
        var contentTextEducation: TextView? = null

        //得コン
        @JvmField
        @BindView(R.id.layout_good_condition)
        var layoutGoodCondition: LinearLayout? = null

        @JvmField
        @BindView(R.id.content_text_good_condition)
        var contentTextGoodCondition: TextView? = null

        //キーワード
        @JvmField
        @BindView(R.id.layout_keyword)
        var layoutKeyword: LinearLayout? = null

        @JvmField
        @BindView(R.id.content_text_keyword)
        var contentTextKeyword: TextView? = null

        /**
         * listDivider and listCorner are shown in turn. The corner appears on a section's last row
         * and the divider on every other app or web row.
         */
        @JvmField
        @BindView(R.id.include_joboffer_divider)
        var listDivider: View? = null

        // 情報
        @JvmField
        @BindView(R.id.jobsearch_history_disclosure)
        var listDisclosure: ImageView? = null

        @JvmField
        @BindView(R.id.view_corner_layer)
        var listCorner: View? = null
    }

    companion object {
        /**
         * Viewの高さをWRAP_CONTENTで再設定
         * @param layout 対象のレイアウト
         */
        fun setWrapContentHeight(layout: LinearLayout) {
            // The cast requires the layout's params to be LinearLayout.LayoutParams; any other
            // type throws ClassCastException. Assigning the params back makes the view request a
            // new layout with the wrap-content height.
            val layoutParams = layout.layoutParams as LinearLayout.LayoutParams
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            layout.layoutParams = layoutParams
        }
    }
}
