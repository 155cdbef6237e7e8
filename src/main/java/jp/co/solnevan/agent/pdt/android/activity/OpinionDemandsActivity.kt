/*
 * A screen where the user types an opinion or request and submits it. onCreate gets three models
 * from the application's component, builds the toolbar, HTML title and linkified subtitle, and
 * wires the input field, keyboard layout and submit button to helpers that each receive this
 * activity. On submit, submitOpinion loads the entries already stored in a private file, appends
 * the new text and hands the list to OpinionUploader.sendOpinion. Success and error texts travel
 * as MessageEvent posts on the default EventBus, not as direct UI calls. onResume and onPause hide
 * the keyboard, run passcode checks and track analytics, which relies on onCreate having assigned
 * the models first.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.InputFilter
import android.text.util.Linkify
import android.view.MenuItem
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.databinding.DataBindingUtil
import analytics.AnalyticsEvent
import analytics.CareerItemTypes
import app.databinding.JobOfferSearchBinding
import di.AppComponent
import app.error.SdsException
import app.reception.OpinionKeyboardLayoutListener
import app.reception.OpinionTextWatcher
import app.reception.OpinionUrlFilter
import app.reception.ViewClickDispatcher
import app.core.AnalyticsManager
import app.core.AnalyticsTracker
import app.core.PassCodeLockManager
import org.greenrobot.eventbus.EventBus
import app.sds.OpinionUploader
import app.text2.ClickableLinkMovementMethod
import app.snackbar.ToastMessage
import app.text3.OpinionInputFilter
import app.text3.SearchParamFormatter
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.OpinionDemandsDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.sds.SDSCheckFragment
import java.io.UnsupportedEncodingException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

/**
 * ご意見・ご要望入力画面
 */
class OpinionDemandsActivity : BaseActivity(), OpinionDemandsDialogFragment.OpinionDemandsListener {

    lateinit var binding: JobOfferSearchBinding
    override fun getMainView(): View = binding.softKeyLayout

    /** サイトカタリストモデル*/
    lateinit var siteCatalystModel: AnalyticsTracker

    /** パスコードロックモデル */
    lateinit var settingModel: PassCodeLockManager

    /** マルトモデル */
    lateinit var dorderiaModel: AnalyticsManager

    lateinit var opinionDemandsUri: String

    var isSubmitted = false
    var currentText = ""
    var startPos = -1
    var editableCount = 0

    /**
     * Plain holder whose four properties are vals, so they can be set only through the
     * constructor.
     */
    class OpinionDemandsMessages(
            val day: Double,
            val mm: Double,
            val mAfterOpinionDemands: String,
            val mBeforeOpinionDemands: String,
    )

    /**
     * Carries a message string posted to the default EventBus; whichever subscriber receives it
     * decides how it is shown.
     */
    class MessageEvent(val message: String)

    val handler = Handler(Looper.getMainLooper())
    val isSingleClick = AtomicBoolean(false)

    /**
     * toast表示
     */
    fun showOpinionDemandsToast(isSubmitted: Boolean, isExceeded: Boolean) {
        /**
         * isSubmitted is checked first, so when both flags are true only the submitted message is
         * posted; when both are false nothing is posted.
         */
        when {
            isSubmitted -> EventBus.getDefault().post(MessageEvent(resources.getString(R.string.dialog_non_applird_toast_aa)))
            isExceeded  -> EventBus.getDefault().post(MessageEvent(resources.getString(R.string.opinion_demands_error_over1000)))
        }
    }

    /**
     * 意見・要望情報を送信する
     */
    override fun submitOpinion() {
        val inputDemands = binding.inputField.text.toString()
        // Empty input returns at once: the file is not read, nothing is sent and the screen stays
        // open.
        if (inputDemands.isEmpty()) return
        val context = application
        // getFileStreamPath resolves the name inside the app's private files directory, so earlier
        // entries stored there are picked up.
        val opinionFile = context.getFileStreamPath("R2FEEDBACK.txt")

        // When loadList returns null, a new empty list is used, so the new entry is sent on its
        // own.
        val opinions = OpinionUploader.loadList(opinionFile) ?: mutableListOf()
        try {
            // If buildInfo throws UnsupportedEncodingException, the new entry is not added, but
            // sending still goes ahead with any stored entries.
            opinions.add(OpinionUploader.buildInfo(inputDemands))
        } catch (e: UnsupportedEncodingException) {
        }

        try {
           // On NameNotFoundException or SdsException the method returns without posting any
           // message, so the screen stays open with the typed text intact.
           OpinionUploader.sendOpinion(context, opinions, opinionFile)
        } catch (e: PackageManager.NameNotFoundException) {
            return
        } catch (e: SdsException) {
            return
        }
        // The success message and finish() run only when sendOpinion did not throw one of the two
        // caught exceptions.
        EventBus.getDefault().post(MessageEvent(resources.getString(R.string.message_opinion_demands_success)))
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Each model comes from a provider on the application's component; the casts throw
        // ClassCastException if the application or component is of another type.
        siteCatalystModel = ((application as PDTApplication).applicationComponent as AppComponent).siteCatalystModelProvider.get()
        settingModel = ((application as PDTApplication).applicationComponent as AppComponent).settingModelProvider.get()
        dorderiaModel = ((application as PDTApplication).applicationComponent as AppComponent).dorderiaModelProvider.get()

        // レイアウトの設定
        binding = DataBindingUtil.setContentView(this, R.layout.activity_opinion_demands)
        // The toolbar must be set first, otherwise supportActionBar is null and the apply block
        // below is skipped.
        setSupportActionBar(binding.toolbar)

        // ActionBar
        supportActionBar?.apply {
            // 戻るボタンの表示
            setDisplayHomeAsUpEnabled(true)
            // ナビゲーションアイコンを作成
            val drawable = ContextCompat.getDrawable(this@OpinionDemandsActivity, R.drawable.bt_back)
            setHomeAsUpIndicator(drawable)
        }

        val sourceTitle = resources.getString(R.string.label_opinion_annotations1)
        // 新しいSpannedを作成
        val spannedTitle = HtmlCompat.fromHtml(sourceTitle, HtmlCompat.FROM_HTML_MODE_COMPACT)
        // The string resource holds HTML that becomes styled spans; compact mode separates block
        // elements with a single line break.
        binding.title.text = spannedTitle

        binding.subtitle.apply {
            text = HtmlCompat.fromHtml(resources.getString(R.string.label_opinion_annotations2), HtmlCompat.FROM_HTML_MODE_COMPACT)
            setLinkTextColor(ContextCompat.getColor(context, R.color.font_blue_link))
        }

        // This URI must be set before the Linkify call below, which uses it as the scheme prefix
        // for every link.
        opinionDemandsUri = CareerItemTypes.ConfirmationPageType.PDT_OPINION_DEMANDS.getUri(applicationContext).toString()

        binding.softKeyLayout.setListener(OpinionKeyboardLayoutListener(this))

        // URLのリンクにする
        Linkify.addLinks(binding.subtitle, Pattern.compile(resources.getString(R.string.opinion_demands_pattern)), opinionDemandsUri, null, OpinionUrlFilter(this))
        val clickableLinkMovementMethod = ClickableLinkMovementMethod()
        clickableLinkMovementMethod.setLinkClickListener(UriClickListener(), false)
        // This movement method replaces the default one, so link taps go to UriClickListener
        // instead of opening the URL directly.
        binding.subtitle.movementMethod = clickableLinkMovementMethod

        binding.inputField.addTextChangedListener(OpinionTextWatcher(this@OpinionDemandsActivity))
        binding.inputField.apply {
            // 入力フィールドのフィルター
            filters = arrayOf<InputFilter>(OpinionInputFilter(this@OpinionDemandsActivity))
        }

        binding.submitButton.setOnClickListener(ViewClickDispatcher(2, this@OpinionDemandsActivity))

        // キーボード設定
        inputMethodManager = getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Keeps the keyboard hidden when the screen opens, even though the input field is present.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)

        // After the activity is recreated, the fragment manager restores the existing fragment, so
        // the tag check stops a second copy from being added.
        if (supportFragmentManager.findFragmentByTag("SDSCheckFragment") == null) {
            supportFragmentManager.beginTransaction().add(SDSCheckFragment(), "SDSCheckFragment").commit()
        }
    }
    /**
     * Assigned in onCreate; onPause depends on that assignment, which the lifecycle guarantees has
     * already run.
     */
    lateinit var inputMethodManager: InputMethodManager

    /**
     * リンクのクリック設定
     */
    inner class UriClickListener : ClickableLinkMovementMethod.OnLinkClickListener {
        /**
         * Falls back to the activity when the widget is null; if no installed app can handle
         * ACTION_VIEW for the URI, a ToastMessage is posted instead of crashing.
         */
        override fun onLinkClick(widget: TextView?, uri: Uri?) {
            try {
                (widget?.context ?: this@OpinionDemandsActivity).startActivity(Intent(Intent.ACTION_VIEW, uri))
            } catch (e: ActivityNotFoundException) {
                val applicationContext = this@OpinionDemandsActivity.applicationContext
                EventBus.getDefault().post(ToastMessage().apply {
                    message = applicationContext.resources.getString(R.string.message_browser_not_fonund)
                    duration = 0
                })
            }
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up arrow closes this screen rather than navigating to a declared parent.
        if (item.itemId == android.R.id.home) {
            finish()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // A detached view has no window token, so the keyboard is hidden only while the layout is
        // attached.
        if (binding.softKeyLayout.isAttachedToWindow) {
            inputMethodManager.hideSoftInputFromWindow(binding.softKeyLayout.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
        }

        com.adobe.marketing.mobile.MobileCore.lifecyclePause()
    }

    override fun onResume() {
        super.onResume()

        // The analytics core is set up again on every resume, before the tracking calls below.
        SearchParamFormatter.initMobileCore(application)

        settingModel.showPassCodeLockIfNeeded(this)

        // When the application reports this flag, an app-open event is sent and the tracker is
        // reset before the page view is tracked.
        if ((application as PDTApplication).consumeResumeFlag()) {
            siteCatalystModel.trackPushAsync(AnalyticsEvent.HOME_OPEN_APP, this)
            dorderiaModel.resetTracker()
        }

        // Runs on every resume, so returning from another screen records the page view again.
        siteCatalystModel.track(AnalyticsEvent.OPINION_COLLECTION_P, null)

    }
}
