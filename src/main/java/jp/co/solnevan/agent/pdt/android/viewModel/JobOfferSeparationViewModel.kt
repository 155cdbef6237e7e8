/*
 * Keeps the state of the job-offer card screen. That state is the list of remaining offers, whose
 * first entry is the front card, plus a counter for the header text, the offers kept or applied
 * during this screen, and flags that lock the buttons while an application is being confirmed. The
 * activity calls the observe suspend functions, which collect this model's flows while the
 * activity is STARTED and hand the events to the card view and to helper collectors. Button taps
 * become swipe requests. After a swipe, onJobOfferRemoved updates the count and the front card and
 * signals jobOfferChanges.
 */
package jp.co.solnevan.agent.pdt.android.viewModel

import android.app.Application
import android.content.Context
import android.os.Bundle
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.repeatOnLifecycle
import app.contracts.SavedJobOfferListResponse
import app.core.AnalyticsTracker
import app.dto.SessionData
import app.reception.JobOfferCardResetSetupJob
import app.reception.JobOfferSeparationDialogCollector
import app.reception.JobOfferSeparationSharedFlowSetting
import app.reception.JobOfferSeparationStarter
import app.reception.JobOfferSeparationSwipeCollector
import app.reception.jobOfferSeparationCloseDialogSetting
import app.usecase.delegate.BookmarkRequestSender
import app.viewmodel2.JobOfferSeparationCollector
import bookmark.BookmarkResult
import bookmark.SubscriptionResult
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.JobOfferSeparationActivity
import jp.co.solnevan.agent.pdt.android.activity.JobOfferSeparationSharedFlowCoroutine
import jp.co.solnevan.agent.pdt.android.activity.JobOfferSeparationStateHandler
import jp.co.solnevan.agent.pdt.android.view.SwipeCardView
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.yield
import java.util.ArrayDeque
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * 求人カード (JobOfferSeparationActivity) の状態: 残りの求人、キープ・応募した求人、ダイアログの順番
 */
class JobOfferSeparationViewModel(application: Application) : AndroidViewModel(application) {

    /** 画面に出すダイアログの種類 (onConfirm は ordinal で見分ける) */
    enum class DialogType { SEPARATION_TEXT_CLOSE_DIALOG, REQUEST_ERROR_DIALOG, BOOKMARK_FAILED_DIALOG }

    class DialogRequest(val type: DialogType, val params: HashMap<String, Any>)

    /** 応募確認ダイアログの中身 */
    open class ConfirmDialogData(
        val title: String?,
        val message: String?,
        val positiveButtonText: String?,
        val negativeButtonText: String?,
        val leftButtonText: String?,
        val rightButtonText: String?,
        val params: Bundle,
        val dialogTag: String
    )

    /** 前面のカードに出す求人 (null: その時の先頭の求人) */
    class FrontCardSubscriber(val card: SavedJobOfferListResponse.SavedJobOffer? = null)

    val context: Context
        get() = getApplication()

    val tracker: AnalyticsTracker = AnalyticsTracker().apply { init(application) }

    /** 残りの求人 (先頭が前面のカード) */
    val jobOfferStore = MutableStateFlow<MutableList<SavedJobOfferListResponse.SavedJobOffer>>(ArrayList())
    /**
     * This returns the list currently held by jobOfferStore. Edits through it change that list in
     * place, which does not make the StateFlow emit, because its value stays the same object.
     */
    val jobOffers: MutableList<SavedJobOfferListResponse.SavedJobOffer>
        get() = jobOfferStore.value
    /**
     * The AtomicInteger is changed with set() rather than replaced, so collectors of this
     * StateFlow are not told about new counts. Readers such as title see the number at the moment
     * they read it.
     */
    val jobOfferCount = MutableStateFlow(AtomicInteger(0))

    /** 上に出す残りの件数 (card_num: onCreate と、カードが外れるたびに JobOfferCardResetSetupJob が出す) */
    val title: String
        get() = context.getString(R.string.separation_card_num, jobOfferCount.value.get())

    /** この画面でキープした求人の管理番号 (finish で保存) */
    val bookmarkedJobOffers: MutableSet<String> = LinkedHashSet()
    val appliedJobOffers: MutableList<SavedJobOfferListResponse.SavedJobOffer> = ArrayList()
    val appliedTimes: MutableList<Long> = ArrayList()

    val clickLocked = AtomicBoolean(false)
    /**
     * retryRequest sets this flag. While it is true, onResume sends no swipe event, and
     * observeLoading disables the buttons whenever loading is also true.
     */
    val applyInProgress = AtomicBoolean(false)

    val dialogQueue = MutableLiveData(ArrayDeque<DialogRequest>())

    /**
     * Each of these flows keeps one extra buffered value. emit suspends only while a subscriber
     * has not yet taken the previous value, and tryEmit then returns false. With no subscriber at
     * all, the value is discarded.
     */
    val dialogEvents = MutableSharedFlow<ConfirmDialogData>(extraBufferCapacity = 1)
    val finishEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val closeEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    val frontCardEvents = MutableSharedFlow<FrontCardSubscriber>(extraBufferCapacity = 1)
    val swipeEvents = MutableSharedFlow<Unit>(extraBufferCapacity = 1)
    /**
     * The flow is private, so only skipJobOffer, keepJobOffer and sendAppliedJobOffers produce
     * swipes, and observeCardState is its only collector.
     */
    private val swipeRequests = MutableSharedFlow<SwipeCardView.SwipeDirection>(extraBufferCapacity = 1)
    private val jobOfferChanges = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    val loading = MutableStateFlow(false)
    val bookmarkResult = MutableLiveData<BookmarkResult>()
    val applyResult = MutableLiveData<SubscriptionResult>()

    /** 最後の応募確認 (エラーダイアログからの再試行で出し直す) */
    private var lastSessionData: SessionData? = null

    /** 画面が前に戻ったら、払い途中で止まったカードを戻す */
    val lifecycleObserver: LifecycleObserver = object : DefaultLifecycleObserver {
        override fun onResume(owner: LifecycleOwner) {
            if (!applyInProgress.get()) {
                // tryEmit does not suspend, as a lifecycle callback requires. The signal is lost
                // if the buffer is full or nobody is collecting.
                swipeEvents.tryEmit(Unit)
            }
        }
    }

    fun setLoading(isLoading: Boolean) {
        loading.value = isLoading
    }

    suspend fun skipJobOffer() {
        swipeRequests.emit(SwipeCardView.SwipeDirection.SWIPE_LEFT)
    }

    suspend fun keepJobOffer() {
        swipeRequests.emit(SwipeCardView.SwipeDirection.SWIPE_RIGHT)
    }

    /**
     * 払われた求人が一覧から外れたあと: 件数を減らし、次の求人を前面に出す。呼び手 (onSwipeDirection) が
     * カードを入れ替え終えてから知らせる (先に知らせると、払われて出ていくカードに次の求人を載せ直してしまう)
     */
    suspend fun onJobOfferRemoved() {
        // yield lets other coroutines that are ready on this dispatcher run before the list is
        // read.
        yield()
        // The count becomes the list size after the removal. For example, if five offers were left
        // and one was swiped away, the list holds 4 and the title shows 4.
        jobOfferCount.value.set(jobOffers.size)
        // When the last offer is gone, no front-card event is sent, but jobOfferChanges below
        // still fires.
        jobOffers.firstOrNull()?.let { frontCardEvents.emit(FrontCardSubscriber(it)) }
        jobOfferChanges.emit(Unit)
    }

    /** 前面の求人の応募確認ダイアログを出す */
    suspend fun requestApplyConfirmation(sessionData: SessionData) {
        // If no offer is left, the method returns with lastSessionData and loading left as they
        // were.
        jobOffers.firstOrNull() ?: return
        lastSessionData = sessionData
        // Loading is turned on before the confirmation starts. Together with applyInProgress, it
        // disables the lower buttons in observeLoading.
        setLoading(true)
        // the confirm of the card sorting: SubscriptionMessages' title and message, 応募する and キャンセル
        onAnimationStartCoroutine(sessionData)
    }

    /** エラーダイアログの OK: 最後の応募確認を出し直す */
    suspend fun retryRequest() {
        lastSessionData?.let {
            // The flag is raised before the request, so observeLoading and onResume already see it
            // during the retried confirmation.
            applyInProgress.set(true)
            requestApplyConfirmation(it)
        }
    }

    /** 応募を受け付けた求人のカードを右へ送る (applyInProgress が立っているのでカードは残らない) */
    suspend fun sendAppliedJobOffers() {
        swipeRequests.emit(SwipeCardView.SwipeDirection.SWIPE_RIGHT)
    }

    fun observeLiveData(owner: LifecycleOwner, block: (LiveData<BookmarkResult>) -> Unit) {
        // The LiveData is handed over once, right away, and the block decides how to observe it.
        block(bookmarkResult)
    }

    suspend fun handleDialogTypeWithSharedFlow(activity: JobOfferSeparationActivity) {
        JobOfferSeparationDialogCollector(activity).start()
    }

    suspend fun processDialogQueue(activity: JobOfferSeparationActivity) {
        activity.jobOfferSeparationCloseDialogSetting()
    }

    /** 前面のカードの求人と、ボタンからの払いをカードに渡す */
    suspend fun observeCardState(activity: JobOfferSeparationActivity) = coroutineScope {
        // coroutineScope returns only after both children finish, so the caller stays suspended
        // for as long as these collectors run.
        launch { JobOfferSeparationStarter(activity).start() }
        launch {
            // Swipe requests emitted while the activity is below STARTED have no collector and are
            // lost, not delivered later.
            activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
                swipeRequests.collect { activity.frontSwipeCard.swipe(it, true) }
            }
        }
    }

    /** 前面の求人が替わるたびに、前面のカードを元の位置に戻し、残りの件数と右ボタン (応募 / キープ) を掛け直す */
    suspend fun observeBookmarkEligibilityChanges(activity: JobOfferSeparationActivity) {
        JobOfferCardResetSetupJob(activity).setUp()
    }

    /** 応募確認の返事を待つ間は下のボタンを押せなくする */
    suspend fun observeLoading(activity: JobOfferSeparationActivity) {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            loading.collect {
                // The buttons are disabled only when both flags hold. For example, loading true
                // with applyInProgress false leaves them enabled.
                val enabled = !(it && applyInProgress.get())
                activity.binding.secondaryButton.isEnabled = enabled
                activity.binding.tertiaryButton.isEnabled = enabled
            }
        }
    }

    /** 応募の結果: 応募モデルの eventFlow のうちこの画面の応募を JobOfferSeparationCollector が applyResult に渡す */
    suspend fun observeApplyResult(activity: JobOfferSeparationActivity) {
        // The activity is the owner here, so the handler receives results only while the activity
        // is started or resumed.
        applyResult.observe(activity, JobOfferSeparationStateHandler(activity))
        // The block restarts every time the activity returns to STARTED, creating a new
        // BookmarkRequestSender and collector each time.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            BookmarkRequestSender(activity).mJobOfferSubscriptionModel.eventFlow
                .collect(JobOfferSeparationCollector(this@JobOfferSeparationViewModel, activity, applyResult))
        }
    }

    suspend fun observeBookmarkResult(activity: JobOfferSeparationActivity) {
        JobOfferSeparationSharedFlowCoroutine(activity)
    }

    suspend fun observeErrors(activity: JobOfferSeparationActivity) {
        JobOfferSeparationSwipeCollector(activity).start()
    }

    suspend fun observeFinishRequest(activity: JobOfferSeparationActivity) {
        JobOfferSeparationSharedFlowSetting(activity).setup()
    }

    /** 払ったカードを戻す合図 (first-commit name of [swipeEvents]) */
    val leftButtonEventFlow: SharedFlow<Unit>
        get() = swipeEvents

    /** 求人が一覧から外れた合図 (first-commit name of the card-change flow) */
    val removeCardEventFlow: SharedFlow<Unit>
        get() = jobOfferChanges

    /** 画面の副題 */
    fun getSubtitleText(): String = title

    // ボタン・カードの操作を知らせるイベント (OnCloseButtonClickCoroutine などが送る)
    /** 応募確認ダイアログ (SubscriptionMessages の文言) */
    class DialogData(title: String?, message: String?, posText: String?, negText: String?, bundle: Bundle) :
        ConfirmDialogData(title, message, posText, negText, null, null, bundle, "DISP_DIALOG_TYPE_APPLY_CONFIRM")
    class CloseButtonClickEvent
    class LeftButtonEvent
    class RightButtonEvent
    class RemoveCardEvent
    class JobOfferSeparationState

    val closeButtonEvents = MutableSharedFlow<CloseButtonClickEvent>(extraBufferCapacity = 1)
    val leftButtonEvents = MutableSharedFlow<LeftButtonEvent>(extraBufferCapacity = 1)
    val rightButtonEvents = MutableSharedFlow<RightButtonEvent>(extraBufferCapacity = 1)
    val removeCardEvents = MutableSharedFlow<RemoveCardEvent>(extraBufferCapacity = 1)
    val stateEvents = MutableSharedFlow<JobOfferSeparationState>(extraBufferCapacity = 1)
    /**
     * This is the same flow object as frontCardEvents.
     */
    val frontCardFlow get() = frontCardEvents
}

/** 応募結果の LiveData を渡す (JobOfferModelCollector; キープ結果はメンバーの observeLiveData) */
@JvmName("observeApplyLiveData")
fun JobOfferSeparationViewModel.observeLiveData(owner: LifecycleOwner, block: (LiveData<SubscriptionResult>) -> Unit) {
    // Java code calls this observeApplyLiveData. The block receives applyResult once,
    // synchronously.
    block(applyResult)
}
