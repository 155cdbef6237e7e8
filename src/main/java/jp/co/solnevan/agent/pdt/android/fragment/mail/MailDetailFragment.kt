/*
 * Shows one received mail. onCreateView loads the mail into the activity-scoped
 * MailDetailViewModel, from the fragment arguments or, after recreation, from the saved state. It
 * then fills the sender, cc, timestamp, subject, body and two attachment areas from that mail.
 * HTML bodies go to a WebView and other bodies to a linkified TextView. Both route job-offer and
 * job-offer-search links to a MailDetailJobOfferURLDialog, whose onOpenUrl and onShareUrl
 * callbacks start ViewModel emitters and record analytics; any other link opens in an external
 * activity. onCreate starts collector coroutines tied to the fragment lifecycle, and
 * onSaveInstanceState writes the two keys that onCreateView reads back.
 */
package jp.co.solnevan.agent.pdt.android.fragment.mail

import analytics.AnalyticsEvent
import android.app.Activity
import android.app.Application
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import androidx.cardview.widget.CardView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.core.content.ContextCompat
import app.databinding.AttachmentItemBase
import app.databinding.DetailBinding
import org.greenrobot.eventbus.EventBus
import app.text.TextFormatter
import app.mail.MailResponse
import app.mail.detail.AttachmentOpenCollector
import app.mail.detail.DeleteDialogCollector
import app.mail.detail.MailDetailBrowserCollector
import app.mail.detail.MailDetailEventCollector
import app.mail.detail.MailDetailFlowCollector
import app.mail.detail.MailDetailIntentCollector
import app.mail.detail.MailDetailStateCollector
import app.mail.detail.ReplyIntentCollector
import app.mail.detail.SendDialogCollector
import app.mail.viewmodel.MailDetailViewModel
import app.mail.viewmodel.OnNeutralDeleteJobOfferEmitter
import app.mail.viewmodel.OnPositiveGalsaNexEmitter
import app.mail.viewmodel.OnPositiveJobOfferEmitter
import app.mail.viewmodel.OnPositiveMailDeleteEmitter
import app.mail.viewmodel.OnPositiveSendConfirmEmitter
import app.mail.viewmodel.OnShowMailEmitter
import app.net.StringUtils
import app.reception.MultiClickListener
import app.reception.ViewClickDispatcher
import app.reception.ViewClickHandler2
import app.reception.ViewClickRouter
import app.snackbar.ToastMessage
import app.text2.ClickableLinkMovementMethod
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.MailDeleteConfirmDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.dialog.MailDetailJobOfferURLDialog
import jp.co.solnevan.agent.pdt.android.fragment.dialog.MailSendConfirmDialogFragment
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import kotlinx.coroutines.launch
import java.util.regex.Pattern

/**
 * Implements the link-click listener and the listeners of the job-offer URL, send-confirm and
 * delete-confirm dialogs, so those callbacks arrive in the methods further down.
 */
class MailDetailFragment : Fragment(), ClickableLinkMovementMethod.OnLinkClickListener,
    MailDetailJobOfferURLDialog.Listener, MailSendConfirmDialogFragment.Listener,
    MailDeleteConfirmDialogFragment.Listener {

    /**
     * Scoped to the activity rather than the fragment, so the same instance outlives fragment
     * recreation and is shared with the activity. Being lazy, it must not be read before the
     * fragment is attached, because requireActivity throws then.
     */
    val viewModel by lazy {
        ViewModelProvider(requireActivity()).get(MailDetailViewModel::class.java)
    }

    /**
     * Built with the fragment and attached to secondButton at the end of onCreateView, even when
     * no mail is present.
     */
    private val primaryClickListener = ViewClickDispatcher(9, this)

    /**
     * Attached to firstButton at the end of onCreateView.
     */
    private val secondaryClickListener = ViewClickRouter(6, this)

    /**
     * Attached to arrowImage, whose tag onCreateView sets to the jobOfferManagementNo.
     */
    private val tertiaryClickListener = MultiClickListener(8, this)

    /**
     * Shared by every attachment filename view made in createAttachmentView; each of those views
     * carries its attachmentSeq as its tag.
     */
    private val attachmentClickListener = ViewClickHandler2(7, this)

    /**
     * Assigned in onCreateView. onResume, onPause and onDestroy also use it, so they rely on the
     * view having been created first.
     */
    private lateinit var mBinding: DetailBinding

    /**
     * Number of attachments, written only when the attachment list is shown. The toggle label uses
     * it, and the builder loop uses it to spot the last item. It stays at NO_VALUE when there are
     * no attachments.
     */
    private var attachmentCount: Int = NO_VALUE

    /** The generation (contractGenerationNo) the offer link last opened carries; the offer's detail opens with it. */
    var linkContractGenerationNo: String? = null

    /**
     * Client for the HTML body, so taps on links in the WebView go through the same routing as
     * onLinkClick.
     */
    private inner class MailWebViewClient : WebViewClient() {
        /**
         * Every path returns true, so the WebView never navigates on its own. This holds even when
         * startIsRunOnClick refuses the tap, in which case the tap is simply dropped.
         */
        override fun shouldOverrideUrlLoading(webView: WebView, request: WebResourceRequest): Boolean {
            return this@MailDetailFragment.run {
                request.url.toString().let { url ->
                    if (!viewModel.startIsRunOnClick()) return@run true
                    // Both job-offer prefixes open the confirmation dialog rather than navigating
                    // directly. Any other URL leaves the app.
                    if (url.startsWith(resources.getString(R.string.mail_detail_direct_link_joboffer_search_uri))) {
                        showJobOfferUrlDialog(url)
                    } else if (url.startsWith(resources.getString(R.string.mail_detail_direct_link_joboffer_uri))) {
                        showJobOfferUrlDialog(url)
                    } else {
                        openUrlExternally(url)
                    }
                }
                true
            }
        }
    }

    /**
     * Expands and collapses the container holding attachments from the third one on. The label it
     * toggles is the count TextView built in onCreateView.
     */
    private inner class AttachmentToggleListener(private val attachmentContainer: LinearLayout) : View.OnClickListener {
        /**
         * Starts false to match the container, which onCreateView adds with visibility GONE.
         */
        private var expanded: Boolean = false

        override fun onClick(v: View) {
            if (!this@MailDetailFragment.viewModel.startIsRunOnClick()) return
            // Collapsing puts back the same count text the label started with. For example, with
            // attachmentCount 5 the label returns to the count string formatted with 5.
            if (!expanded) {
                attachmentContainer.visibility = View.VISIBLE
                (v as TextView).text = resources.getString(R.string.label_mail_detail_attachment_button_close)

                expanded = true
            } else {
                attachmentContainer.visibility = View.GONE
                (v as TextView).text = getString(R.string.mail_detail_attach_count_text, attachmentCount)

                expanded = false
            }
        }
    }

    /**
     * Inflates one attachment row without a parent and without attaching it, so each caller picks
     * the container and the layout params.
     */
    private fun createAttachmentView(fileName: String?, attachmentSeq: String?): AttachmentItemBase {
        return DataBindingUtil.inflate<AttachmentItemBase>(
            LayoutInflater.from(requireContext()),
            R.layout.view_mail_detail_attachment,
            null,
            false
        ).also {
            with(it.filename) {
                setSingleLine(true)
                text = fileName
                // The attachmentSeq travels as the view tag so the shared attachment click
                // listener can tell which file was tapped.
                tag = attachmentSeq
                setOnClickListener(attachmentClickListener)
            }
            it.icon.setImageResource(R.drawable.ic_clip)
        }
    }

    /**
     * Detaches the WebView from its parent before destroying it. Because the parent is read as
     * nullable, a later call finds no parent, skips the removal and goes on to destroy.
     */
    private fun releaseWebView() {
        (mBinding.webView.parent as ViewGroup?)?.run {
            removeView(mBinding.webView)
        }
        mBinding.webView.run {
            removeAllViews()
            destroy()
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        (requireActivity().application as PDTApplication).applicationComponent
    }

    companion object {
        /**
         * Starting value of attachmentCount when a mail has no attachments.
         */
        private const val NO_VALUE = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Each collector runs in lifecycleScope, so it is cancelled when the fragment is
        // destroyed. They start in onCreate, before the view exists.
        lifecycleScope.launch { MailDetailStateCollector(this@MailDetailFragment)() }
        lifecycleScope.launch { MailDetailEventCollector(this@MailDetailFragment)() }
        lifecycleScope.launch { SendDialogCollector(this@MailDetailFragment)() }
        lifecycleScope.launch { ReplyIntentCollector(this@MailDetailFragment)() }
        lifecycleScope.launch { AttachmentOpenCollector(this@MailDetailFragment)() }
        lifecycleScope.launch { DeleteDialogCollector(this@MailDetailFragment)() }
        lifecycleScope.launch { MailDetailFlowCollector(this@MailDetailFragment).start() }
        lifecycleScope.launch { MailDetailBrowserCollector(this@MailDetailFragment).start() }
        lifecycleScope.launch { MailDetailIntentCollector(this@MailDetailFragment).start() }
        // The show-mail emitter runs in viewModelScope, so once started it outlives this fragment.
        // It waits for the started view, which holds the mail (onCreateView) whose bookmark the toolbar shows.
        lifecycleScope.launchWhenStarted {
            // The block only launches into viewModelScope and returns, so each new fragment
            // instance that reaches STARTED launches one more emitter.
            viewModel.viewModelScope.launch { OnShowMailEmitter(viewModel).emit() }
        }
    }

    /**
     * The URL is passed twice, as the "jobOfferUri" argument and as the dialog tag.
     */
    private fun showJobOfferUrlDialog(url: String?) {
        MailDetailJobOfferURLDialog().apply {
            arguments = Bundle().apply {
                putString("jobOfferUri", url)
            }
            // The dialog hands its tag to the listener as the URL
            show(this@MailDetailFragment.childFragmentManager, url)
        }
    }

    /**
     * Hands the URL to whatever activity handles ACTION_VIEW. When none exists, it posts a
     * ToastMessage on the default EventBus instead of letting ActivityNotFoundException escape.
     */
    fun openUrlExternally(url: String?) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        } catch (e: ActivityNotFoundException) {
            EventBus.getDefault().post(ToastMessage().apply {
                message = resources.getString(R.string.message_browser_not_fonund)
                duration = 0
            })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Binds the mail to the views. Every branch below reads viewModel.mailDetail, which is set
        // first.
        super.onCreateView(inflater, container, savedInstanceState)

        mBinding = DataBindingUtil.inflate<DetailBinding>(
            inflater, R.layout.fragment_mail_detail, container, false
        ).also { mBinding = it }

        viewModel.run {
            // The argument keys are "MailResponseDto" and "messageNo". The message number is
            // stored as jobOfferManagementNo.
            val mailDetail = arguments?.getSerializable("MailResponseDto") as MailResponse?
            val jobOfferManagementNo = arguments?.getString("messageNo")
            // On recreation the saved values replace the arguments entirely, even when a saved
            // value is null.
            if (null != savedInstanceState) {
                this.mailDetail =
                    savedInstanceState.getSerializable("EXTRA_MAIL_RESPONSE_DTO") as MailResponse?
                this.jobOfferManagementNo =
                    savedInstanceState.getString("EXTRA_MESSAGE_ID")
            } else {
                this.mailDetail = mailDetail
                this.jobOfferManagementNo = jobOfferManagementNo
            }
        }

        // Without a mail the whole fill is skipped, the layout keeps its defaults, and only the
        // button listeners further down are set.
        viewModel.mailDetail?.let {
            with(viewModel) {
                // A null or empty sender shows the message_no_info text.
                mBinding.valueText.text =
                    if (it.messageFrom?.let { s ->
                            StringUtils.isNotEmpty(s)
                        } != true)
                        getApplication<Application>().resources.getString(R.string.message_no_info)
                    else it.messageFrom

                if (StringUtils.isNotEmpty(it.cc)) {
                    // All whitespace is removed first, then a newline is appended after each
                    // separator match, so every address lands on its own line. With a separator
                    // "," for example, "a@x, b@y" becomes "a@x,b@y" and then "a@x,\nb@y".
                    val s = Pattern.compile("\\s+").matcher(it.cc).replaceAll("")
                    var replaced = s
                    for (separator in AppUtils.SEPARATORS) {
                        replaced = Pattern.compile(separator).matcher(replaced)
                            .replaceAll("$separator\n")
                    }
                    // The trim drops the newline left after a trailing separator, along with any
                    // other characters at or below a space.
                    mBinding.subtitleText.text = replaced.trim { c -> c <= ' ' }
                    mBinding.secondRow.visibility = View.VISIBLE
                } else
                    mBinding.secondRow.visibility = View.GONE

                // A day value D becomes "20" followed by D, then an ideographic space (U+3000),
                // then the time. Either part is left out when it is empty, so a mail with no day
                // shows only the time.
                mBinding.captionText.text = StringBuilder().also { sb ->
                    with(it.run { messageProcessDay to messageProcessTime }) {
                        if (StringUtils.isNotEmpty(first)) {
                            sb.append("20$first")
                            sb.append("\u3000")
                        }
                        if (StringUtils.isNotEmpty(second)) {
                            sb.append(second)
                        }
                    }
                }.toString()

                // The attachment rows are built only when the flag is "1" and the list has
                // entries. A flag of "1" with an empty list takes the else branch.
                val attachmentFlag = StringUtils.isEqual(it.attachmentFlag, "1")
                val attachmentList = it.attachmentList
                if (attachmentFlag && attachmentList?.isNotEmpty() == true) {
                    attachmentCount = it.attachmentList?.size ?: 0
                    mBinding.firstRow.visibility = View.VISIBLE

                    // The screen density converts the 10dp top margin of the count label into
                    // pixels.
                    val scale = resources.displayMetrics.density
                    val attachmentHeightInPixels =
                        resources.getDimension(R.dimen.dp_32).toInt()
                    val attachmentParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        attachmentHeightInPixels
                    )

                    // Collects the attachments past the first two. It is added to secondLayout
                    // only once, when the last index is reached.
                    val hiddenLayout = LinearLayout(requireContext())
                    hiddenLayout.orientation = LinearLayout.VERTICAL

                    it.attachmentList?.let { attachments ->
                        for (i in 0 until attachments.size) {
                            it.attachmentList?.get(i)?.run {
                                val attachmentItem = createAttachmentView(
                                    attachmentName,
                                    attachmentSeq
                                )
                                attachmentItem.icon.setImageResource(R.drawable.ic_clip)

                                val card = attachmentItem.root as CardView
                                // Indexes 0 and 1 go straight into secondLayout, and the rest go
                                // into hiddenLayout. With 5 attachments, for example, 0 and 1 are
                                // visible while 2, 3 and 4 sit in hiddenLayout, which is added and
                                // hidden at i = 4. With 2 attachments or fewer, hiddenLayout is
                                // never added.
                                if (i >= 2) {
                                    hiddenLayout.addView(card, attachmentParams)
                                    if (i == attachmentCount - 1) {
                                        val attachmentContainerParams =
                                            LinearLayout.LayoutParams(
                                                LinearLayout.LayoutParams.MATCH_PARENT,
                                                LinearLayout.LayoutParams.WRAP_CONTENT
                                            )
                                        mBinding.secondLayout.addView(
                                            hiddenLayout,
                                            attachmentContainerParams
                                        )
                                        hiddenLayout.visibility = View.GONE
                                    }
                                } else
                                    mBinding.secondLayout.addView(card, attachmentParams)
                            }
                        }
                    }

                    // The count label exists only when hiddenLayout does, meaning more than two
                    // attachments. It is added after hiddenLayout, so it sits below it.
                    if (attachmentCount > 2) {
                        val textParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.WRAP_CONTENT,
                            LinearLayout.LayoutParams.WRAP_CONTENT
                        )
                        textParams.gravity = Gravity.RIGHT
                        textParams.setMargins(
                            0,
                            (10f * scale).toInt(),
                            0,
                            0
                        )
                        // Its first text is the same count string that AttachmentToggleListener
                        // restores on collapse.
                        val textView = TextView(requireContext()).apply {
                            text = getString(
                                R.string.mail_detail_attach_count_text,
                                attachmentCount
                            )
                            setTextColor(
                                ContextCompat.getColor(
                                    requireContext(),
                                    R.color.font_blue_link
                                )
                            )
                            setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                            setOnClickListener(
                                AttachmentToggleListener(
                                    hiddenLayout
                                )
                            )
                        }

                        mBinding.secondLayout.addView(textView, textParams)
                    }
                } else {
                    // 添付ファイルがなければ余白をなくす
                    val attachmentTitleView = mBinding.secondRow.layoutParams
                    // This cast requires the secondRow's layout params to be MarginLayoutParams,
                    // otherwise a ClassCastException is thrown.
                    val attachmentTitleViewParams =
                        attachmentTitleView as ViewGroup.MarginLayoutParams
                    attachmentTitleViewParams.setMargins(0, 0, 0, 0)
                    mBinding.secondRow.layoutParams = attachmentTitleViewParams
                }

                // thirdLayout is hidden only when both the cc row and the attachments row are
                // hidden.
                if (mBinding.secondRow.visibility == View.VISIBLE || mBinding.firstRow.visibility == View.VISIBLE) {
                    // nothing to hide
                } else
                    mBinding.thirdLayout.visibility = View.GONE

                // A null or empty subject shows the message_no_info text, just as the sender does.
                mBinding.noteText.text = if (it.subject?.let { subject ->
                        StringUtils.isNotEmpty(subject)
                    } != true) {
                    getApplication<Application>().resources.getString(R.string.message_no_info)
                } else it.subject

                // An empty body shows the no-info text in titleText and drops the WebView, since
                // it will not be used.
                if (StringUtils.isEmpty(it.body)) {
                    mBinding.titleText.apply {
                        visibility = View.VISIBLE
                        text = resources.getString(R.string.message_no_info)
                    }
                    releaseWebView()
                } else {
                    if (StringUtils.isEqual(it.contentTypeCode, "1")) {
                        mBinding.titleText.visibility = View.GONE
                        mBinding.webView.apply {
                            visibility = View.VISIBLE
                            // Must be set before loading so that link taps inside the body reach
                            // MailWebViewClient.
                            webViewClient = MailWebViewClient()
                            loadDataWithBaseURL(
                                "file:///android_asset/",
                                TextFormatter.format(
                                    resources.getString(R.string.link_stylesheet_line_break),
                                    it.body
                                ),
                                "text/html",
                                "utf-8",
                                null
                            )
                        }
                    } else {
                        // The link listener is this fragment, so taps on the linkified spans end
                        // up in onLinkClick.
                        val clickableLinkMovementMethod = ClickableLinkMovementMethod().apply {
                            setLinkClickListener(this@MailDetailFragment, false)
                        }
                        mBinding.titleText.apply {
                            visibility = View.VISIBLE
                            text = it.body
                            // offer/search links (pdtapp://mail/...) and web addresses become taps for onLinkClick
                            android.text.util.Linkify.addLinks(this, Pattern.compile("(?:pdtapp|https?)://[\\w/?=&%#.,:;~+\\-]+"), null)
                            // Without this movement method, taps on the linkified spans would not
                            // reach ClickableLinkMovementMethod. It is set after the text and
                            // links are in place.
                            movementMethod = clickableLinkMovementMethod
                        }
                        // The plain-text path also removes the WebView, so only one body view
                        // remains in the layout.
                        releaseWebView()
                    }
                }

                // This is a second attachment list, in firstLayout, built under the same condition
                // as the rows above. Here each card gets a 1dp elevation, a 50dp height, a 15dp
                // icon and an icon chosen by file type.
                if (StringUtils.isEqual(it.attachmentFlag, "1") && it.attachmentList?.isNotEmpty() == true) {
                    mBinding.firstLayout.visibility = View.VISIBLE

                    it.attachmentList?.forEach { attachment ->
                        val attachmentItem =
                            with(attachment) {
                                createAttachmentView(
                                    attachmentName,
                                    attachmentSeq
                                )
                            }

                        val filename = attachmentItem.filename

                        val attachmentCardView = attachmentItem.root as CardView
                        attachmentCardView.cardElevation = resources.getDimension(R.dimen.dp_1)
                        attachmentCardView.layoutParams = FrameLayout.LayoutParams(
                            FrameLayout.LayoutParams.MATCH_PARENT,
                            resources.getDimension(R.dimen.dp_50).toInt()
                        )

                        val icon = attachmentItem.icon
                        icon.layoutParams.height = icon.resources.getDimension(R.dimen.dp_15).toInt()
                        icon.layoutParams.width = icon.resources.getDimension(R.dimen.dp_15).toInt()

                        // 타입별 아이콘 가져오기
                        icon.setImageResource(
                            with(filename.text as String) {
                                // lastIndexOf takes the text after the final dot, so
                                // "report.v2.pdf" yields "pdf". A name without a dot gets the
                                // generic icon.
                                val dotIndex = lastIndexOf(".")
                                if (dotIndex != -1) {
                                    val extension = substring(dotIndex + 1)
                                    // Each pattern is anchored at the start and ignores case. For
                                    // example, "XLSX" matches ^xls.* and gets the excel icon,
                                    // "Docx" gets the doc icon, and "txt" falls through to
                                    // ic_file.
                                    when {
                                        Pattern.compile("^doc.*", Pattern.CASE_INSENSITIVE).matcher(extension).find() -> R.drawable.ic_file_doc
                                        Pattern.compile("^pdf", Pattern.CASE_INSENSITIVE).matcher(extension).find() -> R.drawable.ic_file_pdf
                                        Pattern.compile("^xls.*", Pattern.CASE_INSENSITIVE).matcher(extension).find() -> R.drawable.ic_file_excel
                                        Pattern.compile("^jpg|^jpeg|^png|^gif", Pattern.CASE_INSENSITIVE).matcher(extension).find() -> R.drawable.ic_file_img
                                        else -> R.drawable.ic_file
                                    }
                                } else
                                    R.drawable.ic_file
                            })

                        mBinding.firstLayout.addView(attachmentCardView)
                    }
                } else {
                    mBinding.firstLayout.visibility = View.GONE
                }

                // The tag carries the message number to the click listener set on arrowImage.
                mBinding.arrowImage.tag = jobOfferManagementNo

                mBinding.run {
                    // The sender block is hidden when messageFrom is empty, even though valueText
                    // was given the no-info text above.
                    rootLayout.visibility =
                        if (StringUtils.isNotEmpty(it.messageFrom)) View.VISIBLE else View.GONE

                    // The priority icon appears only when inAppPriorityDisplayCode is exactly "1".
                    iconImage.visibility =
                        if ("1" == it.inAppPriorityDisplayCode) View.VISIBLE else View.GONE
                }
            }
        }

        mBinding.run {
            secondButton.setOnClickListener(primaryClickListener)
            firstButton.setOnClickListener(secondaryClickListener)
            arrowImage.setOnClickListener(tertiaryClickListener)
        }

        return mBinding.root
    }

    /**
     * Tears the WebView down together with the fragment. releaseWebView tolerates a WebView that
     * was already removed from its parent.
     */
    override fun onDestroy() {
        super.onDestroy()
        releaseWebView()
    }

    /**
     * Releases the data binding when the view goes away.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        mBinding.unbind()
    }

    /**
     * Resumes WebView timers and scripts, and records the MAIL_DETAIL_P event each time the
     * fragment resumes, including on return from another screen, provided a mail is loaded.
     */
    override fun onResume() {
        super.onResume()
        mBinding.webView.onResume()

        viewModel.run {
            mailDetail?.let {
                siteCatalystModel.track(
                    AnalyticsEvent.MAIL_DETAIL_P,
                    MailDetailViewModel.buildAnalyticsParams(it, getApplication())
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pauses the WebView so it does not run while the fragment is off screen.
        mBinding.webView.onPause()
    }

    /**
     * Writes the same two keys that onCreateView reads when savedInstanceState is non-null.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        viewModel.run {
            outState.putSerializable("EXTRA_MAIL_RESPONSE_DTO", this.mailDetail)
            outState.putString("EXTRA_MESSAGE_ID", this.jobOfferManagementNo)
        }
    }

    /**
     * The dialog tag picks the action. The plain send tag calls sendReply(null), and the
     * fixed-message tag launches the send-confirm emitter. Any other tag does neither.
     */
    override fun onSendConfirmed(tag: String, doNotShowAgain: Boolean) {
        viewModel.run {
            when (tag) {
                "maildetailmailsendconfirmdialog" -> sendReply(null)
                "fixedmessagemaildetailmailsendconfirmdialog" ->
                    viewModelScope.launch { OnPositiveSendConfirmEmitter(viewModel).emit() }
            }

            // The "do not show again" choice is stored for every confirmation, whatever the tag.
            preferenceHelper.value.preferences.value
                .edit().putBoolean("mailsendconfirmnondispalykey", doNotShowAgain).apply()
        }
    }

    /**
     * Dismissing the send dialog has no effect.
     */
    override fun onSendDismissed(tag: String) {
    }

    /**
     * The delete emitter runs only for a non-empty tag.
     */
    override fun onMailDeleteConfirmed(tag: String) {
        viewModel.run {
            if (StringUtils.isNotEmpty(tag)) {
                viewModelScope.launch { OnPositiveMailDeleteEmitter(viewModel).emit() }
            }
        }
    }

    /**
     * Routes taps on text-body links the same way MailWebViewClient routes WebView links:
     * job-offer prefixes open the dialog, and anything else opens externally.
     */
    override fun onLinkClick(widget: TextView?, uri: Uri?) {
        if (!viewModel.startIsRunOnClick()) return
        if (uri.toString().startsWith(resources.getString(R.string.mail_detail_direct_link_joboffer_search_uri))) {
            showJobOfferUrlDialog(uri.toString())
        } else if (uri.toString().startsWith(resources.getString(R.string.mail_detail_direct_link_joboffer_uri))) {
            showJobOfferUrlDialog(uri.toString())
        } else {
            openUrlExternally(uri.toString())
        }
    }

    /**
     * Called by the job-offer dialog with the URL it was given, which is also its tag.
     */
    override fun onOpenUrl(url: String) {
        if (!viewModel.startIsRunOnClick()) return
        // This is overwritten on every open, so a URL without contractGenerationNo clears the
        // earlier value to null.
        linkContractGenerationNo = Uri.parse(url).getQueryParameter("contractGenerationNo")
        // The management number is parsed with the prefix that matched. If parsing returns null,
        // no emitter is launched, but the analytics below are still recorded.
        if (url?.startsWith(viewModel.getApplication<Application>().resources.getString(R.string.mail_detail_direct_link_joboffer_uri)) == true) {
            url?.let {
                MailDetailViewModel.parseJobOfferManagementNo(
                    viewModel.getApplication<Application>().resources.getString(R.string.mail_detail_direct_link_joboffer_uri),
                    url
                )?.let { no ->
                    viewModel.viewModelScope.launch { OnPositiveJobOfferEmitter(viewModel, no).emit() }
                }
            }
        } else if (url?.startsWith(viewModel.getApplication<Application>().resources.getString(R.string.mail_detail_direct_link_joboffer_search_uri)) == true) {
            url?.let {
                MailDetailViewModel.parseJobOfferManagementNo(
                    viewModel.getApplication<Application>().resources.getString(R.string.mail_detail_direct_link_joboffer_search_uri),
                    url
                )?.let { no ->
                    viewModel.viewModelScope.launch { OnPositiveGalsaNexEmitter(viewModel, no).emit() }
                }
            }
        }

        viewModel.run {
            mailDetail?.let {
                viewModel.siteCatalystModel.track(
                    AnalyticsEvent.MAIL_DETAIL_JOBOFFER_APP_OPEN,
                    MailDetailViewModel.buildAnalyticsParams(it, getApplication()).apply {
                        // Each query parameter is added only when non-empty, under a fixed
                        // analytics key. jobofferManagementNo is written twice, under &&c11 and
                        // &&v11. For example, "?vos=a&testgroup=B" adds &&v64=a and &&v115=B.
                        // Parameter names are matched with case, as Uri.getQueryParameter does.
                        val uri = Uri.parse(url)
                        val vos: String? = uri.getQueryParameter("vos")
                        if (StringUtils.isNotEmpty(vos)) put("&&v64", vos!!)

                        if (StringUtils.isNotEmpty(uri.getQueryParameter("jobofferManagementNo"))) put(
                            "&&c11",
                            uri.getQueryParameter("jobofferManagementNo")!!
                        )
                        if (StringUtils.isNotEmpty(uri.getQueryParameter("jobofferManagementNo"))) put(
                            "&&v11",
                            uri.getQueryParameter("jobofferManagementNo")!!
                        )

                        if (StringUtils.isNotEmpty(uri.getQueryParameter("contractGenerationNo"))) put(
                            "&&v113",
                            uri.getQueryParameter("contractGenerationNo")!!
                        )
                        if (StringUtils.isNotEmpty(uri.getQueryParameter("docsendhistoryseq"))) put(
                            "&&v114",
                            uri.getQueryParameter("docsendhistoryseq")!!
                        )
                        if (StringUtils.isNotEmpty(uri.getQueryParameter("testgroup"))) put(
                            "&&v115",
                            uri.getQueryParameter("testgroup")!!
                        )
                        if (StringUtils.isNotEmpty(uri.getQueryParameter("messageid"))) put(
                            "&&v116",
                            uri.getQueryParameter("messageid")!!
                        )
                        if (StringUtils.isNotEmpty(uri.getQueryParameter("mailtype"))) put(
                            "&&v117",
                            uri.getQueryParameter("mailtype")!!
                        )
                    }
                )
            }
        }
    }

    /**
     * Launches the emitter with the URL, then records the browser-open analytics event when a mail
     * is loaded.
     */
    override fun onShareUrl(url: String) {
        if (!viewModel.startIsRunOnClick()) return

        viewModel.viewModelScope.launch { OnNeutralDeleteJobOfferEmitter(viewModel, url.orEmpty()).emit() }

        viewModel.run {
            mailDetail?.let {
                viewModel.siteCatalystModel.track(
                    AnalyticsEvent.MAIL_DETAIL_JOBOFFER_BROWSER_OPEN,
                    MailDetailViewModel.buildAnalyticsParams(it, getApplication())
                )
            }
        }
    }

    /**
     * Only RESULT_OK results for request codes 500 or 600 are passed to the ViewModel. Any other
     * result is ignored here.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode
            && (500 == requestCode
                    || 600 == requestCode)
        ) {
            viewModel.onActivityResultJobOffer(data)
        }
    }

}
