/*
 * Adapts a list of job offer posts into list rows, choosing a row layout in getView from each
 * item's data type. Type 0 is the offer cell: a date label from the view model's live data, the
 * first work location, a count of the other work locations and the annual days off. Other types
 * give guidance, scout or banner cards, or views built by the base class, with a footer as the
 * fallback. The shared expanded flag drives both setAnimating and every rebind. Every type 0 root
 * that getView returns is added to expandedViews, which setAnimating later walks. The status
 * methods change an item's visibility and then refresh the list.
 */
package app.chart

import experiment.ExperimentConfig
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.TranslateAnimation
import android.widget.Button
import android.widget.ImageView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import app.contracts.JobofferListResponse
import app.databinding.JobOfferBannerBinding
import app.databinding.JobOfferItemBindingBase
import app.databinding.PostListExpandBinding
import app.databinding.ScrollTextBinding
import app.databinding.ViewJobofferListScoutInformationBinding
import app.dto.JobOfferPostListItem
import app.net.StringUtils
import reception.ActionClickListener
import reception.AdapterClickListener
import app.reception.SettingAndInterviewClickHandler
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.format.DateTimeFormatter
import java.time.temporal.ChronoUnit
import java.util.Locale
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferPostListViewModel

/**
 * The label click listener is kept as a plain View.OnClickListener and attached to each offer
 * cell's label area.
 */
class JobOfferPostListAdapter(
  activity: FragmentActivity,
  val lifecycleOwner: LifecycleOwner,
  viewModel: JobOfferPostListViewModel,
  clickListener: JobOfferPostListFragment.LabelClickListener
) : JobOfferListAdapter<JobOfferPostListItem>(activity) {
  /**
   * Only the data type 0 offer cell is named here; getView compares the other data types to
   * literal numbers.
   */
  companion object {
    const val VIEW_TYPE_BASE: Int = 0
  }

  val viewModel: JobOfferPostListViewModel

  val clickListener: View.OnClickListener

  /**
   * Registered on the owner's lifecycle in init and kept in this field.
   */
  val lifecycleObserver: LifecycleCleanupObserver

  /**
   * The assignments come first because the observers below read this.viewModel.
   */
  init {
    this.viewModel = viewModel
    this.clickListener = clickListener

    val dataChangeObserver = DataChangeObserver(this)
    // With observeForever the live data does not stop delivering on its own, so the ON_DESTROY
    // hook below is what removes the observer.
    this.viewModel.jobOfferPostListLiveData.observeForever(dataChangeObserver)
    // Only ON_DESTROY is handled; every other lifecycle event leaves the live data observer in
    // place.
    lifecycleOwner.lifecycle.addObserver(LifecycleEventObserver { _, event ->
      if (event == Lifecycle.Event.ON_DESTROY) {
        this.viewModel.jobOfferPostListLiveData.removeObserver(dataChangeObserver)
      }
    })

    lifecycleObserver = LifecycleCleanupObserver(this)
    lifecycleOwner.lifecycle.addObserver(lifecycleObserver)
  }

  /**
   * Stores the new expanded state and then picks the show or hide animation from the lazy holders,
   * so each animation is created on first use.
   */
  override fun setAnimating(isExpanded: Boolean) {
    expanded = isExpanded
    val animation = if (expanded) lazyShowAnimation.value else lazyHideAnimation.value

    for (mView in expandedViews) {
      // Only roots tagged with an offer cell binding are animated; a root with any other tag is
      // skipped.
      when (val tag: Any? = mView.tag) {
        is PostListExpandBinding -> {
          val v: JobOfferItemBindingBase = tag.itemBinding

          // The divider, card and extra text are the three views that getView offsets by
          // defaultScale when the cell is inflated expanded.
          v.bottomDivider.startAnimation(animation)

          v.cardView.apply {
            requestLayout()
            startAnimation(animation)
          }
          v.extraText.apply {
            requestLayout()
            startAnimation(animation)
          }
        }
        else -> {
        }
      }
    }

    // Rebinds every row so that getView reapplies its expanded-dependent colours, drawables and
    // enabled flags.
    notifyDataSetChanged()
  }

  /**
   * Counts visible items that are data type 0 and are themselves VISIBLE; null items and hidden
   * offers are left out, and the result is served as extraCount.
   */
  val zeroCasesCount: Int
    get() = visibleItems.filter {
      val listItem = it as JobOfferPostListItem?
      listItem != null && listItem.getDataType() == 0 && listItem.visibility == View.VISIBLE
    }.count()

  /**
   * Ignores the state, scale and colour arguments: it always shows the pressed drawable on the
   * image view, when there is one, and removes the button's background.
   */
  override fun setButtonStyle(
    buttonView: Button,
    tv: ImageView?,
    v: Boolean,
    isPressed: Boolean,
    scale: Float,
    drawableRes: Int,
    pressedDrawableRes: Int,
    pressedComplexColor: Int,
    complexColor: Int
  ) {
    tv?.setImageResource(pressedDrawableRes)
    buttonView.setBackgroundResource(0)
  }

  override fun getView(
    position: Int,
    convertView: View?,
    parent: ViewGroup
  ): View {
    val rootView: View
    // A null item gives a null dataType, so it falls through every type check to getFooterView.
    val item = getItem(position) as JobOfferPostListItem?
    val dataType = item?.getDataType()
    if (null != dataType && dataType == 0) {
      val viewModel = viewModel

      var binding: PostListExpandBinding
      // A recycled view is reused only when its tag holds this same binding class; a view of any
      // other type is replaced by a new inflation.
      if (null != convertView && convertView.tag is PostListExpandBinding) {
        binding = convertView.tag as PostListExpandBinding
        rootView = binding.getRoot()
      } else {
        // Everything in this branch runs once per inflated view; a recycled cell keeps the
        // visibilities and translations set here.
        binding = DataBindingUtil.inflate(
          LayoutInflater.from(context),
          R.layout.view_joboffer_post_list_expand_base,
          parent,
          false,
        )!!
        rootView = binding.getRoot()
        rootView.tag = binding

        val v: JobOfferItemBindingBase = binding.itemBinding
        v.setUser(this)
        v.setOfferViewModel(viewModel)

        // When expanded, defaultScale is cut to a whole number before it is used as the offset, so
        // 12.7 gives 12.0; when collapsed the offset is 0.
        val offset: Float = if (expanded) defaultScale.toInt().toFloat() else (0).toFloat()

        v.actionButton.visibility = View.VISIBLE
        v.checkIcon.visibility = View.VISIBLE
        v.arrowImage.visibility = View.VISIBLE
        v.subtitleText.visibility = View.VISIBLE
        v.bottomDivider.translationX = offset
        v.extraText.translationX = offset
        v.cardView.translationX = offset
        v.rightColumn.visibility = View.VISIBLE
      }
      val v: JobOfferItemBindingBase = binding.itemBinding
      val rootView1 = v.root
      // Binds the shared cell content to the inner item binding's root before the fields below are
      // filled in.
      bindExpandCell(rootView1, item)

      var prevElement: JobofferListResponse.JobofferItem? = null
      // Walks backwards from the row above to row 0 and stops at the nearest VISIBLE item. For
      // position 3 with row 2 hidden and row 1 visible, the element is row 1's listDto; at
      // position 0 the loop is empty and the element stays null.
      for (k in position - 1 downTo -1 + 1) {
        val prevItem = getItem(k) as JobOfferPostListItem?
        if (prevItem != null && prevItem.visibility == View.VISIBLE) {
          prevElement = prevItem.listDto
          break
        }
      }

      val statusLayer = v.topLayout
      // dataType is non-null only when item is non-null, so the forced unwrap holds here.
      statusLayer.setVisibility(item!!.visibility)

      val jobOfferItem = item.listDto
      if (null != jobOfferItem) {
        var dateTimeString: String? = null

        val postList = viewModel.jobOfferPostListLiveData.value
        if (null != postList) {
          // The live data entry is matched by its management number; the
          // first match wins, and with no match no date label is produced.
          val mOfferItem = postList.find { it.jobofferManagementNo == jobOfferItem.jobofferManagementNo }
          if (null != mOfferItem) {
            val searchHitAtString: String? = mOfferItem.searchHitAt

            var searchHitAt: LocalDateTime? = null
            // A null or empty hit time skips parsing, and no date label is shown. Otherwise the
            // text must match year/month/day hour:minute:second with slashes and colons.
            if (null != searchHitAtString && !searchHitAtString.isEmpty()) {
              searchHitAt =
                LocalDateTime.parse(searchHitAtString, DateTimeFormatter.ofPattern("yyyy/MM/dd HH:mm:ss", Locale.JAPAN))
            }

            val day =
              searchHitAt?.toLocalDate()
            if (null != day) {
              // Whole days from the hit date to today. For example, 2 days ago gives 2 and the day
              // count label; the same day gives 0 and the current-day label. Future dates
              // (negative values) and 31 days or more give no label.
              val comparison =
                day.until(LocalDate.now(), ChronoUnit.DAYS)

              when {
                comparison == 0L -> {
                  dateTimeString = context
                    .getString(R.string.label_joboffer_post_list_search_hit_pict_current_day)
                }
                1 <= comparison && comparison < 31 -> {
                  dateTimeString =
                    String.format(
                      context.getString(R.string.label_joboffer_post_list_search_hit_pict),
                      comparison
                    )
                }
                else -> {
                }
              }
            }
          }
        }

        // update date field text.
        val bottomLayer = v.bottomLayout
        // The date row is shown only when one of the two labels above was chosen.
        bottomLayer.visibility =
          if (StringUtils.isNotEmpty(dateTimeString)) View.VISIBLE else View.GONE
        v.bottomText.text = dateTimeString

        // The overlay is enabled only in the collapsed state.
        v.overlayLayout.isEnabled = !expanded

        if (expanded) {
          v.rightColumn.setBackgroundResource(R.drawable.shape_bt_no_apply_casset_open)
        } else {
          v.rightColumn.setBackgroundResource(R.drawable.shape_bt_no_apply)
        }

        v.gradeText.let {
          when {
            expanded -> {
              it.setTextColor(ContextCompat.getColor(it.context, R.color.joboffer_subscription_list_divider))
            }
            else -> {
              it.setTextColor(ContextCompat.getColor(it.context, R.color.font_color_regular_sub))
            }
          }
        }

        v.gradeIcon.let {
          when {
            expanded -> {
              it.setImageResource(R.drawable.ic_no_apply_casset_open)
            }
            else -> {
              it.setImageResource(R.drawable.ic_no_apply)
            }
          }
        }

        bindCorpName(jobOfferItem, v.detailText)

        // 応募フローのABテスト結果で確認済みラベルの表示先を切り替える
        val _case: AbTestConfig.ApplyFlowType =
          when (ExperimentConfig.getVariant("077_APPLY_NOT_FLOW")) {
            "077_APPLY_NOT_FLOW_A_ORIGINAL" -> AbTestConfig.ApplyFlowType.A
            "077_APPLY_NOT_FLOW_B_SIMPLIFY" -> AbTestConfig.ApplyFlowType.B
            else -> AbTestConfig.ApplyFlowType.Z
          }

        // Variant B moves the visibility update to the footer text and hides the divider; variant
        // A and any unrecognised value, which maps to Z, use the left column.
        if (_case != AbTestConfig.ApplyFlowType.B) {
          v.leftColumn.let {
            updateVisibility(it, jobOfferItem)
          }
        } else {
          v.footerText.let {
            updateVisibility(it, jobOfferItem)
          }
          v.dividerView.visibility = View.GONE
        }

        // 気になるアイコン
        val button = v.actionButton
        // The favourite button is bound before infoLayout is computed at the end, because that
        // check reads the button's visibility.
        bindFavoriteButton(jobOfferItem, button, v.checkIcon)

        bindUnread(jobOfferItem, v.closeIcon)

        // タイトル部分
        val titleText = v.headerText
        bindJobHeading(jobOfferItem, titleText)

        // タグ
        val badgeLayer = v.badgeLayout

        // ラベル
        val labelView = v.labelView
        // Tags are bound before the label view's visibility is read for infoLayout below.
        bindTags(item, badgeLayer, v.includedBinding.root, labelView)
        // The label listener is set again on every bind, so recycled cells always carry it.
        v.includedBinding.root.setOnClickListener(clickListener)

        // チェックボックス
        val checkBox = v.selectBox
        bindCheckBox(item, checkBox)

        //  勤務地
        val bizPlaceIcon = v.badgeImage
        val bizPlaceTitle = v.countText
        // 勤務地テキスト
        val bizPlaceContents1 = v.dateText
        val workLocationBuilder = StringBuilder()

        // Only the first work location is shown. Its prefecture and city names are joined with no
        // separator, and an empty part is left out.
        if (null != jobOfferItem.bizPlaceList) {
          val jobOfferBizPlace = jobOfferItem.bizPlaceList!!.firstOrNull()
          if (null != jobOfferBizPlace) {
            val addressBuilder = StringBuilder()
            // 都道府県名
            if (StringUtils.isNotEmpty(jobOfferBizPlace.prefName)) {
              addressBuilder.append(jobOfferBizPlace.prefName)
            }
            // 市区町村名
            if (StringUtils.isNotEmpty(jobOfferBizPlace.cityName)) {
              addressBuilder.append(jobOfferBizPlace.cityName)
            }
            if (StringUtils.isNotEmpty(addressBuilder)) {
              workLocationBuilder.append(addressBuilder.toString())
            }
          }
        }

        // The icon, title and text are shown or hidden together, depending on whether any address
        // text was built.
        if (StringUtils.isNotEmpty(workLocationBuilder)) {
          bizPlaceIcon.visibility = View.VISIBLE
          bizPlaceTitle.visibility = View.VISIBLE
          bizPlaceContents1.text = workLocationBuilder.toString()
          bizPlaceContents1.visibility = View.VISIBLE
        } else {
          bizPlaceIcon.visibility = View.GONE
          bizPlaceTitle.visibility = View.GONE
          bizPlaceContents1.visibility = View.GONE
        }

        // 他の勤務地の件数
        val bizPlaceContents2 = v.statusText
        val workLocationString2 = context.resources
          .getString(R.string.label_job_offer_detail_work_location_string)
        if (null != jobOfferItem.bizPlaceList && !jobOfferItem.bizPlaceList!!
            .isEmpty()
        ) {
          val count = jobOfferItem.bizPlaceList!!.size

          // Shows how many locations there are beyond the first; three locations format the string
          // with 2.
          if (count > 1) {
            val planBuilder = String.format(workLocationString2, count - 1)
            bizPlaceContents2.text = planBuilder
            bizPlaceContents2.visibility = View.VISIBLE
          } else {
            // 勤務地が複数でない場合
            bizPlaceContents2.visibility = View.GONE
          }
        }

        //  給与
        bindSalary(jobOfferItem, v.titleText)

        // 休日
        val dayOffContents = v.noteText
        val dayOffIcon = v.starImage
        val dayOffTitle = v.priceText
        val annualDayCountLabel = context.resources
          .getString(R.string.label_joboffer_detail_annual_day_count)
        val dayTitle = context.resources.getString(R.string.day)

        // A null count gives null, and text that does not parse as an integer is turned into null
        // instead of throwing.
        val dayCount: Int? = try {
          jobOfferItem.dayoffAnnualDayCount?.toInt()
        } catch (exception: NumberFormatException) {
          // 数字でない場合
          null
        }

        // The text is built even for a null count, but it reaches the view only in the non-null
        // branch below.
        val overviewBuilder =
          StringBuilder(annualDayCountLabel).append(dayCount.toString()).append(dayTitle).toString()

        // titleとiconは年間休日数の表示があるときのみ表示
        if (null != dayCount) {
          dayOffContents.visibility = View.VISIBLE
          dayOffContents.text = overviewBuilder
          dayOffIcon.visibility = View.VISIBLE
          dayOffTitle.visibility = View.VISIBLE
        } else {
          dayOffContents.visibility = View.GONE
          dayOffIcon.visibility = View.GONE
          dayOffTitle.visibility = View.GONE
        }

        // The previous visible element found above is passed so that the send date can be laid out
        // against it, together with a 20dp size in pixels.
        bindSendDate(item, prevElement, v.extraText, context.resources.getDimensionPixelSize(R.dimen.dp_20))
        binding.setTitle(item.listDto?.jobofferManagementNo)

        v.infoLayout.apply {
          // Must run after the favourite button and the tags are bound: the info area shows when
          // either the button or the label is visible.
          visibility = if (View.VISIBLE == button.visibility || View.VISIBLE == labelView.visibility) {
            // 表示あり
            View.VISIBLE
          } else {
            // 表示なし
            View.GONE
          }
        }
      }
    } else {
      if (null != dataType && dataType == 5) {
        // NOTE : "面接対策ガイダンスカード"

        var binding: ScrollTextBinding
        // The guidance card's text and click handler are fixed, so they are set only when the card
        // is inflated; a recycled card is returned as it is.
        if (null != convertView && convertView.tag is ScrollTextBinding) {
          binding = convertView.tag as ScrollTextBinding
          rootView = binding.getRoot()
        } else {
          binding = DataBindingUtil.inflate(
            LayoutInflater.from(context),
            R.layout.view_joboffer_list_interview_guidance,
            parent,
            false,
          )!!

          rootView = binding.getRoot()
          rootView.tag = binding

          binding.titleText.visibility = View.GONE

          binding.captionText.text =
            Html.fromHtml(
              context.resources.getString(R.string.interview_guidance_top_text),
              Html.FROM_HTML_MODE_COMPACT
            )

          binding.buttonText.text =
            Html.fromHtml(
              context.resources.getString(R.string.interview_guidance_title_text),
              Html.FROM_HTML_MODE_COMPACT
            )

          binding.footerText.text =
            Html.fromHtml(
              context.resources.getString(R.string.interview_guidance_main_text),
              Html.FROM_HTML_MODE_COMPACT
            )

          val listener =
            SettingAndInterviewClickHandler(this, rootView, 1)
          val t = binding.bodyText
          t.setOnClickListener(listener)

          t.text = Html.fromHtml(
            t.context
              .resources.getString(R.string.interview_guidance_button_text),
            Html.FROM_HTML_MODE_COMPACT
          )
        }
      } else {
        if (null != dataType && dataType == 7) {
          // Types 7 and 8 are built by base-class helpers, and convertView is not passed to them.
          rootView = createFooterView(parent, item)
        } else {
          if (null != dataType && dataType == 8) {
            rootView = createCardFooter(parent, item)
          } else {
            if (null != dataType && dataType == 9) {
              // NOTE : 履歴書ガイダンスカード

              val binding: JobOfferBannerBinding
              // The banner's click listener is attached once when it is inflated. The appearance
              // below is reapplied on every bind because it depends on expanded.
              if (null != convertView && convertView.tag is JobOfferBannerBinding) {
                binding = convertView.tag as JobOfferBannerBinding
                rootView = binding.getRoot()
              } else {
                binding = DataBindingUtil.inflate(
                  LayoutInflater.from(context),
                  R.layout.view_resume_guidance_cssette,
                  parent,
                  false,
                )!!

                rootView = binding.getRoot()
                rootView.tag = binding

                // アダプター自身を引数として設定している
                val listener = GuidanceClickListener(rootView, this)
                binding.bannerLayout.setOnClickListener(listener)
              }
              val button = binding.bannerLayout

              // The banner is clickable only in the collapsed state, and it switches to the off
              // background, bulb and colours when expanded.
              button.isEnabled = !expanded
              button.background =
                if (expanded) {
                  ContextCompat.getDrawable(
                    button.context,
                    R.drawable.bg_guidance_off
                  )
                } else {
                  ContextCompat.getDrawable(
                    button.context,
                    R.drawable.bg_guidance_on
                  )
                }

              binding.bannerIcon.setImageDrawable(
                if (expanded) {
                  ContextCompat.getDrawable(context, R.drawable.light_bulb_off)
                } else {
                  ContextCompat.getDrawable(context, R.drawable.light_bulb)
                }
              )

              binding.bannerMessage.setTextColor(
                if (expanded) {
                  context.getColor(R.color.resume_guidance_title_off)
                } else {
                  context.getColor(R.color.resume_guidance_title_on)
                }
              )

              binding.bannerTitle.setTextColor(
                if (expanded) {
                  context.getColor(R.color.font_color_text_light_grey)
                } else {
                  context.getColor(R.color.resume_guidance_text_off)
                }
              )

              if (expanded) {
                context.getColor(R.color.font_color_text_light_grey)
              } else {
                context.getColor(R.color.resume_guidance_title_on)
              }
            } else if (null != dataType && dataType == 2) {
              // Types 2 and 1 come from base-class builders; type 1 passes the item with a forced
              // unwrap, which holds because dataType was non-null.
              rootView = createItemView(parent, item)
            } else if (null != dataType && dataType == 1) {
              rootView = createPullToRefreshView(parent, item!!)
            } else if (null != dataType && dataType == 3) {
              // NOTE : スカウト情報カード

              var binding: ViewJobofferListScoutInformationBinding
              // As with the other cards, the scout card's texts, padding and listener are set only
              // on inflation.
              if (null != convertView && convertView.tag is ViewJobofferListScoutInformationBinding) {
                binding = convertView.tag as ViewJobofferListScoutInformationBinding
                rootView = binding.getRoot()
              } else {
                binding = DataBindingUtil.inflate(
                  LayoutInflater.from(context),
                  R.layout.view_joboffer_list_scout_information,
                  parent,
                  false,
                )!!

                rootView = binding.getRoot()
                rootView.tag = binding

                binding.smallText.text =
                  Html.fromHtml(
                    context.resources.getString(R.string.scout_information_top_text),
                    Html.FROM_HTML_MODE_COMPACT
                  )

                binding.valueText2.text =
                  Html.fromHtml(
                    context.resources.getString(R.string.scout_information_title_text),
                    Html.FROM_HTML_MODE_COMPACT
                  )

                val t = binding.labelText
                t.text =
                  Html.fromHtml(
                    t.context.resources.getString(R.string.scout_information_main_text),
                    Html.FROM_HTML_MODE_COMPACT
                  )
                // Pads the main text by 20 horizontally and 15 vertically, with both sizes
                // converted through toPixels.
                val __dp: Int = toPixels(20)
                val __dp2: Int = toPixels(15)
                t.setPadding(__dp, __dp2, __dp, __dp2)

                val listener = ScoutClickListener(rootView, this)
                val p = binding.footerText
                p.setOnClickListener(listener)
                p.text =
                  Html.fromHtml(
                    p.context.resources.getString(R.string.scout_information_button_text),
                    Html.FROM_HTML_MODE_COMPACT
                  )

                binding.valueText.visibility = View.GONE
              }
            } else {
              // Any data type not matched above, and a null item, get the footer view.
              rootView = getFooterView(convertView, parent)
            }
          }
        }
      }
    }

    // Only offer cells are recorded, so setAnimating animates nothing but those roots.
    if (null != item) {
      if (item.getDataType() == 0) {
        // 一般のアイテムのみアニメーション対象
        expandedViews.add(rootView)
      }
    }

    return rootView
  }

  /**
   * A negative position or a missing item is ignored. Otherwise the item is made visible, its
   * folder type code is set to "0" and the list is refreshed.
   */
  override fun applyStatus(position: Int, status: String?) {
    if (position < 0) {
      return
    }

    val item = getItem(position) as JobOfferPostListItem?
    if (null == item) {
      return
    }

    item.setVisibility(View.VISIBLE)
    item.listDto?.folderTypeCode = "0"

    notifyDataSetChanged()
  }

  override val extraCount: Int
    get() = zeroCasesCount

  override fun getFooterClickListener(): View.OnClickListener {
    return ActionClickListener(10, this)
  }

  override fun getPullToRefreshListener(): View.OnClickListener {
    return AdapterClickListener(9, this)
  }

  override fun getDefaultClickListener(): View.OnClickListener {
    return JobOfferPostClickListener()
  }

  /**
   * Clears the item's selection flag and hides it, doing nothing for a negative position or a
   * missing item.
   */
  override fun updateStatusAt(
    position: Int,
    status: String?,
    animate: Boolean
  ) {
    if (position < 0) {
      return
    }

    val jobOfferItem = getItem(position) as JobOfferPostListItem?
    if (null == jobOfferItem) {
      return
    }

    jobOfferItem.setSelectDate(false)
    jobOfferItem.setVisibility(View.GONE)
    // The list refreshes here only when animate is true; with false the change appears on the next
    // refresh.
    if (animate) {
      notifyDataSetChanged()
    }
  }

  /**
   * Builds a 300 ms slide that runs once and is not held after it ends, and gives the listener a
   * signed offset.
   */
  override fun getSlideAnimation(
    mViews: HashSet<View>,
    distance: Float,
    slideToLeft: Boolean
  ): TranslateAnimation {
    // Sliding left keeps the distance and sliding right negates it, so 50 gives -50.
    val offset = if (slideToLeft) distance else (-distance)

    return SlideOutAnimation(
      0, 0.0f,
      0, distance,
      0, 0.0f,
      0, 0.0f
    ).apply {
      duration = 300L
      repeatCount = 0
      fillAfter = false
      setAnimationListener(ListTranslateListener(offset, mViews, slideToLeft))
    }
  }
}
