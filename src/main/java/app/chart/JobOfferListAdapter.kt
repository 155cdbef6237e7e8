/*
 * Abstract ArrayAdapter base for a list of job offer rows, where each row is a ListItemState whose
 * listDto carries the offer fields. Static and instance bind methods fill a row's views from that
 * data, and most of them show or hide an icon, title and contents trio together depending on
 * whether a text was built. Subclasses supply the slide animation, the footer and pull-to-refresh
 * click listeners and extraCount. The shared `expanded` flag is set by setAnimating, which
 * animates the registered expandedViews and then calls notifyDataSetChanged, so the next bind
 * disables the apply and favorite buttons and shows the checkboxes. Position-based setters change
 * listDto fields and usually redraw; markRead has to run before setStatusAt with "99999" can
 * restore the saved folder type.
 */
package app.chart

import android.graphics.BitmapFactory
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import androidx.core.graphics.drawable.DrawableCompat
import androidx.core.view.doOnLayout
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.contracts.JobofferListResponse.CityLocation
import app.contracts.JobofferListResponse.JobofferItem
import app.databinding.RelativeSectionBinding as ViewListFooterBinding
import app.databinding.JobOfferCardHeaderBinding as ViewListPulltorefreshBinding
import app.dto.ListItemState
import experiment.ExperimentConfig
import app.text.TextFormatter
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig.ApplyFlowType
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.view.job.JobOfferLabelView
import app.preference.JobOfferCardConfirmedInfoHelper
import app.text3.ViewTextUtils
import app.net.StringUtils
import java.text.DateFormat
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 求人一覧のadapter
 */
abstract class JobOfferListAdapter<T : ListItemState>(activity: FragmentActivity) : ArrayAdapter<T>(activity, 0) {

    companion object {
        const val DEFAULT_POSITION = 0

        /**
         * 案件区分
         *          または
         * お気に入り／関心あり区分
         */
        @JvmStatic
        fun bindCheckBox(listItem: ListItemState, box: CheckBox) {
            // The row state is stored on the checkbox so that a shared click listener can tell
            // which row was toggled.
            box.tag = listItem

            //応募済み、または終了の場合は選択不可能
            if (StringUtils.isEqual("2", listItem.listDto?.folderTypeCode) || StringUtils.isEqual("1", listItem.listDto?.closedFlag)) {
                // This clears the model as well as the view, so a row the existing comment marks
                // as unselectable also drops out of any selection built from isSelectDate.
                listItem.isSelectDate = false
                box.isChecked = false
                box.isEnabled = false
            } else {
                box.isChecked = listItem.isSelectDate
                box.isEnabled = listItem.isEnableSelect
            }
        }

        /**
         * 企業名
         */
        @JvmStatic
        fun bindCorpName(item: JobofferItem, corpName: TextView) {
            corpName.text = StringUtils.orDefault(item.corpName, "")
        }

        /**
         * 求人見出し
         */
        @JvmStatic
        fun bindJobHeading(item: JobofferItem, jobHeading: TextView) {
            jobHeading.text = item.jobHeading
        }

        /**
         * 未読既読
         */
        @JvmStatic
        fun bindUnread(item: JobofferItem, unread: ImageView) {
            // INVISIBLE rather than GONE keeps the marker's space, so read and unread rows line up
            // the same way.
            unread.visibility = if (StringUtils.isEqual("0", item.readFlag)) View.VISIBLE else View.INVISIBLE
        }

        /**
         * 更新日
         */
        @JvmStatic
        fun bindSendDate(listItem: ListItemState, prevItem: JobofferItem?, sendDateView: TextView, extraMargin: Int) {
            // A date header is drawn only when a date exists and both the date and the row are
            // marked VISIBLE; any other combination collapses it to GONE.
            if (StringUtils.isSet(listItem.listDto?.sendDate) && listItem.dateVisibility == View.VISIBLE && listItem.visibility == View.VISIBLE) {
                // A header appears only when the date differs from the previous row's date. For
                // rows dated X, X, Y the headers show on the first and third rows, so rows with
                // the same date share one header.
                if (prevItem == null || listItem.listDto?.sendDate != prevItem.sendDate) {
                    // The stored sendDate is shown with the literal prefix "20" put in front of
                    // it.
                    val send = "20${listItem.listDto?.sendDate}"
                    sendDateView.text = send
                    sendDateView.setVisibility(View.VISIBLE)
                } else {
                    sendDateView.visibility = View.GONE
                }
            } else {
                sendDateView.visibility = View.GONE
            }

            // The top margin is reset to 0 on every bind because row views are recycled.
            // extraMargin applies only to a visible header that follows another row, so the first
            // row in the list never gets it.
            var margin = 0
            if (sendDateView.visibility == View.VISIBLE && prevItem != null) {
                margin = extraMargin
            }

            // Views whose layout params are not MarginLayoutParams keep their margins unchanged;
            // reassigning layoutParams afterwards is what asks for a relayout.
            val lp = sendDateView.layoutParams as? ViewGroup.MarginLayoutParams
            if (lp != null) {
                lp.setMargins(lp.leftMargin, margin, lp.rightMargin, lp.bottomMargin)
                sendDateView.layoutParams = lp
            }
        }

        /**
         * 共通のメソッド
         */
        @JvmStatic
        fun bindAbilityHeadline(abilityHeadlineIcon: ImageView, abilityHeadlineTitle: TextView, abilityHeadlineContents: TextView, item: JobofferItem) {
            // Line breaks are removed before the emptiness check, so a headline made only of
            // newlines is treated as empty and the whole icon, title and contents group is hidden.
            val abilityHeadline = AppUtils.removeMatches(item.abilityHeadline, "\n")
            if (StringUtils.isNotEmpty(abilityHeadline)) {
                abilityHeadlineIcon.visibility = View.VISIBLE
                abilityHeadlineTitle.visibility = View.VISIBLE
                abilityHeadlineContents.visibility = View.VISIBLE
                abilityHeadlineContents.text = abilityHeadline
            } else {
                abilityHeadlineIcon.visibility = View.GONE
                abilityHeadlineTitle.visibility = View.GONE
                abilityHeadlineContents.visibility = View.GONE
            }
        }//end of bindAbilityHeadline

        /**
         * 共通のメソッド
         */
        @JvmStatic
        fun bindCustomerPr(customerPrIcon: ImageView, customerPrTitle: TextView, customerPrComment: TextView, item: JobofferItem) {
            // Same pattern as bindAbilityHeadline: newlines are stripped, then the icon, title and
            // comment are shown or hidden together.
            val customerPrCommentStr = AppUtils.removeMatches(item.customerPrComment, "\n")
            if (StringUtils.isNotEmpty(customerPrCommentStr)) {
                customerPrIcon.visibility = View.VISIBLE
                customerPrTitle.visibility = View.VISIBLE
                customerPrComment.visibility = View.VISIBLE

                customerPrComment.text = customerPrCommentStr
            } else {
                customerPrIcon.visibility = View.GONE
                customerPrTitle.visibility = View.GONE
                customerPrComment.visibility = View.GONE
            }
        }//end of bindCustomerPr
    }

    /**
     * 勤務時間
     */
    fun bindWorkingTime(workingTimeIcon: ImageView, workingTimeTitle: TextView, workingTimeContents: TextView, item: JobofferItem) {
        // The range text is built only when at least one end is set. The wave separator is always
        // included, so start "9:00" with no end gives "9:00" plus the wave, and no end gives a
        // leading wave.
        val workTime = StringBuilder()
        if (StringUtils.isNotEmpty(item.workingStartTime) || StringUtils.isNotEmpty(item.workingEndTime)) {
            if (StringUtils.isNotEmpty(item.workingStartTime)) {
                workTime.append(item.workingStartTime)
            }

            // Because the separator alone makes workTime non-empty, the group is shown whenever
            // either time exists and is hidden only when both are empty.
            workTime.append(context.resources.getString(R.string.wave))

            if (StringUtils.isNotEmpty(item.workingEndTime)) {
                workTime.append(item.workingEndTime)
            }
        }

        if (StringUtils.isNotEmpty(workTime)) {
            workingTimeIcon.visibility = View.VISIBLE
            workingTimeTitle.visibility = View.VISIBLE
            workingTimeContents.text = workTime.toString()
            workingTimeContents.visibility = View.VISIBLE
        } else {
            workingTimeIcon.visibility = View.GONE
            workingTimeTitle.visibility = View.GONE
            workingTimeContents.visibility = View.GONE
        }
    }

    /**
     * 勤務地
     */
    fun bindBizPlace(bizPlaceIcon: ImageView, bizPlaceTitle: TextView, bizPlaceContents: TextView, item: JobofferItem) {
        // Each location adds prefName followed by cityName, then a comma delimiter; locations with
        // neither part are skipped. A null bizPlaceList goes through the loop as an empty list and
        // hides the group.
        val bizPlace = StringBuilder()
        val locations: List<CityLocation>? = item.bizPlaceList
        for (location in locations ?: ArrayList()) {
            val place = StringBuilder()
            if (StringUtils.isNotEmpty(location.prefName)) {
                place.append(location.prefName)
            }
            if (StringUtils.isNotEmpty(location.cityName)) {
                place.append(location.cityName)
            }
            if (StringUtils.isNotEmpty(place)) {
                bizPlace.append(place.toString())
                bizPlace.append(context.resources.getString(R.string.delimeter_comma))
            }
        }

        // deleteCharAt removes exactly one character, so the trailing delimiter is fully removed
        // only while R.string.delimeter_comma is one character long. For example, a Tokyo/Shibuya
        // location and an Osaka-only location give "TokyoShibuya,Osaka".
        if (StringUtils.isNotEmpty(bizPlace)) {
            //末尾の区切り文字を削除
            bizPlace.deleteCharAt(bizPlace.length - 1)
            bizPlaceIcon.visibility = View.VISIBLE
            bizPlaceTitle.visibility = View.VISIBLE
            bizPlaceContents.text = bizPlace.toString()
            bizPlaceContents.visibility = View.VISIBLE
        } else {
            bizPlaceIcon.visibility = View.GONE
            bizPlaceTitle.visibility = View.GONE
            bizPlaceContents.visibility = View.GONE
        }
    }

    /**
     * 従業員数
     */
    fun bindEmployeeCount(employeeCountIcon: ImageView, employeeCountTitle: TextView, employeeCountContents: TextView, item: JobofferItem) {
        // The person suffix from resources is appended to the raw count; nothing checks that the
        // count is numeric.
        if (StringUtils.isNotEmpty(item.employeeCount)) {
            val employeeCount = item.employeeCount + context.resources.getString(R.string.person)
            employeeCountIcon.visibility = View.VISIBLE
            employeeCountTitle.visibility = View.VISIBLE
            employeeCountContents.text = employeeCount
            employeeCountContents.visibility = View.VISIBLE
        } else {
            employeeCountIcon.visibility = View.GONE
            employeeCountTitle.visibility = View.GONE
            employeeCountContents.visibility = View.GONE
        }
    }

    /**
     * 面接回数
     */
    fun bindInterviewCount(interviewCountIcon: ImageView, interviewCountTitle: TextView, interviewCountContents: TextView, item: JobofferItem) {
        // There are three layouts, with W the wave and C the count suffix. From=2 and to=3 gives
        // "2W3C". From=2 alone gives "2CW". To=3 alone gives "W3C". When both are empty nothing is
        // built and the group is hidden.
        val interviewCount = StringBuilder()
        if (StringUtils.isNotEmpty(item.interviewCountFrom) || StringUtils.isNotEmpty(item.interviewCountTo)) {
            val wave = context.resources.getString(R.string.wave)
            val count = context.resources.getString(R.string.count)
            if (StringUtils.isNotEmpty(item.interviewCountFrom)) {
                interviewCount.append(item.interviewCountFrom)
                if (StringUtils.isNotEmpty(item.interviewCountTo)) {
                    interviewCount.append(wave)
                    interviewCount.append(item.interviewCountTo)
                    interviewCount.append(count)
                } else {
                    interviewCount.append(count)
                    interviewCount.append(wave)
                }
            } else {
                interviewCount.append(wave)
                interviewCount.append(item.interviewCountTo)
                interviewCount.append(count)
            }
        }

        if (StringUtils.isNotEmpty(interviewCount)) {
            interviewCountIcon.visibility = View.VISIBLE
            interviewCountTitle.visibility = View.VISIBLE
            interviewCountContents.text = interviewCount.toString()
            interviewCountContents.visibility = View.VISIBLE
        } else {
            interviewCountIcon.visibility = View.GONE
            interviewCountTitle.visibility = View.GONE
            interviewCountContents.visibility = View.GONE
        }
    }

    /**
     * 有給休暇日数
     */
    fun bindPaidHolidays(paidHolidaysIcon: ImageView, paidHolidaysTitle: TextView, paidHolidaysContents: TextView, item: JobofferItem) {
        // All labels and the unit are read from resources up front, even for rows that end up
        // hidden.
        val lwpDay = StringBuilder()
        val day = context.resources.getString(R.string.day)
        val lwpDayTitle = context.resources.getString(R.string.joboffer_h3_text_lwp_day_join_soon)
        val lwpDayMin = context.resources.getString(R.string.joboffer_h3_text_lwp_day_min)
        val lwpDayMax = context.resources.getString(R.string.joboffer_h3_text_lwp_day_max)
        val delimeter = context.resources.getString(R.string.half_space)

        // The join-soon value takes priority over the minimum, so when lwpDayJoinSoon is set,
        // lwpDayMin is not shown even if it is present.
        if (StringUtils.isNotEmpty(item.lwpDayJoinSoon)) {
            lwpDay.append(lwpDayTitle)
            TextFormatter.appendValue(lwpDay, item.lwpDayJoinSoon, day, delimeter)
        } else if (StringUtils.isNotEmpty(item.lwpDayMin)) {
            lwpDay.append(lwpDayMin)
            TextFormatter.appendValue(lwpDay, item.lwpDayMin, day, delimeter)
        }

        // The maximum is appended after whichever first part was written, or alone when neither
        // exists, using the max label, the value and the day unit.
        if (StringUtils.isNotEmpty(item.lwpDayMax)) {
            lwpDay.append(lwpDayMax)
            lwpDay.append(item.lwpDayMax)
            lwpDay.append(day)
        }

        if (StringUtils.isNotEmpty(lwpDay)) {
            paidHolidaysIcon.visibility = View.VISIBLE
            paidHolidaysTitle.visibility = View.VISIBLE
            paidHolidaysContents.text = lwpDay.toString()
            paidHolidaysContents.visibility = View.VISIBLE

            //最小・最大とも2桁以上の場合は文字を小さくする
            val days1 = item.lwpDayMin
            val days2 = item.lwpDayMax
            // The smaller 11dp size is chosen from the lengths of lwpDayMin and lwpDayMax even
            // when the join-soon text took the minimum's place. For min "10" and max "20" it
            // applies; for "5" and "20" it does not.
            if (days1 != null && days2 != null && days1.length > 1 && days2.length > 1) {
                paidHolidaysContents.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 11f)
            }
        } else {
            paidHolidaysIcon.visibility = View.GONE
            paidHolidaysTitle.visibility = View.GONE
            paidHolidaysContents.visibility = View.GONE
        }
    }

    /**
     * 年収
     */
    fun bindSalary(item: JobofferItem, salaryContents: TextView) {
        //「年収」が非公開の場合
        val salaryClosedFlag = item.salaryClosedFlag
        // `salary` is assigned exactly once in each branch: either the closed label, or a range
        // built from the formatted min and max.
        val salary: String?
        if (StringUtils.isEqual("1", salaryClosedFlag)) {
            salary = context.resources
                    .getString(R.string.label_joboffer_list_salary_close)
        } else {
            val jobOfferSalary = StringBuilder()

            // Both ends pass through AppUtils.formatNumber before the emptiness checks, so the
            // checks below see the formatted strings.
            val fixZeroSalaryLowMin = AppUtils.formatNumber(item.salaryLowMin)
            val fixZeroSalaryHighMax = AppUtils.formatNumber(item.salaryHighMax)

            val salarySuffix = context.resources.getString(R.string.label_joboffer_list_salary_suffix)
            val wave = context.resources.getString(R.string.delimeter_wave)
            if (StringUtils.isNotEmpty(fixZeroSalaryLowMin)) {
                TextFormatter.appendValue(jobOfferSalary, fixZeroSalaryLowMin, salarySuffix, wave)
            }

            if (StringUtils.isNotEmpty(fixZeroSalaryHighMax)) {
                // The separator goes before the maximum only when no minimum was written before.
                if (StringUtils.isEmpty(item.salaryLowMin)) {
                    // This tests the raw item.salaryLowMin, not the formatted value. A max of 500
                    // with no min gives wave + "500" + suffix; with both set, the wave comes from
                    // the appendValue call for the min.
                    jobOfferSalary.append(wave)
                }
                jobOfferSalary.append(fixZeroSalaryHighMax)
                jobOfferSalary.append(salarySuffix)
            }

            salary = jobOfferSalary.toString()
        }//END 「年収」が非公開の場合

        if (StringUtils.isNotEmpty(salary)) {
            salaryContents.visibility = View.VISIBLE
            salaryContents.text = salary
        } else {
            salaryContents.visibility = View.GONE
        }
    }

    /**
     * 応募ボタン
     */
    fun bindApplyButton(item: T, button: Button) {
        // When the icon drawable cannot be loaded the method returns before touching the button,
        // which keeps whatever state it had from an earlier bind.
        val drawable = ContextCompat.getDrawable(context, R.drawable.ic_subscript) ?: return

        button.tag = item
        // Closed comes from closedFlag "1", applied from folderTypeCode "2", and ended from
        // folderTypeCode "99999". Closed or ended is checked before applied, so a closed row that
        // was also applied shows the closed text.
        val isClosed = "1" == item.listDto?.closedFlag
        val isApplied = "2" == item.listDto?.folderTypeCode
        val isEnded = "99999" == item.listDto?.folderTypeCode
        val tintColor = ContextCompat.getColor(context, R.color.joboffer_subscription_button_tint)
        val disabledColor = ContextCompat.getColor(context, R.color.joboffer_fav_disable_label)
        val whiteColor = ContextCompat.getColor(context, R.color.base_white)
        // Alpha is reset to opaque first because recycled buttons may still carry 0.5 from a
        // disabled row; only the disabled branches lower it again.
        button.alpha = 1.0f

        // `or` on Booleans is the non-short-circuit OR, and here it gives the same result as ||.
        if (isEnded or isClosed) {
            DrawableCompat.setTint(drawable, tintColor)
            button.setBackgroundResource(R.drawable.bg_subscript_off)
            button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            button.text = button.context.resources.getString(R.string.button_joboffer_closed)
            button.setTextColor(disabledColor)
            button.isEnabled = false
            button.alpha = 0.5f
        } else if (isApplied) {
            DrawableCompat.setTint(drawable, tintColor)
            button.setBackgroundResource(R.drawable.bg_subscript_off)
            button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            button.text = button.context.resources.getString(R.string.button_joboffer_applied)
            button.setTextColor(disabledColor)
            button.isEnabled = false
            button.alpha = 0.5f
        } else {
            // While the list is expanded an open offer still shows the apply text, but it is drawn
            // with the off background and disabled until setAnimating(false) triggers a rebind.
            if (expanded) {
                DrawableCompat.setTint(drawable, tintColor)
                button.setBackgroundResource(R.drawable.bg_subscript_off)
                button.setTextColor(disabledColor)
                button.isEnabled = false
                button.alpha = 0.5f
            } else {
                DrawableCompat.setTint(drawable, whiteColor)
                button.setBackgroundResource(R.drawable.bg_subscript_on)
                button.setTextColor(whiteColor)
                button.isEnabled = true
            }
            button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            button.text = button.context.resources.getString(R.string.button_joboffer_apply_other)
        }

        //アイコンと文字が中央に並ぶようにパディングを設定
        button.doOnLayout {
            // Runs after the button has a width. The padding centres icon plus text by treating
            // every character as textSize pixels wide. Example: width 300, icon 24, textSize 30
            // and 4 characters give text 120 and content 144; with a gap of 8 the padding is (300
            // - 152) / 2 = 74 on each side.
            val width = button.width
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // inJustDecodeBounds fills only options.outWidth and outHeight without allocating a
            // bitmap, so measuring the icon costs no bitmap memory.
            BitmapFactory.decodeResource(button.context.resources, R.drawable.ic_subscript, options)
            val iconWidth = options.outWidth
            val textWidth = button.textSize * button.text.length
            val contentWidth = iconWidth + textWidth
            val padding = ((width - (if (textWidth > 0f) contentWidth + button.resources
                    .getDimensionPixelSize(R.dimen.joboffer_corp_cassette_margin_betweenBookmarkInnerContents) else contentWidth)) / 2).toInt()
            button.setPadding(padding, 0, padding, 0)
            button.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
        }
    }

    /**
     * お気に入り/関心ありボタン
     */
    fun bindFavoriteButton(item: JobofferItem, buttonView: Button, view: ImageView?) {
        // The button is hidden for folderTypeCode "2" and shown for every other code; codes "1"
        // and "1M" both count as favorite.
        val isVisible = !StringUtils.isEqual("2", item.folderTypeCode)
        val isClosed = StringUtils.isEqual("1", item.closedFlag)
        // Enabled needs the offer to be open and the list not expanded. isActive below requires
        // the same two conditions, so it is true in exactly the same cases.
        val isEnabled = !isClosed && !expanded
        val isFavorite = StringUtils.isEqual("1", item.folderTypeCode) || StringUtils.isEqual("1M", item.folderTypeCode)
        val isActive = !isClosed && isEnabled

        // For an active row, a favorite gets bg_favorite_off, the filled star, the "done" text and
        // the disabled-label colour, while a non-favorite gets bg_favorite_on, the empty star and
        // button_blue. An inactive row gets bg_subscript_off, alpha 0.5 and a disabled star.
        setButtonStyle(buttonView, view, isVisible, isEnabled,
                if (isEnabled) 1.0f else 0.5f,
                if (isActive) {
                    if (isFavorite) R.drawable.bg_favorite_off else R.drawable.bg_favorite_on
                } else {
                    R.drawable.bg_subscript_off
                },
                if (isActive) {
                    if (isFavorite) R.drawable.ic_favo_star_on else R.drawable.ic_favo_star_off
                } else {
                    if (isFavorite) R.drawable.ic_favo_star_on_disable else R.drawable.ic_favo_star_disable
                },
                if (isFavorite) R.string.job_offer_separation_separation_concern_done else R.string.job_offer_separation_separation_concern,
                if (isActive && !isFavorite) R.color.button_blue else R.color.joboffer_fav_disable_label)
    }

    /**
     * ボタンの表示状態を設定
     */
    open fun setButtonStyle(buttonView: Button, view: ImageView?, isVisible: Boolean, isEnabled: Boolean, alpha: Float,
                            backgroundResId: Int, iconResId: Int, textResId: Int, textColorResId: Int) {
        // Visibility, enabled state, alpha, text, colour and background are set at once; the icon
        // is attached only in the layout callback below, together with the centring padding.
        buttonView.visibility = if (isVisible) View.VISIBLE else View.GONE
        buttonView.isEnabled = isEnabled
        buttonView.alpha = alpha
        buttonView.setText(textResId)
        buttonView.setTextColor(ContextCompat.getColor(buttonView.context, textColorResId))
        buttonView.setBackgroundResource(backgroundResId)

        var icon: Drawable? = null
        val drawable = ContextCompat.getDrawable(buttonView.context, iconResId)
        if (drawable != null) {
            icon = drawable
        }

        //アイコンと文字が中央に並ぶようにパディングを設定
        buttonView.doOnLayout {
            val width = buttonView.width
            val options = BitmapFactory.Options()
            options.inJustDecodeBounds = true
            // The width used for centring always comes from ic_favo_star_disable, whichever
            // iconResId was passed, so every icon variant gets the same padding.
            BitmapFactory.decodeResource(buttonView.context.resources, R.drawable.ic_favo_star_disable, options)
            val iconWidth = options.outWidth
            val textWidth = buttonView.textSize * buttonView.text.length
            val contentWidth = iconWidth + textWidth
            val padding = ((width - (if (textWidth > 0f) contentWidth + buttonView.resources
                    .getDimensionPixelSize(R.dimen.joboffer_corp_cassette_margin_betweenBookmarkInnerContents) else contentWidth)) / 2).toInt()
            buttonView.setPadding(padding, 0, padding, 0)
            buttonView.setCompoundDrawablesWithIntrinsicBounds(icon, null, null, null)
        }
    }

    /**
     * アニメーション対象のview
     */
    val expandedViews = HashSet<View>()

    /**
     * The confirmed-info helper is created on first use in updateVisibility, after `context` is
     * available.
     */
    private val lazyFilter = lazy { JobOfferCardConfirmedInfoHelper(context) }

    /**
     * Animation の効果を加える
     */
    val lazyShowAnimation = lazy { getSlideAnimation(expandedViews, defaultScale, true) }

    /**
     * Both slide animations are built once, on first use, from the live expandedViews set and
     * defaultScale. Views added to the set later are still animated by setAnimating, but the
     * offset is fixed at its first value.
     */
    val lazyHideAnimation = lazy { getSlideAnimation(expandedViews, defaultScale, false) }

    /**
     * The slide offset is 60dp converted with toPixelsFloat; at density 2.0 that is 60 × 2.0 + 0.2
     * = 120.2 px.
     */
    private val lazyScale = lazy { toPixelsFloat(60f) }

    private val lazyFooterEventScale = lazy { toPixelsFloat(46f) }

    /**
     * Read by bindApplyButton, bindFavoriteButton and bindExpandCell. It only changes inside
     * setAnimating, and binds see the new value after the redraw that follows.
     */
    var expanded: Boolean = false

    open fun setAnimating(isAnimation: Boolean) {
        // The flag is set before the animations start and before notifyDataSetChanged, so the
        // rebind that follows already sees the new state.
        expanded = isAnimation
        val animation: TranslateAnimation = if (isAnimation) {
            lazyShowAnimation.value as TranslateAnimation
        } else {
            lazyHideAnimation.value as TranslateAnimation
        }

        // For each registered view, the divider, card and date children are looked up by id and
        // any that exist are animated with the same animation object; the card and date also
        // request a layout first.
        for (view in expandedViews) {
            val divider = view.findViewById<View>(R.id.dummy_divider_for_animation)

            if (divider != null) {
                divider.startAnimation(animation)
            }

            val card = view.findViewById<View>(R.id.joboffer_list_cell)

            if (card != null) {
                card.requestLayout()
                card.startAnimation(animation)
            }

            val date = view.findViewById<View>(R.id.send_date)

            if (date != null) {
                date.requestLayout()
                date.startAnimation(animation)
            }
        }

        // The redraw re-runs the bind methods so that buttons, checkboxes and colours follow the
        // new expanded state.
        notifyDataSetChanged()
    }

    /**
     * dpをpxに変換
     */
    fun toPixelsFloat(dpValue: Float): Float {
        // ディスプレイ密度の取得
        val displayMetrics = context.resources
                .displayMetrics
        // Converts by multiplying by density and adding 0.2 without rounding. For 6dp at density
        // 3.0 the result is 18.2, and callers then truncate with toInt to get 18.
        return dpValue * displayMetrics.density + 0.2f
    }

    /**
     * dpをpxに変換
     */
    fun toPixels(dpValue: Int): Int {
        // ディスプレイ密度の取得
        val displayMetrics = context.resources
                .displayMetrics
        // Adding 0.5 and truncating rounds to the nearest pixel: 10dp at density 1.5 is 15.5,
        // which becomes 15; at density 1.75 it is 18.0, which becomes 18.
        return (dpValue * displayMetrics.density + 0.5f).toInt()
    }

    /**
     * 応募状態を設定し、項目を表示
     */
    open fun applyStatus(position: Int, folderTypeCode: String?) {
        //項目がない場合
        if (position < 0) {
            return
        }

        // Positions past the end are not checked here, so callers must pass an index below count.
        val item = getItem(position) ?: return

        // The new folder type is written into the dto and the row is forced visible. This is the
        // opposite of updateStatusAt, which hides the row.
        item.listDto?.folderTypeCode = folderTypeCode
        item.visibility = View.VISIBLE

        notifyDataSetChanged()
    }

    /**
     * 状態を設定し、項目を非表示にする
     */
    open fun updateStatusAt(position: Int, folderTypeCode: String?, isRefresh: Boolean) {
        //項目がない場合
        if (position < 0) {
            return
        }

        val item = getItem(position) ?: return

        item.listDto?.folderTypeCode = folderTypeCode
        item.isSelectDate = false
        // The row is hidden and deselected but stays in the adapter. Callers that change several
        // rows can pass isRefresh = false and redraw once at the end.
        item.visibility = View.GONE

        if (isRefresh) {
            notifyDataSetChanged()
        }
    }

    /**
     * 求人情報のbookmark icon設定
     */
    fun updateVisibility(view: View, item: JobofferItem) {
        // The bookmark view is shown only when folderTypeCode is "0" or "1" and the helper reports
        // the offer's management number as bookmarked; any other code hides it without asking the
        // helper.
        view.visibility = if ((!StringUtils.isEqual("0", item.folderTypeCode) && !StringUtils.isEqual("1",
                        item.folderTypeCode)) || !lazyFilter.value.isBookmarked(item.jobofferManagementNo)) {
            View.GONE
        } else {
            View.VISIBLE
        }
    }

    /**
     * 項目の選択を設定
     */
    fun setItemSelected(position: Int, isSelect: Boolean, isRefresh: Boolean) {
        if (position < 0) {
            return
        }

        //位置情報により、対象を取得
        val itemState = getItem(position) ?: return

        // This changes whether the row can be selected (isEnableSelect), which bindCheckBox copies
        // into box.isEnabled, not whether it is checked.
        itemState.isEnableSelect = isSelect

        //一覧更新
        if (isRefresh) {
            notifyDataSetChanged()
        }
    }

    /**
     * 項目がお気に入り/関心ありかどうかを設定
     */
    fun setFavoriteAt(position: Int, checked: Boolean) {
        // A checked favorite is stored as folder type "1" and an unchecked one as "0", both
        // through setStatusAt, which always redraws.
        if (checked) {
            setStatusAt(position, "1")
        } else {
            setStatusAt(position, "0")
        }
    }

    /**
     * 変更前のフォルダ区分を保存
     */
    fun markRead(position: Int) {
        //項目がない場合
        if (position < 0) {
            return
        }

        //位置情報により、対象を取得
        val listItem = getItem(position) ?: return

        val dto = listItem.listDto
        // isSavedFolderType makes this a one-time snapshot. The first call keeps the folder type
        // from before any change, and later calls leave it alone, so setStatusAt("99999") can go
        // back to that first value.
        if (dto != null && !dto.isSavedFolderType) {
            dto.isSavedFolderType = true
            //set the first old status
            dto.oldFolderTypeCode = dto.folderTypeCode
        }
    }

    /**
     * status設定
     */
    fun setStatusAt(position: Int, folderTypeCode: String?) {
        //項目がない場合
        if (position < 0) {
            return
        }

        //位置情報により、対象を取得
        val listItem = getItem(position) ?: return

        val dto = listItem.listDto

        if (dto != null) {
            // "99999" marks the offer closed and restores the snapshot from markRead. With no
            // snapshot the folder type is left as it is. A null code becomes "0"; any other code
            // is stored as given.
            if (StringUtils.isEqual(folderTypeCode, "99999")) {
                dto.closedFlag = "1"
                val oldStatus = dto.oldFolderTypeCode
                if (oldStatus != null) {
                    dto.folderTypeCode = oldStatus
                }
            } else if (folderTypeCode == null) {
                dto.folderTypeCode = "0"
            } else {
                dto.folderTypeCode = folderTypeCode
            }
        }

        // Unlike updateStatusAt, this always redraws, even when the position held no dto.
        notifyDataSetChanged()
    }

    /**
     * 項目のcheckboxの状態を設定
     */
    fun uncheckAt(position: Int) {
        //項目が存在しない場合
        if (position < 0) {
            return
        }

        //位置情報により、対象を取得
        val listItem = getItem(position) ?: return

        //チェックなし
        listItem.isSelectDate = false

        // Only the checked state is cleared; whether the row can be selected is left unchanged.
        notifyDataSetChanged()
    }

    /**
     * Registered animation views are dropped together with the rows, so setAnimating never
     * animates views from a previous data set.
     */
    final override fun clear() {
        super.clear()
        expandedViews.clear()
    }

    /**
     * Subclasses may override this; createFooterView uses it for the footer's click handler.
     */
    open fun getDefaultClickListener(): View.OnClickListener {
        return LogClickListener()
    }

    fun getFooterView(convertView: View?, parent: ViewGroup): View {
        // A convertView tagged with a ViewListFooterBinding is returned unchanged, whichever of
        // the footer-inflating methods built it; otherwise a fresh footer is inflated and tagged
        // so the next call can reuse it.
        val root = (convertView?.tag as? ViewListFooterBinding)?.root
        if (root != null) {
            return root
        }

        val binding = DataBindingUtil.inflate<ViewListFooterBinding>(LayoutInflater.from(context), R.layout.view_list_footer,
                parent, false, null)
        // This variant shows relativeArea and hides bottomLayout, the reverse of createFooterView
        // and createCardFooter.
        binding.bottomLayout.visibility = View.GONE
        binding.relativeArea.visibility = View.VISIBLE

        val result = binding.root
        result.tag = binding
        return result
    }


    /**
     * リスト一覧をフッタービュークリックリスナーを取得。
     */
    abstract fun getFooterClickListener(): View.OnClickListener

    /**
     * Attached to the root of the view built by createPullToRefreshView.
     */
    abstract fun getPullToRefreshListener(): View.OnClickListener

    /**
     * 0より大きい場合、余白を表示
     */
    abstract val extraCount: Int

    /**
     * Called lazily, once for show and once for hide, with expandedViews and defaultScale. The
     * result must be a TranslateAnimation because setAnimating casts it.
     */
    abstract fun getSlideAnimation(views: HashSet<View>, offset: Float, isShow: Boolean): TranslateAnimation

    /**
     * プルダウン更新用のビューを作成
     */
    fun createPullToRefreshView(parent: ViewGroup, item: ListItemState): View {
        // A new view is inflated on every call with no convertView reuse. It is tagged with its
        // binding, and the row's message becomes the title.
        val binding = DataBindingUtil.inflate<ViewListPulltorefreshBinding>(
                LayoutInflater.from(context), R.layout.view_list_pulltorefresh, parent, false, null)
        val pullToRefreshView = binding.root
        pullToRefreshView.tag = binding
        val listener = getPullToRefreshListener()
        binding.root.setOnClickListener(listener)
        binding.content.visibility = View.VISIBLE
        binding.title.text = item.message
        binding.container.visibility = View.GONE

        //隙間を追加
        if (extraCount > 0) {
            // The divider is only switched on here; when extraCount is 0 it keeps whatever
            // visibility the layout gives it.
            binding.divider.visibility = View.VISIBLE
        }

        return pullToRefreshView
    }

    /**
     * カードのフッター
     */
    fun createFooterView(parent: ViewGroup, item: ListItemState): View {
        // Same footer layout as createCardFooter, but clicks go to getDefaultClickListener instead
        // of getFooterClickListener.
        val binding = DataBindingUtil.inflate<ViewListFooterBinding>(
                LayoutInflater.from(context), R.layout.view_list_footer, parent, false, null)
        val footerView = binding.root
        footerView.tag = binding
        binding.bottomLayout.visibility = View.VISIBLE
        binding.titleText.text = item.message
        val listener = getDefaultClickListener()
        binding.root.setOnClickListener(listener)
        binding.relativeArea.visibility = View.GONE

        return footerView
    }

    fun createItemView(parent: ViewGroup, item: ListItemState): View {
        // Item rows currently use the card footer layout and its listener.
        return createCardFooter(parent, item)

    }

    fun createCardFooter(group: ViewGroup, data: ListItemState): View {
        // Shows bottomLayout with the row message and hides relativeArea, and sends clicks to the
        // subclass's getFooterClickListener.
        val binding = DataBindingUtil.inflate<ViewListFooterBinding>(
                LayoutInflater.from(context), R.layout.view_list_footer, group, false, null)
        val footerView = binding.root
        footerView.tag = binding
        val listener = getFooterClickListener()
        binding.root.setOnClickListener(listener)
        binding.bottomLayout.visibility = View.VISIBLE
        //set title
        binding.titleText.text = data.message
        binding.relativeArea.visibility = View.GONE

        return footerView
    }

    /**
     * The lazily computed 60dp offset in pixels, shared by both slide animations.
     */
    val defaultScale: Float
        get() = lazyScale.value.toFloat()

    /**
     * 項目データのみを取得
     */
    fun getFilteredItems(): ArrayList<T> {
        // Keeps only rows whose dataType is 0, that is job rows, whatever their visibility; null
        // rows are skipped.
        val all = allItems
        val result = ArrayList<T>()
        for (item in all) {
            if (item != null && item.dataType == 0) {
                result.add(item)
            }
        }
        return result
    }

    fun indexOfVisibleCode(code: String?): Int {
        //項目データかつ表示中のものを検索
        var result = 0
        // The count goes up only for visible job rows, so the result is an index among those rows,
        // not an adapter position. For rows [header, A, B hidden, C], code C gives 1.
        for (item in allItems) {
            if (item != null && item.dataType == 0 && item.visibility == View.VISIBLE) {
                if (StringUtils.isEqual(code, item.listDto?.jobofferManagementNo)) {
                    return result
                }
                result++
            }
        }

        return -1
    }

    /**
     * 求人一覧内の位置情報を見つけます。
     */
    fun indexOfCode(code: String?): Int {
        // Returns the adapter position of the first row with that management number, counting
        // every kind of row, or -1 when none matches.
        val itemList = allItems
        val len = itemList.size
        for (i in 0..len - 1) {
            val item = itemList[i]
            val nextCode = item?.listDto?.jobofferManagementNo
            if (StringUtils.isEqual(code, nextCode)) {
                return i
            }
        }
        return -1
    }

    /**
     * すべての項目
     */
    val allItems: ArrayList<T?>
        get() {
            // Builds a new list on every access by calling getItem for each position, so loops
            // should read it once into a local, as the methods here do.
            val count = count
            val result = ArrayList<T?>(count)
            for (position in 0..count - 1) {
                result.add(getItem(position))
            }
            return result
        }

    /**
     * 有効なリスト情報を取得
     */
    val visibleItems: ArrayList<T?>
        get() {
            // Despite the name, rows are filtered only by dataType 0; hidden job rows are
            // included.
            val count = count
            val result = ArrayList<T?>(count)
            for (position in 0..count - 1) {
                val item = getItem(position)
                if (item != null && item.dataType == 0) {
                    result.add(getItem(position))
                }
            }

            return result
        }

    /**
     * Every position reports disabled, so ListView item clicks and selection never fire.
     * Interaction goes through listeners on child views, which read the row from the view's tag.
     */
    final override fun isEnabled(position: Int): Boolean {
        return false
    }

    /**
     * ラベルのタグを作成
     */
    fun createTag(content: String): TextView {
        // Builds one pill-style tag: bold, single-line, 10dp text on bg_job_tag with a fixed ARGB
        // colour.
        val tagView = TextView(context)
        tagView.setBackgroundResource(R.drawable.bg_job_tag)
        tagView.setTextColor(0xFF2A395C.toInt())
        tagView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 10F)
        // The content is preceded by the ideographic space U+3000.
        tagView.text = "\u3000$content"
        tagView.typeface = Typeface.DEFAULT_BOLD
        tagView.setSingleLine()

        // 6dp horizontal and 2dp vertical padding, converted with toPixelsFloat and then
        // truncated.
        tagView.setPadding(
                toPixelsFloat(6F).toInt(),
                toPixelsFloat(2F).toInt(),
                toPixelsFloat(6F).toInt(),
                toPixelsFloat(2F).toInt())

        return tagView
    }

    /**
     * タグを設定
     */
    fun bindTags(item: T, jobOfferTags: FrameLayout, menu: View, jobOfferListCondition: JobOfferLabelView) {
        // Every label, the menu and the condition tags are reset first because row views are
        // recycled; the steps below only turn things back on.
        val interviewDateLabel: RelativeLayout? = jobOfferTags.findViewById(R.id.interviewCommit)
        interviewDateLabel?.visibility = View.GONE
        val scoutLabel: TextView? = jobOfferTags.findViewById(R.id.scout)
        scoutLabel?.visibility = View.GONE

        val offeredLabel: TextView? = jobOfferTags.findViewById(R.id.labelOffered)
        offeredLabel?.visibility = View.GONE
        val ichiosiLabel: TextView? = jobOfferTags.findViewById(R.id.labelIchiosi)
        ichiosiLabel?.visibility = View.GONE
        val teMatchLabel: TextView? = jobOfferTags.findViewById(R.id.labelTeMatch)
        teMatchLabel?.visibility = View.GONE
        val newJobLabel: TextView? = jobOfferTags.findViewById(R.id.labelNewJob)
        newJobLabel?.visibility = View.GONE
        val recommendLabel: TextView? = jobOfferTags.findViewById(R.id.recommendedLabel)
        recommendLabel?.visibility = View.GONE

        menu.visibility = View.GONE

        // Condition tags are rebuilt from scratch on each bind, so tags from a previous row never
        // remain.
        jobOfferListCondition.removeAllViews()

        val listDto = item.listDto

        // 終了していない場合
        if (StringUtils.isEqual("1", listDto?.closedFlag).not()) {

            /*
             ラベル「面談確約」
             */
            if (interviewDateLabel != null
                    && StringUtils.isEqual(listDto?.interviewCommitFlag, "1")
                    && StringUtils.isNotEmpty(listDto?.interviewCommitGuaranteeTstamp)) {
                interviewDateLabel.visibility = View.VISIBLE
                // The timestamp is parsed with an English AM/PM pattern and written back in
                // 24-hour form, so an afternoon hour 03 becomes 15:00.
                val beforeFormat: DateFormat = SimpleDateFormat("MM/dd a hh\u6642", Locale.ENGLISH)
                val afterFormat: DateFormat = SimpleDateFormat("MM/dd HH:mm", Locale.JAPAN)
                var result: String?

                try {
                    // If parsing throws ParseException, the raw timestamp is shown unchanged
                    // instead of being dropped.
                    result = listDto?.interviewCommitGuaranteeTstamp?.let { beforeFormat.parse(it) }?.let { afterFormat.format(it) }
                } catch (e: ParseException) {
                    result = listDto?.interviewCommitGuaranteeTstamp
                }

                val valueInterviewCommit: TextView? = interviewDateLabel.findViewById(R.id.valueInterviewCommit)
                valueInterviewCommit?.text = result

            }

            /*
             ラベル「スカウト」
             */
            if (scoutLabel != null) {
                scoutLabel.visibility = if (StringUtils.isEqual(listDto?.corpScoutFlag, "1")) View.VISIBLE else View.GONE
            }

            /*
             ラベル「オファー」
             */
            if (offeredLabel != null && StringUtils.isEqual(listDto?.offeredFlag, "1")) {
                offeredLabel.visibility = View.VISIBLE
            }

            /*
                ラベル「イチオシ」
             */
            if (ichiosiLabel != null && StringUtils.isEqual(listDto?.ichiosiFlag, "1")) {
                ichiosiLabel.visibility = View.VISIBLE
            }

            /*
               ラベル「TEマッチ」
            */
            if (teMatchLabel != null && StringUtils.isEqual(listDto?.teMatchFlag, "1")) {
                teMatchLabel.visibility = View.VISIBLE
            }

            /*
               ラベル「新着の求人」
             */
            if (newJobLabel != null && StringUtils.isEqual(listDto?.newFlag, "1")) {
                newJobLabel.visibility = View.VISIBLE
            }

            /*
             ラベル「recommended」の確定
             */
            if (recommendLabel != null) {
                // Whether the label is shown is decided by ViewTextUtils.isValidRecommendLabel;
                // the trimmed name is set as text in both cases.
                recommendLabel.visibility = if (ViewTextUtils.isValidRecommendLabel(context, listDto?.recommendedLabelName)) View.VISIBLE else View.GONE

                // 前後の空白を除去
                recommendLabel.text = listDto?.recommendedLabelName?.trim { it <= ' ' }
            }
        }

        /*
             求人属性と評価を設定
         */
        val resource = jobOfferListCondition.context.resources
        // All condition tags below are built whether or not the offer is closed; only the labels
        // above depend on closedFlag.
        val native = resource.getString(R.string.exp_none_spec_if)
        val industry = resource.getString(R.string.industry_none_spec_if)
        val flexible = resource.getString(R.string.label_joboffer_list_flex_work)
        val annual = resource.getString(R.string.label_joboffer_list_annual_holiday)
        val saturday = resource.getString(R.string.label_joboffer_list_no_saturday_work)
        val sunday = resource.getString(R.string.label_joboffer_list_no_sunday_work)
        val overTime = resource.getString(R.string.label_joboffer_list_overtime_pay)
        val hereToEmployee = resource.getString(R.string.label_joboffer_list_regular_employee)

        var hasProperty = false

        if (StringUtils.isEqual("1", listDto?.expNoneSpecifFlag)) {
            jobOfferListCondition.addView(createTag(native))
            hasProperty = true
        }
        if (StringUtils.isEqual("1", listDto?.industryNoneSpecifFlag)) {
            jobOfferListCondition.addView(createTag(industry))
            hasProperty = true
        }
        if (StringUtils.isEqual("1", listDto?.flextimeFlag)) {
            jobOfferListCondition.addView(createTag(flexible))
            hasProperty = true
        }
        // The annual holiday tag needs a whole number of at least 120: "125" adds it, "119" does
        // not, and non-numeric text such as "abc" is caught and ignored.
        if (StringUtils.isNotEmpty(listDto?.dayoffAnnualDayCount) && listDto != null) {
            try {
                val dayCount = listDto.dayoffAnnualDayCount
                if (dayCount != null && dayCount.toInt() >= 120) {
                    jobOfferListCondition.addView(createTag(annual))
                    hasProperty = true
                }
            } catch (e: NumberFormatException) {
                // 数値でない場合は表示しない
            }
        }
        if (StringUtils.isEqual("1", listDto?.dayoffSaturdayFlag)) {
            jobOfferListCondition.addView(createTag(saturday))
            hasProperty = true
        }
        if (StringUtils.isEqual("1", listDto?.dayoffSundayFlag)) {
            jobOfferListCondition.addView(createTag(sunday))
            hasProperty = true
        }
        if (StringUtils.isEqual("1", listDto?.overtimePayFlag)) {
            jobOfferListCondition.addView(createTag(overTime))
            hasProperty = true
        }

        // The regular-employee tag appears when employmentStyle equals that resource string
        // exactly, which keeps the row visible without setting hasProperty. The row is hidden only
        // when no tag was added.
        var visible = View.VISIBLE
        if (StringUtils.isNotEmpty(listDto?.employmentStyle) && StringUtils.isEqual(listDto?.employmentStyle, hereToEmployee)) {
            jobOfferListCondition.addView(createTag(hereToEmployee))
        } else if (!hasProperty) {
            visible = View.GONE
        }

        jobOfferListCondition.visibility = visible

        // The menu carries the row for its click handler and is shown when at least one label
        // ended up VISIBLE.
        menu.tag = item
        menu.visibility = if (interviewDateLabel?.visibility == View.VISIBLE
                || scoutLabel?.visibility == View.VISIBLE
                || offeredLabel?.visibility == View.VISIBLE
                || ichiosiLabel?.visibility == View.VISIBLE
                || teMatchLabel?.visibility == View.VISIBLE
                || newJobLabel?.visibility == View.VISIBLE
                || recommendLabel?.visibility == View.VISIBLE) {
            View.VISIBLE
        } else {
            View.GONE
        }
    }

    fun bindExpandCell(jobOfferListExpandCell: View, item: T) {
        // The bookmark views, the no-apply views and the card all get the row as their tag so
        // shared listeners can find the data.
        val dto = item.listDto

        val bookmark = jobOfferListExpandCell.findViewById<Button>(R.id.bookmark)
        bookmark?.tag = item

        val bookmarkIcon = jobOfferListExpandCell.findViewById<Button>(R.id.bookmark_icon)
        bookmarkIcon?.tag = item

        val bookmarkLabel = jobOfferListExpandCell.findViewById<ImageView>(R.id.bookmark_image)
        bookmarkLabel?.tag = item

        val labelNoApply = jobOfferListExpandCell.findViewById<LinearLayout>(R.id.label_joboffer_card_no_apply)
        if (labelNoApply != null) {
            labelNoApply.tag = item

            // The experiment variant is mapped to a flow type. Only the B variant shows the
            // no-apply label; A and any unknown value hide it. The touch area below repeats the
            // same mapping.
            val flowType = when (ExperimentConfig.getVariant("077_APPLY_NOT_FLOW")) {
                "077_APPLY_NOT_FLOW_A_ORIGINAL" -> ApplyFlowType.A
                "077_APPLY_NOT_FLOW_B_SIMPLIFY" -> ApplyFlowType.B
                else -> ApplyFlowType.Z
            }
            labelNoApply.visibility = if (flowType == ApplyFlowType.B) View.VISIBLE else View.GONE
        }

        val noApplyTouchArea = jobOfferListExpandCell.findViewById<FrameLayout>(R.id.joboffer_card_no_apply_touch_area)
        if (noApplyTouchArea != null) {
            noApplyTouchArea.tag = item

            val flowType = when (ExperimentConfig.getVariant("077_APPLY_NOT_FLOW")) {
                "077_APPLY_NOT_FLOW_A_ORIGINAL" -> ApplyFlowType.A
                "077_APPLY_NOT_FLOW_B_SIMPLIFY" -> ApplyFlowType.B
                else -> ApplyFlowType.Z
            }
            if (flowType == ApplyFlowType.B) {
                noApplyTouchArea.visibility = View.VISIBLE
            } else {
                noApplyTouchArea.visibility = View.GONE
            }
        }


        val date = jobOfferListExpandCell.findViewById<TextView>(R.id.send_date)

        date?.setVisibility(item.visibility)

        val checkbox = jobOfferListExpandCell.findViewById<CheckBox>(R.id.joboffer_list_check_box)
        if (checkbox != null) {
            // Not expanded with a visible row gives INVISIBLE, so the space is kept. Expanded
            // copies the row's visibility, so it is shown. A hidden row is GONE either way.
            checkbox.visibility = if (expanded || item.visibility != View.VISIBLE) item.visibility else View.INVISIBLE
        }

        val card = jobOfferListExpandCell.findViewById<CardView>(R.id.joboffer_list_cell)
        if (card != null) {
            card.tag = item
            card.visibility = item.visibility

            //set background color by status (applied / other)
            val context = card.context
            val folder = dto?.folderTypeCode
            // Rows with folder type "2" get the applied background and all others are white;
            // closed offers are also drawn at 0.7 alpha.
            val colorResId = if (folder == "2") R.color.jobsearch_applied_background else R.color.base_white
            card.setCardBackgroundColor(ContextCompat.getColor(context, colorResId))

            card.alpha = if (StringUtils.isEqual(dto?.closedFlag, "1")) 0.7f else 1f
        }
    }

    /** every row (allItems) as the first-commit list tasks read them */
    fun getListItems(): List<T?> = allItems

    /** a row whose bookmark request ended: it may be bookmarked again; redrawn when isRefresh */
    fun refreshItemAt(position: Int, canBookmarkExecute: Boolean, isRefresh: Boolean) {
        // Clears the row's in-progress bookmark flag before storing whether bookmarking may run
        // again.
        val item = getItem(position) ?: return
        item.setBookmarkExecuting(false)
        item.setCanBookmarkExecute(canBookmarkExecute)
        if (isRefresh) {
            notifyDataSetChanged()
        }
    }

}//end of JobOfferListAdapter
