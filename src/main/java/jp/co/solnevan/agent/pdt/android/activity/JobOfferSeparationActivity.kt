/*
 * Shows a list of saved job offers as a stack of two swipeable cards: swiping or pressing left
 * skips the front offer, and swiping or pressing right keeps it. Keeping an offer whose
 * jobofferType is "1" starts an apply confirmation; keeping any other offer bookmarks it. State,
 * network calls and dialogs live in JobOfferSeparationViewModel, whose flows the activity starts
 * collecting in onCreate, while SwipeCardView and the dialog fragments call back into the
 * activity. The clickLocked and applyInProgress flags are shared by the buttons and swipes, and
 * onSwipeDirection releases them after it removes the front offer and swaps the two card views.
 * When the activity finishes, the management numbers bookmarked during the visit are merged into
 * shared preferences.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.DisplayMetrics
import android.view.View
import android.view.Window
import androidx.activity.addCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsEvent
import analytics.ApplicationType

import app.joboffer.cache.ExperienceFlags

import com.adobe.marketing.mobile.MobileCore

import app.contracts.SavedJobOfferListResponse

import app.databinding.JobOfferSeparationBindingBase as JobOfferSwipeCardBinding
import app.databinding.OfferActionBinding

import di.AppComponent

import app.dto.SessionData

import java.util.concurrent.atomic.AtomicInteger

import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.PositiveOnlyDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionDialogFragment
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.util.KarteCustomEventTracker
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.view.SwipeCardView
import jp.co.solnevan.agent.pdt.android.viewModel.JobOfferSeparationViewModel

import kotlinx.coroutines.launch

import app.core.PassCodeLockManager

import kotlinx.coroutines.Dispatchers

import app.preference.JobOfferCardConfirmedInfoHelper

import app.usecase.delegate.BookmarkRequestSender
import jp.co.solnevan.agent.pdt.android.fragment.sds.SDSCheckFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferSubscriptionStarter

import app.net.StringUtils

import app.text3.ApplyAction
import app.text3.ApplyDialogType
import app.text3.SearchParamFormatter
import app.text3.toEvent

/**
 * 求人カード
 */
class JobOfferSeparationActivity : BaseActivity()
    , SwipeCardView.SwipeCardListener
    , SubscriptionDialogFragment.Listener
    , PositiveOnlyDialogFragment.ConfirmListener {

    // Built lazily through ViewModelProvider, so the instance is scoped to this activity and keeps
    // its offer list when the activity is recreated.
    val viewModel: JobOfferSeparationViewModel by lazy {
        ViewModelProvider(this).get(JobOfferSeparationViewModel::class.java)
    }
    // Set in onCreate by DataBindingUtil.setContentView; any access before that throws.
    lateinit var binding: OfferActionBinding
    // Taken from the application component in onCreate and used on every resume to show the pass
    // code lock.
    lateinit var settingModel: PassCodeLockManager

    // The two card views trade roles in updateSwipeCards, so either object can be front or back at
    // any time; they are never the same instance.
    lateinit var backSwipeCard: SwipeCardView
    lateinit var frontSwipeCard: SwipeCardView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Requires the application to be a PDTApplication whose component is an AppComponent;
        // otherwise these casts throw.
        settingModel =
            ((application as PDTApplication).applicationComponent as AppComponent).settingModelProvider.get()

        // A window feature has to be requested before content is set, so this line must stay ahead
        // of setContentView.
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_job_offer_separation)
        binding.iconView.setOnClickListener { finish() }
        binding.primaryButton.setOnClickListener { finish() }
        binding.titleText.setOnClickListener { finish() }
        // An empty callback swallows the back press, so the screen can only be left through the
        // icon, the title or the primary button, each of which calls finish.
        onBackPressedDispatcher.addCallback { }
        // Turned on for the life of this screen and turned off again in onDestroy.
        ExperienceFlags.INSTANCE.enabled = true

        // Each collector runs in lifecycleScope and receives this activity, so all of them are
        // cancelled when the activity is destroyed and started again if it is recreated.
        lifecycleScope.launch { viewModel.handleDialogTypeWithSharedFlow(this@JobOfferSeparationActivity) }
        lifecycleScope.launch { viewModel.processDialogQueue(this@JobOfferSeparationActivity) }
        lifecycleScope.launch { viewModel.observeCardState(this@JobOfferSeparationActivity) }
        lifecycleScope.launch { viewModel.observeBookmarkEligibilityChanges(this@JobOfferSeparationActivity) }
        lifecycleScope.launch { viewModel.observeLoading(this@JobOfferSeparationActivity) }
        lifecycleScope.launch { viewModel.observeApplyResult(this@JobOfferSeparationActivity) }
        lifecycleScope.launch { viewModel.observeBookmarkResult(this@JobOfferSeparationActivity) }
        lifecycleScope.launch { viewModel.observeErrors(this@JobOfferSeparationActivity) }
        lifecycleScope.launch { viewModel.observeFinishRequest(this@JobOfferSeparationActivity) }

        // Lets the view model follow this activity's lifecycle events.
        lifecycle.addObserver(viewModel.lifecycleObserver)
        // The intent list is loaded only on first creation; on recreation the view model already
        // holds the remaining offers, and reloading would bring back cards that were already
        // swiped.
        if (savedInstanceState == null) {
            // API 33 and above use the typed overload of getSerializableExtra; older versions fall
            // back to the deprecated untyped call plus a cast.
            val response = if (Build.VERSION.SDK_INT >= 33) {
                intent.getSerializableExtra("SPECIFIC_LABEL_RESPONSE_KEY", SavedJobOfferListResponse::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getSerializableExtra("SPECIFIC_LABEL_RESPONSE_KEY") as SavedJobOfferListResponse?
            }
            if (response != null) {
                val list = response.jobofferList
                if (list != null) {
                    // The store's contents are replaced rather than appended, so a stale list can
                    // never be mixed with the new one.
                    val store = viewModel.jobOfferStore
                    @Suppress("UNCHECKED_CAST")
                    (store.value as MutableList<SavedJobOfferListResponse.SavedJobOffer>).clear()
                    @Suppress("UNCHECKED_CAST")
                    (store.value as MutableList<SavedJobOfferListResponse.SavedJobOffer>).addAll(list)
                }
                (viewModel.jobOfferCount.value as AtomicInteger).set(viewModel.jobOffers.size)
            }
        }

        // The subtitle is taken from the view model's title.
        binding.subtitleText.text = viewModel.title

        // The window width goes to each SwipeCardView as a float.
        val width = getScreenWidth().toFloat()
        val backCardBinding = JobOfferSwipeCardBinding.inflate(layoutInflater, null, false)
        backSwipeCard = SwipeCardView(backCardBinding, width, this, false)
        // -1 for width and height is MATCH_PARENT; the back card is added first so the front card,
        // added next, draws on top of it.
        binding.contentLayout.addView(backCardBinding.root, -1, -1)
        val frontCardBinding = JobOfferSwipeCardBinding.inflate(layoutInflater, null, false)
        frontSwipeCard = SwipeCardView(frontCardBinding, width, this, true)
        binding.contentLayout.addView(frontCardBinding.root, -1, -1)
        // The back card is bound to the first offer because updateSwipeCards below moves it to the
        // top and makes it the front card; for example, with offers A and B, A ends up in front
        // and B behind.
        viewModel.jobOffers.firstOrNull()?.let {
            backSwipeCard.bind(it)
        }

        // Higher translationZ raises the two card buttons above the card area.
        binding.contentLayout.translationZ = 2.0f
        binding.tertiaryButton.translationZ = 3.0f
        binding.secondaryButton.translationZ = 3.0f

        updateSwipeCards()
        bindButtons()
        // If the apply confirmation dialog survived a recreation, the front card is made fully
        // opaque again.
        if (supportFragmentManager.findFragmentByTag("DISP_DIALOG_TYPE_APPLY_CONFIRM") != null) {
            frontSwipeCard.binding.cardLayout.alpha = 1f
        }
        viewModel.setLoading(true)
        // Container id 0 attaches SDSCheckFragment without placing it in any view; loading was
        // switched on just before it is added.
        supportFragmentManager.beginTransaction().add(0, SDSCheckFragment(), "SDSCheckFragment").commit()
    }

    private fun Activity.getScreenWidth(): Int {
        // From API 30 the width comes from the current window bounds; before that it comes from
        // the default display's metrics.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            windowManager.currentWindowMetrics.bounds.width()
        } else {
            DisplayMetrics().also {
                @Suppress("DEPRECATION")
                windowManager.defaultDisplay.getMetrics(it)
            }.widthPixels
        }
    }

    override fun getMainView(): View {
        return binding.root
    }

    override fun onDestroy() {
        // Undoes the flag set in onCreate before the base class is destroyed.
        ExperienceFlags.INSTANCE.enabled = false

        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
        MobileCore.lifecyclePause()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning from the background can bring up the pass code lock.
        settingModel.showPassCodeLockIfNeeded(this)
        SearchParamFormatter.initMobileCore(application)
    }

    fun bindButtons() {
        // bindValidButtons returns Unit, which is not null, so the Elvis branch runs only when no
        // offers remain.
        viewModel.jobOffers.firstOrNull()?.let { bindValidButtons(it) } ?: bindInvalidButtons()
    }

    private fun bindValidButtons(jobOffer: SavedJobOfferListResponse.SavedJobOffer) {
        // Type "1" turns the tertiary button into an apply button with a chevron; any other type,
        // including null, gives the concern button with a star.
        if ("1" == jobOffer.jobofferType) {
            binding.tertiaryButton.apply {
                setText(R.string.job_offer_separation_separation_apply)
                setBackgroundResource(R.drawable.bg_separation_button_apply)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_chevron_18x15, 0, 0, 0)
            }
        } else {
            binding.tertiaryButton.apply {
                setText(R.string.job_offer_separation_separation_concern)
                setBackgroundResource(R.drawable.bg_separation_button_concern)
                setCompoundDrawablesWithIntrinsicBounds(R.drawable.ic_star_14x14, 0, 0, 0)
            }
        }
    }

    // No cards left: hide the cards and card buttons and show the closing message
    private fun bindInvalidButtons() {
        backSwipeCard.cardRoot.isGone = true
        frontSwipeCard.cardRoot.isGone = true
        binding.tertiaryButton.isGone = true
        binding.secondaryButton.isGone = true
        binding.subtitleText.isGone = true
        binding.iconView.isGone = true
        binding.badgeIcon.isVisible = true
        binding.titleText.isVisible = true
        binding.primaryButton.isVisible = true

        // The footer message depends on whether at least one offer was bookmarked during this
        // visit.
        binding.footerText.setText(
            if (viewModel.bookmarkedJobOffers.isNotEmpty()) {
                R.string.job_offer_separation_message_check_concern
            } else {
                R.string.job_offer_separation_message_check_job_offer
            }
        )
    }

    override fun finish() {
        // Persists this visit's bookmarks before the activity closes; it runs on every call to
        // finish, whichever control triggered it.
        val bookmarkStore = JobOfferCardConfirmedInfoHelper(viewModel.context)
        val bookmarked = viewModel.bookmarkedJobOffers
        synchronized(bookmarkStore) {
            val date = bookmarkStore.prefs.getString("bookmarkedDateKey", null)
            // With no stored date, today's date is recorded; with an expired date, the stored list
            // is dropped and the date reset, so the saved list only covers the period from the
            // stored date until it expires.
            if (date == null) {
                bookmarkStore.prefs.edit().putString("bookmarkedDateKey", bookmarkStore.today).apply()
            } else if (JobOfferCardConfirmedInfoHelper.isDateExpired(date)) {
                bookmarkStore.prefs.edit().remove("bookmarkedListKey").apply()
                bookmarkStore.prefs.edit().putString("bookmarkedDateKey", bookmarkStore.today).apply()
            }
            val sharedPreferences = bookmarkStore.prefs
            val stored = sharedPreferences.getStringSet("bookmarkedListKey", null)
            // The merge is done on a new HashSet instead of changing the set read back from
            // preferences in place; duplicate numbers collapse because it is a set.
            val saved = stored?.toHashSet() ?: HashSet()
            saved.addAll(bookmarked)
            sharedPreferences.edit().putStringSet("bookmarkedListKey", saved).apply()
        }
        super.finish()
        // Passing 0 and 0 turns off the closing animation.
        overridePendingTransition(0, 0)
    }

    /**
     * 左ボタン押下時の処理
     */
    fun onLeftButton(view: View) {
        // compareAndSet lets only one button or swipe action run at a time; the lock is released
        // at the end of onSwipeDirection.
        if (viewModel.clickLocked.compareAndSet(false, true)) {
            viewModel.jobOffers.firstOrNull()?.let {
                // skipJobOffer runs in the view model's scope, so it is not tied to this
                // activity's lifecycle.
                viewModel.viewModelScope.launch { viewModel.skipJobOffer() }
                val params = HashMap<String, Any>()
                // c11 and v11 both carry the management number, or an empty string if it is null;
                // c24 is set only when jobofferType is present and parses as an Int.
                params["&&c11"] = it.jobofferManagementNo ?: ""
                params["&&v11"] = it.jobofferManagementNo ?: ""
                it.jobofferType?.let { type -> params["&&c24"] = AppUtils.getJobFeedLabel(type.toInt()) }
                params["&&c30"] = SearchParamFormatter.savedBadgeTags(it, viewModel.context)
                params["&&c31"] = SearchParamFormatter.savedFeatureTags(it, viewModel.context)
                params["&&v81"] = SearchParamFormatter.savedBadgeTags(it, viewModel.context)
                viewModel.tracker.track(AnalyticsEvent.JOBOFFER_CARD_SKIP, params)
            }
        }
    }

    /**
     * 右ボタン押下時の処理
     */
    fun onRightButton(view: View) {
        // Uses the same lock as onLeftButton, so the left and right buttons cannot both act on one
        // card.
        if (viewModel.clickLocked.compareAndSet(false, true)) {
            viewModel.jobOffers.firstOrNull()?.let { jobOffer ->
                viewModel.viewModelScope.launch { viewModel.keepJobOffer() }
                val labels = SearchParamFormatter.savedBadgeTags(jobOffer, viewModel.context)
                val tags = SearchParamFormatter.savedFeatureTags(jobOffer, viewModel.context)
                val formattedParams = HashMap<String, Any>()
                formattedParams["&&c11"] = jobOffer.jobofferManagementNo ?: ""
                formattedParams["&&v11"] = jobOffer.jobofferManagementNo ?: ""
                jobOffer.jobofferType?.let { formattedParams["&&c24"] = AppUtils.getJobFeedLabel(it.toInt()) }
                formattedParams["&&c30"] = labels!!
                formattedParams["&&c31"] = tags!!
                formattedParams["&&v81"] = labels
                // Type "1" is tracked as an apply; any other type is tracked as a bookmark and
                // also sent as a KarteTracker Bookmark event.
                if ("1" == jobOffer.jobofferType) {
                    viewModel.tracker.track(AnalyticsEvent.JOBOFFER_CARD_APPLY, formattedParams)
                } else {
                    viewModel.tracker.track(AnalyticsEvent.JOBOFFER_CARD_BOOKMARK, formattedParams)

                    // KARTE customEvent 追加
                    val eventData = KarteCustomEventTracker.Bookmark.data
                    // The shared Bookmark event data is overwritten here; labels and tags are only
                    // replaced when they have text, so empty values leave the previous lists in
                    // place.
                    eventData.joboffer_management_no = listOf(jobOffer.jobofferManagementNo ?: "")
                    if (StringUtils.hasText(labels)) {
                        // Splitting on ":" and dropping trailing empty pieces turns "A:B:" into
                        // ["A", "B"].
                        eventData.joboffer_labels =
                            listOf(*labels.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
                    }
                    if (StringUtils.hasText(tags)) {
                        eventData.joboffer_tags =
                            listOf(*tags.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
                    }
                    KarteTracker.trackCustomEvent(KarteCustomEventTracker.Bookmark)
                }
            }
        }
    }

    fun updateSwipeCards() {
        // With no offers left, the front card is hidden and stops taking swipes, and the method
        // returns before any swap.
        if (viewModel.jobOffers.isEmpty()) {
            frontSwipeCard.cardRoot.isGone = true
            frontSwipeCard.setEnabled(false)
            return
        }
        binding.contentLayout.apply {
            // Removing the back card's root and adding it again puts it last in the layout, so it
            // draws above the current front card.
            removeView(backSwipeCard.cardRoot)
            addView(backSwipeCard.cardRoot, -1, -1)
        }
        // Swaps the two references: the card just raised becomes the front and the old front
        // becomes the back.
        frontSwipeCard = backSwipeCard.also {
            backSwipeCard = frontSwipeCard
        }
        frontSwipeCard.setEnabled(true)
        backSwipeCard.setEnabled(false)
        // The back card is bound to the second offer if there is one; otherwise it is hidden, so
        // with one offer left only the front card shows.
        viewModel.jobOffers.getOrNull(1)?.let {
            backSwipeCard.bind(it)
            backSwipeCard.cardRoot.isVisible = true
        } ?: run {
            backSwipeCard.cardRoot.isGone = true
        }
    }

    /**
     * カードダイアログのボタンが押された場合
     */
    override fun onLegalLinkClick(action: ApplyAction, args: Bundle?) {
        viewModel.jobOffers.firstOrNull()?.let {
            // The pressed action is mapped to an analytics event for the card apply confirmation
            // dialog and logged with the front offer's management number.
            val event = action.toEvent(ApplyDialogType.JOBOFFER_CARD_APPLY_CONFIRM_P)
            val params = HashMap<String, Any>()
            params["&&c11"] = it.jobofferManagementNo ?: ""
            params["&&v11"] = it.jobofferManagementNo ?: ""
            viewModel.tracker.track(event, params)
        }
    }

    override fun onNegativeClick(args: Bundle?) {
        // Cancelling the confirmation puts the front card back and clears applyInProgress, so
        // another right swipe can start a new confirmation.
        frontSwipeCard.reset()
        viewModel.applyInProgress.set(false)
        viewModel.jobOffers.firstOrNull()?.let {
            val params = HashMap<String, Any>()
            params["&&c11"] = it.jobofferManagementNo ?: ""
            params["&&v11"] = it.jobofferManagementNo ?: ""
            viewModel.tracker.track(AnalyticsEvent.JOBOFFER_CARD_APPLY_CONFIRM_CANCEL, params)
            // Loading is only cleared when a front offer exists.
            viewModel.setLoading(false)
        }
    }

    override fun onConfirm() {
        // The first queued dialog event is removed whatever its type, so an ordinal with no branch
        // below is dropped silently.
        val event = viewModel.dialogQueue.value?.pollFirst()
        if (event != null) {
            // the dialog kind is told apart by its ordinal
            when (event.type.ordinal) {
                // Ordinal 1 asks the view model to retry a request.
                1 -> viewModel.viewModelScope.launch { viewModel.retryRequest() }
                // Ordinal 2 logs the bookmark error event, but only if the event carries a
                // management number.
                2 -> {
                    val jobOfferManagementNo = event.params["JOB_OFFER_MANAGEMENT_NO"] as String?
                    if (jobOfferManagementNo != null) {
                        val params = hashMapOf<String, Any>(
                            "&&c11" to (jobOfferManagementNo ?: ""),
                            "&&v11" to (jobOfferManagementNo ?: "")
                        )
                        params["&&c24"] = "jobofferPost"
                        viewModel.tracker.track(AnalyticsEvent.JOBOFFER_CARD_BOOKMARD_ERROR, params)
                    }
                }
            }
        }
    }

    // Returns true when there is no front offer or when a right swipe on a type "1" offer has just
    // started an apply confirmation; every other path returns false.
    override fun onSwipeCardMove(swipeOption: SwipeCardView.SwipeDirection, isFooterTapping: Boolean): Boolean {
        viewModel.jobOffers.firstOrNull()?.let { offer ->
            val labels = SearchParamFormatter.savedBadgeTags(offer, viewModel.context)
            val tags = SearchParamFormatter.savedFeatureTags(offer, viewModel.context)
            val formattedParams = HashMap<String, Any>()
            formattedParams["&&c11"] = offer.jobofferManagementNo ?: ""
            formattedParams["&&v11"] = offer.jobofferManagementNo ?: ""
            offer.jobofferType?.let { formattedParams["&&c24"] = AppUtils.getJobFeedLabel(it.toInt()) }
            // labels and tags are asserted non-null here, so a null from the formatter throws
            // before any tracking happens.
            formattedParams["&&c30"] = labels!!
            formattedParams["&&c31"] = tags!!
            formattedParams["&&v81"] = labels

            when (swipeOption) {
                SwipeCardView.SwipeDirection.SWIPE_RIGHT -> {
                    if ("1" == offer.jobofferType) {
                        // applyInProgress lets only one apply confirmation start; if one is
                        // already running, the swipe falls through and returns false.
                        if (viewModel.applyInProgress.compareAndSet(false, true)) {
                            val sessionData = SessionData().also {
                                it.session = ApplicationType.APPLICATION_CONFIRMATION_REQUEST_SINGLE_JOB_OFFER_CARD_SORTING
                            }
                            viewModel.viewModelScope.launch { viewModel.requestApplyConfirmation(sessionData) }
                            // Swipes triggered by tapping the footer skip the swipe-specific
                            // analytics events, but the apply or bookmark action still runs.
                            if (!isFooterTapping) {
                                viewModel.tracker.track(AnalyticsEvent.JOBOFFER_CARD_APPLY_SWIPE, formattedParams)
                            }
                            return true
                        }
                    } else {
                        val jobOfferManagementNo = offer.jobofferManagementNo ?: ""
                        // The number is remembered so finish can persist it and the closing
                        // message can mention bookmarks.
                        viewModel.bookmarkedJobOffers.add(jobOfferManagementNo)
                        // The bookmark request runs on Dispatchers.Default in the view model's
                        // scope, so it is not cancelled when the activity closes.
                        viewModel.viewModelScope.launch(Dispatchers.Default) {
                            BookmarkRequestSender(this@JobOfferSeparationActivity).let { it.jobOfferRepository().moveFolderWithoutToast(it.accessTokenStore.getAccessToken(), jobOfferManagementNo, "1", 50) }
                        }
                        if (!isFooterTapping) {
                            viewModel.tracker.track(AnalyticsEvent.JOBOFFER_CARD_BOOKMARK_SWIPE, formattedParams)

                            // KARTE customEvent 追加
                            val eventData = KarteCustomEventTracker.Bookmark.data
                            eventData.joboffer_management_no = listOf(jobOfferManagementNo)
                            if (StringUtils.hasText(labels)) {
                                eventData.joboffer_labels =
                                    listOf(*labels.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
                            }
                            if (StringUtils.hasText(tags)) {
                                eventData.joboffer_tags =
                                    listOf(*tags.split(":".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray())
                            }
                            KarteTracker.trackCustomEvent(KarteCustomEventTracker.Bookmark)
                        }
                    }
                }
                SwipeCardView.SwipeDirection.SWIPE_LEFT -> {
                    if (!isFooterTapping) {
                        viewModel.tracker.track(AnalyticsEvent.JOBOFFER_CARD_SKIP_SWIPE, formattedParams)
                    }
                }
                else -> {}
            }
        } ?: return true

        return false
    }

    override fun onSwipeDirection(state: SwipeCardView.SwipeDirection) {
        when (state) {
            SwipeCardView.SwipeDirection.SWIPE_RIGHT,
            SwipeCardView.SwipeDirection.SWIPE_LEFT -> {
                // Only left and right swipes remove the front offer; after that, loading and the
                // apply flag are cleared and the cards are swapped.
                viewModel.jobOffers.removeFirstOrNull()
                viewModel.viewModelScope.launch { viewModel.onJobOfferRemoved() }
                viewModel.setLoading(false)
                viewModel.applyInProgress.set(false)
                updateSwipeCards()
            }
            else -> {}
        }
        // Runs for every direction, so the button lock is always released once a swipe settles.
        viewModel.clickLocked.set(false)
    }

    override fun onSwipeCardDismiss() {
    }

    override fun onPositiveClick(code: Int, args: Bundle?) {
        when (code) {
            // Code 100 records the front offer as applied, or a blank offer with a cleared
            // management number if none is left, together with the current time in milliseconds.
            100 -> {
                val offer = viewModel.jobOffers.firstOrNull()
                    ?: SavedJobOfferListResponse.SavedJobOffer().also { it.clearJobofferManagementNo() }
                viewModel.appliedJobOffers.add(offer)
                val currentTimeMillis = System.currentTimeMillis()
                viewModel.appliedTimes.add(currentTimeMillis)
                val jobOfferManagementNo = offer.jobofferManagementNo ?: ""
                viewModel.viewModelScope.launch(Dispatchers.Default) {
                    // The subscription starter runs on Dispatchers.Default with the same timestamp
                    // that was stored in appliedTimes.
                    JobOfferSubscriptionStarter(this@JobOfferSeparationActivity, jobOfferManagementNo, currentTimeMillis, "", false)()
                }
                viewModel.viewModelScope.launch { viewModel.sendAppliedJobOffers() }
                val current = viewModel.jobOffers.firstOrNull()
                    ?: SavedJobOfferListResponse.SavedJobOffer().also { it.clearJobofferManagementNo() }
                val params = HashMap<String, Any>()
                params["&&c11"] = current.jobofferManagementNo ?: ""
                params["&&v11"] = current.jobofferManagementNo ?: ""
                viewModel.tracker.track(AnalyticsEvent.JOBOFFER_CARD_APPLY_CONFIRM_POSITIVE, params)
            }
            // Code 200 logs an apply error for the number in args, with c24 set to "bookmark";
            // nothing is logged without args.
            200 -> {
                if (args != null) {
                    val jobofferManagementNo = args.getString("jobofferManagementNo")
                    val params = hashMapOf<String, Any>(
                        "&&c11" to (jobofferManagementNo ?: ""),
                        "&&v11" to (jobofferManagementNo ?: "")
                    )
                    params["&&c24"] = "bookmark"
                    viewModel.tracker.track(AnalyticsEvent.JOBOFFER_CARD_APPLY_ERROR, params)
                }
            }
            300 -> {
                args?.let {
                    val jobofferManagementNo = it.getString("jobofferManagementNo")
                    // getInt gives 0 if the key is absent, so the completion event then reports a
                    // count of 0.
                    val subscriptionCount = it.getInt("subscriptionCount")
                    val params = hashMapOf<String, Any>(
                        "&&c11" to (jobofferManagementNo ?: ""),
                        "&&v11" to (jobofferManagementNo ?: "")
                    )
                    params["&&c15"] = subscriptionCount; params["&&v15"] = subscriptionCount
                    viewModel.tracker.track(AnalyticsEvent.JOBOFFER_CARD_APPLY_COMPLETE, params)
                    KarteTracker.trackCustomEvent(KarteCustomEventTracker.ApplyComplete)
                }
            }
        }
    }

    /** 前面の求人に合わせてボタンを掛け直す (first-commit name of [bindButtons]) */
    fun updateActions() = bindButtons()

    // The viewModel property already generates a JVM getter named getViewModel, so this function
    // is given the JVM name viewModelOf to avoid a clash.
    @JvmName("viewModelOf")
    fun getViewModel(): JobOfferSeparationViewModel = viewModel
}
