/*
 * Adapter for the list of job offers not yet applied to. getView picks a row by the item's
 * dataType: 0 becomes an expandable job card bound through ExpandListBinding, 1, 2, 4 and 5 go to
 * their own builders, and anything else, including a null item, gets the footer view. Every job
 * row it returns goes into expandedViews. The expanded flag written by setAnimating drives both
 * the slide animation of those rows and the starting offset of newly inflated ones. updateStatusAt
 * removes a job by hiding it, and extraCount then leaves it out.
 */
package app.chart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.contracts.JobofferListResponse
import app.databinding.ExpandListBinding
import app.databinding.JobOfferCardBinding
import app.dto.JobOfferListItem
import app.reception.DispatchClickListener
import app.reception.ViewClickDispatcher
import app.reception.ViewClickHandler
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferNonApplyListViewModel
import java.util.HashSet

/**
 * 求人申込みがない求人の一覧を表すAdapterクラス
 *
 */
class JobOfferNonApplyListAdapter(
    activity: FragmentActivity,
    val viewModel: JobOfferNonApplyListViewModel,
    clickListener: ViewClickHandler
) : JobOfferListAdapter<JobOfferListItem>(activity) {
    /**
     * Applied to the tag container on every bind, so recycled rows get the same handler as new
     * ones.
     */
    val clickListener: View.OnClickListener

    companion object {
        /**
         * Same value that getView compares dataType against to pick job rows.
         */
        const val ZERO_TYPE = 0
    }

    /**
     * Stores the constructor's handler in the exposed property; the property has no initializer,
     * so this is its only assignment.
     */
    init {
        this.clickListener = clickListener
    }

    /**
     * アニメーション処理
     */
    override fun setAnimating(expandedState: Boolean) {
        // 展開されるビューの開閉の状態をセットします
        this.expanded = expandedState
        // One animation instance is shared by all rows, so every visible job row slides in step.
        val translateAnimation = if (expandedState) lazyShowAnimation.value else lazyHideAnimation.value
        for (view in expandedViews) {
            // Views whose tag is not an ExpandListBinding are skipped, so only job cards move.
            if (view.tag is ExpandListBinding) {
                val binding = view.tag as ExpandListBinding
                val footer: JobOfferCardBinding = binding.expandList

                val backView: View = footer.dividerBottom
                backView.startAnimation(translateAnimation)

                val jobOfferFooter: View = footer.cardView
                jobOfferFooter.requestLayout()
                jobOfferFooter.startAnimation(translateAnimation)

                // 送信日時
                val sendDateView: View = footer.extraInfoText
                sendDateView.requestLayout()
                sendDateView.startAnimation(translateAnimation)
            }
        }
        // Rebinding after the animations start lets rows inflated later read the new expanded flag
        // for their starting offset.
        notifyDataSetChanged()
    }

    // 求人一件ごとのビュー、またはフッター等のビューを返す
    override fun getView(i: Int, view: View?, parent: ViewGroup): View {
        val item = getItem(i)
        val root: View
        // Only dataType 0 rows are job cards. A null item falls through to the generic footer
        // branch.
        if (item?.dataType == 0) {
            val binding: ExpandListBinding
            // 再利用できるviewがある場合
            if (view != null && view.tag is ExpandListBinding) {
                binding = view.tag as ExpandListBinding
                root = binding.root
            } else {
                // 再利用できるviewがない場合
                binding = DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.view_joboffer_non_apply_list_expand_base,
                    parent,
                    false,
                    null
                )

                root = binding.root
                // This tag is what both the reuse check above and setAnimating look for.
                root.tag = binding
                val footer = binding.expandList
                // The adapter and the view model are handed to the binding once, at inflate time;
                // recycled rows keep them.
                footer.setJobOffer(this)
                footer.setJobOfferViewModel(viewModel)
                // 展開中であれば初期位置をずらす
                val nx = if (expanded) defaultScale.toInt().toFloat() else 0f
                // The divider, send date and card get the same offset, matching the three views
                // that setAnimating slides.
                footer.dividerBottom.translationX = nx
                footer.extraInfoText.translationX = nx
                footer.cardView.translationX = nx
                // Both buttons are made visible only on inflate; a recycled row keeps whatever
                // visibility later binding gave them.
                footer.detailButton.visibility = View.VISIBLE
                footer.applyButton.visibility = View.VISIBLE
            }
            // --- 展開されるレイアウトの設定 --- //
            val dto = item.listDto
            val footer = binding.expandList
            val footerRoot = footer.root
            // Runs for every job row, including rows whose listDto is null.
            bindExpandCell(footerRoot, item)

            // 前に表示されている求人情報を取得
            var prevDto: JobofferListResponse.JobofferItem? = null
            // Walks back past GONE rows to the nearest visible one, so the send date is compared
            // with the job the user actually sees above. prevDto stays null for the first visible
            // job.
            var cursor = i - 1
            while (cursor > -1) {
                val prev = getItem(cursor)
                if (prev?.visibility == View.VISIBLE) {
                    prevDto =
                        prev.listDto
                    break
                }
                cursor--
            }


            // Hidden jobs stay in the list as GONE rows, so positions do not shift when a job is
            // removed.
            footer.contentLayout.visibility = item.visibility
            // the card's tap opens this row's offer (JobOfferNonApplyItemBinding reads the row from the tag)
            footer.contentLayout.tag = item
            if (dto != null) {
                // 会社名
                bindCorpName(dto, footer.salaryText)
                // 確認済みラベル
                updateVisibility(footer.linearLayout, dto)
                // ブックマークボタン
                bindFavoriteButton(dto, footer.detailButton, null)
                // 未読
                bindUnread(
                    dto,
                    footer.tagIcon)
                // 職種名
                bindJobHeading(dto, footer.noteText)

                // タグ
                val tagLayout = footer.frameLayout
                val tagGazetted = footer.includedRow
                val tagContainer = tagGazetted.root
                bindTags(item, tagLayout, tagContainer, footer.labelView)
                tagGazetted.root.setOnClickListener(this.clickListener)

                //チェックボックス
                val checkBox = footer.checkBox
                bindCheckBox(item, checkBox)


                // 求人情報の表示
                bindAbilityHeadline(
                    footer.logoImage,
                    footer.companyText,
                    footer.titleText,
                    dto)


                // 企業PR
                bindCustomerPr(footer.favoriteIcon, footer.jobTypeText, footer.areaText, dto)

                // 勤務地
                bindBizPlace(footer.thumbImage, footer.statusText, footer.dateText, dto)

                // 給与
                bindSalary(dto, footer.extraText)

                // 休日
                bindPaidHolidays(footer.iconImage, footer.sublabelText, footer.priceText, dto)

                // 勤務時間
                bindWorkingTime(footer.endIcon, footer.endText, footer.tagText, dto)

                // 従業員数
                bindEmployeeCount(footer.bannerImage, footer.hintText, footer.closingText, dto)

                // 面接回数
                bindInterviewCount(footer.arrowImage,  footer.footerText, footer.countText, dto)


                // 求人送信日時
                bindSendDate(item, prevDto,  footer.extraInfoText, context.resources.getDimensionPixelSize(R.dimen.dp_20))


                // 申し込みボタン
                bindApplyButton(item,  footer.applyButton)

                // Runs after every field has been bound, and only for rows that have a listDto.
                binding.clearExpansion()
            }
        } else if (item?.dataType == 2) {
            // Rows of dataType 2, 1, 4 and 5 are built without the recycled view, unlike the final
            // footer branch, which receives it.
            root = createItemView(parent, item)
        } else if (item?.dataType == 1) {
            // The dataType comparison already succeeded, so item is non-null here.
            root = createCardFooter(parent, item!!)
        } else if (item?.dataType == 4) {
            root = createPullToRefreshView(parent, item)
        } else if (item?.dataType == 5) {
            root = createFooterView(parent, item)
        } else {
            // A null item, or any dataType not matched above, gets the shared footer view.
            root = getFooterView(view, parent)
        }
        // 展開リストに追加
        if (item?.dataType == 0) {
            // Every returned job row is recorded, recycled ones included, so setAnimating can
            // reach all rows currently on screen.
            expandedViews.add(root)
        }
        // Each branch assigns root exactly once, so the view returned is the one built or reused
        // above.
        return root
    }

    /**
     * Counts visible job rows only; GONE jobs and footer, refresh or header rows are excluded.
     */
    override val extraCount: Int
        get() = allItems.filter { it -> it != null && it.dataType == 0 && it.visibility == View.VISIBLE }.size


    override fun getFooterClickListener(): View.OnClickListener {
        return ViewClickDispatcher(11, this)
    }


    override fun getPullToRefreshListener(): View.OnClickListener {
        return DispatchClickListener(10, this)
    }

    /**
     * Unlike the footer and pull-to-refresh listeners, the default listener gets no reference to
     * this adapter.
     */
    override fun getDefaultClickListener(): View.OnClickListener {
        return JobOfferNonApplyClickListener()
    }

    override fun updateStatusAt(
        position: Int,
        dataType: String?,
        isEmptyDataType: Boolean
    ) {
        // Negative positions are ignored, and an out-of-range position ends at the null item.
        if (position < 0) {
            return
        }
        val mJobOfferListEntity: JobOfferListItem = getItem(position) ?: return
        mJobOfferListEntity.isSelectDate = false
        // The item is hidden, not removed, so other positions stay valid and extraCount drops by
        // one. The list only refreshes here when isEmptyDataType is true.
        mJobOfferListEntity.visibility = View.GONE
        // With isEmptyDataType false, only the data changes; the row stays on screen until the
        // list is redrawn by some other call.
        if (isEmptyDataType) {
            notifyDataSetChanged()
        }
    }

    /**
     * スライドアニメーションを生成する
     *
     * @param mViews 展開済みのビューのリスト
     * @param expand X方向の移動量
     * @param animIn 移動の向きのフラグ
     * @return スライドアニメーション
     */
    override fun getSlideAnimation(
        mViews: HashSet<View>,
        expand: Float,
        animIn: Boolean
    ): TranslateAnimation {
        // Moves along X only, from 0 to expand.
        val animation = SlideAnimation2(
            Animation.ABSOLUTE,
            0f,
            Animation.ABSOLUTE,
            expand.toFloat(),
            Animation.ABSOLUTE,
            0f,
            Animation.ABSOLUTE,
            0f
        )
        // Runs for 300 ms and plays once, since repeatCount 0 adds no repeats.
        animation.duration = 300
        animation.repeatCount = 0
        // With fillAfter off the view does not stay at the end position through this animation.
        animation.fillAfter = false
        // The listener gets a signed end offset: expand = 48 gives 48 when opening and -48 when
        // closing.
        val to = if (animIn) expand else -expand
        // Along with the signed offset, the listener gets the same view set and direction flag
        // passed in here.
        animation.setAnimationListener(FlowTranslateListener(to.toFloat(), mViews, animIn))
        return animation
    }

}
