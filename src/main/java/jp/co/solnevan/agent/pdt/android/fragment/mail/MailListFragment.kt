/*
 * Shows one tab of a paged mail list in a ListView: EventViewModel flows deliver each page, which
 * is appended to selectItems and MailListAdapter. onCreate starts collectors for list results,
 * delete errors and bookmark changes made on other screens. onCreateView binds the layout,
 * registers this fragment with the activity-scoped TabViewModel under its tab position, and
 * restores the error banners that onSaveInstanceState wrote. A row tap opens a delete confirmation
 * when the parent tabs fragment is in delete mode, otherwise the detail screen; bookmark taps
 * redraw the row and send the change. Each tap and each bookmark change is reported to
 * AnalyticsTracker.
 */
package jp.co.solnevan.agent.pdt.android.fragment.mail

import adapters.MailListAdapter
import analytics.AnalyticsEvent
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.api.ResponseMessages
import app.databinding.ListViewBinding
import di.AppComponent
import app.dto.BookmarkBase
import app.dto.SelectContainer
import app.dto.SelectItem
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.AbstractListFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.MailDeleteConfirmDialogFragment
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import kotlinx.coroutines.launch
import app.mail.MailListResponseDto
import app.core.AnalyticsTracker
import app.core.MailModel
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import app.net.StringUtils
import app.text3.SearchParamFormatter
import app.mail.viewmodel.EventViewModel
import app.mail.viewmodel.TabViewModel

class MailListFragment :
  AbstractListFragment<SelectItem, SelectContainer, MailListAdapter>(),
  MailDeleteConfirmDialogFragment.Listener,
  TabViewModel.FragmentSource {
  /**
   * Copied into the adapter in onCreateView, onResume and on each ToggleEvent; saved under
   * OUT_STATE_TOGGLE_STATE and read back in createAdapterFromState.
   */
  var toggleState: Boolean = false

  override fun getFragment(): MailListFragment = this

  /**
   * Assigned in onAttach, so any track call before attach throws
   * UninitializedPropertyAccessException.
   */
  lateinit var mSiteCatalystModel: AnalyticsTracker

  val mailViewModel: EventViewModel by lazy {
    ViewModelProvider(this).get(EventViewModel::class.java)
  }
  /**
   * Scoped to the activity, so every tab shares one instance; this is how setFragment and
   * bookmarkUpdateFlow reach across tabs.
   */
  private val sharedViewModel: TabViewModel by lazy {
    ViewModelProvider(requireActivity()).get(TabViewModel::class.java)
  }
  /**
   * Built on first use with requireActivity(), so it must not be touched before the fragment is
   * attached.
   */
  val adapter: MailListAdapter by lazy {
    MailListAdapter(requireActivity(), ItemListener())
  }

  // 削除モード中かどうか（親が MailListTabsFragment の場合のみ）
  val isTabsFlagSet: Boolean
    get() = (parentFragment as? MailListTabsFragment)?.isDeleteMode == true

  /**
   * Models are fetched here so they are set before onCreate and any collector or click can use
   * them.
   */
  override fun onAttach(context: Context) {
    super.onAttach(context)
    val application = requireActivity().application as PDTApplication
    val component = application.applicationComponent as AppComponent
    settingModel = component.settingModelProvider.get()
    dorderiaModel = component.dorderiaModelProvider.get()
    mSiteCatalystModel = component.siteCatalystModelProvider.get()
  }

  /**********
   * Life Cycle Callbacks
   */
  override fun onCreate(bundle: Bundle?) {
    super.onCreate(bundle)
    // メール一覧取得結果
    lifecycleScope.launch {
      // The collectors run in lifecycleScope, which follows the fragment and not its view, so they
      // keep running until the fragment is destroyed. For each result, onReloadFinished hides the
      // spinners and runs appendPage through its callback.
      mailViewModel.mailListFlow.collect { responseData ->
        onReloadFinished(responseData) { appendPage(responseData.responseDto) }
      }
    }
    // メール削除失敗
    lifecycleScope.launch {
      mailViewModel.mailDeleteErrorFlow.collect { responseData -> postErrorMessage(responseData) }
    }
    // ブックマーク更新
    lifecycleScope.launch {
      sharedViewModel.bookmarkUpdateFlow.collect { (messageId, bookmarkFlag) ->
        onBookmarkUpdated(messageId, bookmarkFlag)
      }
    }
  }

  override fun onCreateView(layoutInflater: LayoutInflater, viewGroup: ViewGroup?, bundle: Bundle?): View {
    super.onCreateView(layoutInflater, viewGroup, bundle)
    // The cast assumes fragment_mail_list yields a ListViewBinding; any other binding type throws
    // ClassCastException.
    val binding = DataBindingUtil.inflate<ViewDataBinding>(
      layoutInflater, R.layout.fragment_mail_list, viewGroup, false, null
    ) as ListViewBinding
    mListView = binding.listView

    // Without arguments, tabPosition keeps its current value.
    arguments?.let { tabPosition = it.getInt("ARG_KEY_TAB_POSITION") }
    // Paired with setFragment(tabPosition, null) in onDestroyView, so the shared view model never
    // holds a fragment whose view is gone.
    sharedViewModel.setFragment(tabPosition, this)

    createContent(layoutInflater)

    var isErrorFooter = false
    var footerMsg = ""

    // Keys match those written in onSaveInstanceState; with no bundle the footer error stays
    // hidden.
    bundle?.run {
      isErrorFooter = getBoolean("MAIL_FOOTER_ERROR")
      footerMsg = getString("MAIL_FOOTER_ERROR_MESSAGE") ?: ""
    }

    if (isErrorFooter) {
      footerView.run {
        findViewById<TextView>(R.id.errorMessage).text = footerMsg
        findViewById<View>(R.id.listMessage).visibility = View.VISIBLE
      }
    }

    addContent(layoutInflater, binding.root)

    var isPTRError = false
    var ptrMsg = ""

    bundle?.run {
      isPTRError = getBoolean("MAIL_PULL_TO_REFRESH_ERROR")
      ptrMsg = getString("MAIL_PULL_TO_REFRESH_ERROR_MESSAGE") ?: ""
    }

    if (isPTRError) {
      pullToRefreshView.run {
        findViewById<TextView>(R.id.errorMessage).text = ptrMsg
        findViewById<View>(R.id.listMessage).visibility = View.VISIBLE
        findViewById<View>(R.id.pulltorefresh_diviver).visibility = View.VISIBLE
      }
    }

    // The adapter is attached first, and then gets the restored toggle state.
    refreshList(adapter)
    adapter.toggleState = toggleState
    return rootLayout
  }

  override fun onDestroyView() {
    super.onDestroyView()
    sharedViewModel.setFragment(tabPosition, null)
  }

  override fun onResume() {
    super.onResume()
    adapter.toggleState = toggleState
  }

  override fun onSaveInstanceState(outState: Bundle) {
    super.onSaveInstanceState(outState)

    // The pull-to-refresh flag comes from the first listMessage found under rootLayout, the footer
    // flag from footerView. A message is saved only while its banner is visible; otherwise an
    // empty string is stored.
    val isPTRError = rootLayout.findViewById<View>(R.id.listMessage).visibility == View.VISIBLE
    val isFooterError = footerView.findViewById<View>(R.id.listMessage).visibility == View.VISIBLE
    var ptrMsg = ""
    var footerMsg = ""
    if (isPTRError) {
      ptrMsg = rootLayout.findViewById<TextView>(R.id.errorMessage).text.toString()
    }
    if (isFooterError) {
      footerMsg = footerView.findViewById<TextView>(R.id.errorMessage).text.toString()
    }

    outState.putBoolean("MAIL_PULL_TO_REFRESH_ERROR", isPTRError)
    outState.putBoolean("MAIL_FOOTER_ERROR", isFooterError)
    outState.putString("MAIL_PULL_TO_REFRESH_ERROR_MESSAGE", ptrMsg)
    outState.putString("MAIL_FOOTER_ERROR_MESSAGE", footerMsg)
    outState.putBoolean(OUT_STATE_TOGGLE_STATE, toggleState)
  }

  /**
   * Position 0 maps to "0" and every other position to "1"; for example, position 2 gives "1".
   */
  override fun getTabType() = if (tabPosition == 0) "0" else "1"

  /**
   * toggleState is restored before the base class builds the container from the same bundle.
   */
  override fun createAdapterFromState(bundle: Bundle?): SelectContainer {
    bundle?.run {
      toggleState = getBoolean(OUT_STATE_TOGGLE_STATE)
    }
    return super.createAdapterFromState(bundle) as SelectContainer
  }

  /**
   * Mail is requested only once both header and footer views exist. adapter.tabType is set first
   * so that rows render for this tab.
   */
  override fun reloadIfReady() {
    super.reloadIfReady()
    if (pullToRefreshView != null && footerView != null) {
      adapter.tabType = tabType
      reloadMails()
    }
  }

  /**
   * リロード処理
   */
  override fun reloadMails() {
    // prepareReload runs before the base reload, then the request goes out with the current page,
    // tab type, "1" and the stored reload tag.
    prepareReload()
    super.reloadMails()
    mailViewModel.getMailList(page, requireContext(), tabType, "1", mTagReload)
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: MailSelectEvent) {
    // Every subscribed tab receives the event. Under the tabs fragment, pager item 0 or 1 maps to
    // "0" or "1", and any other item gives null, which matches no tab. A standalone list uses its
    // own tabType, so it always matches.
    val activeFragment = parentFragment
    val currentTabType = if (activeFragment is MailListTabsFragment) {
      when (activeFragment.viewPager.currentItem) {
        0 -> "0"
        1 -> "1"
        else -> null
      }
    } else {
      tabType
    }
    // 表示中のタブでのみ処理する
    if (StringUtils.equals(currentTabType, tabType)) {
      markMailRead(event.mailId)
    }
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: ReloadEvent) {
    reloadMails()
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  fun onEventMainThread(event: MailListTabsFragment.ToggleEvent) {
    // The new state is stored, pushed to the adapter, and all rows are redrawn.
    toggleState = event.toggled
    adapter.toggleState = toggleState
    adapter.notifyDataSetChanged()
  }

  /**
   * An empty or null ID is ignored; otherwise deletion goes through markMailRead.
   */
  override fun onMailDeleteConfirmed(messageID: String) {
    if (StringUtils.isNotEmpty(messageID)) {
      markMailRead(messageID)
    }
  }

  override fun createAdapter() = SelectContainer()

  fun appendPage(mailListResponseDto: MailListResponseDto) {
    var isLastPage = false
    // Runs under mLock. Once isEnd is set, later pages are dropped. Example: mailCount 45 with
    // pages of 20 gives loadedCount 20, then 40, then 60; 60 >= 45 marks the last page and hides
    // the footer spinner.
    synchronized(mLock) {
      if (isEnd) return
      loadedCount += mailListResponseDto.mailList.size
      isLastPage = loadedCount >= mailListResponseDto.mailCount
      isEnd = isLastPage
    }

    if (isLastPage) {
      footerView.findViewById<View>(android.R.id.progress).visibility = View.GONE
    }

    for (item in mailListResponseDto.mailList) {
      val selectItem = SelectItem().apply { choice = item }
      // 更新中に変更されたブックマーク状態を反映する
      if (mUpdateBookmarkListRefresh.containsKey(item.messageId)) {
        mUpdateBookmarkListRefresh[item.messageId]?.run {
          item.bookmarkFlag = this.choice.bookmarkFlag
        }
      }
      // Each row goes into both selectItems and the adapter.
      selectItems.add(selectItem)
      adapter.add(selectItem)
    }
  }

  /**
   * 選択済みのブックマーク状態のList項目から表示変更
   * @param selectItem：対象アイテム
   * @param type：ブックマーク状態
   * 未読メール表示時の個別変更
   */
  fun updateItemState(selectItem: SelectItem, type: String) {
    // ブックマーク選択をしたもの
    if (type == "1") {
      // Type "1" redraws the row as bookmarked and "0" as not bookmarked; any other value is
      // ignored.
      adapter.updateBookmarkedItem(adapter.getPosition(selectItem))
    } else if (type == "0") {
      adapter.updateUnbookmarkedItem(adapter.getPosition(selectItem))
    }
  }

  fun postErrorMessage(responseData: MailModel.MailDeleteResponseData) {
    // The message comes from the response DTO, falling back to defaultErrorMessage. It is posted
    // on EventBus for whichever subscriber displays it.
    val context = requireActivity().applicationContext
    val message =
      ResponseMessages.errorMessage(context, responseData.responseDto, responseData.defaultErrorMessage)
    EventBus.getDefault().post(ErrorMessageEvent(message))
  }

  /**
   * リロードバッファリング読み出し完了後処理
   * @param mailListResponseData：MailModel.GetMailListResponseData
   * @param callback：() -> Unit
   */
  fun onReloadFinished(mailListResponseData: MailModel.GetMailListResponseData, callback: () -> Unit) {
    // コントローラー類は非表示
    pullToRefreshView.findViewById<View>(android.R.id.progress).visibility = View.GONE
    // Both spinners are hidden whether the load came from pull-to-refresh or from the footer.
    footerView.findViewById<View>(android.R.id.progress).visibility = View.GONE

    // タグを保持する
    mTagReload = mailListResponseData.responseDto.mTagReload

    // The callback must run before the refresh cache is cleared below, because appendPage reads
    // that cache.
    callback()

    // タブ情報更新
    updateTabs()

    isLoading = false
    mUpdateBookmarkListRefresh.clear()
  }

  // 対象メールを削除し一覧から外す
  private fun markMailRead(messageId: String?) {
    // Asks the view model to delete the mail, passing the delete-mode flag, then redraws the row
    // at its found position with true.
    mailViewModel.deleteTargetMail(requireContext(), messageId, isTabsFlagSet)
    adapter.updateItem(adapter.findPosition(messageId), true)
  }

  // 一覧が空の場合のみリロードする
  fun reloadIfEmpty() {
    // Does nothing while the adapter holds any row.
    if (adapter.itemList().isNotEmpty()) return
    reloadMails()
  }

  // 一覧をクリアする
  override fun clearList() {
    // The adapter is cleared first, then re-attached so the list redraws empty.
    adapter.clear()
    refreshList(adapter)
  }

  // 他画面で変更されたブックマーク状態を一覧に反映する
  fun onBookmarkUpdated(messageId: String?, bookmarkFlag: String?) {
    // A null or empty ID or flag is ignored, and so is a mail that is not in the adapter.
    if (messageId.isNullOrEmpty() || bookmarkFlag.isNullOrEmpty()) return
    val position = adapter.findPosition(messageId)
    val selectItem = if (position < 0) null else adapter.getItem(position)
    if (selectItem != null) {
      // An unchanged flag needs no redraw. In tab "0" the bookmark mark is redrawn; in tab "1"
      // flag "0" updates the row with false and flag "1" does nothing.
      if (bookmarkFlag == selectItem.choice.bookmarkFlag) return
      when (tabType) {
        "0" -> updateItemState(selectItem, bookmarkFlag)
        "1" -> when (bookmarkFlag) {
          "0" -> adapter.updateItem(adapter.getPosition(selectItem), false)
          "1" -> {}
        }
      }
    }
  }

  // 取得エラー時のメッセージ表示
  fun showErrorMessage(mailListResponseDto: MailListResponseDto) {
    // Setting isEnd stops appendPage from adding more pages. Then a load started by
    // pull-to-refresh shows the message in the header, and any other load shows it in the footer,
    // hiding the other banner.
    isEnd = true
    val context = requireActivity().applicationContext
    val defaultMessage = resources.getString(R.string.message_api_default_error_internal)
    val message = ResponseMessages.errorMessage(context, mailListResponseDto, defaultMessage)
    if (StringUtils.equals("pulltorefresh", mTagReload)) {
      // onApiError runs only when the first page fails with a non-empty messageCode.
      if (page == 0 && StringUtils.isNotEmpty(mailListResponseDto.messageCode)) {
        onApiError()
      }
      (pullToRefreshView.findViewById<View>(R.id.errorMessage) as TextView).text = message
      footerView.findViewById<View>(R.id.listMessage).visibility = View.GONE
      pullToRefreshView.findViewById<View>(R.id.listMessage).visibility = View.VISIBLE
      if (!adapter.isEmpty) {
        // The divider under the header message appears only when rows are already shown.
        pullToRefreshView.findViewById<View>(R.id.pulltorefresh_diviver).visibility = View.VISIBLE
      }
    } else {
      (footerView.findViewById<View>(R.id.errorMessage) as TextView).text = message
      pullToRefreshView.findViewById<View>(R.id.listMessage).visibility = View.GONE
      footerView.findViewById<View>(R.id.listMessage).visibility = View.VISIBLE
    }
    // Rolling back to previousPage makes the next load request the same page again.
    page = previousPage
  }

  /**
   * Posted on EventBus to delete the mail with mailId in the visible tab.
   */
  class MailSelectEvent {
    var mailId: String? = null
  }

  /**
   * Carries a text that is already resolved, for display elsewhere.
   */
  class ErrorMessageEvent(val message: String)

  /**
   * Any receipt triggers reloadMails.
   */
  class ReloadEvent

  /**
   * Handles row, select and bookmark taps, using the fragment's adapter, view model and tracker.
   */
  inner class ItemListener : AbstractListFragment<SelectItem, SelectContainer, MailListAdapter>.ItemClickListener() {

    override fun onItemClick(view: View, listItem: BookmarkBase) {
      val item = listItem as SelectItem
      val selectItem = item.choice
      // readFlag is captured before the tap may set it to "1", so the analytics choice below still
      // sees the unread state.
      val readFlag = selectItem.readFlag
      // タブ型時：削除
      if (isTabsFlagSet) {
        // Ignores the tap while a delete dialog with this tag exists or a refresh is running, so
        // only one dialog can open.
        if (AppUtils.hasFragmentWithTag(requireActivity(), DeleteDialogTag) || rootLayout.isRefreshing) return
        val builder = MailDeleteConfirmDialogFragment.Builder(this@MailListFragment).apply {
          mBody = resources.getString(R.string.mail_delete_dialog_body)
          mCancelLabel = resources.getString(R.string.mail_delete_cancel_label)
          mPositiveLabel = resources.getString(R.string.mail_delete_positive_label)
          messageId = selectItem.messageId
          cancelable = true
          tag = DeleteDialogTag
        }
        builder.show()
      } else {
        // タブなし時：詳細
        if (StringUtils.equals("0", selectItem.readFlag)) {
          // Only an unread mail ("0") is marked read here: its dot is hidden and the stored unread
          // count drops by one.
          selectItem.readFlag = "1"
          // 赤丸非表示
          view.findViewById<ImageView>(R.id.plum_image).visibility = View.INVISIBLE

          // 未読メール数更新
          mailViewModel.setStoredUnreadMailCountDown(requireContext())
        }
        // Opens the detail screen by class name with request code 200, passing the ID and the
        // current bookmark flag.
        activity?.let { activity ->
          Intent().setClassName(requireActivity(), MAIL_DETAIL_ACTIVITY).apply {
            putExtra("messageId", selectItem.messageId)
            putExtra("initialBookmarkFrag", selectItem.bookmarkFlag)
            putExtra("isReloadMailList", false)
          }.also { intent ->
            activity.startActivityForResult(intent, 200)
          }
        }
      }

      // MTM タグ送信 ID 内部パラメータ
      val param = mutableMapOf<String, Any>()

      // The received time, priority flag and message ID form the analytics parameters; the ID is
      // added only when non-empty.
      SearchParamFormatter.getMailReceivedTimeString(requireContext(), selectItem.messageProcessDay, selectItem.messageProcessTime).run {
        param["&&c26"] = this
      }
      param["&&c28"] = if (StringUtils.equals("1", selectItem.inAppPriorityDisplayCode)) "1" else "0"
      val messageId = selectItem.messageId
      if (messageId != null && StringUtils.isNotEmpty(messageId)) {
        param["&&c33"] = messageId
      }

      // MTM タグ送信 ID
      val mtmEventId =
        when {
          // Delete mode takes precedence. Otherwise the readFlag captured earlier decides, so the
          // first open of an unread mail reports OPEN_NEW_MAIL.
          isTabsFlagSet -> AnalyticsEvent.MAIL_POST_DELETE // 選択タブフラグ
          StringUtils.equals("0", readFlag) -> AnalyticsEvent.OPEN_NEW_MAIL // 未読メールタイプ
          else -> AnalyticsEvent.OPEN_MAIL // 既読メールタイプ
        }

      // MTM タグ送信
      mSiteCatalystModel.track(mtmEventId, param)
    }

    override fun onItemSelect(view: View, listItem: BookmarkBase) {
      val item = listItem as SelectItem
    }

    /**
     * The row is redrawn according to its current bookmarkFlag, and the mail is recorded in the
     * base class's pending maps. A flag other than "0" or "1" returns before anything is sent or
     * tracked.
     */
    override fun onBookmarkClick(view: View, listItem: BookmarkBase) {
      val item = listItem as SelectItem
      val selectItem = item.choice

      // 未読メールリストからならMailListContainerから変更
      if (selectItem.bookmarkFlag == "1") {
        if (StringUtils.equals("0", tabType)) { // 未読メールタイプ
          adapter.updateBookmarkedItem(adapter.getPosition(item))
          mUpdateBookmarkListAll[selectItem.messageId] = item
        } else if (StringUtils.equals("1", tabType)) { // 既読メールタイプ
          adapter.updateItem(adapter.getPosition(item), true)
          mUpdateBookmarkListBookmark[selectItem.messageId] = item
        }
      } else if (selectItem.bookmarkFlag == "0") {
        adapter.updateUnbookmarkedItem(adapter.getPosition(item))
        mUpdateBookmarkListAll[selectItem.messageId] = item
      } else {
        return
      }
      // プルトゥリフレッシュ中はキャッシュへ加える
      if (rootLayout.isRefreshing) {
        mUpdateBookmarkListRefresh[selectItem.messageId] = item
      }
      // Sends the change to the server through the view model.
      mailViewModel.updateBookmark(requireContext(), selectItem.messageId, selectItem.bookmarkFlag)

      // MTM タグ送信 内部パラメータ
      val param = mutableMapOf<String, Any>()

      SearchParamFormatter.getMailReceivedTimeString(requireContext(), selectItem.messageProcessDay, selectItem.messageProcessTime).run {
        param["&&c26"] = this
      }

      param["&&c28"] = if (StringUtils.equals("1", selectItem.inAppPriorityDisplayCode)) "1" else "0"

      // メールID
      val messageId = selectItem.messageId
      if (messageId != null && StringUtils.isNotEmpty(messageId)) {
        param["&&c33"] = messageId
      }

      // "1" reports an add and "0" a removal.
      val mtmEventId =
        when (selectItem.bookmarkFlag) {
          "1" -> AnalyticsEvent.MAIL_POST_BOOKMARK_ADD // ブックマーク追加
          "0" -> AnalyticsEvent.MAIL_POST_BOOKMARK_REMOVE // ブックマーク解除
          else -> return
        }

      mSiteCatalystModel.track(mtmEventId, param)
    }
  }

  /**
   * region Companion
   */
  companion object {
    const val DEFAULT_POSITION = 0
    private const val OUT_STATE_TOGGLE_STATE = "OUT_STATE_TOGGLE_STATE"
    /**
     * The same tag is used to show the dialog and to check whether one is already open.
     */
    private const val DeleteDialogTag = "MailDeleteConfirmDialogFragment"
    // メール詳細画面 (クラス名で開く)
    private const val MAIL_DETAIL_ACTIVITY = "jp.co.solnevan.agent.pdt.android.activity.MailDetailActivity"
  }

  /** 応答待ちのブックマーク変更 (メッセージ ID ごと。mUpdateBookmarkListRefresh の別名) */
  val pendingUpdates: HashMap<String, SelectItem>
    get() = mUpdateBookmarkListRefresh

  /** 応答待ちの削除 (メッセージ ID ごと) */
  val pendingDeletes = HashMap<String, SelectItem>()

  /** 引っ張って更新の見出し (エラー表示・区切り線を持つ。pullToRefreshView の別名) */
  val rootView: View
    get() = pullToRefreshView

  /** 引っ張って更新の見出し (pullToRefreshView の別名) */
  val contentView: View
    get() = pullToRefreshView

  /** 一覧のフッター (footerView の別名) */
  val listContainer: View
    get() = footerView

  /** 取得エラーで続きの読み込みを止めたとき true (isEnd の別名) */
  var isError: Boolean
    get() = isEnd
    set(value) {
      // This writes isEnd, the flag appendPage checks before adding pages.
      isEnd = value
    }

  /** エラー表示中 (isEnd の別名) */
  var showingError: Boolean
    get() = isEnd
    set(value) {
      // Shares isEnd with isError, so setting either one changes both.
      isEnd = value
    }

  /** 読み込みのきっかけ ("pulltorefresh" / "footer"。mTagReload の別名) */
  var reloadReason: String
    get() = mTagReload
    set(value) {
      // reloadMails sends this tag, and showErrorMessage checks it against "pulltorefresh".
      mTagReload = value
    }

  /** 今のページ (page の別名) */
  var currentPage: Int
    get() = page
    set(value) {
      // reloadMails requests this page.
      page = value
    }

  /** 次に読むページ */
  val nextPage: Int
    get() = page + 1

  /** 最後に見ていた一覧の位置 */
  var lastPosition: Int = 0

  /** 今見ている一覧の先頭の位置 */
  val currentPosition: Int
    get() = mListView.firstVisiblePosition

  /** 引っ張って更新の状態 */
  val swipeRefresh: SwipeRefreshState
    get() = SwipeRefreshState()

  /** 先頭ページから数え直し、一覧を空にする */
  fun resetListState() {
    // Counting is reset to the first page before the adapter is emptied.
    loadFirstPage()
    clearList()
  }

  /** 取得エラーのメッセージを出す (showErrorMessage の別名) */
  fun showError(mailListResponseDto: MailListResponseDto) = showErrorMessage(mailListResponseDto)

  /** rootLayout の引っ張って更新の表示と、その読み込みかどうか */
  inner class SwipeRefreshState {
    // Each swipeRefresh access creates a new holder, but all of them read and write the same
    // rootLayout.
    var isRefreshing: Boolean
      get() = rootLayout.isRefreshing
      set(value) {
        rootLayout.isRefreshing = value
      }

    /** 引っ張って更新からの読み込みなら true (失敗は見出しに出す) */
    val hasError: Boolean
      get() = StringUtils.equals("pulltorefresh", mTagReload)
  }
}
