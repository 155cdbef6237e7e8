/*
 * Hosts a WebView that shows the profile page and connects it to native features: blob downloads,
 * file choosing, external links and a menu action that fetches saved document data. onCreate wires
 * the WebView clients and asks the view model for the saved-document status. The
 * WorkCareerRequester.Result event that EventBus delivers then sets savedDocumentStatus, may show
 * a notice dialog and toggles the profile_open menu item. Choosing profile_open stamps requestTime
 * and sends a request, and only a ResumeInfo event carrying that timestamp opens the re-login or
 * work career sheet screen. Blob bytes and the file chooser callback are held in fields between
 * launching a picker and its result, under request codes 200 and 300.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.annotation.SuppressLint
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.provider.MediaStore
import android.util.Base64
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.webkit.CookieManager
import android.webkit.DownloadListener
import android.webkit.JavascriptInterface
import android.webkit.ValueCallback
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import analytics.AnalyticsEvent
import analytics.CareerItemTypes.ConfirmationPageType
import analytics.addSdsCheckFragment
import com.adobe.marketing.mobile.MobileCore
import net.ServerConfig
import app.net.StringUtils
import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import app.core.PassCodeLockManager
import app.databinding.WebViewBindingBase
import di.AppComponent
import app.contracts.ResumeInfo
import helper.ActivityHelper
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.search.DeferredTabAction
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONObject
import app.preference.ProfileNoticePreferenceHelper
import app.reception.OnLoginTokenExpiredEvent
import app.reception.ProfileMenuVisibilityListener
import app.reception.ProfileModalCloseListener
import app.reception.ProfileNoticeClickListener
import reception.UpdateWebViewButtonRunnable
import app.snackbar.ToastMessage
import app.text3.SearchParamFormatter
import usecase.WorkCareerRequester
import app.viewmodel2.ProfileWebNavigationViewModel
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

class ProfileActivity : BaseActivity() {
    /**
     * Filled from the application component at the start of onCreate, so none of these three may
     * be read before it runs.
     */
    lateinit var siteCatalystModel: AnalyticsTracker
    lateinit var mDorderiaModel: AnalyticsManager
    lateinit var mSettingModel: PassCodeLockManager

    /**
     * Its webPrev, webviewProfile and webNext are assigned in onCreate, so updateNavigationButtons
     * depends on that step having run.
     */
    private val viewModel: ProfileWebNavigationViewModel by lazy { ViewModelProvider(this)[ProfileWebNavigationViewModel::class.java] }

    /**
     * Stamp of the latest profile_open request. A ResumeInfo response whose timestamp differs is
     * dropped, so if requests go out at 1000 and then at 2000, only the response stamped 2000
     * opens a screen.
     */
    private var requestTime: Long = 0
    /**
     * Last notice dialog built by the Result handler; onResume and onSaveInstanceState check
     * whether it is still showing.
     */
    private var dialog: AlertDialog? = null

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: OnLoginTokenExpiredEvent) {
        // Only the first token-expired event shows a dialog. This class never resets
        // isEventHandled, so later events on the same instance return here.
        synchronized(this@ProfileActivity) {
            if (isEventHandled) {
                return
            }
            isEventHandled = true
        }

        ActivityHelper.showErrorDialog(this, supportFragmentManager, event.responseDto)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(result: WorkCareerRequester.Result) {
        val status = result.status
        val response = result.response

        // A 403 shows the error dialog and skips tracking, the notice dialog and the menu update.
        if (status == WorkCareerRequester.Status.ERROR403) {
            ActivityHelper.showErrorDialog(this, supportFragmentManager, response)
            return
        }
        // Set to 1 only on success with resume or work career data; this handler never sets it
        // back to 0.
        if (status == WorkCareerRequester.Status.SUCCESS && (StringUtils.isNotEmpty(response.resumeData) || StringUtils.isNotEmpty(response.workCareerData))) {
            savedDocumentStatus = 1
        }
        // アクション計測
        val param = HashMap<String, Any>()
        // The same map goes to tracking and to both dialog button listeners, so they all see the
        // status value as it is at this moment.
        param["&&v84"] = savedDocumentStatus
        siteCatalystModel.track(AnalyticsEvent.PROFILE_GET_DOCUMENT_STATUS, param)
        // 職務経歴書ステータス確認アラートダイアログ表示
        val profileNoticePreferenceHelper = ProfileNoticePreferenceHelper(this)
        // The flag defaults to false, so the dialog appears until something stores true under
        // showProfileNoticeDialog; the negative button's listener is given the preference helper.
        if (!profileNoticePreferenceHelper.profileNoticePrefs.getBoolean("showProfileNoticeDialog", false)) {
            val messageResId: Int
            // Same test as above: success with either kind of data picks the resume wording.
            if (status == WorkCareerRequester.Status.SUCCESS && (StringUtils.isNotEmpty(response.resumeData) || StringUtils.isNotEmpty(response.workCareerData))) {
                messageResId = R.string.profile_notice_alert_message_resume
            } else {
                messageResId = R.string.profile_notice_alert_message
            }
            // Kept in the field so a later onResume tracks PROFILE_MODAL_P while it is open and
            // onSaveInstanceState can record that it was showing.
            dialog = AlertDialog.Builder(this, R.style.Theme_AppCompat_Light_Dialog_Alert).apply {
                setTitle(R.string.profile_notice_alert_title)
                setMessage(messageResId)
                setPositiveButton(
                    R.string.profile_notice_alert_close,
                    ProfileModalCloseListener(this@ProfileActivity, param)
                )
                setNegativeButton(
                    R.string.profile_notice_alert_again,
                    ProfileNoticeClickListener(profileNoticePreferenceHelper, this@ProfileActivity, param)
                )
            }.create().apply {
                show()
            }
            siteCatalystModel.track(AnalyticsEvent.PROFILE_MODAL_P, param)
        }
        // The menu item is visible only on success with a saved status of 1; invalidateOptionsMenu
        // makes onPrepareOptionsMenu read profileOpenVisible again.
        if (status != WorkCareerRequester.Status.SUCCESS) {
            profileOpenVisible = false
            invalidateOptionsMenu()
        } else if (savedDocumentStatus == 1) {
            profileOpenVisible = true
            invalidateOptionsMenu()
        } else {
            profileOpenVisible = false
            invalidateOptionsMenu()
        }
        // This flag is forwarded to WorkCareerSheetActivity as IS_DORDERIA_SEND_KEY. It is true
        // only when statusFlag is "0" and there is no work career data.
        isDorderiaSend = StringUtils.isEqual(
            "0", response.statusFlag) && StringUtils.isEmpty(response.workCareerData)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEventMainThread(event: UpdateWebViewButtonEvent) {
        // Refreshes the back and forward buttons from the WebView's current history.
        viewModel.updateNavigationButtons()
    }

    /**
     * Event Bus Subscriptions for Screen Data loads
     *
     * @param responseDto WorkCareerDto
     */
    @Subscribe(threadMode = ThreadMode.POSTING)
    fun onEventMainThread(responseDto: ResumeInfo) {
        // Responses to older or foreign requests are ignored; see requestTime.
        if (requestTime != responseDto.timestamp) {
            return
        }

        // ログイン期限切れの場合はダイアログを表示
        if (ActivityHelper.isLoginExpired(responseDto)) {
            ActivityHelper.showErrorDialog(
                this,
                supportFragmentManager,
                responseDto
            )
            return
        }

        // Failed responses show their own message, or the default internal error string when none
        // can be taken from the response.
        if (!ActivityHelper.isSuccess(responseDto)) {
            val errorMessage = ActivityHelper.getErrorMessage(
                this,
                responseDto,
                getString(R.string.message_api_default_error_internal)
            )
            val builder = AlertDialog.Builder(this)
            builder.apply {
                setMessage(errorMessage)
                setPositiveButton(R.string.button_ok, null)
            }.create().show()
            return
        }
        // 再ログインフラグが立っていればメッセージを表示し、再ログイン画面へ遷移
        if (StringUtils.isEqual("1", responseDto.reloginFlag)) {
            val errorMessage = ActivityHelper.getErrorMessage(
                this,
                responseDto,
                getString(R.string.message_api_default_error_internal)
            )
            // The deferred action runs 1500 ms later on the main thread, after the re-login screen
            // has been started.
            Handler(Looper.getMainLooper()).postDelayed(DeferredTabAction(0, 1, errorMessage), 1500)
            startActivity(WorkCareerReLoginActivity.createIntent(this, responseDto.jobseekerName))
            return
        }
        // 成功時は職務経歴書画面へ遷移
        val intent = Intent(this, WorkCareerSheetActivity::class.java)
        // isDorderiaSend holds whatever the last Result event set, or false if none has arrived
        // yet.
        intent.putExtra("WORK_CAREER_CALL_DTO_ARG_KEY", responseDto)
        intent.putExtra("IS_CLICKED_NEW_ARG_KEY", false)
        intent.putExtra("IS_DORDERIA_SEND_KEY", isDorderiaSend)
        startActivity(intent)
    }

    override fun getMainView(): View =
        mBinding.coordinator

    lateinit var mBinding: WebViewBindingBase
    /**
     * Read by onPrepareOptionsMenu to show or hide the profile_open item.
     */
    private var profileOpenVisible = false
    /**
     * Read in onResume to choose PROFILE_SUB_MENU_P over PROFILE_P when no dialog is open.
     */
    var fromSubMenu = false
    private var profileOpenItem: MenuItem? = null
    /**
     * Guard for the token-expired handler; starts false and is only ever set to true.
     */
    private var isEventHandled = false
    private var isDorderiaSend = false

    /* * 職務経歴書作成データ保存有無ステータス */
    var savedDocumentStatus = savedDocumentStatusNone
    /**
     * URL of the last download the WebView started; it is quoted into the fetch script.
     */
    private var downloadUrl: String? = null
    /**
     * Decoded file bytes kept from downloadBlob until the create-document result writes them. They
     * are saved in instance state so they outlive a recreation while the picker is open.
     */
    private var blobBytes: ByteArray? = null
    /**
     * Pending WebView file chooser callback; it is answered and cleared when a result with code
     * 300 arrives.
     */
    private var filePathCallback: ValueCallback<Array<Uri?>?>? = null
    /**
     * Accept types joined for the chooser intent; cleared as soon as that intent is launched.
     */
    private var acceptType: String? = null

    @SuppressLint("SetJavaScriptEnabled", "JavascriptInterface")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val component = (application as PDTApplication).applicationComponent as AppComponent
        siteCatalystModel = component.siteCatalystModelProvider.get()
        mDorderiaModel = component.dorderiaModelProvider.get()
        mSettingModel = component.settingModelProvider.get()

        // The view model gets its view references before setWebPageModel, so the binding sees a
        // populated model.
        mBinding = DataBindingUtil.setContentView(this, R.layout.activity_profile)
        viewModel.apply {
            webPrev = mBinding.backButton
            webviewProfile = mBinding.webviewProfile
            webNext = mBinding.forwardButton
        }
        mBinding.setWebPageModel(viewModel)

        // ツールバーのセット
        setSupportActionBar(mBinding.toolbar)
        supportActionBar?.apply {
            // 左のボタンを表示させる
            setDisplayHomeAsUpEnabled(true)
            setHomeAsUpIndicator(ContextCompat.getDrawable(this@ProfileActivity, R.drawable.ic_web_close))
        }

        // SDSCheckFragmentの追加
        if (supportFragmentManager.findFragmentByTag("SDSCheckFragment") == null) {
            addSdsCheckFragment(
                supportFragmentManager.beginTransaction(),
                0,
                "SDSCheckFragment",
                1,
                false)
        }

        // JavaScript is enabled and this activity is exposed to pages as "Profile", which lets the
        // script built by BlobDownloadListener call downloadBlob. Only methods annotated
        // @JavascriptInterface can be reached that way.
        mBinding.webviewProfile.apply {
            // WebView 操作の一部をオーバーライド
            webViewClient = ProfileWebViewClient(this@ProfileActivity)
            webChromeClient = FileChooserChromeClient(this@ProfileActivity)
            this.setDownloadListener (BlobDownloadListener(this@ProfileActivity))
            this.settings.javaScriptEnabled = true
            this.settings.allowFileAccess = true
            this.settings.domStorageEnabled = true
            this.addJavascriptInterface(this@ProfileActivity, "Profile")
            CookieManager.getInstance().setAcceptCookie(true)

            // URLを読み込む準備
            if (savedInstanceState != null) {
                // After a recreation the saved history and page come back instead of a fresh load
                // of the profile URI.
                this.restoreState(savedInstanceState)
            } else {
                this.loadUrl(ConfirmationPageType.PDT_PROFILE.getUri(this@ProfileActivity).toString())
            }
        }

        // ボタンの設定
        viewModel.updateNavigationButtons()

        // データの取得
        if (savedInstanceState != null && !savedInstanceState.getBoolean("ARG_KEY_IS_SHOW_DIALOG")) {
            // savedInstanceからの復活時の動作
            savedDocumentStatus = savedInstanceState.getInt("ARG_KEY_IS_SAVED_DOCUMENT")
            // Status and blob come from the bundle only if no notice dialog was open at save time.
            // Otherwise the status is loaded again so the Result handler runs again and can
            // rebuild the dialog, and any saved blob bytes are not restored.
            blobBytes = savedInstanceState.getByteArray("ARG_KEY_BLOB_BYTES")
            profileOpenVisible = (savedDocumentStatus == 1)
            invalidateOptionsMenu()
        } else {
            // 職務経歴書が保存済みかどうかを取得する
            viewModel.loadSavedDocumentStatus(this)
        }

        supportActionBar?.apply {
            // The listener receives this activity and is notified when the overflow menu opens or
            // closes.
            addOnMenuVisibilityListener(ProfileMenuVisibilityListener(this@ProfileActivity))
        }
    }

    object IntentFactory {
        @JvmStatic
        fun createIntent(context: Context): Intent {
            // Carries no extras; the page and status are loaded in onCreate.
            return Intent(context, ProfileActivity::class.java)
        }
    }

    override fun onBackPressed() {
        // Reached only when the WebView has no back history, because onKeyDown handles the back
        // key first in that case.
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // 戻るボタンが押されたらwebviewで戻る
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // While the page has history, back steps through the pages instead of leaving the
            // screen.
            if (mBinding.webviewProfile.canGoBack()) {
                viewModel.webviewProfile.goBack()
                viewModel.updateNavigationButtons()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    @JavascriptInterface
    fun downloadBlob(xhrResult: String, headers: String) {
        val pattern = Pattern.compile("^data:.+;base64,")
        val matcher = pattern.matcher(xhrResult)
        val base64String = matcher.replaceFirst("")
        blobBytes = Base64.decode(base64String, Base64.DEFAULT)
        val headerList = headers.trim().split("\r\n", "\n")
        val headersMap: MutableMap<String?, String?> = LinkedHashMap()
        for (header in headerList) {
            val pattern2 = Pattern.compile(": ")
            val matcher2 = pattern2.matcher(header)
            if (matcher2.find()) {
                val keyValue = header.split(": ")
                if (keyValue.size < 2) {
                    continue
                }
                headersMap[keyValue[0]] = keyValue[1]
                // The comparison uses the lowercase name, which matches the lowercase header names
                // XHR's getAllResponseHeaders returns.
                if (StringUtils.isEqual(keyValue[0], "content-disposition")) {
                    val pW = Pattern.compile("filename")
                    val mW = pW.matcher(keyValue[1])
                    if (mW.find()) {
                        // Greedy quoted match with the quotes stripped: for attachment;
                        // filename="cv.pdf" it yields cv.pdf. An unquoted filename gives no match
                        // and stores null.
                        val rW = Regex(
                            "\"" +
                                    "(" +
                                    ".*" +
                                    ")" +
                                    "\"")
                        val mrW = rW.find(keyValue[1])
                        val fileNameP2 = mrW?.value?.let { fileN ->
                            var fileNameP = fileN
                            if (fileNameP.startsWith("\""))
                                fileNameP = fileNameP.substring(1)
                            if (fileNameP.endsWith("\""))
                                fileNameP = fileNameP.substring(0, fileNameP.length - 1)
                            fileNameP
                        }
                        headersMap["filename"] = fileNameP2
                    }
                }
            }
        }
        // Without a usable filename, the name comes from the string resource with today's yyyyMMdd
        // date and an extension taken from content-type. A missing content-type becomes the text
        // null, which matches neither type, so the extension is empty.
        val fileName: String = if (headersMap["filename"] != null
            && headersMap["filename"]!!.isNotEmpty()
        )
            headersMap["filename"].toString()
        else {
            val extension: String
            val pattern1 = Pattern.compile("application/pdf")
            val matcher1 = pattern1.matcher(headersMap["content-type"].toString())
            if (matcher1.find())
                extension = ".pdf"
            else {
                val pattern1x =
                    Pattern.compile("application/vnd.openxmlformats-officedocument.wordprocessingml.document")
                val matcher1x = pattern1x.matcher(headersMap["content-type"].toString())
                if (matcher1x.find()) {
                    extension = ".docx"
                } else extension = ""
            }
            getString(
                R.string.profile_file_name,
                SimpleDateFormat("yyyyMMdd", Locale.JAPAN).format(
                    Date()
                )
                    .toString(),
                extension
            )
        }

        // This path only builds a content URI for the picker's suggested type and name; nothing is
        // written to it here.
        val file = File(filesDir, Environment.DIRECTORY_DOWNLOADS)
        val dstFile = File(file, fileName)
        try {
            val uri = FileProvider.getUriForFile(
                this,
                "jp.co.solnevan.agent.pdt.android.fileprovider",
                dstFile
            )
            val intent = Intent(Intent.ACTION_CREATE_DOCUMENT)
                .apply {
                    this.addCategory(Intent.CATEGORY_OPENABLE)
                    this.data = uri
                    this.setType(contentResolver.getType(uri))
                    this.putExtra(Intent.EXTRA_TITLE, fileName)
                    this.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP
                }
            // The user chooses where to save, and onActivityResult writes blobBytes there under
            // request code 200. If no app handles the intent, the exception is swallowed and the
            // bytes stay held.
            startActivityForResult(intent, 200)
        } catch (_: ActivityNotFoundException) {
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only an accepted save writes and clears the bytes. A cancelled result with code 200
        // falls through to the final branch and leaves blobBytes in place.
        if (requestCode == 200 && resultCode == RESULT_OK) {
            super.onActivityResult(requestCode, resultCode, data)
            if (data != null) {
                val uri = data.data
                val bytes = blobBytes
                if (uri != null && bytes != null) {
                    try {
                        contentResolver.openOutputStream(uri)?.use { fos ->
                            fos.write(bytes)
                        }
                    } catch (_: IOException) {
                    }
                }
            }
            blobBytes = null
        } else if (requestCode == 300){
            // With no pending chooser callback, a 300 result is handed to the superclass only.
            val filePathCallback = filePathCallback ?: run {
                super.onActivityResult(requestCode, resultCode, data)
                return
            }
            // A successful pick returns a single Uri to the page, and a cancel returns null so the
            // page's input is released.
            if(resultCode == RESULT_OK) {
                val dataString: String? = data?.dataString
                if(dataString != null) {
                    this.filePathCallback?.onReceiveValue(arrayOf(Uri.parse(dataString)))
                }
            } else {
                filePathCallback.onReceiveValue(null)
            }
            // Cleared so the next onShowFileChooser starts with no pending callback.
            this.filePathCallback = null
            acceptType = null
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    /**
     * Launches a picker for WebView file inputs and leaves the reply to onActivityResult with code
     * 300.
     */
    class FileChooserChromeClient(private val activity: ProfileActivity) : WebChromeClient() {
        override fun onShowFileChooser(
            webView: WebView?,
            filePathCallback: ValueCallback<Array<Uri?>?>?, fileChooserParams: FileChooserParams?
        ): Boolean {
            val mFilePathCallback = activity.filePathCallback
            // An earlier pending request is answered with null before the new callback replaces
            // it.
            mFilePathCallback?.onReceiveValue(null)
            activity.filePathCallback = filePathCallback
            fileChooserParams?.acceptTypes?.let { types ->
                activity.acceptType = ""
                for (type in types) {
                    if (type != null && type.isNotEmpty()) {
                        activity.acceptType += "$type;"
                    }
                }
            }
            if (activity.acceptType?.isEmpty() == true) {
                activity.acceptType = "*/*"
            }

            val action: String =
                if (StringUtils.isEqual(activity.acceptType, "*/*"))
                    Intent.ACTION_GET_CONTENT
                else
                    Intent.ACTION_PICK
            // The intent targets the MediaStore images collection and is started for result code
            // 300.
            val intent = Intent(action, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
            intent.type = activity.acceptType
            ActivityCompat.startActivityForResult(activity, intent, 300, null)
            activity.acceptType = null
            return true
        }

    }

    /**
     * Fetches the download inside the page, so the page's own session applies to the request, and
     * passes the result back through the Profile interface.
     */
    class BlobDownloadListener (private val activity: ProfileActivity): DownloadListener {
        override fun onDownloadStart(url: String?, userAgent: String?, contentDisposition: String?, mimetype: String?, contentLength: Long) {
            activity.downloadUrl = url
            if(url != null) {
                // URLはJavaScriptの文字列リテラルとしてエスケープして埋め込む
                val downloadScript = StringBuffer("var xhr = new XMLHttpRequest();")
                    .append("xhr.open('GET', " + JSONObject.quote(activity.downloadUrl) + ", true);")
                    .append("xhr.responseType = 'blob';xhr.onload = function(e) {   if (this.status == 200) {       var reader = new FileReader();       var headers = this.getAllResponseHeaders();       reader.readAsDataURL(this.response);       reader.onloadend = function() {           base64Str = reader.result;           Profile.downloadBlob(base64Str, headers);       }   }};xhr.send();")
                    .toString()
                // On status 200 the script reads the blob as a data URL and calls
                // Profile.downloadBlob with it and the raw response headers.
                activity.mBinding.webviewProfile.evaluateJavascript(downloadScript, null)
            }
        }
    }

    class ProfileWebViewClient(private val context: Context) : WebViewClient() {
        /**
         * Hosts whose links stay in the WebView. It is a var because the configured
         * PDT_RAGENT_HOST value is appended each time a URL with a host is checked.
         */
        private var trustedHosts = arrayOf(
            "help.example",
            "www.agent.example",
            "www.corp.example",
            "cdn.corp.example"
        )

        private val internalUrlTypes by lazy {
            arrayListOf(
                ConfirmationPageType.PDT_PROFILE_SEMINAR_EVENT,
                ConfirmationPageType.PDT_PROFILE_DOC_TABLE_OUTPUT_CORRESPONDENCE
            )
        }

        override fun doUpdateVisitedHistory(view: WebView?, url: String?, idRedirect: Boolean) {
            // After each history change, the button refresh runs 500 ms later on the main looper.
            super.doUpdateVisitedHistory(view, url, idRedirect)

            // ０．５秒遅延
            Handler(Looper.getMainLooper()).postDelayed(
                UpdateWebViewButtonRunnable(),
                500
            )
        }

        override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
            // Returning true for a missing request stops the WebView from loading anything.
            val requestUri = request?.url ?: return true
            val url = requestUri.toString()
            // URLs starting with one of these page types' base URLs are always opened outside the
            // WebView.
            val type = internalUrlTypes.firstOrNull {
                url.startsWith(it.getUri(context).toString())
            }
            // A page-type match sets uri here, so the host check below is skipped.
            var uri = type?.let { requestUri }
            if (uri == null) {
                // Hosts are compared exactly, so sub.help.example does not match help.example. On
                // a match false is returned and the WebView loads the page itself after scheduling
                // a button refresh.
                Uri.parse(url).host?.let { host ->
                    if (view != null) {
                        // メタデータよりホスト情報を取得し配列に追加
                        val ragentHost = ServerConfig.getString(context.applicationContext, "PDT_RAGENT_HOST").orEmpty()
                        trustedHosts = trustedHosts.plus(ragentHost)
                    }

                    for (trustedHost in trustedHosts) {
                        if (StringUtils.isEqual(host, trustedHost)) {
                            // ０．５秒遅延
                            Handler(Looper.getMainLooper()).postDelayed(
                                UpdateWebViewButtonRunnable(),
                                500
                            )
                            return false
                        }
                    }
                }
                // URLs with no host or an unlisted host go to another app through ACTION_VIEW.
                uri = Uri.parse(url)
            }

            val intent = Intent(Intent.ACTION_VIEW, uri)
            if (view != null) {
                try {
                    // If no app can open the link, a short ToastMessage is posted on EventBus. The
                    // method returns true either way, so the WebView never loads these URLs.
                    view.context?.startActivity(intent)
                } catch (_: ActivityNotFoundException) {
                    val context = view.context ?: return true
                    EventBus.getDefault().post(ToastMessage().apply {
                        message = context.resources
                            .getString(R.string.message_browser_not_fonund)
                        duration = Toast.LENGTH_SHORT
                    })
                }
            }

            return true
        }
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // The menu holds profile_open, whose visibility onPrepareOptionsMenu sets.
        menuInflater.inflate(R.menu.menu_profile, menu)
        return true
    }

    override fun onDestroy() {
        super.onDestroy()
        (mBinding.webviewProfile.parent as ViewGroup).removeView(mBinding.webviewProfile)
        mBinding.webviewProfile.removeAllViews()
        mBinding.webviewProfile.destroy()
        mBinding.unbind()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // メニュー固有データ
        val param: MutableMap<String, Any> = HashMap()
        // Every tracked menu event carries the current savedDocumentStatus.
        param["&&v84"] = savedDocumentStatus
        // メニューの種類を判別する
        when (item.itemId) {
            android.R.id.home -> {
                setResult(RESULT_OK)
                finish()
            }

            R.id.profile_browser -> {
                // 外部ブラウザで開く
                siteCatalystModel.track(AnalyticsEvent.PROFILE_SUB_MENU_OPEN_BROWSER, param)
                val uri = Uri.parse(mBinding.webviewProfile.url)
                // Opens the page currently shown in the WebView, not the initial profile URI.
                AppUtils.openUri(this, uri)
            }

            R.id.profile_open -> {
                // トラッキング
                siteCatalystModel.track(AnalyticsEvent.PROFILE_SUB_MENU_OLD_VER_EDIT, param)
                // 日時の取得
                requestTime = System.currentTimeMillis()
                // 非同期でリクエストする。
                viewModel.requestWorkCareerCall(this, requestTime)
            }

            else -> return super.onOptionsItemSelected(item)
        }
        return true
    }

    override fun onPause() {
        super.onPause()
        // Pauses the WebView together with the activity; onResume resumes it.
        mBinding.webviewProfile.onPause()
        MobileCore.e()
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {
        super.onPrepareOptionsMenu(menu)
        // Runs after each invalidateOptionsMenu, so the item follows profileOpenVisible.
        profileOpenItem = menu?.findItem(R.id.profile_open)
        profileOpenItem?.isVisible = profileOpenVisible
        return true
    }

    override fun onResume() {
        super.onResume()
        // The pass-code lock check runs on every resume.
        mSettingModel.showPassCodeLockIfNeeded(this)
        mBinding.webviewProfile.onResume()
        SearchParamFormatter.initMobileCore(application)

        // The app-open event is tracked and the tracker reset only when the application's resume
        // flag is consumed here.
        if ((application as PDTApplication).consumeResumeFlag()) {
            siteCatalystModel.trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, this)
            mDorderiaModel.resetTracker()
        }
        // アクションのトラッキング処理
        val param = HashMap<String, Any>()
        param["&&v84"] = savedDocumentStatus
        // Exactly one screen event is tracked per resume: the modal if it is open, else the
        // sub-menu view if fromSubMenu is set, else the plain page.
        if (dialog != null && dialog!!.isShowing) {
            siteCatalystModel.track(AnalyticsEvent.PROFILE_MODAL_P, param)
        } else if (fromSubMenu) {
            siteCatalystModel.track(AnalyticsEvent.PROFILE_SUB_MENU_P, param)
        } else {
            siteCatalystModel.track(AnalyticsEvent.PROFILE_P, null)
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saves the WebView history, the status, whether the notice dialog was open and any
        // unsaved blob bytes; onCreate reads these keys back.
        mBinding.webviewProfile.saveState(outState)
        outState.putInt("ARG_KEY_IS_SAVED_DOCUMENT", savedDocumentStatus)
        outState.putBoolean("ARG_KEY_IS_SHOW_DIALOG", dialog != null && dialog!!.isShowing())
        outState.putByteArray("ARG_KEY_BLOB_BYTES", blobBytes)
    }

    data class UpdateWebViewButtonEvent(
        val setUpFlag: Boolean = false
    )

    companion object {
        /**
         * Initial value of savedDocumentStatus before any Result event sets it to 1.
         */
        const val savedDocumentStatusNone = 0
    }
}
