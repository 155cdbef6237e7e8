/*
 * Turns each BookmarkMatchingListItem into a list row chosen by its dataType: a bookmarked job
 * offer card, one of two empty states, a scout information panel, a matching message or a loading
 * row, and hands dataType 2 and 8 to the inherited createItemView and createPullToRefreshView. The
 * constructor takes the click and check listeners, and getView attaches them to the views of each
 * row as it binds it, so the owning screen handles every tap. Only job offer cards are reused,
 * through an ItemViewHolder kept in the row's tag; every other row type is inflated again on each
 * getView call. Card roots are added to the inherited expandedViews, and a card inflated while
 * expanded starts shifted by defaultScale.
 */
package app.chart

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.CheckBox
import android.widget.CompoundButton
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import app.databinding.EmptyBookmarkBinding
import app.databinding.ViewJobofferBookMarkListExpandLayoutBinding
import app.databinding.LinearContainerBinding
import app.databinding.JobOfferCardHeaderBinding
import app.databinding.MatchingMessageBaseBinding
import app.databinding.RelativeContainerBinding
import app.databinding.ViewJobofferListScoutInformationBinding
import app.dto.BookmarkMatchingListItem
import app.contracts.JobofferListResponse.JobofferItem
import app.text.TextFormatter
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.view.job.JobOfferLabelView
import java.util.HashSet

/**
 * The expand listener also serves as the base class's footer listener, and the collapse listener
 * as its pull-to-refresh listener. See the two overrides below.
 */
class JobOfferBookMarkMatchingListExpandAdapter(activity: FragmentActivity,
                                                val itemClickListener: View.OnClickListener,
                                                val rootClickListener: View.OnClickListener,
                                                val bookmarkClickListener: View.OnClickListener,
                                                val searchButtonClickListener: View.OnClickListener,
                                                val scoutInfoClickListener: View.OnClickListener,
                                                val emptyButtonClickListener: View.OnClickListener,
                                                val emptyPostClickListener: View.OnClickListener,
                                                val expandClickListener: View.OnClickListener,
                                                val collapseClickListener: View.OnClickListener,
                                                val checkedChangeListener: CompoundButton.OnCheckedChangeListener) : JobOfferListAdapter<BookmarkMatchingListItem>(activity) {

    /**
     * Caches the views of one job offer card so that a reused row skips the inflation and the
     * binding lookups. It is stored as the row's tag. position is the only mutable field, and
     * getView rewrites it each time the holder is reused. bookmarkIcon and applyButton are
     * nullable, and the bind code checks them before use.
     */
    class ItemViewHolder(var position: Int,
                         val rootView: View,
                         val dividerView: View,
                         val cardView: CardView,
                         val corpNameView: TextView,
                         val labelLayout: LinearLayout,
                         val bookmarkButton: Button,
                         val bookmarkIcon: ImageView?,
                         val unreadIcon: ImageView,
                         val jobHeadingView: TextView,
                         val jobTagsLayout: FrameLayout,
                         val jobConditionView: JobOfferLabelView,
                         val questionArea: RelativeContainerBinding,
                         val checkBox: CheckBox,
                         val abilityHeadlineIcon: ImageView,
                         val abilityHeadlineTitle: TextView,
                         val abilityHeadlineContents: TextView,
                         val customerPrIcon: ImageView,
                         val customerPrTitle: TextView,
                         val customerPrComment: TextView,
                         val bizPlaceIcon: ImageView,
                         val bizPlaceTitle: TextView,
                         val bizPlaceContents: TextView,
                         val salaryContents: TextView,
                         val paidHolidaysIcon: ImageView,
                         val paidHolidaysTitle: TextView,
                         val paidHolidaysContents: TextView,
                         val workingHoursIcon: ImageView,
                         val workingHoursTitle: TextView,
                         val workingHoursContents: TextView,
                         val employeeCountIcon: ImageView,
                         val employeeCountTitle: TextView,
                         val employeeCountContents: TextView,
                         val interviewCountIcon: ImageView,
                         val interviewCountTitle: TextView,
                         val interviewCountContents: TextView,
                         val sendDate: TextView,
                         val applyButton: Button?)

    /**
     * Builds the view shared by dataType 4 and 5. It inflates against parent with attachToRoot
     * false, so the layout params come from the list, and the caller returns the root itself.
     * errorMessage is passed to TextFormatter.format unchanged, including null. The caller then
     * picks which of emptyLayout and emptyLinkButton to show.
     */
    fun inflateEmptyView(parent: ViewGroup?, errorMessage: String?): EmptyBookmarkBinding {
        val binding = DataBindingUtil.inflate<EmptyBookmarkBinding>(LayoutInflater.from(context), R.layout.view_empty_bookmark, parent, false)
        binding.emptyBookmarkTopText.text = TextFormatter.format(errorMessage, 63)
        binding.emptyTitleText.text = TextFormatter.format(context.getString(R.string.empty_bookmark_matching_title_text), 63)
        binding.emptyMainText.text = TextFormatter.format(context.getString(R.string.empty_bookmark_matching_main_text), 63)
        binding.emptyBookmarkSubText.text = TextFormatter.format(context.getString(R.string.empty_bookmark_matching_sub_text), 63)
        return binding
    }

    /**
     * Routes the base class's footer tap to the expand listener given in the constructor.
     */
    override fun getFooterClickListener(): View.OnClickListener = expandClickListener

    /**
     * Routes the base class's pull-to-refresh tap to the collapse listener given in the
     * constructor.
     */
    override fun getPullToRefreshListener(): View.OnClickListener = collapseClickListener

    /**
     * Only job offer cards (dataType 0) with visibility 0 are counted. Null entries and every
     * other row type are skipped, so two visible cards and one scout row give 2.
     */
    override val extraCount: Int
        get() = visibleItems.asSequence().filterNotNull().filter { it.dataType == 0 && it.visibility == 0 }.count()

    // Counts job offer cards, scout information and empty-state rows
    fun countVisibleItems(): Int {
        // Reads allItems, not visibleItems, so hidden rows count too. Types 2, 8, 9 and 10 are
        // left out. For example, types [0, 0, 9, 4] give 3.
        return allItems.asSequence().filterNotNull()
                .filter { it.dataType == 0 || it.dataType == 3 || it.dataType == 4 || it.dataType == 5 }
                .count()
    }

    /**
     * A hidden button is set to GONE, not INVISIBLE, so it takes up no space in the card. The icon
     * is optional and is only touched when present.
     */
    override fun setButtonStyle(buttonView: Button, iv: ImageView?, visible: Boolean, enabled: Boolean, alpha: Float, backGroundRes: Int, colorFilter: Int, srcRes: Int, textColorRes: Int) {
        buttonView.visibility = if (visible) View.VISIBLE else View.GONE
        buttonView.isEnabled = enabled
        buttonView.alpha = alpha
        iv?.setImageResource(colorFilter)
        buttonView.setBackgroundResource(backGroundRes)
    }

    /**
     * Every view in mViews gets the same SlideAnimation, built from the given duration and
     * direction.
     */
    override fun getSlideAnimation(mViews: HashSet<View>, duration: Float,slideUp: Boolean): TranslateAnimation = SlideAnimation(duration, mViews, slideUp)

    /**
     * Fills in the row at position. A card row may reuse view if its tag holds an ItemViewHolder.
     * Every other branch ignores view and inflates a new one.
     */
    override fun getView(position: Int, view: View?, parent: ViewGroup): View {
        var convertView = view

        // A null item has a null dataType and falls to the else branch, which inflates the
        // nullable placeholder layout.
        val item: BookmarkMatchingListItem? = getItem(position)

        when (item?.dataType) {
            // job offer card
            0 -> {

                lateinit var itemViewHolder: JobOfferBookMarkMatchingListExpandAdapter.ItemViewHolder

                // A reused view may come from a non-card row. Those rows carry no ItemViewHolder
                // tag, so they fall through to a fresh inflation instead of being cast wrongly.
                val tag = convertView?.tag
                if (tag != null && tag is JobOfferBookMarkMatchingListExpandAdapter.ItemViewHolder) {
                    itemViewHolder = tag
                    itemViewHolder.position = position

                } else {

                    // The card is inflated into containerLayout with attachToRoot true, so it
                    // becomes a child of the base layout. The base root is what the list gets
                    // back.
                    val binding = DataBindingUtil.inflate<LinearContainerBinding>(LayoutInflater.from(context), R.layout.view_joboffer_book_mark_list_expand_base, parent, false)

                    convertView = binding.root
                    val containerLayout = binding.containerLayout
                    val cardBinding = DataBindingUtil.inflate<ViewJobofferBookMarkListExpandLayoutBinding>(LayoutInflater.from(context), R.layout.view_joboffer_book_mark_list_expand_layout, containerLayout, true)
                    // The binding fields are passed in constructor order, and each one lands in
                    // the holder field at the same place. Reordering either side remaps the card's
                    // views.
                    itemViewHolder = JobOfferBookMarkMatchingListExpandAdapter.ItemViewHolder(
                            position,
                            convertView,
                            cardBinding.separatorThree,
                            cardBinding.cardView,
                            cardBinding.detailText,
                            cardBinding.footerLayout,
                            cardBinding.actionButton,
                            cardBinding.arrowIcon,
                            cardBinding.closeIcon,
                            cardBinding.locationText,
                            cardBinding.container,
                            cardBinding.labelView,
                            cardBinding.filterSection,
                            cardBinding.bookmarkCheck,
                            cardBinding.iconView,
                            cardBinding.subtitleText,
                            cardBinding.titleText,
                            cardBinding.thumbnailView,
                            cardBinding.priceText,
                            cardBinding.noteText,
                            cardBinding.statusIcon,
                            cardBinding.valueText,
                            cardBinding.labelText,
                            cardBinding.countText,
                            cardBinding.moreIcon,
                            cardBinding.moreText,
                            cardBinding.footerText,
                            cardBinding.flagIcon,
                            cardBinding.flagText,
                            cardBinding.closeText,
                            cardBinding.badgeIcon,
                            cardBinding.badgeText,
                            cardBinding.dateText,
                            cardBinding.tagIcon,
                            cardBinding.extraText,
                            cardBinding.tagText,
                            cardBinding.warningText,
                            cardBinding.secondaryButton)

                    // The offset is applied only when a card is first inflated. A reused card
                    // keeps whatever translationX its views already have. Expanded gives
                    // defaultScale cut to an Int, so 48.7 becomes 48f. Collapsed gives 0f.
                    val translationX = (if (expanded) defaultScale.toInt() else 0).toFloat()

                    itemViewHolder.dividerView.translationX = translationX
                    itemViewHolder.sendDate.translationX = translationX
                    itemViewHolder.cardView.translationX = translationX

                    itemViewHolder.bookmarkButton.visibility = View.VISIBLE
                    itemViewHolder.applyButton?.visibility = View.VISIBLE
                    // Storing the holder in the tag is what lets the reuse check above find it
                    // next time.
                    convertView!!.tag = itemViewHolder
                }

                // Runs for new and reused cards alike, before the job offer fields are bound.
                bindExpandCell(itemViewHolder.rootView, item)


                // Walks back from position - 1 to the nearest job offer card with visibility 0.
                // For example, at position 5 with item 4 a scout row and item 3 a visible card,
                // prevItem is item 3's listDto. If there is no such card, prevItem stays null. The
                // walk costs up to position steps per bind.
                var prevItem: JobofferItem? = null
                var i = position - 1
                while (i > -1) {
                    val prev = getItem(i)
                    if (prev != null && prev.dataType == 0 && prev.visibility == 0) {
                        prevItem = prev.listDto
                        break
                    }
                    i--
                }

                // When listDto is null, none of the fields or listeners below are bound. A reused
                // card then keeps the values from its last binding, and it is still added to
                // expandedViews.
                val jobOffer = item.listDto
                if (jobOffer != null) {

                    // Listeners are set again on every bind, because a reused card may now stand
                    // for a different item.
                    itemViewHolder.cardView.setOnClickListener(itemClickListener)

                    bindCorpName(jobOffer, itemViewHolder.corpNameView)

                    this.updateVisibility(itemViewHolder.labelLayout, jobOffer)

                    // The bookmark state is bound first, then the listener is attached, so the
                    // shared listener can read the button in its current state.
                    this.bindFavoriteButton(jobOffer, itemViewHolder.bookmarkButton, itemViewHolder.bookmarkIcon)
                    itemViewHolder.bookmarkButton.setOnClickListener(bookmarkClickListener)

                    bindUnread(jobOffer, itemViewHolder.unreadIcon)

                    bindJobHeading(jobOffer, itemViewHolder.jobHeadingView)

                    // Binds the tags, the question area and the condition label together. The
                    // question area's root gets its own listener, separate from the card's.
                    this.bindTags(item, itemViewHolder.jobTagsLayout, itemViewHolder.questionArea.root, itemViewHolder.jobConditionView)
                    itemViewHolder.questionArea.root.setOnClickListener(rootClickListener)

                    // The listener is attached before bindCheckBox. Any checked-state change that
                    // bindCheckBox makes therefore reaches checkedChangeListener.
                    itemViewHolder.checkBox.setOnCheckedChangeListener(checkedChangeListener)
                    bindCheckBox(item, itemViewHolder.checkBox)

                    bindAbilityHeadline(itemViewHolder.abilityHeadlineIcon,
                            itemViewHolder.abilityHeadlineTitle,
                            itemViewHolder.abilityHeadlineContents,
                            jobOffer)

                    bindCustomerPr(itemViewHolder.customerPrIcon,
                            itemViewHolder.customerPrTitle,
                            itemViewHolder.customerPrComment,
                            jobOffer)

                    this.bindBizPlace(itemViewHolder.bizPlaceIcon,
                            itemViewHolder.bizPlaceTitle,
                            itemViewHolder.bizPlaceContents,
                            jobOffer)

                    bindSalary(jobOffer, itemViewHolder.salaryContents)

                    this.bindPaidHolidays(itemViewHolder.paidHolidaysIcon,
                            itemViewHolder.paidHolidaysTitle,
                            itemViewHolder.paidHolidaysContents,
                            jobOffer)

                    this.bindWorkingTime(itemViewHolder.workingHoursIcon,
                            itemViewHolder.workingHoursTitle,
                            itemViewHolder.workingHoursContents,
                            jobOffer)

                    this.bindEmployeeCount(itemViewHolder.employeeCountIcon,
                            itemViewHolder.employeeCountTitle,
                            itemViewHolder.employeeCountContents,
                            jobOffer)

                    this.bindInterviewCount(itemViewHolder.interviewCountIcon,
                            itemViewHolder.interviewCountTitle,
                            itemViewHolder.interviewCountContents,
                            jobOffer)

                    // prevItem from the backward walk lets bindSendDate compare this card with the
                    // previous visible one.
                    bindSendDate(item, prevItem, itemViewHolder.sendDate, 0)

                    // Copied to a local so that the null check holds for the calls below.
                    val applyButton = itemViewHolder.applyButton
                    if (applyButton != null) {
                        this.bindApplyButton(item, applyButton)
                        applyButton.setOnClickListener(searchButtonClickListener)
                    }

                    jobOffer.jobofferManagementNo = item.listDto?.jobofferManagementNo
                }

                // Added on every bind, reused or new.
                expandedViews.add(itemViewHolder.rootView)
            }

            // empty list with search and post buttons
            4 -> {
                // The two-button empty state shows emptyLayout and hides the single link button.
                // The search button gets emptyButtonClickListener, and the post button gets
                // emptyPostClickListener.
                val emptyViewBinding = inflateEmptyView(parent, item.message)
                emptyViewBinding.emptyLayout.visibility = View.VISIBLE
                emptyViewBinding.emptyLinkButton.visibility = View.GONE
                emptyViewBinding.tvCategorySubText.text = TextFormatter.format(context.getString(R.string.empty_bookmark_matching_button_search_text), 63)
                emptyViewBinding.tvCategorySubSubText.text = TextFormatter.format(context.getString(R.string.empty_bookmark_matching_button_post_text), 63)
                emptyViewBinding.btnTopPage.setOnClickListener(emptyButtonClickListener)
                emptyViewBinding.btnPosition.setOnClickListener(emptyPostClickListener)
                convertView = emptyViewBinding.root
            }

            // empty list with a single button
            5 -> {
                // The reverse of dataType 4: emptyLayout is hidden and the single link button is
                // shown. That button shares emptyButtonClickListener with the search button of
                // dataType 4.
                val emptyViewBinding = inflateEmptyView(parent, item.message)
                emptyViewBinding.emptyLayout.visibility = View.GONE
                emptyViewBinding.emptyLinkButton.visibility = View.VISIBLE
                emptyViewBinding.emptySubSubText.text = TextFormatter.format(context.getString(R.string.empty_bookmark_matching_button_text), 63)
                emptyViewBinding.emptyLinkButton.setOnClickListener(emptyButtonClickListener)
                convertView = emptyViewBinding.root
            }

            // matching message
            9 -> {
                // Both texts come from fixed string resources, so this row does not read anything
                // from item.
                val msgBinding = DataBindingUtil.inflate<MatchingMessageBaseBinding>(LayoutInflater.from(context), R.layout.view_matching_msg, parent, false)
                msgBinding.mainMessage.text = TextFormatter.format(context.getString(R.string.matching_msg_main), 63)
                msgBinding.subMessage.text = TextFormatter.format(context.getString(R.string.matching_msg_sub), 63)
                convertView = msgBinding.root
            }
            // loading row
            10 -> {
                // Hides content and title and shows only container. Nothing from item is bound.
                val pullBinding = DataBindingUtil.inflate<JobOfferCardHeaderBinding>(LayoutInflater.from(context), R.layout.view_list_pulltorefresh, parent, false)
                pullBinding.content.visibility = View.GONE
                pullBinding.container.visibility = View.VISIBLE
                pullBinding.title.visibility = View.GONE
                convertView = pullBinding.root
            }
            // scout information
            3 -> {
                // item.message fills the small text, and the other four texts come from string
                // resources. Only labelText's padding is changed.
                val errorMessage1 = item.message
                val scoutInformationBinding = DataBindingUtil.inflate<ViewJobofferListScoutInformationBinding>(LayoutInflater.from(context), R.layout.view_joboffer_list_scout_information, parent, false)
                scoutInformationBinding.smallText.text = TextFormatter.format(errorMessage1, 63)
                scoutInformationBinding.valueText2.text = TextFormatter.format(context.getString(R.string.scout_information_matching_title_text), 63)
                scoutInformationBinding.labelText.text = TextFormatter.format(scoutInformationBinding.labelText.context.getString(R.string.scout_information_matching_main_text), 63)
                // toPixels turns the values 20, 15, 20 and 0 into pixels before they become the
                // left, top, right and bottom padding. The bottom is 0.
                scoutInformationBinding.labelText.setPadding(toPixels(20), toPixels(15), toPixels(20), toPixels(0))
                scoutInformationBinding.valueText.text = TextFormatter.format(context.getString(R.string.scout_information_matching_sub_text), 63)
                scoutInformationBinding.footerText.text = TextFormatter.format(context.getString(R.string.scout_information_matching_button_text), 63)
                // The whole panel is one tap target, wired to scoutInfoClickListener.
                scoutInformationBinding.rootLayout.setOnClickListener(scoutInfoClickListener)
                convertView = scoutInformationBinding.root
            }
            // Types 2 and 8 are built by the inherited factories. view is not passed to them, so
            // these rows are not reused here either.
            2 -> convertView = createItemView(parent, item)
            8 -> convertView = createPullToRefreshView(parent, item)
            else -> convertView = LayoutInflater.from(context).inflate(R.layout.view_list_itemnullable, parent, false)
        }
        // Every branch sets convertView. The card branch either reuses view, whose tag was
        // non-null, or assigns a newly inflated root, so the assertion holds.
        return convertView!!
    }

    /** extraCount as the first-commit list tasks read it */
    @JvmName("extraCountOf")
    fun getExtraCount(): Int = extraCount

    /** the rows the button bar counts (it counts the checked ones among them) */
    fun getCheckedItems(): List<BookmarkMatchingListItem> = visibleItems.filterNotNull()

}
