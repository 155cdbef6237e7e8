/*
 * Turns the adapter's bookmark items into list rows, picking a layout in getView by each item's
 * dataType. Job-offer rows put a card layout inside a base container, keep its subviews in an
 * ItemViewHolder stored as the view's tag, and rebind every field through the bind* helpers on
 * each call. Error, empty, refresh and unknown rows are inflated fresh each time and are never
 * reused. The empty-bookmark text depends on an experiment group read from ExperimentConfig.
 * Job-offer roots are gathered in expandedViews and, with the expanded flag and defaultScale,
 * share the horizontal offset that SlideAnimation animates.
 */
package app.chart

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.CheckBox
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.contracts.JobofferListResponse.JobofferItem
import app.databinding.RelativeContainerBinding
import app.databinding.EmptyBookmarkBinding as ViewEmptyBookmarkBinding
import app.databinding.LinearContainerBinding as ViewJobofferBookMarkListExpandBaseBinding
import app.databinding.ViewJobofferBookMarkListExpandLayoutBinding
import app.dto.BookmarkListItem
import experiment.ExperimentConfig
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferBookMarkListFragment
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig
import jp.co.solnevan.agent.pdt.android.view.job.JobOfferLabelView
import app.text.TextFormatter

/**
 * ブックマークしたお仕事情報一覧のリスト表示用アダプター
 */
class JobOfferBookMarkListExpandAdapter(
    activity: FragmentActivity,
    private val cardClickListener: JobOfferBookMarkListFragment.OpenJobOfferClickListener, // 案件カード
    private val detailClickListener: JobOfferBookMarkListFragment.PLabelClickListener, // ？要素エリア
    private val optionClickListener: JobOfferBookMarkListFragment.CassetteApplyClickListener, // 応募済み
    private val applyClickListener: JobOfferBookMarkListFragment.BookmarkRemoveClickListener, // 解除ボタン
    private val emptyButtonClickListener: JobOfferBookMarkListFragment.JobSearchTabClickListener, //紐づくボタンClickListener
    private val postClickListener: JobOfferBookMarkListFragment.JobOfferTabClickListener,
    private val searchClickListener: JobOfferBookMarkListFragment.JobSearchTabClickListener,
    private val primaryClickListener: JobOfferBookMarkListFragment.FooterClickListener,
    private val secondaryClickListener: JobOfferBookMarkListFragment.PullRefreshClickListener,
    private val checkedChangeListener: JobOfferBookMarkListFragment.SubscriptionCheckListener?
) : JobOfferListAdapter<BookmarkListItem>(activity) {

    /**
     * Inflates a new empty-bookmark layout without attaching it to parent and fills its four texts
     * by experiment group. The caller then decides which buttons show. Groups A and Z share one
     * look, so any group value not matched below falls back to the A texts.
     */
    fun inflateEmptyBookmarkView(
        parent: ViewGroup,
        item: BookmarkListItem
    ): ViewEmptyBookmarkBinding {
        val inflater = LayoutInflater.from(context)
        val normalBinding: ViewEmptyBookmarkBinding = DataBindingUtil.inflate(
            inflater,
            R.layout.view_empty_bookmark,
            parent,
            false,
            null
        )

        val group = ExperimentConfig.getValue("076_APPEAL_BOOKMARK")
        // Only an exact match reaches A, B or C; any other value maps to Z, which is styled the
        // same as A.
        val versionLabel = when (group) {
            "076_APPEAL_BOOKMARK_A_ORIGINAL" -> AbTestConfig.AbTestGroup.A
            "076_APPEAL_BOOKMARK_B_SIMPLE" -> AbTestConfig.AbTestGroup.B
            "076_APPEAL_BOOKMARK_C_COMPARE" -> AbTestConfig.AbTestGroup.C
            else -> AbTestConfig.AbTestGroup.Z
        }

        // These four views are the only ones the group switch changes; button visibility and
        // labels are set by getView afterwards.
        val emptySubText: TextView = normalBinding.emptyBookmarkSubText
        val emptyMainText: TextView = normalBinding.emptyMainText
        val titleText: TextView = normalBinding.emptyTitleText
        val messageText: TextView = normalBinding.emptyBookmarkTopText

        when (versionLabel) {
            AbTestConfig.AbTestGroup.A,
            AbTestConfig.AbTestGroup.Z -> {
                // The item's own message reaches the screen only in this branch; B and C hide this
                // view instead.
                messageText.text =
                    TextFormatter.format(item.message, 63)
                titleText.text =
                    TextFormatter.format(
                        context.resources.getString(R.string.empty_bookmark_title_text),
                        63
                    )
                emptyMainText.text = TextFormatter.format(
                    context.resources.getString(R.string.empty_bookmark_main_text),
                    63
                )
                // The sub text is set as the raw string, unlike the three texts above, which go
                // through TextFormatter.
                emptySubText.text = context.resources.getString(R.string.empty_bookmark_sub_text)
            }
            AbTestConfig.AbTestGroup.B,
            AbTestConfig.AbTestGroup.C -> {
                // B and C hide both the top message and the sub text, use the _b title and main
                // strings, and centre the main text, so item.message is never shown for these
                // groups.
                messageText.visibility = View.GONE
                titleText.text =
                    context.resources.getString(R.string.empty_bookmark_title_text_b)
                emptyMainText.text =
                    emptyMainText.context.resources.getString(R.string.empty_bookmark_main_text_b)
                emptyMainText.gravity = Gravity.CENTER
                emptySubText.visibility = View.GONE
            }
        }

        // The visibility of emptyLayout and of the link button is left to the caller;
        // MESSAGE_EMPTY and EMPTY rows set them in opposite ways.
        return normalBinding
    }

    /**
     * Counts entries of allItems whose type is JOBOFFER, MESSAGE_EMPTY or EMPTY, whatever their
     * visibility field says; null entries fail the type check and are skipped. Example: [JOBOFFER
     * marked GONE, REFRESH, EMPTY] gives 2. Unlike extraCount, this reads allItems, not
     * visibleItems, and counts hidden rows.
     */
    fun countVisibleItems(): Int {
        return allItems.toMutableList()
            .filter { item ->
                item?.dataType in listOf(
                    BookmarkListItem.BookmarkListItemType.JOBOFFER,
                    BookmarkListItem.BookmarkListItemType.MESSAGE_EMPTY,
                    BookmarkListItem.BookmarkListItemType.EMPTY
                )
            }.size
    }

    override fun setButtonStyle(
        buttonView: Button,
        imageView: ImageView?,
        imageEnabled: Boolean,
        buttonEnabled: Boolean,
        alpha: Float,
        textEnabled: Int,
        textColor: Int,
        action: Int,
        message: Int
    ) {
        // When imageEnabled is false the button is GONE, so the enabled state and alpha set next
        // only show on a visible button.
        buttonView.visibility = if (imageEnabled) View.VISIBLE else View.GONE
        buttonView.isEnabled = buttonEnabled
        buttonView.alpha = alpha
        // The image view may be null, as the holder's bookmarkIcon is nullable; the button is then
        // styled without an image.
        if (imageView != null) {
            imageView.setImageResource(textColor)
        }
        buttonView.setBackgroundResource(textEnabled)
    }

    /**
     * Builds or reuses the row for position by switching on the item's dataType. Only JOBOFFER
     * rows reuse convertView, and only when its tag is an ItemViewHolder, so a leftover empty,
     * error or refresh view is never rebound as a job offer.
     */
    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        // リスト構築
        var holder: ItemViewHolder?
        val view: View
        // The item may be null, and then it lands in the else branch; the other branches use
        // item!! safely, because a matched non-null dataType means item itself is non-null.
        val item: BookmarkListItem? = getItem(position)

        when (item?.dataType) {
            BookmarkListItem.BookmarkListItemType.JOBOFFER -> {
                if (convertView != null && (convertView.tag is ItemViewHolder)) {
                    // 一度初期化したConvertViewを再利用
                    holder = convertView.tag as ItemViewHolder
                    // Position is the only holder field that changes on reuse; the cached subviews
                    // stay tied to the same root view.
                    holder.position = position
                    view = holder.rootView
                } else {
                    // インフレーター
                    val inflater = LayoutInflater.from(context)
                    // baseBinding
                    val baseBinding =
                        DataBindingUtil.inflate<ViewJobofferBookMarkListExpandBaseBinding>(
                            inflater,
                            R.layout.view_joboffer_book_mark_list_expand_base,
                            parent,
                            false,
                            null
                        )
                    view = baseBinding.root
                    // The card layout below is inflated with attachToRoot true into this
                    // container, so the row's root stays the base view and the card becomes its
                    // child.
                    val base: LinearLayout = baseBinding.containerLayout

                    // 子リスト
                    val itemBinding =
                        DataBindingUtil.inflate<ViewJobofferBookMarkListExpandLayoutBinding>(
                            LayoutInflater.from(context),
                            R.layout.view_joboffer_book_mark_list_expand_layout,
                            base,
                            true,
                            null
                        )
                    val dividerView: View = itemBinding.separatorThree // アニメーション用のダミー区切り線
                    val cardView: CardView = itemBinding.cardView // 案件カード
                    val corpNameView: TextView = itemBinding.detailText // 企業名
                    val confirmDoneLayout: LinearLayout = itemBinding.footerLayout // すでに確認されましたレイアウト
                    val bookmarkButton: Button = itemBinding.actionButton // 解除ボタン
                    val bookmarkIcon: ImageView? = itemBinding.arrowIcon // 白い帯の中のアイコン。デフォルトだけ使う用。
                    val unreadIcon: ImageView = itemBinding.closeIcon // 未読アイコン
                    val headingView: TextView = itemBinding.locationText // お仕事タイトル
                    val tagsLayout: FrameLayout = itemBinding.container // ラベル
                    val conditionView: JobOfferLabelView = itemBinding.labelView
                    val questionArea: RelativeContainerBinding = itemBinding.filterSection // ？要素エリア
                    val checkBox: CheckBox = itemBinding.bookmarkCheck // ＋チェック
                    val abilityIcon: ImageView = itemBinding.iconView // 能力見出しアイコン
                    val abilityTitle: TextView = itemBinding.subtitleText // 能力見出し
                    val abilityContents: TextView = itemBinding.titleText // 能力見出し中身
                    val customerPrIcon: ImageView = itemBinding.thumbnailView // 企業PRアイコン
                    val customerPrTitle: TextView = itemBinding.priceText // 企業PR
                    val customerPrComment: TextView = itemBinding.noteText // 企業PR中身
                    val bizPlaceIcon: ImageView = itemBinding.statusIcon // 勤務地アイコン
                    val bizPlaceTitle: TextView = itemBinding.valueText // 勤務地
                    val bizPlaceContents: TextView = itemBinding.labelText // 勤務地中身
                    val salaryContents: TextView = itemBinding.countText // 給与中身
                    val paidHolidaysIcon: ImageView = itemBinding.moreIcon // 年次休暇アイコン
                    val paidHolidaysTitle: TextView = itemBinding.moreText // 年次休暇
                    val paidHolidaysContents: TextView = itemBinding.footerText // 年次休暇中身
                    val workingTimeIcon: ImageView = itemBinding.flagIcon // 勤務時間アイコン
                    val workingTimeTitle: TextView = itemBinding.flagText // 勤務時間
                    val workingTimeContents: TextView = itemBinding.closeText // 勤務時間中身
                    val employeeCountIcon: ImageView = itemBinding.badgeIcon // 社員数アイコン
                    val employeeCountTitle: TextView = itemBinding.badgeText // 社員数
                    val employeeCountContents: TextView = itemBinding.dateText // 社員数中身
                    val interviewCountIcon: ImageView = itemBinding.tagIcon // 面接回数アイコン
                    val interviewCountTitle: TextView = itemBinding.extraText // 面接回数
                    val interviewCountContents: TextView = itemBinding.tagText // 面接回数中身
                    val sendDate: TextView = itemBinding.warningText // 登録日
                    val detailButton: Button? = itemBinding.secondaryButton // 応募済み
                    // The holder takes 38 positional arguments, and many share a type, so swapping
                    // two TextViews or ImageViews would still compile and bind data to the wrong
                    // view. Each lookup happens once here; the tag set below lets later calls skip
                    // them.
                    holder = ItemViewHolder(
                        position, view, dividerView, cardView, corpNameView,
                        confirmDoneLayout, bookmarkButton, bookmarkIcon, unreadIcon, headingView,
                        tagsLayout, conditionView, questionArea, checkBox, abilityIcon,
                        abilityTitle, abilityContents, customerPrIcon, customerPrTitle,
                        customerPrComment, bizPlaceIcon, bizPlaceTitle, bizPlaceContents,
                        salaryContents, paidHolidaysIcon, paidHolidaysTitle, paidHolidaysContents,
                        workingTimeIcon, workingTimeTitle, workingTimeContents, employeeCountIcon,
                        employeeCountTitle, employeeCountContents, interviewCountIcon,
                        interviewCountTitle, interviewCountContents, sendDate, detailButton
                    )
                    // Only newly inflated rows get this start offset: defaultScale truncated to
                    // whole pixels when expanded (for example 120.7 becomes 120f), else 0.
                    // Divider, date and card share it. A reused row skips this and keeps its
                    // current translation.
                    val x = if (expanded) defaultScale.toInt().toFloat() else 0f
                    dividerView.translationX = x
                    sendDate.translationX = x
                    cardView.translationX = x
                    // Both buttons are made visible only at first inflation; the binding below may
                    // still change them.
                    bookmarkButton.visibility = View.VISIBLE
                    detailButton?.visibility = View.VISIBLE
                    view.tag = holder
                }

                // レイアウトをスライドさせる為の準備
                bindExpandCell(view, item!!)
                // 直前に表示されている案件の情報
                var previousItem: JobofferItem? = null
                // Walks back from position - 1 to 0 for the nearest item whose visibility is
                // VISIBLE and takes its listDto. Null or hidden items are skipped. Example: at
                // position 3, with item 2 hidden and item 1 visible, previousItem is item 1's dto.
                // At position 0 the range is empty and previousItem stays null, as it does when
                // the first visible item has no listDto.
                for (i in position - 1 downTo -1 + 1) {
                    val temp = getItem(i)
                    if (temp != null && temp.visibility == View.VISIBLE) {
                        previousItem = temp.listDto
                        break
                    }
                }

                // バインド
                val dto = item.listDto
                // With a null listDto none of the binding below runs, so a reused row keeps what
                // it showed before. Each listener is a single instance set on every row; it gets
                // only the clicked view to tell rows apart.
                if (dto != null) {
                    // 案件カード
                    holder.cardView.setOnClickListener(cardClickListener)
                    // 企業名
                    bindCorpName(dto, holder.corpNameView)
                    // すでに確認されましたレイアウト
                    updateVisibility(holder.confirmDoneLayout, dto)
                    // 解除ボタン
                    bindFavoriteButton(dto, holder.bookmarkButton, holder.bookmarkIcon)
                    // クリックイベント
                    holder.bookmarkButton.setOnClickListener(applyClickListener)
                    // 未読バインド
                    bindUnread(dto, holder.unreadIcon)
                    // お仕事タイトル
                    bindJobHeading(dto, holder.headingView)
                    // Label
                    bindTags(item, holder.tagsLayout, holder.questionArea.root, holder.conditionView)
                    // ？要素エリアのタッチ
                    holder.questionArea.root.setOnClickListener(detailClickListener)
                    // チェックボックス
                    holder.checkBox.setOnCheckedChangeListener(checkedChangeListener)
                    // The listener is attached before bindCheckBox, so any checked-state change
                    // made while binding is reported to checkedChangeListener, because CheckBox
                    // notifies on programmatic changes too; a null listener just clears the
                    // previous one.
                    bindCheckBox(item, holder.checkBox)

                    // 能力見出し
                    bindAbilityHeadline(
                        holder.abilityIcon, holder.abilityTitle, holder.abilityContents, dto
                    )
                    // 企業PR
                    bindCustomerPr(
                        holder.customerPrIcon, holder.customerPrTitle, holder.customerPrComment,
                        dto
                    )
                    // 勤務地
                    bindBizPlace(holder.bizPlaceIcon, holder.bizPlaceTitle, holder.bizPlaceContents, dto)
                    // 給与中身
                    bindSalary(dto, holder.salaryContents)
                    // 年次休暇
                    bindPaidHolidays(holder.paidHolidaysIcon, holder.paidHolidaysTitle, holder.paidHolidaysContents, dto)
                    // 勤務時間
                    bindWorkingTime(holder.workingTimeIcon, holder.workingTimeTitle, holder.workingTimeContents, dto)
                    // 社員数
                    bindEmployeeCount(holder.employeeCountIcon, holder.employeeCountTitle, holder.employeeCountContents, dto)
                    // 面接回数
                    bindInterviewCount(holder.interviewCountIcon, holder.interviewCountTitle, holder.interviewCountContents, dto)
                    // 登録日
                    bindSendDate(item, previousItem, holder.sendDate, 0)
                    // 応募済み
                    val detailButton = holder.detailButton
                    // The binding's secondaryButton is nullable, so the applied state and its
                    // click handler are set only when the layout has that button.
                    if (detailButton != null) {
                        bindApplyButton(item, detailButton)
                        detailButton.setOnClickListener(optionClickListener)
                    }

                    dto.jobofferManagementNo = item.listDto?.jobofferManagementNo
                }
            }
            // Error, refresh and placeholder rows are built on every call and never tagged, so
            // none of them is recycled into a job-offer row.
            BookmarkListItem.BookmarkListItemType.LIST_ERROR -> {
                // エラー リスト
                val message = createItemView(parent, item)
                view = message
            }
            BookmarkListItem.BookmarkListItemType.MESSAGE_EMPTY -> {
                // お気に入り案件タブ
                val errorLayout = inflateEmptyBookmarkView(parent, item!!)
                // MESSAGE_EMPTY shows the two-button block (post and search) and hides the single
                // link button; EMPTY below does the opposite.
                errorLayout.emptyLayout.visibility = View.VISIBLE
                errorLayout.emptyLinkButton.visibility = View.GONE
                val title = context.resources.getString(R.string.empty_bookmark_button_search_text)
                errorLayout.tvCategorySubText.text = title
                val title2 = context.resources.getString(R.string.empty_bookmark_button_post_text)
                errorLayout.tvCategorySubSubText.text = title2
                errorLayout.btnPosition.setOnClickListener(postClickListener)
                errorLayout.btnTopPage.setOnClickListener(searchClickListener)
                view = errorLayout.root
            }
            BookmarkListItem.BookmarkListItemType.EMPTY -> {
                // お気に入り案件タブ
                val emptyLayout = inflateEmptyBookmarkView(parent, item!!)
                // EMPTY hides the two-button block and shows only the link button. That button is
                // wired to emptyButtonClickListener, which has the same type as
                // searchClickListener but is a separate constructor argument.
                emptyLayout.emptyLayout.visibility = View.GONE
                val btnSearch: View = emptyLayout.emptyLinkButton
                btnSearch.visibility = View.VISIBLE
                btnSearch.setOnClickListener(emptyButtonClickListener)
                val searchText = context.resources.getString(R.string.empty_bookmark_button_text)
                emptyLayout.emptySubSubText.text = searchText
                view = emptyLayout.root
            }
            BookmarkListItem.BookmarkListItemType.REFRESH -> {
                // 最後の要素 (更新ボタン)
                val refreshView = createPullToRefreshView(parent, item)
                view = refreshView
            }
            else -> {
                // その他
                val unknownView: View = LayoutInflater.from(context).inflate(
                    R.layout.view_list_itemnullable,
                    parent,
                    false
                )
                // Null items and any type not handled above get this fixed placeholder layout,
                // inflated fresh each time.
                view = unknownView
            }
        }

        // Only job-offer roots go into expandedViews, so placeholder rows never join the slide; a
        // reused root is added again on every call.
        if (item?.dataType == BookmarkListItem.BookmarkListItemType.JOBOFFER) {
            // 表示したアイテムを追加
            expandedViews.add(view)
        }
        return view
    }

    override fun getFooterClickListener(): View.OnClickListener {
        // Gives the constructor's primaryClickListener to the inherited code as the footer click
        // handler.
        return primaryClickListener
    }

    override fun getPullToRefreshListener(): View.OnClickListener {
        // Gives secondaryClickListener as the pull-to-refresh click handler.
        return secondaryClickListener
    }

    override val extraCount: Int get() {
        // Counts job-offer rows in visibleItems that are also marked VISIBLE, skipping nulls;
        // placeholder and refresh rows never count. Example: [JOBOFFER visible, JOBOFFER GONE,
        // REFRESH] gives 1.
        return visibleItems.filter { item ->
            item != null && item.dataType == BookmarkListItem.BookmarkListItemType.JOBOFFER && item.visibility == View.VISIBLE
        }.size
    }

    /**
     * ホルダー
     */
    class ItemViewHolder(
        position: Int,
        rootView: View,
        dividerView: View, // アニメーション用のダミー区切り線
        cardView: CardView,
        corpNameView: TextView, // 企業名
        confirmDoneLayout: LinearLayout, // すでに確認されましたレイアウト
        bookmarkButton: Button, // 解除ボタン
        bookmarkIcon: ImageView?, // 白い帯の中のアイコン。デフォルトだけ使う用。
        unreadIcon: ImageView, // 未読アイコン
        headingView: TextView, // お仕事タイトル
        tagsLayout: FrameLayout, // ラベル
        conditionView: JobOfferLabelView,
        questionArea: RelativeContainerBinding, // ？要素エリア
        checkBox: CheckBox, // ＋チェック
        abilityIcon: ImageView, // 能力見出しアイコン
        abilityTitle: TextView, // 能力見出し
        abilityContents: TextView, // 能力見出し中身
        customerPrIcon: ImageView, // 企業PRアイコン
        customerPrTitle: TextView, // 企業PR
        customerPrComment: TextView, // 企業PR中身
        bizPlaceIcon: ImageView, // 勤務地アイコン
        bizPlaceTitle: TextView, // 勤務地
        bizPlaceContents: TextView, // 勤務地中身
        salaryContents: TextView, // 給与中身
        paidHolidaysIcon: ImageView, // 年次休暇アイコン
        paidHolidaysTitle: TextView, // 年次休暇
        paidHolidaysContents: TextView, // 年次休暇中身
        workingTimeIcon: ImageView, // 勤務時間アイコン
        workingTimeTitle: TextView, // 勤務時間
        workingTimeContents: TextView, // 勤務時間中身
        employeeCountIcon: ImageView, // 社員数アイコン
        employeeCountTitle: TextView, // 社員数
        employeeCountContents: TextView, // 社員数中身
        interviewCountIcon: ImageView, // 面接回数アイコン
        interviewCountTitle: TextView, // 面接回数
        interviewCountContents: TextView, // 面接回数中身
        sendDate: TextView, //  登録日
        detailButton: Button? // 応募済み
    ) {
        // position is the only mutable field, rewritten by getView on reuse; every view reference
        // is fixed at inflation and belongs to the one rootView.
        var position: Int
        val rootView: View
        val dividerView: View
        val cardView: CardView
        val corpNameView: TextView
        val confirmDoneLayout: LinearLayout
        val bookmarkButton: Button
        // Nullable because the binding's arrowIcon may be absent; setButtonStyle skips the image
        // when it is null.
        val bookmarkIcon: ImageView?
        val unreadIcon: ImageView
        val headingView: TextView
        val tagsLayout: FrameLayout
        val conditionView: JobOfferLabelView
        // Kept as a binding, not a view; getView uses its root both for the tag area and for the
        // detail click handler.
        val questionArea: RelativeContainerBinding
        val checkBox: CheckBox
        val abilityIcon: ImageView
        val abilityTitle: TextView
        val abilityContents: TextView
        val customerPrIcon: ImageView
        val customerPrTitle: TextView
        val customerPrComment: TextView
        val bizPlaceIcon: ImageView
        val bizPlaceTitle: TextView
        val bizPlaceContents: TextView
        val salaryContents: TextView
        val paidHolidaysIcon: ImageView
        val paidHolidaysTitle: TextView
        val paidHolidaysContents: TextView
        val workingTimeIcon: ImageView
        val workingTimeTitle: TextView
        val workingTimeContents: TextView
        val employeeCountIcon: ImageView
        val employeeCountTitle: TextView
        val employeeCountContents: TextView
        val interviewCountIcon: ImageView
        val interviewCountTitle: TextView
        val interviewCountContents: TextView
        val sendDate: TextView
        // When null, getView binds neither the applied state nor the option click handler.
        val detailButton: Button?

        init {
            // Copies each argument into the field of the same name, so the field set mirrors the
            // order getView passes them in.
            this.position = position
            this.rootView = rootView
            this.dividerView = dividerView
            this.cardView = cardView
            this.corpNameView = corpNameView
            this.confirmDoneLayout = confirmDoneLayout
            this.bookmarkButton = bookmarkButton
            this.bookmarkIcon = bookmarkIcon
            this.unreadIcon = unreadIcon
            this.headingView = headingView
            this.tagsLayout = tagsLayout
            this.conditionView = conditionView
            this.questionArea = questionArea
            this.checkBox = checkBox
            this.abilityIcon = abilityIcon
            this.abilityTitle = abilityTitle
            this.abilityContents = abilityContents
            this.customerPrIcon = customerPrIcon
            this.customerPrTitle = customerPrTitle
            this.customerPrComment = customerPrComment
            this.bizPlaceIcon = bizPlaceIcon
            this.bizPlaceTitle = bizPlaceTitle
            this.bizPlaceContents = bizPlaceContents
            this.salaryContents = salaryContents
            this.paidHolidaysIcon = paidHolidaysIcon
            this.paidHolidaysTitle = paidHolidaysTitle
            this.paidHolidaysContents = paidHolidaysContents
            this.workingTimeIcon = workingTimeIcon
            this.workingTimeTitle = workingTimeTitle
            this.workingTimeContents = workingTimeContents
            this.employeeCountIcon = employeeCountIcon
            this.employeeCountTitle = employeeCountTitle
            this.employeeCountContents = employeeCountContents
            this.interviewCountIcon = interviewCountIcon
            this.interviewCountTitle = interviewCountTitle
            this.interviewCountContents = interviewCountContents
            this.sendDate = sendDate
            this.detailButton = detailButton
        }
    }

    /**
     * Builds the slide for the given views over scale pixels; open only sets the sign of the
     * offset handed to the listener, not the direction of the translation itself.
     */
    override fun getSlideAnimation(
        mViews: HashSet<View>,
        scale: Float,
        open: Boolean
    ): TranslateAnimation {
        return SlideAnimation(scale, mViews, open)
    }
}
