/*
 * Supplies the rows of a list of saved job-search conditions, turning each JobSearchCondition into
 * one inflated row view. getView reuses a ViewHolder kept in the row's tag, then fills the date
 * header, one section per search criterion, the save-type icons, the mail-notification toggle, the
 * delete checkbox and the new-offer badge. Every section is hidden when its value is empty, and
 * every field is reset on each bind, because rows are recycled between items. The click and check
 * listeners come from the caller, and each bind puts the current item in the clicked view's tag so
 * the listener can find it. ViewHolder_ViewBinding fills and clears the holder's view fields by
 * id.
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
import android.widget.TextView

import androidx.fragment.app.FragmentActivity

import butterknife.BindView
import butterknife.ButterKnife
import butterknife.Unbinder

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

import app.dto.JobSearchCondition
import app.net.StringUtils
import app.text3.GoodConditionHelper
import androidx.core.content.ContextCompat
import app.text.TextFormatter
import butterknife.internal.Utils

import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.util.SearchConditionUtils
import jp.co.solnevan.agent.pdt.android.view.EmptyArrayAdapter

/**
 * 転職検索保存条件のリストから、アイテムを提供するアダプタ
 */
class JobSearchConditionSaveListAdapter(
    activity: FragmentActivity,
    cellClickListener: View.OnClickListener,
    mailSettingClickListener: View.OnClickListener,
    deleteCheckedListener: CompoundButton.OnCheckedChangeListener,
    val resources: Resources
) : EmptyArrayAdapter<JobSearchCondition>(activity) {
    /**
     * Read on every getView call, so a change only affects rows bound after it; rows already on
     * screen keep their checkbox and icon-area visibility until the list redraws them.
     */
    var isDeleteMode: Boolean = false
    val inflater: LayoutInflater = LayoutInflater.from(activity)
    /**
     * The three caller-supplied listeners are shared by all rows; they tell rows apart only
     * through the item stored in the tag of the view that fired.
     */
    val cellClickListener: View.OnClickListener = cellClickListener
    val mailSettingClickListener: View.OnClickListener = mailSettingClickListener
    val deleteCheckedListener: CompoundButton.OnCheckedChangeListener = deleteCheckedListener

    /**
     * Builds a new list on every access by copying getItem(0) through getItem(count - 1). Changing
     * the returned list does not change the adapter, and an empty adapter gives an empty list.
     */
    val items: ArrayList<JobSearchCondition?>
        get() {
            val count = count
            val items = ArrayList<JobSearchCondition?>()
            // The range 0..count - 1 is empty when count is 0, so no getItem call is made.
            for (i in 0..count - 1) {
                items.add(getItem(i))
            }
            return items
        }

    /**
     * Binds the item at position into a row, reusing convertView when the list passes one in.
     * Header visibility depends on the item at position - 1, and the divider and corner depend on
     * count. Because of this, inserting or removing an item can change the look of its neighbours,
     * not only its own row.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val mailSettingClickListener = mailSettingClickListener
        val cellClickListener = cellClickListener
        var view = convertView
        val holder: ViewHolder
        // A new row is inflated without attaching it to parent. The holder is created and bound
        // once, then stored in the view tag so that later calls with this convertView skip the
        // view lookups.
        if (view == null) {
            view = inflater.inflate(R.layout.view_jobsearch_save_condition_list, parent, false)
            holder = ViewHolder()
            // Fills the holder's @BindView fields from the inflated view; every !! on a holder
            // field below relies on this having succeeded.
            ButterKnife.bind(holder, view!!)
            holder.jobSearchHistoryListCell!!.setOnClickListener(cellClickListener)
            holder.deleteCheckBox!!.setOnCheckedChangeListener(deleteCheckedListener)
            // Listeners are attached only when the row is created. The cell and mail-area
            // listeners are set again further down on every bind, but the checkbox listener is
            // not.
            holder.deleteCheckBox!!.isChecked = false

            holder.mailSettingArea!!.setOnClickListener(mailSettingClickListener)

            // 再利用できるように保持
            view.tag = holder
        } else {
            // 既に存在していればそれを再利用
            holder = view.tag as ViewHolder
        }

        // Throws if the adapter holds null at this position, whereas a null previous item is
        // tolerated below.
        val item = getItem(position)!!

        // The cell's click listener reads the item from this tag, so the tag must be refreshed on
        // every bind or a recycled row would report its old item.
        holder.jobSearchHistoryListCell!!.tag = item
        holder.jobSearchHistoryListCell!!.setOnClickListener(cellClickListener)

        // 前の項目と保存日が同じ日なら、保存日の表示を隠す
        val visibility: Int
        // The first row always shows its date. Later rows compare their save date with the
        // previous item's, so rows only group when items with the same save day sit next to each
        // other.
        if (position > 0) {
            val jobSearchConditionBeforePos = getItem(position - 1)
            // A null previous item cannot be compared, so the date header is shown.
            if (jobSearchConditionBeforePos != null) {
                val beforeSavedDate = jobSearchConditionBeforePos.saveDate
                val nowSavedDate = item.saveDate
                val thereIsSameDate: Boolean
                run {
                    val yearOfBefore: Int
                    val monthOfBefore: Int
                    val dayOfMonthOfBefore: Int
                    val yearOfNow: Int
                    val monthOfNow: Int
                    val dayOfMonthOfNow: Int
                    // Uses a Calendar in the default time zone. Two items saved on the same
                    // calendar day at different times count as the same day and share one header,
                    // and the decision can change if the device time zone changes.
                    val calendar = Calendar.getInstance()
                    calendar.time = beforeSavedDate
                    yearOfBefore = calendar.get(Calendar.YEAR)
                    monthOfBefore = calendar.get(Calendar.MONTH)
                    dayOfMonthOfBefore = calendar.get(Calendar.DAY_OF_MONTH)

                    calendar.time = nowSavedDate
                    yearOfNow = calendar.get(Calendar.YEAR)
                    monthOfNow = calendar.get(Calendar.MONTH)
                    dayOfMonthOfNow = calendar.get(Calendar.DAY_OF_MONTH)
                    // Year, month and day must all match. Equal day-of-month numbers in different
                    // months therefore still give two separate headers.
                    thereIsSameDate = yearOfBefore == yearOfNow
                        && monthOfBefore == monthOfNow
                        && dayOfMonthOfBefore == dayOfMonthOfNow
                }
                if (thereIsSameDate) {
                    visibility = View.GONE
                } else {
                    visibility = View.VISIBLE
                }
            } else {
                visibility = View.VISIBLE
            }
        } else {
            visibility = View.VISIBLE
        }
        // The header is shown or hidden on every bind, because a recycled row may come from an
        // item whose header had the opposite state.
        holder.processDayTextView!!.visibility = visibility
        if (visibility == View.VISIBLE) {
            // The save date is formatted as year/month/day with Locale.JAPAN and placed into the
            // process-day string resource.
            holder.processDayTextView!!.text = context.resources.getString(
                R.string.job_search_condition_save_list_process_day_message,
                SimpleDateFormat("yyyy/MM/dd", Locale.JAPAN).format(item.saveDate)
            )
        } else {
            // Cleared so a hidden header on a recycled row does not keep another item's date.
            holder.processDayTextView!!.text = ""
        }

        // Only the first row gets the rounded-top drawable; all other rows get a flat color. Both
        // are set even when the header is hidden, which resets the background a recycled row may
        // carry.
        if (position == 0) {
            holder.processDayTextView!!.setBackgroundResource(R.drawable.shape_top_radius_blue)
        } else {
            holder.processDayTextView!!.setBackgroundColor(
                ContextCompat.getColor(context, R.color.job_offer_cell_header_color)
            )
        }

        // セルの表示/非表示
        holder.jobSearchHistoryListCell!!.visibility = if (item.isVisible) View.VISIBLE else View.GONE

        // 削除ボタンのチェック状態
        holder.deleteCheckBox!!.tag = item
        // The tag is set before isChecked on purpose. The check listener stays attached across
        // binds, and a recycled checkbox whose state changes here fires it, so the listener must
        // already see this item in the tag.
        holder.deleteCheckBox!!.isChecked = item.isDeleteChecked
        // 削除モードに応じたボタン表示
        if (isDeleteMode) {
            // The checkbox is visible only in delete mode; the icon area below follows the
            // opposite rule.
            holder.deleteCheckBox!!.visibility = View.VISIBLE
        } else {
            holder.deleteCheckBox!!.visibility = View.GONE
        }

        // キーワード
        if (StringUtils.isNotEmpty(item.searchKeyword)) {
            // Each criterion section follows the same pattern: if the value is non-empty, show the
            // section, set its text and reset its height to WRAP_CONTENT; otherwise hide it and
            // clear its text so a recycled row does not show stale values.
            holder.layoutKeyword!!.visibility = View.VISIBLE
            holder.contentTextKeyword!!.text = item.searchKeyword
            wrapContentHeight(holder.layoutKeyword!!)
        } else {
            holder.layoutKeyword!!.visibility = View.GONE
            holder.contentTextKeyword!!.text = ""
        }

        // 勤務地
        if (StringUtils.isNotEmpty(item.placeNames)) {
            holder.layoutLocation!!.visibility = View.VISIBLE
            holder.contentTextLocation!!.text = item.placeNames
            wrapContentHeight(holder.layoutLocation!!)
        } else {
            holder.layoutLocation!!.visibility = View.GONE
            holder.contentTextLocation!!.text = ""
        }

        // 沿線・駅名
        val routeStr = SearchConditionUtils.buildSearchConditionText(resources, item, null)
        // The route text is built from the whole item by SearchConditionUtils, not read from one
        // field, and it decides this section's visibility like the direct fields do.
        if (StringUtils.isNotEmpty(routeStr)) {
            holder.layoutRoute!!.visibility = View.VISIBLE
            holder.contentTextRoute!!.text = routeStr
            wrapContentHeight(holder.layoutRoute!!)
        } else {
            holder.layoutRoute!!.visibility = View.GONE
            holder.contentTextRoute!!.text = ""
        }

        // 職種
        if (StringUtils.isNotEmpty(item.jobtypeNames)) {
            holder.layoutCategory!!.visibility = View.VISIBLE
            holder.contentTextCategory!!.text = item.jobtypeNames
            wrapContentHeight(holder.layoutCategory!!)
        } else {
            holder.layoutCategory!!.visibility = View.GONE
            holder.contentTextCategory!!.text = ""
        }

        // 業種
        if (StringUtils.isNotEmpty(item.industryNames)) {
            holder.layoutIndustry!!.visibility = View.VISIBLE
            holder.contentTextIndustry!!.text = item.industryNames
            wrapContentHeight(holder.layoutIndustry!!)
        } else {
            holder.layoutIndustry!!.visibility = View.GONE
            holder.contentTextIndustry!!.text = ""
        }

        // 年収
        if (StringUtils.isNotEmpty(item.searchSalaryFrom)) {
            holder.layoutSalary!!.visibility = View.VISIBLE
            // The salary suffix resource is appended after the raw searchSalaryFrom value, which
            // is shown as stored with no number formatting.
            val str = item.searchSalaryFrom + resources.getString(R.string.job_search_history_salary_suffix_text)
            holder.contentTextSalary!!.text = str
            wrapContentHeight(holder.layoutSalary!!)
        } else {
            holder.layoutSalary!!.visibility = View.GONE
            holder.contentTextSalary!!.text = ""
        }

        // 学歴
        if (StringUtils.isNotEmpty(item.educationName)) {
            holder.layoutEducation!!.visibility = View.VISIBLE
            // Like salary, the education name gets a suffix from a string resource before it is
            // displayed.
            val str = item.educationName + resources.getString(R.string.job_search_history_education_suffix_text)
            holder.contentTextEducation!!.text = str
            wrapContentHeight(holder.layoutEducation!!)
        } else {
            holder.layoutEducation!!.visibility = View.GONE
            holder.contentTextEducation!!.text = ""
        }

        // GoodConditionHelper turns the item's flags into a list of labels; an empty list hides
        // the section.
        val goodConditions = GoodConditionHelper.GoodConditionFinder.findGoodConditions(context, item)
        if (goodConditions.size > 0) {
            holder.layoutGoodCondition!!.visibility = View.VISIBLE
            // The labels are joined using the upper_comma string resource as the separator, so two
            // labels appear as one line split by that resource's text.
            holder.contentTextGoodCondition!!.text = StringUtils.join(goodConditions, resources.getString(R.string.upper_comma))
        } else {
            holder.layoutGoodCondition!!.visibility = View.GONE
            holder.contentTextGoodCondition!!.text = ""
        }

        // Save type "0" shows the web icon and "2" shows the app icon. No other code value changes
        // either icon here.
        if (StringUtils.isEqual(item.saveTypeCode, "0")) {
            holder.webSaveImage!!.visibility = View.VISIBLE
            holder.appSaveImage!!.visibility = View.GONE
        } else if (StringUtils.isEqual(item.saveTypeCode, "2")) {
            holder.webSaveImage!!.visibility = View.GONE
            holder.appSaveImage!!.visibility = View.VISIBLE
        }

        // 通知ボタンの状態
        holder.mailSettingArea!!.tag = item
        // The selected state follows mailSendFlag == "1" and is inverted while
        // isMailSettingToggled is true. For example, flag "1" with the toggle set shows the area
        // as not selected, and flag "0" with the toggle set shows it as selected.
        if (item.isMailSettingToggled) {
            holder.mailSettingArea!!.isSelected = !StringUtils.isEqual(item.mailSendFlag, "1")
        } else {
            holder.mailSettingArea!!.isSelected = StringUtils.isEqual(item.mailSendFlag, "1")
        }
        // The listener is attached again on every bind, after the tag above is set, so the click
        // handler reads the current item.
        holder.mailSettingArea!!.setOnClickListener(mailSettingClickListener)

        // Only the last row, where position + 1 equals count, hides the divider and shows the
        // corner layer; every other row does the reverse.
        if (count == position + 1) {
            // 末尾
            holder.listDivider!!.visibility = View.GONE
            holder.listCorner!!.visibility = View.VISIBLE
        } else {
            holder.listDivider!!.visibility = View.VISIBLE
            holder.listCorner!!.visibility = View.GONE
        }

        // The icon area and the delete checkbox are never both visible: delete mode shows the
        // checkbox and hides the icons.
        holder.mIconArea!!.visibility = if (isDeleteMode) View.GONE else View.VISIBLE

        var newJobofferCountStr = item.newJobofferCount
        // A null count is treated as 0; a non-numeric string makes parseInt throw
        // NumberFormatException and stops the bind.
        val newJobofferCount = if (newJobofferCountStr != null) Integer.parseInt(newJobofferCountStr) else 0
        // The badge is hidden for 0 or negative counts, but its text is still set below.
        holder.mNewJobofferCount!!.visibility = if (newJobofferCount > 0) View.VISIBLE else View.GONE
        // Counts over 99999 are replaced by the max-count string resource. For example, "120000"
        // is shown as that resource's text, while "42" is passed on unchanged as "42".
        newJobofferCountStr = if (newJobofferCount > 99999)
            context.resources.getString(R.string.job_search_condition_save_list_new_joboffer_count_max)
        else
            item.newJobofferCount
        // The chosen count string goes into the new-offer string resource, and the result is
        // passed to TextFormatter.format together with the value 63.
        holder.mNewJobofferCount!!.text = TextFormatter.format(
                context.resources.getString(R.string.job_search_condition_save_list_new_joboffer_count, newJobofferCountStr),
                63
            )

        // Applied last, after the criterion sections have been shown or hidden, so the container's
        // height is again WRAP_CONTENT for this row's content.
        wrapContentHeight(holder.contentHistoryLayout!!)

        return view
    }

    /**
     * Binds holder fields by hand. The constructor looks up each required view in source by id and
     * casts it to the field's type; unbind releases the holder's view references.
     */
    class ViewHolder_ViewBinding : Unbinder {
        /**
         * Holds the bound holder until unbind; null afterwards marks the binding as cleared.
         */
        var target: ViewHolder? = null

        constructor(target: ViewHolder, source: View) {
            this.target = target

            // findRequiredView fails when the id is not found in source; the "field '...'" string
            // names the field in that failure message, and castView checks the found view against
            // the given class.
            target.processDayTextView = Utils.castView(
                Utils.findRequiredView(source, R.id.message_process_day,
                    "field 'processDayTextView'"),
                R.id.message_process_day, "field 'processDayTextView'", TextView::class.java)
            target.jobSearchHistoryListCell = Utils.castView(
                Utils.findRequiredView(source, R.id.jobsearch_history_list_cell,
                    "field 'jobSearchHistoryListCell'"),
                R.id.jobsearch_history_list_cell, "field 'jobSearchHistoryListCell'",
                LinearLayout::class.java)
            target.deleteCheckBox = Utils.castView(
                Utils.findRequiredView(source, R.id.jobsearch_history_list_check_box,
                    "field 'deleteCheckBox'"),
                R.id.jobsearch_history_list_check_box, "field 'deleteCheckBox'", CheckBox::class.java)
            target.contentHistoryLayout = Utils.castView(
                Utils.findRequiredView(source, R.id.layout_content_history,
                    "field 'contentHistoryLayout'"),
                R.id.layout_content_history, "field 'contentHistoryLayout'", LinearLayout::class.java)
            target.layoutLocation = Utils.castView(
                Utils.findRequiredView(source, R.id.layout_location, "field 'layoutLocation'"),
                R.id.layout_location, "field 'layoutLocation'", LinearLayout::class.java)
            target.contentTextLocation = Utils.castView(
                Utils.findRequiredView(source, R.id.content_text_location, "field 'contentTextLocation'"),
                R.id.content_text_location, "field 'contentTextLocation'", TextView::class.java)
            target.layoutRoute = Utils.castView(
                Utils.findRequiredView(source, R.id.layout_route, "field 'layoutRoute'"),
                R.id.layout_route, "field 'layoutRoute'", LinearLayout::class.java)
            target.contentTextRoute = Utils.castView(
                Utils.findRequiredView(source, R.id.content_text_route, "field 'contentTextRoute'"),
                R.id.content_text_route, "field 'contentTextRoute'", TextView::class.java)
            target.layoutCategory = Utils.castView(
                Utils.findRequiredView(source, R.id.layout_category, "field 'layoutCategory'"),
                R.id.layout_category, "field 'layoutCategory'", LinearLayout::class.java)
            target.contentTextCategory = Utils.castView(
                Utils.findRequiredView(source, R.id.content_text_category, "field 'contentTextCategory'"),
                R.id.content_text_category, "field 'contentTextCategory'", TextView::class.java)
            target.layoutIndustry = Utils.castView(
                Utils.findRequiredView(source, R.id.layout_industry, "field 'layoutIndustry'"),
                R.id.layout_industry, "field 'layoutIndustry'", LinearLayout::class.java)
            target.contentTextIndustry = Utils.castView(
                Utils.findRequiredView(source, R.id.content_text_industry, "field 'contentTextIndustry'"),
                R.id.content_text_industry, "field 'contentTextIndustry'", TextView::class.java)
            target.layoutSalary = Utils.castView(
                Utils.findRequiredView(source, R.id.layout_salary, "field 'layoutSalary'"),
                R.id.layout_salary, "field 'layoutSalary'", LinearLayout::class.java)
            target.contentTextSalary = Utils.castView(
                Utils.findRequiredView(source, R.id.content_text_salary, "field 'contentTextSalary'"),
                R.id.content_text_salary, "field 'contentTextSalary'", TextView::class.java)
            target.layoutEducation = Utils.castView(
                Utils.findRequiredView(source, R.id.layout_education, "field 'layoutEducation'"),
                R.id.layout_education, "field 'layoutEducation'", LinearLayout::class.java)
            target.contentTextEducation = Utils.castView(
                Utils.findRequiredView(source, R.id.content_text_education, "field 'contentTextEducation'"),
                R.id.content_text_education, "field 'contentTextEducation'", TextView::class.java)
            target.layoutGoodCondition = Utils.castView(
                Utils.findRequiredView(source, R.id.layout_good_condition, "field 'layoutGoodCondition'"),
                R.id.layout_good_condition, "field 'layoutGoodCondition'", LinearLayout::class.java)
            target.contentTextGoodCondition = Utils.castView(
                Utils.findRequiredView(source, R.id.content_text_good_condition,
                    "field 'contentTextGoodCondition'"),
                R.id.content_text_good_condition, "field 'contentTextGoodCondition'", TextView::class.java)
            target.layoutKeyword = Utils.castView(
                Utils.findRequiredView(source, R.id.layout_keyword,
                    "field 'layoutKeyword'"),
                R.id.layout_keyword, "field 'layoutKeyword'", LinearLayout::class.java)
            target.contentTextKeyword = Utils.castView(
                Utils.findRequiredView(source, R.id.content_text_keyword,
                    "field 'contentTextKeyword'"),
                R.id.content_text_keyword, "field 'contentTextKeyword'", TextView::class.java)
            // The divider and corner are kept as plain View, so no cast is needed.
            target.listDivider = Utils.findRequiredView(source, R.id.include_joboffer_divider,
                "field 'listDivider'")
            target.listCorner = Utils.findRequiredView(source, R.id.view_corner_layer, "field 'listCorner'")
            target.appSaveImage = Utils.castView(
                Utils.findRequiredView(source, R.id.app_save_image, "field 'appSaveImage'"),
                R.id.app_save_image, "field 'appSaveImage'", ImageView::class.java)
            target.webSaveImage = Utils.castView(
                Utils.findRequiredView(source, R.id.web_save_image, "field 'webSaveImage'"),
                R.id.web_save_image, "field 'webSaveImage'", ImageView::class.java)
            target.mailSettingArea = Utils.castView(
                Utils.findRequiredView(source, R.id.mail_settings_action_area,
                    "field 'mailSettingArea'"),
                R.id.mail_settings_action_area, "field 'mailSettingArea'", ViewGroup::class.java)
            target.mIconArea = Utils.castView(
                Utils.findRequiredView(source, R.id.icon_erea, "field 'mIconArea'"),
                R.id.icon_erea, "field 'mIconArea'", LinearLayout::class.java)
            target.mNewJobofferCount = Utils.castView(
                Utils.findRequiredView(source, R.id.new_joboffer_count,
                    "field 'mNewJobofferCount'"),
                R.id.new_joboffer_count, "field 'mNewJobofferCount'", TextView::class.java)
        }

        /**
         * Clears the binding; a second call finds target null and throws IllegalStateException.
         */
        override fun unbind() {
            val target = target ?: throw IllegalStateException("Bindings already cleared.")
            // target is set to null before the fields are cleared, so a later unbind fails even if
            // clearing stops partway.
            this.target = null

            target.processDayTextView = null
            target.jobSearchHistoryListCell = null
            target.deleteCheckBox = null
            target.contentHistoryLayout = null
            target.layoutLocation = null
            target.contentTextLocation = null
            target.layoutRoute = null
            target.contentTextRoute = null
            target.layoutCategory = null
            target.contentTextCategory = null
            target.layoutIndustry = null
            target.contentTextIndustry = null
            target.layoutSalary = null
            target.contentTextSalary = null
            target.layoutEducation = null
            target.contentTextEducation = null
            target.layoutGoodCondition = null
            target.contentTextGoodCondition = null
            target.layoutKeyword = null
            target.contentTextKeyword = null
            target.listDivider = null
            target.listCorner = null
            target.appSaveImage = null
            target.webSaveImage = null
            target.mailSettingArea = null
            target.mIconArea = null
            target.mNewJobofferCount = null
        }
    }

    /**
     * Caches one row's views so recycled rows skip the lookups; it is created in getView and
     * stored in the row's tag.
     */
    inner class ViewHolder {
        // 表示/非表示制御用
        @BindView(R.id.layout_location) var layoutLocation: LinearLayout? = null
        /**
         * The layout* fields are the section containers whose visibility and height getView
         * switches for each criterion.
         */
        @BindView(R.id.layout_route) var layoutRoute: LinearLayout? = null
        @BindView(R.id.layout_category) var layoutCategory: LinearLayout? = null
        @BindView(R.id.layout_industry) var layoutIndustry: LinearLayout? = null
        @BindView(R.id.layout_salary) var layoutSalary: LinearLayout? = null
        @BindView(R.id.layout_good_condition) var layoutGoodCondition: LinearLayout? = null
        @BindView(R.id.layout_keyword) var layoutKeyword: LinearLayout? = null
        @BindView(R.id.layout_education) var layoutEducation: LinearLayout? = null

        /**
         * Outer content container whose height is reset to WRAP_CONTENT at the end of every bind.
         */
        @BindView(R.id.layout_content_history) var contentHistoryLayout: LinearLayout? = null
        @BindView(R.id.message_process_day) var processDayTextView: TextView? = null
        @BindView(R.id.jobsearch_history_list_cell) var jobSearchHistoryListCell: LinearLayout? = null
        @BindView(R.id.jobsearch_history_list_check_box) var deleteCheckBox: CheckBox? = null
        @BindView(R.id.content_text_keyword) var contentTextKeyword: TextView? = null
        @BindView(R.id.content_text_location) var contentTextLocation: TextView? = null
        @BindView(R.id.content_text_route) var contentTextRoute: TextView? = null
        @BindView(R.id.content_text_category) var contentTextCategory: TextView? = null
        @BindView(R.id.content_text_industry) var contentTextIndustry: TextView? = null
        @BindView(R.id.content_text_salary) var contentTextSalary: TextView? = null
        @BindView(R.id.content_text_education) var contentTextEducation: TextView? = null
        @BindView(R.id.content_text_good_condition) var contentTextGoodCondition: TextView? = null
        /**
         * The divider and corner views are swapped so that only the last row shows the corner.
         */
        @BindView(R.id.include_joboffer_divider) var listDivider: View? = null
        @BindView(R.id.view_corner_layer) var listCorner: View? = null
        @BindView(R.id.app_save_image) var appSaveImage: ImageView? = null
        @BindView(R.id.web_save_image) var webSaveImage: ImageView? = null
        /**
         * Shows the notification state through isSelected and carries the item in its tag for the
         * mail-setting listener.
         */
        @BindView(R.id.mail_settings_action_area) var mailSettingArea: ViewGroup? = null
        @BindView(R.id.icon_erea) var mIconArea: LinearLayout? = null
        @BindView(R.id.new_joboffer_count) var mNewJobofferCount: TextView? = null
    }

    companion object {
        /**
         * [LinearLayout]の高さをWRAP_CONTENTに変更する
         * @param layout 対象となる[LinearLayout]
         */
        @JvmStatic
        fun wrapContentHeight(layout: LinearLayout) {
            // The cast expects the view's layout params to be LinearLayout.LayoutParams, which
            // holds when its parent is a LinearLayout; other params make it throw
            // ClassCastException.
            val layoutParams = layout.layoutParams as LinearLayout.LayoutParams
            // Only the height changes; width, weight and margins in the same params object stay as
            // they were.
            layoutParams.height = LinearLayout.LayoutParams.WRAP_CONTENT
            // Assigning the params back is what makes the view request a new layout; changing the
            // height field alone does not trigger that.
            layout.layoutParams = layoutParams
        }
    }
}
