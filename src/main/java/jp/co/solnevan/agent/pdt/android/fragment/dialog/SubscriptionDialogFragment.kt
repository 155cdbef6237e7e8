/*
 * Shows an apply-result dialog configured entirely through fragment arguments, and reports its
 * taps and analytics. Builder collects settings, packs them into an argument Bundle and shows a
 * new fragment on a fragment's child manager or an activity's support manager. onCreateDialog
 * reads those arguments to pick a layout variant and to fill and size the list, and onAttach picks
 * the Listener that onClick notifies. onStart records whether the app came back from background,
 * and onResume combines that flag with the page name to send one analytics event and, on
 * first-time complete pages, a custom event plus an apply-count increment.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import app.dialog.listeners.SubscriptionSectionAdapter
import analytics.AnalyticsEvent
import analytics.CareerItemTypes
import helpers.ContentStripper
import app.core.AnalyticsTracker
import app.dto.request.SubscriptionRequestDto
import app.text3.ApplyAction
import app.text3.SubscriptionMessages
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.util.AppUtils
import jp.co.solnevan.agent.pdt.android.util.KarteCustomEventTracker
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import app.dto.SessionData
import app.contracts.ApplicationListResponse
import app.holders.SearchUtils
import app.joboffer.cache.ScreenFlags
import app.net.StringUtils
import app.viewmodel2.SubscriptionViewModel
import java.util.concurrent.atomic.AtomicBoolean
import java.util.regex.Pattern

/**
 * Acts as its own click listener for every button and legal link, so all taps end up in onClick
 * and are told apart there by view id.
 */
class SubscriptionDialogFragment : DialogFragment(), View.OnClickListener {

    /**
     * Assigned in onResume only when arguments exist; because it is lateinit, any read before that
     * first assignment throws.
     */
    lateinit var analyticsTracker: AnalyticsTracker
    /**
     * Obtained in onCreateDialog and scoped to this fragment; onResume uses it for the apply-count
     * increment, which relies on onCreateDialog having run first, as a DialogFragment does before
     * it resumes.
     */
    lateinit var viewModel: SubscriptionViewModel

    /**
     * Set in onAttach and cleared in onDetach; onClick dereferences it with !!, so clicks are
     * handled only while the fragment is attached.
     */
    var listener: Listener? = null
    /**
     * Mapped from ARG_DISMISS_KEY in onCreateDialog to a value from 1 to 4; onClick dismisses
     * after the negative button only for 3 or 4 and after the positive button only for 2 or 4, so
     * 1 keeps the dialog open after either button.
     */
    var dismissCode = 0
    /**
     * True when onStart saw the app return from background; onResume then sends the *_BACK_P event
     * for complete pages instead of reporting the applied counts, the categories and event10
     * again.
     */
    var isReturning = false
    /**
     * Closed while a positive tap is being handled and reopened 500 ms later on the main looper,
     * so a quick double tap calls onPositiveClick once.
     */
    val clickGuard = AtomicBoolean(false)

    /**
     * Callbacks implemented by the parent fragment or the host activity, as chosen in onAttach;
     * each one receives the ARG_PARAMS_KEY bundle, which is null when the Builder never set
     * params.
     */
    interface Listener {
        fun onLegalLinkClick(applyAction: ApplyAction, bundle: Bundle?)
        fun onNegativeClick(bundle: Bundle?)
        fun onPositiveClick(requestCode: Int, bundle: Bundle?)
    }

    /**
     * Builds the AlertDialog from the arguments. The order matters: dataList is filled before the
     * per-type branch, because type 5 hides the list when it is empty, and before the sizing
     * block, which uses its size.
     */
    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        viewModel = ViewModelProvider(this).get(SubscriptionViewModel::class.java)
        val view = View.inflate(context, R.layout.view_subscription_dialog, null)
        val builder = AlertDialog.Builder(requireActivity())
        // Without arguments the raw layout is shown with its default texts and no click listeners,
        // so no button tap reaches the Listener and dismissCode stays 0.
        val args = arguments ?: run {
            builder.setView(view)
            return builder.create()
        }

        // Every view is looked up once here; the per-type branch only toggles visibility, padding
        // and backgrounds on them, and the later blocks set text and listeners.
        val subscription_title = view.findViewById<TextView>(R.id.subscription_title)
        val subscription_message = view.findViewById<TextView>(R.id.subscription_message)

        val subscription_count = view.findViewById<TextView>(R.id.subscription_count)
        val subscription_cancel = view.findViewById<Button>(R.id.subscription_cancel)
        val subscription_other = view.findViewById<Button>(R.id.subscription_other)

        val subscription_cancel_B = view.findViewById<View>(R.id.subscription_cancel_B)
        val subscription_other_B = view.findViewById<View>(R.id.subscription_other_B)

        val subscription_terms = view.findViewById<View>(R.id.terms_of_service_link)
        val subscription_terms_privacy = view.findViewById<View>(R.id.privacy_policy_link)

        val subscription_horizontal_line = view.findViewById<View>(R.id.subscription_horizontal_line)

        val subscription_list = view.findViewById<ListView>(R.id.subscription_list)
        val subscription_list_layout = view.findViewById<LinearLayout>(R.id.subscription_list_layout)

        // Two alternative button areas: type 2 shows area B, and types 3, 4 and 5 show area A.
        // Each area has its own cancel and other buttons, and onClick treats the pair in each area
        // as the same action.
        val subscription_button_A = view.findViewById<View>(R.id.subscription_button_area_a)
        val subscription_button_B = view.findViewById<View>(R.id.subscription_button_area_b)


        // The stored integer goes through SearchUtils.nextStep. The branches below act on results
        // 2, 3, 4 and 5, and any other value keeps the layout's default visibilities.
        val dialogType = SearchUtils.nextStep(args.getInt(ARG_TYPE_KEY))
        val dismiss = args.getInt(ARG_DISMISS_KEY)

        // Shifts the raw value up by one and folds everything else into 4: 0 becomes 1, 1 becomes
        // 2, 2 becomes 3, and 7 or -1 become 4. A missing key reads as 0 and gives 1, where
        // neither button dismisses the dialog.
        dismissCode = if (dismiss == 0) {
            1
        } else if (dismiss == 1) {
            2
        } else if (dismiss == 2) {
            3
        } else {
            4
        }

        val title = args.getString(ARG_TITLE_KEY)
        val message = args.getString(ARG_MESSAGE_KEY)
        val subscriptionList = args.getStringArrayList(ARG_SUBSCRIPTION_KEY)
        val arrangedList = args.getStringArrayList(ARG_ARRANGED_KEY)
        val closedList = args.getStringArrayList(ARG_CLOSED_KEY)
        val subscriptionCount = args.getInt(ARG_COUNT_KEY)

        val positiveLabel = args.getString(ARG_POSITIVE_LABEL_KEY)
        val negativeLabel = args.getString(ARG_NEGATIVE_LABEL_KEY)
        // Bundle.getBoolean returns false for a missing key; Builder.show always writes this key,
        // with true as the Builder default.
        val cancelable = args.getBoolean(ARG_CANCELABLE_KEY)
        isCancelable = cancelable

        // margin is the height of one list row in pixels: 20 dp rounded to the nearest pixel. For
        // example, density 2.0 gives (20*2.0+0.5).toInt() = 40 px and density 2.625 gives 53 px.
        val density = requireActivity().resources.displayMetrics.density//重新取得螢幕密度作為版型縮放倍數
        val marginDIP = 20f
        val margin = (marginDIP * density + 0.5f).toInt()
        // Uniform padding applied to the list in types 4 and 5.
        val listPadding = resources.getDimensionPixelSize(R.dimen.subscript_dialog_list_padding)

        // The rows handed to the adapter; its size decides whether the list is sized and given an
        // adapter at all.
        val dataList = ArrayList<String>()

        // Type 2 shows a short bulleted list of subscriptions; every other type shows section
        // headers followed by their items.
        when (dialogType) {
            2 -> {
                if (!subscriptionList.isNullOrEmpty()) {
                    for ((index, value) in subscriptionList.withIndex()) {
                        dataList.add("\u30FB$value")
                        if (index + 1 == 3) break
                    }
                }
            }
            else -> {
                // Closed items come first under their header string, then arranged items under
                // theirs. For example, 2 closed and 1 arranged give 5 rows, headers included. An
                // empty or missing list adds neither its header nor any rows.
                if (!closedList.isNullOrEmpty()) {
                    dataList.add(requireActivity().getString(R.string.dialog_list_closed))
                    dataList.addAll(closedList)
                }

                if (!arrangedList.isNullOrEmpty()) {
                    dataList.add(requireActivity().getString(R.string.dialog_list_arrangeds))
                    dataList.addAll(arrangedList)
                }
            }
        }

        var dataSize: Int
        var listParams: LinearLayout.LayoutParams

        when (dialogType) {
            2 -> {

                // Drawable background for the list; when subscriptionCount is nonzero, the plain
                // color set just below replaces it.
                subscription_list.setBackgroundResource(R.drawable.shape_subscription_dialog_list)

                subscription_button_A.visibility = View.GONE
                subscription_button_B.visibility = View.VISIBLE

                // The legal links get click handling only in type 2, so taps on them do nothing in
                // the other types.
                subscription_terms.setOnClickListener(this)
                subscription_terms_privacy.setOnClickListener(this)

                // The padding_y and divider sizes set here are the same values added to the list
                // height in the sizing block for type 2, so changing one means changing the other.
                if (subscriptionCount != 0) {
                    //訂閱list
                    subscription_list.setBackgroundColor(
                        ContextCompat.getColor(
                            requireContext(),
                            R.color.background_toolbar
                        )
                    )
                    subscription_list.setPadding(
                        resources.getDimensionPixelSize(R.dimen.subscript_dialog_list_padding_x),
                        resources.getDimensionPixelSize(R.dimen.subscript_dialog_list_padding_y),
                        resources.getDimensionPixelSize(R.dimen.subscript_dialog_list_padding_x),
                        resources.getDimensionPixelSize(R.dimen.subscript_dialog_list_padding_y)
                    )
                    subscription_list.dividerHeight =
                        resources.getDimensionPixelSize(R.dimen.subscript_dialog_list_divider_height)
                }


                //訂閱筆數顯示
                if (subscriptionCount <= 3) {
                    // The overflow line is needed only for counts above 3, because at most 3 rows
                    // are listed.
                    subscription_count.visibility = View.GONE
                }


                // With a zero count the list is hidden; layout params are still computed below if
                // dataList has rows.
                if (subscriptionCount == 0) {
                    subscription_list.visibility = View.GONE
                }

            }

            4 -> {
                // Type 4 keeps the list visible with uniform padding and hides the count, the
                // cancel buttons of both areas and the separator line, leaving the single positive
                // action in area A.
                subscription_list.setPadding(
                    listPadding,
                    listPadding,
                    listPadding,
                    listPadding
                )
                subscription_button_A.visibility = View.VISIBLE
                subscription_button_B.visibility = View.GONE

                subscription_count.visibility = View.GONE
                subscription_cancel.visibility = View.GONE

                subscription_cancel_B.visibility = View.GONE
                subscription_horizontal_line.visibility = View.GONE

            }

            // Type 3 shows only the title, the message and the positive action; the list is hidden
            // even when closed or arranged rows were collected.
            3 -> {

                subscription_button_A.visibility = View.VISIBLE
                subscription_button_B.visibility = View.GONE

                subscription_list.visibility = View.GONE
                subscription_count.visibility = View.GONE
                subscription_cancel.visibility = View.GONE

                subscription_cancel_B.visibility = View.GONE
                subscription_horizontal_line.visibility = View.GONE
            }

            // Type 5 matches type 4, except that the list is hidden when no closed or arranged
            // rows were collected.
            5 -> {
                subscription_button_A.visibility = View.VISIBLE
                subscription_button_B.visibility = View.GONE

                subscription_list.setPadding(
                    listPadding,
                    listPadding,
                    listPadding,
                    listPadding
                )
                if (dataList.size == 0) {
                    subscription_list.visibility = View.GONE
                }

                subscription_count.visibility = View.GONE
                subscription_cancel.visibility = View.GONE
                subscription_cancel_B.visibility = View.GONE
                subscription_horizontal_line.visibility = View.GONE
            }
        }

        // Sizing and the adapter run only when there are rows to show; otherwise the list keeps
        // its layout-defined size and gets no adapter.
        if (dataList.size > 0) {
            //確認是否需要開啟滑動(超過8筆)
            if (dataList.size > 8) {
                dataSize = 8
                subscription_list.setScrollbarFadingEnabled(false)
            } else {
                dataSize = dataList.size
                subscription_list.setScrollbarFadingEnabled(true)
            }


            // The base height is the number of shown rows times the per-row size, for example 3
            // rows at 40 px give 120 px.
            val subscriptionListHeight = (margin * dataSize)
            val subListMargin: Int

            // The zero-count test comes before the type test, so a type 2 dialog with zero count
            // gets the plain height and the standard subscript_dialog_margin on both sides and the
            // bottom.
            if (subscriptionCount == 0) {
                listParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    subscriptionListHeight
                )
                subListMargin =
                    resources.getDimensionPixelSize(R.dimen.subscript_dialog_margin)
                listParams.setMargins(
                    subListMargin, 0, subListMargin,
                    resources.getDimensionPixelSize(R.dimen.subscript_dialog_margin)
                )
            } else if (dialogType == 2) {
                // Type 2 with a nonzero count adds the vertical padding on both sides and one
                // divider between each pair of rows. For example, 3 rows at 40 px with a 4 px
                // divider and 8 px padding_y give 120 + 8 + 16 = 144 px.
                val y: Int = resources.getDimensionPixelSize(R.dimen.subscript_dialog_list_padding_y) * 2
                val list: Int = resources.getDimensionPixelSize(R.dimen.subscript_dialog_list_divider_height) * (dataSize - 1)
                listParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    (subscriptionListHeight + list + y)
                )

                //訂閱筆數顯示
                if (subscriptionCount <= 3) {
                    // Up to 3 subscriptions, the bottom margin is the standard one, because no
                    // overflow line follows.
                    listParams.setMargins(
                        resources.getDimensionPixelSize(R.dimen.subscript_dialog_margin_b),
                        0,
                        resources.getDimensionPixelSize(R.dimen.subscript_dialog_margin_b),
                        resources.getDimensionPixelSize(R.dimen.subscript_dialog_margin)
                    )
                } else {
                    // The overflow text receives the number beyond the 3 listed rows, for example
                    // 7 subscriptions give 4, and the bottom margin switches to
                    // subscript_dialog_min_margin.
                    subscription_count.text = requireActivity().getString(R.string.dialog_subscription_count, subscriptionCount - 3)
                    listParams.setMargins(
                        resources.getDimensionPixelSize(R.dimen.subscript_dialog_margin_b),
                        0,
                        resources.getDimensionPixelSize(R.dimen.subscript_dialog_margin_b),
                        resources.getDimensionPixelSize(R.dimen.subscript_dialog_min_margin)
                    )
                }
            } else {
                // Other types use the plain row height. A count above 3 still writes the overflow
                // text and picks the smaller bottom margin, although these types hide
                // subscription_count.
                listParams = LinearLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    subscriptionListHeight
                )

                //訂閱筆數顯示
                if (subscriptionCount <= 3) {
                    listParams.setMargins(
                        resources.getDimensionPixelSize(R.dimen.subscript_dialog_margin_b),
                        0,
                        resources.getDimensionPixelSize(R.dimen.subscript_dialog_margin_b),
                        resources.getDimensionPixelSize(R.dimen.subscript_dialog_margin)
                    )
                } else {
                    subscription_count.text = requireActivity().getString(R.string.dialog_subscription_count, subscriptionCount - 3)
                    listParams.setMargins(
                        resources.getDimensionPixelSize(R.dimen.subscript_dialog_margin_b),
                        0,
                        resources.getDimensionPixelSize(R.dimen.subscript_dialog_margin_b),
                        resources.getDimensionPixelSize(R.dimen.subscript_dialog_min_margin)
                    )
                }
            }

            // The params go on the enclosing LinearLayout rather than on the ListView, so the
            // height and margins apply to the list's container.
            subscription_list_layout.layoutParams = listParams

            val hostActivity = activity
            // The adapter's inflater and row layout are assigned again after construction; the !!
            // on hostActivity throws if the fragment has no activity at this point.
            val adapter = SubscriptionSectionAdapter(hostActivity, R.layout.view_subscription_dialog_section, dataList)
            adapter.inflater = hostActivity!!.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            adapter.resource = R.layout.view_subscription_dialog_section
            subscription_list.adapter = adapter

        }


        // The title and the message replace the layout's text only when they are non-empty.
        if (!TextUtils.isEmpty(title)) {
            subscription_title.text = title
        }

        //設定提示訊息
        if (!TextUtils.isEmpty(message)) {
            subscription_message.text = message
        }
        // Each button pair is wired only when its label is non-empty, so omitting a label leaves
        // both buttons of that pair without click handling. The label text goes only on the area A
        // button.
        if (!TextUtils.isEmpty(positiveLabel)) {
            subscription_other.text = positiveLabel
            subscription_other.setOnClickListener(this)
            subscription_other_B.setOnClickListener(this)
        }
        if (!TextUtils.isEmpty(negativeLabel)) {
            subscription_cancel.text = negativeLabel
            subscription_cancel.setOnClickListener(this)
            subscription_cancel_B.setOnClickListener(this)
        }
        builder.setView(view)
        return builder.create()
    }

    /**
     * Picks the Listener. A dialog shown through a fragment's childFragmentManager has a
     * parentFragment, which is cast directly and throws ClassCastException if it does not
     * implement Listener; otherwise the host context must implement it, or IllegalStateException
     * is thrown.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        listener = if (parentFragment == null) {
            context as? Listener ?: throw IllegalStateException()
        } else {
            parentFragment as Listener
        }

        (requireActivity().application as PDTApplication).appLifecycleModel.register(this, this)
    }

    /**
     * Pairs with onAttach so that the fragment drops its reference to the host when it detaches.
     */
    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Dispatches on view id; each button case lists two ids because areas A and B carry the same
     * action.
     */
    @SuppressLint("NonConstantResourceId")
    override fun onClick(view: View) {
        when (view.id) {
            R.id.subscription_cancel, R.id.subscription_cancel_B -> {
                // Clears the flag that onResume set to true before notifying the listener; the
                // positive case and onCancel do the same.
                ScreenFlags.getInstance().enabled = false
                //點選取消
                val requestCode = if (arguments != null && arguments!!.containsKey(
                        ARG_REQUEST_CODE_KEY
                    )
                ) {
                    arguments!!.getInt(ARG_REQUEST_CODE_KEY)
                } else -1
                listener!!.onNegativeClick(if (arguments != null) arguments!!.getBundle(ARG_PARAMS_KEY) else Bundle())

                // With dismissCode 3 or 4 the dialog closes after the negative button; with 1 or 2
                // it stays open and the listener decides what happens next.
                if (dismissCode == 4 || dismissCode == 3) dialog?.dismiss()
            }
            R.id.subscription_other, R.id.subscription_other_B -> {
                //快速點擊它
                if (!clickGuard.compareAndSet(false, true)) return

                // Posted to the main looper, so the reset runs on the UI thread 500 ms later even
                // if the dialog has been dismissed in the meantime.
                Handler(Looper.getMainLooper()).postDelayed({
                    clickGuard.set(false)
                }, 500)

                ScreenFlags.getInstance().enabled = false
                // A missing request code is reported as -1, the same value the Builder uses by
                // default.
                val requestCode = if (arguments != null && arguments!!.containsKey(
                        ARG_REQUEST_CODE_KEY
                    )
                ) {
                    arguments!!.getInt(ARG_REQUEST_CODE_KEY)
                } else -1
                // When the arguments lack ARG_PARAMS_KEY, getBundle returns null; the empty Bundle
                // is used only when there are no arguments at all.
                listener!!.onPositiveClick(requestCode, if (arguments != null) arguments!!.getBundle(ARG_PARAMS_KEY) else Bundle())
                // With dismissCode 2 or 4 the dialog closes after the positive button; otherwise
                // it stays open for the listener to handle.
                if (dismissCode == 4 || dismissCode == 2) {
                    dialog?.dismiss()
                }
            }
            // Opens the terms page through AppUtils.openUri, then reports LEGAL_ADVICE with the
            // params bundle; the dialog stays open.
            R.id.terms_of_service_link -> {
                //服務條款
                val url = CareerItemTypes.ConfirmationPageType.PDT_APPLICATION_CONFIRMATION_TERMS_OF_SERVICE.getUri(requireContext())

                AppUtils.openUri(requireActivity(), url)
                listener!!.onLegalLinkClick(
                    ApplyAction.LEGAL_ADVICE,
                    if (arguments != null) arguments!!.getBundle(ARG_PARAMS_KEY) else Bundle()
                )
            }
            // Same flow as the terms link, using the privacy URI and reporting SDS_PRIVATE.
            R.id.privacy_policy_link -> {
                //隱私權政策頁面
                val urlPrivacy = CareerItemTypes.ConfirmationPageType.PDT_APPLICATION_CONFIRMATION_PRIVACY_POLICY.getUri(requireContext())

                AppUtils.openUri(requireActivity(), urlPrivacy)
                listener!!.onLegalLinkClick(
                    ApplyAction.SDS_PRIVATE,
                    if (arguments != null) arguments!!.getBundle(ARG_PARAMS_KEY) else Bundle()
                )
            }
        }
    }

    /**
     * Unregisters from appLifecycleModel, matching the register call made in onAttach.
     */
    override fun onDestroy() {
        super.onDestroy()
        (requireActivity().application as PDTApplication).appLifecycleModel.unregister(this)
    }

    override fun onCancel(dialog: DialogInterface) {
        // Back press or an outside tap closes the dialog without its buttons, so the flag is cleared here.
        ScreenFlags.getInstance().enabled = false
        super.onCancel(dialog)
    }

    /**
     * Sets isReturning before onResume reads it, since onStart always runs before onResume.
     */
    override fun onStart() {
        super.onStart()
        isReturning = (requireActivity().application as PDTApplication).isBackFromBackground(
            this
        )
    }

    /**
     * Sets the flag to true on every resume, then sends at most one analytics event, chosen by the
     * page name argument; the button handlers and onCancel set the flag back to false.
     */
    override fun onResume() {
        super.onResume()
        ScreenFlags.getInstance().enabled = true

        if (arguments != null) {

            analyticsTracker = AnalyticsTracker().apply { init(activity) }

            val pageName =
                arguments!!.getString(ARG_SITECATALYST_PAGENAME_KEY)

            analyticsTracker = AnalyticsTracker().apply { init(activity) }

            // Holds event10 with the success count when a response was passed; only the first-time
            // complete branches send it, through trackWithEvents.
            val events = ArrayList<String>()
            // Set only by the first-time complete branches; together with jobOfferNo it decides
            // whether the custom event and the apply-count increment run.
            var karteEvent: KarteCustomEventTracker.KarteEvent? = null

            // appn is the number of codes applied for, as a string, and sucn is the success count,
            // starting at "0".
            var appn = ""
            var sucn = "0"
            var jobOfferNo: String? = null

            var subscriptions = ""
            var itemIds = ""

            val bundle = if (arguments != null) arguments!!.getBundle(ARG_PARAMS_KEY) else null
            if (bundle != null) {
                val dto = bundle.getSerializable(SUBSCRIPTION_REQUESTDTO_KEY) as SubscriptionRequestDto?
                val res = bundle.getSerializable(SUBSCRIPTION_RESPONDTO_KEY) as ApplicationListResponse?
                //應徵成功判斷(應徵筆數 - 過期 - 已經應徵)
                if (dto != null) {
                    // Counts the comma-separated codes in secondCode, for example "A1,B2,C3" gives
                    // "3". Pattern.split drops trailing empty strings, so "A1,B2," gives "2".
                    appn = Pattern.compile(",").split(dto.secondCode!!).size.toString()
                    jobOfferNo = dto.secondCode
                }
                if (res != null) {
                    // Expired and already-applied entries are subtracted from the applied count,
                    // and a null list counts as 0. For example, appn 3 with 1 expired and 0
                    // applied gives sucn 2 and the event string event10=2.
                    val ex = if (res.expiredList == null) 0 else res.expiredList.size
                    val ap = if (res.appliedList == null) 0 else res.appliedList.size
                    val err = ex + ap
                    val success = appn.toInt() - err
                    sucn = success.toString()
                    events.add("event10=$sucn")
                }

                // The result goes into &&c11 on non-recommend complete pages and into &&c11 and
                // &&v11 on recommend complete pages; recommend confirm pages use itemIds instead.
                subscriptions = SubscriptionMessages.excludeListedCodes(res, dto, context)
                //推薦應徵itemId回傳
                val data = bundle.getSerializable(SUBSCRIPTION_SELECTITEM_KEY) as SessionData?
                itemIds = data?.let { SubscriptionMessages.joinItemIds(it) } ?: ""
            }

            // A fresh map on each resume, holding &&cNN and &&vNN keys; branches that pass null
            // instead send no map at all.
            val data = HashMap<String, Any>()

            // Only the first matching page name runs, and a name that matches none sends nothing.
            // Confirm and error pages send a plain event. Complete pages send a *_BACK_P event
            // when isReturning; otherwise they add &&c15 and &&v15 = appn and the categories, send
            // event10 with trackWithEvents and choose a custom event.
            if (StringUtils.isEqual("JOBOFFER_DETAIL_APPLY_CONFIRM", pageName)) {
                analyticsTracker.track(
                    AnalyticsEvent.JOBOFFER_DETAIL_APPLY_CONFIRM_P,
                    data
                )

            } else if (StringUtils.isEqual("JOBOFFER_DETAIL_APPLY_COMPLETE", pageName)) {
                // The folder name goes into &&c24 before the isReturning test, so both the back
                // event and the first-time event carry it.
                putFolderName(data)

                if (isReturning) {
                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_DETAIL_APPLY_COMPLETE_BACK_P,
                        data
                    )
                } else {
                    // &&c15 and &&v15 carry appn, the number of codes applied for, not the success
                    // count. For example, 3 codes with 1 expired send 3 here and event10=2.
                    data["&&c15"] = appn
                    data["&&v15"] = appn
                    putCategory11(subscriptions, data)
                    analyticsTracker.trackWithEvents(
                        AnalyticsEvent.JOBOFFER_DETAIL_APPLY_COMPLETE_P,
                        data,
                        events
                    )
                    karteEvent = KarteCustomEventTracker.GalsaNexApplyComplete
                }

            } else if (StringUtils.isEqual("JOBOFFER_DETAIL_APPLY_ERROR", pageName)) {
                putFolderName(data)

                analyticsTracker.track(
                    AnalyticsEvent.JOBOFFER_DETAIL_APPLY_ERROR_P,
                    data
                )

            } else if (StringUtils.isEqual(
                    "JOBOFFER_DETAIL_RECOMMEND_APPLY_CONFIRM",
                    pageName
                )
            ) {
                // Recommend confirm pages take &&c11 and &&v11 from itemIds and add the recommend
                // type as &&c51.
                putRecommendCategories(data, itemIds, true)
                putRecommendType(data)

                analyticsTracker.track(
                    AnalyticsEvent.JOBOFFER_DETAIL_RECOMMEND_APPLY_CONFIRM_P,
                    data
                )

            } else if (StringUtils.isEqual(
                    "JOBOFFER_DETAIL_RECOMMEND_APPLY_COMPLETE",
                    pageName
                )
            ) {
                if (isReturning) {
                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_DETAIL_RECOMMEND_APPLY_COMPLETE_BACK_P,
                        data
                    )
                } else {
                    data["&&c15"] = appn
                    data["&&v15"] = appn

                    // Recommend complete pages put subscriptions into both &&c11 and &&v11 and add
                    // &&c51 from the recommend type argument.
                    putRecommendCategories(data, subscriptions, true)
                    putRecommendType(data)

                    analyticsTracker.trackWithEvents(
                        AnalyticsEvent.JOBOFFER_DETAIL_RECOMMEND_APPLY_COMPLETE_P,
                        data,
                        events
                    )
                    karteEvent = KarteCustomEventTracker.GalsaNexRecommendApplyComplete
                }
            } else if (StringUtils.isEqual(
                    "JOBOFFER_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE",
                    pageName
                )
            ) {
                if (isReturning) {
                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE_BACK_P,
                        data
                    )
                } else {
                    data["&&c15"] = appn
                    data["&&v15"] = appn

                    putRecommendCategories(data, subscriptions, true)
                    putRecommendType(data)

                    analyticsTracker.trackWithEvents(
                        AnalyticsEvent.JOBOFFER_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE_P,
                        data,
                        events
                    )
                    karteEvent = KarteCustomEventTracker.GalsaNexRecommendApplyPartlyComplete
                }
            } else if (StringUtils.isEqual("JOBOFFER_DETAIL_RECOMMEND_APPLY_ERROR", pageName)) {
                putRecommendType(data)

                analyticsTracker.track(
                    AnalyticsEvent.JOBOFFER_DETAIL_RECOMMEND_APPLY_ERROR_P,
                    data
                )
            } else if (StringUtils.isEqual(
                    "JOBOFFER_SEARCH_DETAIL_APPLY_CONFIRM",
                    pageName
                )
            ) {

                analyticsTracker.track(
                    AnalyticsEvent.JOBOFFER_SEARCH_DETAIL_APPLY_CONFIRM_P,
                    data
                )

            } else if (StringUtils.isEqual(
                    "JOBOFFER_SEARCH_DETAIL_APPLY_COMPLETE",
                    pageName
                )
            ) {
                // Search detail complete pages follow the detail pattern without the folder name.
                if (isReturning) {
                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_SEARCH_DETAIL_APPLY_COMPLETE_BACK_P,
                        data
                    )
                } else {
                    data["&&c15"] = appn
                    data["&&v15"] = appn
                    putCategory11(subscriptions, data)

                    analyticsTracker.trackWithEvents(
                        AnalyticsEvent.JOBOFFER_SEARCH_DETAIL_APPLY_COMPLETE_P,
                        data,
                        events
                    )
                    karteEvent = KarteCustomEventTracker.JobofferSearchDetailApplyComplete
                }
            } else if (StringUtils.isEqual(
                    "JOBOFFER_SEARCH_DETAIL_APPLY_ERROR",
                    pageName
                )
            )
                // This error page sends no data map.
                analyticsTracker.track(AnalyticsEvent.JOBOFFER_SEARCH_DETAIL_APPLY_ERROR_P, null)
            else if (StringUtils.isEqual(
                    "JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_CONFIRM",
                    pageName
                )
            ) {
                putRecommendCategories(data, itemIds, true)
                putRecommendType(data)

                analyticsTracker.track(
                    AnalyticsEvent.JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_CONFIRM_P,
                    data
                )

            } else if (StringUtils.isEqual(
                    "JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_COMPLETE",
                    pageName
                )
            ) {
                if (isReturning) {
                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_COMPLETE_BACK_P,
                        data
                    )

                } else {
                    data["&&c15"] = appn
                    data["&&v15"] = appn
                    putRecommendCategories(data, subscriptions, true)
                    putRecommendType(data)

                    analyticsTracker.trackWithEvents(
                        AnalyticsEvent.JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_COMPLETE_P,
                        data,
                        events
                    )
                    karteEvent = KarteCustomEventTracker.JobofferSearchDetailRecommendApplyComplete
                }
            } else if (StringUtils.isEqual(
                    "JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE",
                    pageName
                )
            ) {
                if (isReturning) {
                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE_BACK_P,
                        data
                    )
                } else {
                    data["&&c15"] = appn
                    data["&&v15"] = appn
                    putRecommendCategories(data, subscriptions, true)
                    putRecommendType(data)

                    analyticsTracker.trackWithEvents(
                        AnalyticsEvent.JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE_P,
                        data,
                        events
                    )
                    karteEvent = KarteCustomEventTracker.JobofferSearchDetailRecommendApplyPartlyComplete
                }
            } else if (StringUtils.isEqual(
                    "JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_ERROR",
                    pageName
                )
            ) {
                putRecommendType(data)

                analyticsTracker.track(
                    AnalyticsEvent.JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_ERROR_P,
                    data
                )

            } else if (StringUtils.isEqual(
                    "JOBOFFER_HISTORY_DETAIL_APPLY_CONFIRM",
                    pageName
                )
            ) {

                analyticsTracker.track(
                    AnalyticsEvent.JOBOFFER_HISTORY_DETAIL_APPLY_CONFIRM_P,
                    data
                )

            } else if (StringUtils.isEqual(
                    "JOBOFFER_HISTORY_DETAIL_APPLY_COMPLETE",
                    pageName
                )
            ) {
                if (isReturning) {
                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_HISTORY_DETAIL_APPLY_COMPLETE_BACK_P,
                        data
                    )

                } else {
                    data["&&c15"] = appn
                    data["&&v15"] = appn
                    putCategory11(subscriptions, data)

                    analyticsTracker.trackWithEvents(
                        AnalyticsEvent.JOBOFFER_HISTORY_DETAIL_APPLY_COMPLETE_P,
                        data,
                        events
                    )
                    karteEvent = KarteCustomEventTracker.JobofferHistoryDetailApplyComplete
                }
            } else if (StringUtils.isEqual(
                    "JOBOFFER_HISTORY_DETAIL_APPLY_ERROR",
                    pageName
                )
            )
                analyticsTracker.track(AnalyticsEvent.JOBOFFER_HISTORY_DETAIL_APPLY_ERROR_P, null)
            else if (StringUtils.isEqual(
                    "JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_CONFIRM",
                    pageName
                )
            ) {
                putRecommendCategories(data, itemIds, true)
                putRecommendType(data)

                analyticsTracker.track(
                    AnalyticsEvent.JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_CONFIRM_P,
                    data
                )

            } else if (StringUtils.isEqual(
                    "JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_COMPLETE",
                    pageName
                )
            ) {
                if (isReturning) {
                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_COMPLETE_BACK_P,
                        data
                    )

                } else {
                    data["&&c15"] = appn
                    data["&&v15"] = appn
                    putRecommendCategories(data, subscriptions, true)
                    putRecommendType(data)

                    analyticsTracker.trackWithEvents(
                        AnalyticsEvent.JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_COMPLETE_P,
                        data,
                        events
                    )
                    karteEvent = KarteCustomEventTracker.JobofferHistoryDetailRecommendApplyComplete
                }
            } else if (StringUtils.isEqual(
                    "JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE",
                    pageName
                )
            ) {
                if (isReturning) {
                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE_BACK_P,
                        data
                    )

                } else {
                    data["&&c15"] = appn
                    data["&&v15"] = appn
                    putRecommendCategories(data, subscriptions, true)
                    putRecommendType(data)

                    analyticsTracker.trackWithEvents(
                        AnalyticsEvent.JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE_P,
                        data,
                        events
                    )
                    karteEvent = KarteCustomEventTracker.JobofferHistoryDetailRecommendApplyPartlyComplete
                }
            } else if (StringUtils.isEqual(
                    "JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_ERROR",
                    pageName
                )
            ) {
                putRecommendType(data)

                analyticsTracker.track(
                    AnalyticsEvent.JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_ERROR_P,
                    data
                )

            } else if (StringUtils.isEqual(
                    "JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM",
                    pageName
                )
            ) {

                // Sends null data, so nothing from the arguments is attached to this event.
                analyticsTracker.track(
                    AnalyticsEvent.JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM_P,
                    null
                )

            } else if (StringUtils.isEqual(
                    "JOBOFFER_SEARCH_RESULT_APPLY_COMPLETE",
                    pageName
                )
            ) {
                if (isReturning) {
                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_SEARCH_RESULT_APPLY_COMPLETE_BACK_P,
                        data
                    )
                } else {
                    data["&&c15"] = appn
                    data["&&v15"] = appn
                    putCategory11(subscriptions, data)

                    analyticsTracker.trackWithEvents(
                        AnalyticsEvent.JOBOFFER_SEARCH_RESULT_APPLY_COMPLETE_P,
                        data,
                        events
                    )
                    karteEvent = KarteCustomEventTracker.JobofferSearchResultApplyComplete
                }//成功

            } else if (StringUtils.isEqual(
                    "JOBOFFER_SEARCH_RESULT_APPLY_PARTLY_COMPLETE",
                    pageName
                )
            ) {
                if (isReturning) {
                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_SEARCH_RESULT_APPLY_PARTLY_COMPLETE_BACK_P,
                        data
                    )

                } else {
                    data["&&c15"] = appn
                    data["&&v15"] = appn
                    putCategory11(subscriptions, data)

                    analyticsTracker.trackWithEvents(
                        AnalyticsEvent.JOBOFFER_SEARCH_RESULT_APPLY_PARTLY_COMPLETE_P,
                        data,
                        events
                    )
                    karteEvent = KarteCustomEventTracker.JobofferSearchResultApplyPartlyComplete
                }
            } else if (StringUtils.isEqual(
                    "JOBOFFER_SEARCH_RESULT_APPLY_ERROR",
                    pageName
                )
            )
                analyticsTracker.track(AnalyticsEvent.JOBOFFER_SEARCH_RESULT_APPLY_ERROR_P, null)
            else if (StringUtils.isEqual(
                    "SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM",
                    pageName
                )
            ) {

                analyticsTracker.track(
                    AnalyticsEvent.SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_CONFIRM_P,
                    null
                )

            } else if (StringUtils.isEqual(
                    "SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_COMPLETE",
                    pageName
                )
            ) {
                if (isReturning) {
                    analyticsTracker.track(
                        AnalyticsEvent.SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_COMPLETE_BACK_P,
                        data
                    )

                } else {
                    data["&&c15"] = appn
                    data["&&v15"] = appn
                    putCategory11(subscriptions, data)

                    analyticsTracker.trackWithEvents(
                        AnalyticsEvent.SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_COMPLETE_P,
                        data,
                        events
                    )
                    karteEvent = KarteCustomEventTracker.SimilarJobofferSearchResultApplyComplete
                }
            } else if (StringUtils.isEqual(
                    "SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_PARTLY_COMPLETE",
                    pageName
                )
            ) {
                if (isReturning) {
                    analyticsTracker.track(
                        AnalyticsEvent.SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_PARTLY_COMPLETE_BACK_P,
                        data
                    )

                } else {
                    data["&&c15"] = appn
                    data["&&v15"] = appn
                    putCategory11(subscriptions, data)

                    analyticsTracker.trackWithEvents(
                        AnalyticsEvent.SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_PARTLY_COMPLETE_P,
                        data,
                        events
                    )
                    karteEvent = KarteCustomEventTracker.SimilarJobofferSearchResultApplyPartlyComplete
                }
            } else if (StringUtils.isEqual(
                    "SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_ERROR",
                    pageName
                )
            ) {
                analyticsTracker.track(
                    AnalyticsEvent.SIMILAR_JOBOFFER_SEARCH_RESULT_APPLY_ERROR_P,
                    null
                )

            } else if (StringUtils.isEqual(
                    "JOBOFFER_POST_APPLY_CONFIRM",
                    pageName
                )
            )
                // Post pages pass the map, but no helper fills it on confirm or error, so it
                // arrives empty.
                analyticsTracker.track(AnalyticsEvent.JOBOFFER_POST_APPLY_CONFIRM_P, data)
            else if (StringUtils.isEqual(
                    "JOBOFFER_POST_APPLY_COMPLETE",
                    pageName
                )
            ) {
                if (isReturning) {
                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_POST_APPLY_COMPLETE_BACK_P,
                        data
                    )

                } else {
                    data["&&c15"] = appn
                    data["&&v15"] = appn
                    putCategory11(subscriptions, data)

                    analyticsTracker.trackWithEvents(
                        AnalyticsEvent.JOBOFFER_POST_APPLY_COMPLETE_P,
                        data,
                        events
                    )
                    karteEvent = KarteCustomEventTracker.JobofferPostApplyComplete
                }
            } else if (StringUtils.isEqual(
                    "JOBOFFER_POST_APPLY_PARTLY_COMPLETE",
                    pageName
                )
            ) {
                if (isReturning) {
                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_POST_APPLY_PARTLY_COMPLETE_BACK_P,
                        data
                    )

                } else {
                    data["&&c15"] = appn
                    data["&&v15"] = appn
                    putCategory11(subscriptions, data)

                    analyticsTracker.trackWithEvents(
                        AnalyticsEvent.JOBOFFER_POST_APPLY_PARTLY_COMPLETE_P,
                        data,
                        events
                    )
                    karteEvent = KarteCustomEventTracker.JobofferPostApplyPartlyComplete
                }
            } else if (StringUtils.isEqual(
                    "JOBOFFER_POST_APPLY_ERROR",
                    pageName
                )
            )
                analyticsTracker.track(AnalyticsEvent.JOBOFFER_POST_APPLY_ERROR_P, data)
            else if (StringUtils.isEqual(
                    "JOBOFFER_RECOMMEND_DETAIL_APPLY_CONFIRM",
                    pageName
                )
            ) {
                // Transition-source pages add &&c35 and &&c24 from the arguments on confirm, on
                // error and on both complete paths.
                putTransitionSource(data)

                analyticsTracker.track(
                    AnalyticsEvent.JOBOFFER_RECOMMEND_DETAIL_APPLY_CONFIRM_P,
                    data
                )

            } else if (StringUtils.isEqual(
                    "JOBOFFER_RECOMMEND_DETAIL_APPLY_COMPLETE",
                    pageName
                )
            ) {
                if (isReturning) {
                    putTransitionSource(data)

                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_RECOMMEND_DETAIL_APPLY_COMPLETE_BACK_P,
                        data
                    )

                } else {
                    data["&&c15"] = appn
                    data["&&v15"] = appn
                    putCategory11(subscriptions, data)
                    putTransitionSource(data)

                    analyticsTracker.trackWithEvents(
                        AnalyticsEvent.JOBOFFER_RECOMMEND_DETAIL_APPLY_COMPLETE_P,
                        data,
                        events
                    )
                    karteEvent = KarteCustomEventTracker.JobofferRecommendDetailApplyComplete
                }//成功
            } else if (StringUtils.isEqual(
                    "JOBOFFER_RECOMMEND_DETAIL_APPLY_ERROR",
                    pageName
                )
            ) {
                putTransitionSource(data)

                analyticsTracker.track(
                    AnalyticsEvent.JOBOFFER_RECOMMEND_DETAIL_APPLY_ERROR_P,
                    data
                )

            } else if (StringUtils.isEqual(
                    "JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_CONFIRM",
                    pageName
                )
            ) {
                putRecommendCategories(data, itemIds, true)
                putRecommendType(data)
                putTransitionSource(data)

                analyticsTracker.track(
                    AnalyticsEvent.JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_CONFIRM_P,
                    data
                )

            } else if (StringUtils.isEqual(
                    "JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_COMPLETE",
                    pageName
                )
            ) {
                if (isReturning) {
                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_COMPLETE_BACK_P,
                        data
                    )

                } else {
                    data["&&c15"] = appn
                    data["&&v15"] = appn
                    putRecommendCategories(data, subscriptions, true)
                    putRecommendType(data)
                    putTransitionSource(data)

                    analyticsTracker.trackWithEvents(
                        AnalyticsEvent.JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_COMPLETE_P,
                        data,
                        events
                    )
                    karteEvent = KarteCustomEventTracker.JobofferUnderRecomDetailRecommendApplyComplete
                }
            } else if (StringUtils.isEqual(
                    "JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE",
                    pageName
                )
            ) {
                if (isReturning) {
                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE_BACK_P,
                        data
                    )

                } else {
                    data["&&c15"] = appn
                    data["&&v15"] = appn
                    putRecommendCategories(data, subscriptions, true)
                    putRecommendType(data)
                    putTransitionSource(data)

                    analyticsTracker.trackWithEvents(
                        AnalyticsEvent.JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE_P,
                        data,
                        events
                    )
                    karteEvent = KarteCustomEventTracker.JobofferUnderRecomDetailRecommendApplyPartlyComplete
                }
            } else if (StringUtils.isEqual(
                    "JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_ERROR",
                    pageName
                )
            ) {
                putRecommendType(data)
                putTransitionSource(data)

                analyticsTracker.track(
                    AnalyticsEvent.JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_ERROR_P,
                    data
                )

            } else if (StringUtils.isEqual(
                    "SIMILAR_JOBOFFER_DETAIL_APPLY_CONFIRM",
                    pageName
                )
            ) {

                analyticsTracker.track(
                    AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_APPLY_CONFIRM_P,
                    data
                )

            } else if (StringUtils.isEqual(
                    "SIMILAR_JOBOFFER_DETAIL_APPLY_COMPLETE",
                    pageName
                )
            ) {
                if (isReturning) {
                    analyticsTracker.track(
                        AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_APPLY_COMPLETE_BACK_P,
                        data
                    )

                } else {
                    data["&&c15"] = appn
                    data["&&v15"] = appn
                    putCategory11(subscriptions, data)

                    analyticsTracker.trackWithEvents(
                        AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_APPLY_COMPLETE_P,
                        data,
                        events
                    )
                    karteEvent = KarteCustomEventTracker.SimilarGalsaNexApplyComplete
                }
            } else if (StringUtils.isEqual(
                    "SIMILAR_JOBOFFER_DETAIL_APPLY_ERROR",
                    pageName
                )
            ) {

                analyticsTracker.track(
                    AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_APPLY_ERROR_P,
                    data
                )

            } else if (StringUtils.isEqual(
                    "SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_CONFIRM",
                    pageName
                )
            ) {
                putRecommendCategories(data, itemIds, true)
                putRecommendType(data)

                analyticsTracker.track(
                    AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_CONFIRM_P,
                    data
                )

            } else if (StringUtils.isEqual(
                    "SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_COMPLETE",
                    pageName
                )
            ) {
                if (isReturning) {
                    analyticsTracker.track(
                        AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_COMPLETE_BACK_P,
                        data
                    )

                } else {
                    data["&&c15"] = appn
                    data["&&v15"] = appn
                    putRecommendCategories(data, subscriptions, true)
                    putRecommendType(data)

                    analyticsTracker.trackWithEvents(
                        AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_COMPLETE_P,
                        data,
                        events
                    )
                    karteEvent = KarteCustomEventTracker.SimilarGalsaNexRecommendApplyComplete
                }//成功
            } else if (StringUtils.isEqual(
                    "SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE",
                    pageName
                )
            ) {
                if (isReturning) {
                    analyticsTracker.track(
                        AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE_BACK_P,
                        data
                    )

                } else {
                    data["&&c15"] = appn
                    data["&&v15"] = appn
                    putRecommendCategories(data, subscriptions, true)
                    putRecommendType(data)

                    analyticsTracker.trackWithEvents(
                        AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE_P,
                        data,
                        events
                    )
                    karteEvent = KarteCustomEventTracker.SimilarGalsaNexRecommendApplyPartlyComplete
                }//成功
            } else if (StringUtils.isEqual(
                    "SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_ERROR",
                    pageName
                )
            ) {
                putRecommendType(data)

                analyticsTracker.track(
                    AnalyticsEvent.SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_ERROR_P,
                    data
                )

            } else {

                // These names are checked only after every name above has failed to match; the
                // cassette names are camelCase, and the list and card pages end in _P.
                if (StringUtils.isEqual("jobofferCassetteApplyComplete", pageName)) {
                    // &&v12 is set before the isReturning test, so the back event and the
                    // first-time event both carry it.
                    data["&&v12"] = "jobofferCassetteApplyComplete"
                    if (isReturning) {
                        analyticsTracker.track(
                            AnalyticsEvent.JOB_OFFER_LIST_APPLY_COMPLETE_BACK_P,
                            data
                        )
                    } else {
                        // This complete branch adds no &&c11 category, while the partly complete
                        // branch below does.
                        data["&&c15"] = appn
                        data["&&v15"] = appn

                        analyticsTracker.trackWithEvents(
                            AnalyticsEvent.JOB_OFFER_LIST_APPLY_COMPLETE_P,
                            data,
                            events
                        )
                        karteEvent = KarteCustomEventTracker.JobofferPostApplyComplete
                    }
                } else if (StringUtils.isEqual(
                        "jobofferCassetteApplyPartlyComplete",
                        pageName
                    )
                ) {
                    // The partly complete branch writes the same &&v12 value as the complete one
                    // and reuses the post-apply events.
                    data["&&v12"] = "jobofferCassetteApplyComplete"
                    if (isReturning) {
                        analyticsTracker.track(
                            AnalyticsEvent.JOBOFFER_POST_APPLY_PARTLY_COMPLETE_BACK_P,
                            data
                        )
                    } else {
                        data["&&c15"] = appn
                        data["&&v15"] = appn

                        putCategory11(subscriptions, data)

                        analyticsTracker.trackWithEvents(
                            AnalyticsEvent.JOBOFFER_POST_APPLY_PARTLY_COMPLETE_P,
                            data,
                            events
                        )
                        karteEvent = KarteCustomEventTracker.JobofferPostApplyPartlyComplete
                    }
                } else if (StringUtils.isEqual(
                        "jobofferSearchCassetteApplyComplete",
                        pageName
                    )
                ) {
                    // The search-cassette pair follows the same pattern: a fixed &&v12 on both
                    // paths, and &&c11 only on the partly complete path.
                    data["&&v12"] = "jobofferSearchCassetteApplyComplete"
                    if (isReturning) {
                        analyticsTracker.track(
                            AnalyticsEvent.JOBOFFER_SEARCH_RESULT_ONLY_APPLY_COMPLETE_BACK_P,
                            data
                        )
                    } else {
                        data["&&c15"] = appn
                        data["&&v15"] = appn

                        analyticsTracker.trackWithEvents(
                            AnalyticsEvent.JOBOFFER_SEARCH_RESULT_ONLY_APPLY_COMPLETE_P,
                            data,
                            events
                        )
                        karteEvent = KarteCustomEventTracker.JobofferPostApplyComplete
                    }
                } else if (StringUtils.isEqual(
                        "jobofferSearchCassetteApplyPartlyComplete",
                        pageName
                    )
                ) {
                    data["&&v12"] = "jobofferSearchCassetteApplyComplete"
                    if (isReturning) {
                        analyticsTracker.track(
                            AnalyticsEvent.JOBOFFER_SEARCH_RESULT_APPLY_PARTLY_COMPLETE_BACK_P,
                            data
                        )
                    } else {
                        data["&&c15"] = appn
                        data["&&v15"] = appn

                        putCategory11(subscriptions, data)

                        analyticsTracker.trackWithEvents(
                            AnalyticsEvent.JOBOFFER_SEARCH_RESULT_APPLY_PARTLY_COMPLETE_P,
                            data,
                            events
                        )
                        karteEvent = KarteCustomEventTracker.JobofferSearchResultApplyPartlyComplete
                    }
                } else if (StringUtils.isEqual(
                        "JOBOFFER_DETAIL_MAP_APPLY_CONFIRM",
                        pageName
                    )
                ) {

                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_DETAIL_MAP_APPLY_CONFIRM_P,
                        data
                    )

                } else if (StringUtils.isEqual(
                        "JOBOFFER_DETAIL_MAP_APPLY_COMPLETE",
                        pageName
                    )
                ) {
                    // Map pages carry the folder name in &&c24, like the detail pages.
                    putFolderName(data)

                    if (isReturning) {
                        analyticsTracker.track(
                            AnalyticsEvent.JOBOFFER_DETAIL_MAP_APPLY_COMPLETE_BACK_P,
                            data
                        )
                    } else {
                        data["&&c15"] = appn
                        data["&&v15"] = appn
                        putCategory11(subscriptions, data)

                        analyticsTracker.trackWithEvents(
                            AnalyticsEvent.JOBOFFER_DETAIL_MAP_APPLY_COMPLETE_P,
                            data,
                            events
                        )
                        karteEvent = KarteCustomEventTracker.GalsaNexMapApplyComplete
                    }
                } else if (StringUtils.isEqual(
                        "JOBOFFER_DETAIL_MAP_APPLY_ERROR",
                        pageName
                    )
                ) {
                    putFolderName(data)

                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_DETAIL_MAP_APPLY_ERROR_P,
                        data
                    )

                } else if (StringUtils.isEqual(
                        "JOBOFFER_POST_CASSETTE_APPLY_CONFIRM_P",
                        pageName
                    )
                ) {

                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_POST_CASSETTE_APPLY_CONFIRM_P,
                        data
                    )

                } else if (StringUtils.isEqual(
                        "JOBOFFER_BOOKMARK_POST_CASSETTE_APPLY_CONFIRM_P",
                        pageName
                    )
                ) {

                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_BOOKMARK_POST_CASSETTE_APPLY_CONFIRM_P,
                        data
                    )

                } else if (StringUtils.isEqual(
                        "JOBOFFER_NO_APPLY_POST_CASSETTE_APPLY_CONFIRM_P",
                        pageName
                    )
                ) {

                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_NO_APPLY_POST_CASSETTE_APPLY_CONFIRM_P,
                        data
                    )

                } else if (StringUtils.isEqual(
                        "JOBOFFER_BOOKMARK_POST_APPLY_CONFIRM_P",
                        pageName
                    )
                ) {

                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_BOOKMARK_POST_APPLY_CONFIRM_P,
                        data
                    )

                } else if (StringUtils.isEqual(
                        "JOBOFFER_NO_APPLY_POST_APPLY_CONFIRM_P",
                        pageName
                    )
                ) {

                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_NO_APPLY_POST_APPLY_CONFIRM_P,
                        data
                    )

                } else if (StringUtils.isEqual(
                        "JOBOFFER_MATCHING_POST_CASSETTE_APPLY_CONFIRM_P",
                        pageName
                    )
                ) {

                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_MATCHING_POST_CASSETTE_APPLY_CONFIRM_P,
                        data
                    )

                } else if (StringUtils.isEqual(
                        "JOBOFFER_MATCHING_POST_APPLY_CONFIRM_P",
                        pageName
                    )
                ) {

                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_MATCHING_POST_APPLY_CONFIRM_P,
                        data
                    )

                } else if (StringUtils.isEqual(
                        "JOBOFFER_BOOKMARK_POST_APPLY_PARTLY_COMPLETE_P",
                        pageName
                    )
                ) {

                    // The bookmark, matching and no-apply post pages share the complete pattern,
                    // each with its own events.
                    if (isReturning) {
                        analyticsTracker.track(
                            AnalyticsEvent.JOBOFFER_BOOKMARK_POST_APPLY_PARTLY_COMPLETE_BACK_P,
                            data
                        )
                    } else {
                        data["&&c15"] = appn
                        data["&&v15"] = appn

                        putCategory11(subscriptions, data)

                        analyticsTracker.trackWithEvents(
                            AnalyticsEvent.JOBOFFER_BOOKMARK_POST_APPLY_PARTLY_COMPLETE_P,
                            data,
                            events
                        )
                        karteEvent = KarteCustomEventTracker.JobofferBookmarkPostApplyPartlyComplete
                    }
                } else if (StringUtils.isEqual(
                        "JOBOFFER_MATCHING_POST_APPLY_PARTLY_COMPLETE_P",
                        pageName
                    )
                ) {

                    if (isReturning) {
                        analyticsTracker.track(
                            AnalyticsEvent.JOBOFFER_MATCHING_POST_APPLY_PARTLY_COMPLETE_BACK_P,
                            data
                        )
                    } else {
                        data["&&c15"] = appn
                        data["&&v15"] = appn

                        putCategory11(subscriptions, data)

                        analyticsTracker.trackWithEvents(
                            AnalyticsEvent.JOBOFFER_MATCHING_POST_APPLY_PARTLY_COMPLETE_P,
                            data,
                            events
                        )
                        karteEvent = KarteCustomEventTracker.JobofferMatchingPostApplyPartlyComplete
                    }
                } else if (StringUtils.isEqual(
                        "JOBOFFER_NO_APPLY_POST_APPLY_PARTLY_COMPLETE_P",
                        pageName
                    )
                ) {

                    if (isReturning) {
                        analyticsTracker.track(
                            AnalyticsEvent.JOBOFFER_NO_APPLY_POST_APPLY_PARTLY_COMPLETE_BACK_P,
                            data
                        )
                    } else {
                        data["&&c15"] = appn
                        data["&&v15"] = appn

                        putCategory11(subscriptions, data)

                        analyticsTracker.trackWithEvents(
                            AnalyticsEvent.JOBOFFER_NO_APPLY_POST_APPLY_PARTLY_COMPLETE_P,
                            data,
                            events
                        )
                        karteEvent = KarteCustomEventTracker.JobofferNoApplyPostApplyPartlyComplete
                    }
                } else if (StringUtils.isEqual(
                        "JOBOFFER_BOOKMARK_POST_APPLY_COMPLETE_P",
                        pageName
                    )
                ) {
                    if (isReturning) {
                        analyticsTracker.track(
                            AnalyticsEvent.JOBOFFER_BOOKMARK_POST_APPLY_COMPLETE_BACK_P,
                            data
                        )
                    } else {
                        data["&&c15"] = appn
                        data["&&v15"] = appn

                        putCategory11(subscriptions, data)

                        analyticsTracker.trackWithEvents(
                            AnalyticsEvent.JOBOFFER_BOOKMARK_POST_APPLY_COMPLETE_P,
                            data,
                            events
                        )
                        karteEvent = KarteCustomEventTracker.JobofferBookmarkPostApplyComplete
                    }
                } else if (StringUtils.isEqual(
                        "JOBOFFER_MATCHING_POST_APPLY_COMPLETE_P",
                        pageName
                    )
                ) {
                    if (isReturning) {
                        analyticsTracker.track(
                            AnalyticsEvent.JOBOFFER_MATCHING_POST_APPLY_COMPLETE_BACK_P,
                            data
                        )
                    } else {
                        data["&&c15"] = appn
                        data["&&v15"] = appn

                        putCategory11(subscriptions, data)

                        analyticsTracker.trackWithEvents(
                            AnalyticsEvent.JOBOFFER_MATCHING_POST_APPLY_COMPLETE_P,
                            data,
                            events
                        )
                        karteEvent = KarteCustomEventTracker.JobofferMatchingPostApplyComplete
                    }
                } else if (StringUtils.isEqual(
                        "JOBOFFER_NO_APPLY_POST_APPLY_COMPLETE_P",
                        pageName
                    )
                ) {
                    if (isReturning) {
                        analyticsTracker.track(
                            AnalyticsEvent.JOBOFFER_NO_APPLY_POST_APPLY_COMPLETE_BACK_P,
                            data
                        )
                    } else {
                        data["&&c15"] = appn
                        data["&&v15"] = appn

                        putCategory11(subscriptions, data)

                        analyticsTracker.trackWithEvents(
                            AnalyticsEvent.JOBOFFER_NO_APPLY_POST_APPLY_COMPLETE_P,
                            data,
                            events
                        )
                        karteEvent = KarteCustomEventTracker.JobofferNoApplyPostApplyComplete
                    }
                } else if (StringUtils.isEqual(
                        "JOBOFFER_BOOKMARK_POST_APPLY_ERROR_P",
                        pageName
                    )
                ) {

                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_BOOKMARK_POST_APPLY_ERROR_P,
                        data
                    )

                } else if (StringUtils.isEqual(
                        "JOBOFFER_MATCHING_POST_APPLY_ERROR_P",
                        pageName
                    )
                ) {

                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_MATCHING_POST_APPLY_ERROR_P,
                        data
                    )

                } else if (StringUtils.isEqual(
                        "JOBOFFER_NO_APPLY_POST_APPLY_ERROR_P",
                        pageName
                    )
                ) {

                    analyticsTracker.track(
                        AnalyticsEvent.JOBOFFER_NO_APPLY_POST_APPLY_ERROR_P,
                        data
                    )

                } else if (StringUtils.isEqual(
                        "JOBOFFER_CARD_APPLY_CONFIRM_P",
                        pageName
                    )
                ) {
                    // Card confirm and card error send no data map.
                    analyticsTracker.track(AnalyticsEvent.JOBOFFER_CARD_APPLY_CONFIRM_P, null)
                } else if (StringUtils.isEqual("JOBOFFER_CARD_APPLY_ERROR_P", pageName)) {
                    analyticsTracker.track(AnalyticsEvent.JOBOFFER_CARD_APPLY_ERROR_P, null)
                } else if (StringUtils.isEqual("JOBOFFER_CARD_APPLY_COMPLETE_P", pageName)) {
                    if (isReturning) {
                        analyticsTracker.track(AnalyticsEvent.JOBOFFER_CARD_APPLY_COMPLETE_P, data)
                    } else {
                        data["&&c15"] = appn
                        data["&&v15"] = appn

                        putCategory11(subscriptions, data)

                        analyticsTracker.trackWithEvents(
                            AnalyticsEvent.JOBOFFER_CARD_APPLY_COMPLETE_P,
                            data,
                            events
                        )
                        karteEvent = KarteCustomEventTracker.JobofferCardApplyComplete
                    }
                }
            }
            // The custom event runs only when a first-time complete branch chose one and a request
            // DTO supplied jobOfferNo.
            if (karteEvent != null && jobOfferNo != null) {

                val tagLabel = arguments!!.getString(ARG_LABELS_KEY)
                val tagID = arguments!!.getString(ARG_TAGS_KEY)

                // sucn stays "0" when no response arrived, so the success count sent in that case
                // is 0.
                val send_sucnSuccess = sucn.toInt()
                karteEvent.data.apply_success_count = send_sucnSuccess
                // The management numbers are the comma-separated codes, for example "A1,B2" gives
                // [A1, B2].
                karteEvent.data.joboffer_management_no = Pattern.compile(",").split(jobOfferNo).toList()

                // Labels and tags are colon-separated, for example "x:y" gives [x, y]; they are
                // left off for the ten recommend complete page names.
                if (StringUtils.isNotEmpty(tagLabel) && !isRecommendApplyComplete(pageName)) {
                    karteEvent.data.joboffer_labels = Pattern.compile(":").split(tagLabel!!).toList()
                }
                if (StringUtils.isNotEmpty(tagID) && !isRecommendApplyComplete(pageName)) {
                    karteEvent.data.joboffer_tags = Pattern.compile(":").split(tagID!!).toList()
                }

                KarteTracker.trackCustomEvent(karteEvent)
                //累計応募件数インクリメント
                if (context != null) {
                    // Adds the success count through the view model; a null context skips the
                    // increment.
                    val newCount = sucn.toInt()
                    viewModel.incrementApplyCount(context!!, newCount)
                }
            }
        }
    }

    /**
     * Argument keys shared by Builder.show, which writes them, and onCreateDialog, onClick,
     * onResume and the put* helpers, which read them back.
     */
    companion object {

        private const val ARG_TYPE_KEY = "ARG_TYPE_KEY"
        private const val ARG_DISMISS_KEY = "ARG_DISMISS_KEY"
        private const val ARG_TITLE_KEY = "ARG_TITLE_KEY"
        private const val ARG_MESSAGE_KEY = "ARG_MESSAGE_KEY"
        private const val ARG_COUNT_KEY = "ARG_COUNT_KEY"
        private const val ARG_SUBSCRIPTION_KEY = "ARG_SUBSCRIPTION_KEY"
        private const val ARG_ARRANGED_KEY = "ARG_ARRANGED_KEY"
        private const val ARG_CLOSED_KEY = "ARG_CLOSED_KEY"
        private const val ARG_POSITIVE_LABEL_KEY = "ARG_POSITIVE_LABEL_KEY"
        private const val ARG_NEGATIVE_LABEL_KEY = "ARG_NEGATIVE_LABEL_KEY"
        private const val ARG_CANCELABLE_KEY = "ARG_CANCELABLE_KEY"
        private const val ARG_SITECATALYST_RECOMMEND_TYPE_KEY = "ARG_SITECATALYST_RECOMMEND_TYPE_KEY"
        private const val ARG_SITECATALYST_PAGENAME_KEY = "ARG_SITECATALYST_PAGENAME_KEY"
        private const val ARG_REQUEST_CODE_KEY = "ARG_REQUEST_CODE_KEY"
        private const val ARG_LABELS_KEY = "ARG_LABELS_KEY"
        private const val ARG_TAGS_KEY = "ARG_TAGS_KEY"
        private const val ARG_FOLDER_NAME_KEY = "ARG_FOLDER_NAME_KEY"
        private const val ARG_KEY_TRANSITION_SOURCE_JOBOFFER = "ARG_KEY_TRANSITION_SOURCE_JOBOFFER"
        private const val ARG_KEY_TRANSITION_SOURCE_DISPLAY = "ARG_KEY_TRANSITION_SOURCE_DISPLAY"
        private const val ARG_PARAMS_KEY = "ARG_PARAMS_KEY"
        /**
         * These three name entries inside the ARG_PARAMS_KEY bundle rather than in the arguments
         * themselves.
         */
        private const val SUBSCRIPTION_REQUESTDTO_KEY = "subscriptionRequestDto"
        private const val SUBSCRIPTION_RESPONDTO_KEY = "subscriptionResponseDto"
        private const val SUBSCRIPTION_SELECTITEM_KEY = "SUBSCRIPTION_SELECTITEM_KEY"

        /**
         * Writes itemIds to &&c11, and also to &&v11 when isRecomend is set; an empty string
         * writes nothing. Every call in this class passes true.
         */
        fun putRecommendCategories(
            data: HashMap<String, Any>,
            itemIds: String,
            isRecomend: Boolean
        ) {
            if (StringUtils.isNotEmpty(itemIds)) {
                data["&&c11"] = itemIds

                if (isRecomend) {
                    data["&&v11"] = itemIds
                }
            }
        }

        /**
         * True for the ten recommend complete and partly complete page names; onResume uses it to
         * leave labels and tags off those custom events.
         */
        fun isRecommendApplyComplete(pageName: String?): Boolean {
            return StringUtils.isEqual("SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_COMPLETE", pageName) ||
                    StringUtils.isEqual("SIMILAR_JOBOFFER_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE", pageName) ||
                    StringUtils.isEqual(
                        "JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_COMPLETE",
                        pageName
                    ) ||
                    StringUtils.isEqual(
                        "JOBOFFER_UNDER_RECOM_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE",
                        pageName
                    ) ||
                    StringUtils.isEqual(
                        "JOBOFFER_DETAIL_RECOMMEND_APPLY_COMPLETE",
                        pageName
                    ) ||
                    StringUtils.isEqual(
                        "JOBOFFER_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE",
                        pageName
                    ) ||
                    StringUtils.isEqual(
                        "JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_COMPLETE",
                        pageName
                    ) ||
                    StringUtils.isEqual(
                        "JOBOFFER_SEARCH_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE",
                        pageName
                    ) ||
                    StringUtils.isEqual(
                        "JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_COMPLETE",
                        pageName
                    ) ||
                    StringUtils.isEqual(
                        "JOBOFFER_HISTORY_DETAIL_RECOMMEND_APPLY_PARTLY_COMPLETE",
                        pageName
                    )
        }


        /**
         * Writes a non-empty list to &&c11 only; unlike putRecommendCategories it never sets
         * &&v11.
         */
        fun putCategory11(alist: String?, data: HashMap<String, Any>) {
            if (StringUtils.isNotEmpty(alist)) {
                data["&&c11"] = alist!!
            }
        }
    }

    /**
     * Copies the recommend type argument to &&c51; a missing argument or a missing value leaves
     * the map unchanged.
     */
    fun putRecommendType(data: HashMap<String, Any>) {
        if (arguments == null) return
        val recommendType = arguments!!.getString(ARG_SITECATALYST_RECOMMEND_TYPE_KEY) ?: return
        data["&&c51"] = recommendType
    }
    /**
     * Copies the folder name argument to &&c24 only when StringUtils.hasText accepts it.
     */
    fun putFolderName(data: HashMap<String, Any>) {
        if (arguments == null) return
        val atnn = arguments!!.getString(ARG_FOLDER_NAME_KEY)
        if (StringUtils.hasText(atnn)) {
            data["&&c24"] = atnn!!
        }
    }

    /**
     * Adds the source job offer to &&c35 and the source display to &&c24, each only when
     * non-empty. &&c24 is also written by putFolderName, so a branch calling both would keep
     * whichever ran last.
     */
    fun putTransitionSource(data: HashMap<String, Any>) {
        if (arguments == null) return
        val sourceJobOfferID = arguments!!.getString(ARG_KEY_TRANSITION_SOURCE_JOBOFFER)
        if (StringUtils.isNotEmpty(sourceJobOfferID)) {
            data["&&c35"] = sourceJobOfferID!!
        }

        val sourceDisplay = arguments!!.getString(ARG_KEY_TRANSITION_SOURCE_DISPLAY)
        if (StringUtils.isNotEmpty(sourceDisplay)) {
            data["&&c24"] = sourceDisplay!!
        }
    }

    /**
     * Collects dialog settings with defaults, and show() packs them into arguments for a fresh
     * fragment. The constructor used decides which fragment manager shows it, and so which
     * Listener onAttach picks.
     */
    class Builder {
        /**
         * Exactly one of fragment and activity is non-null, as set by the chosen constructor.
         */
        val fragment: Fragment?
        val activity: AppCompatActivity?

        var type: Int
        var title: String?
        var message: String?
        var subscriptionList: ArrayList<String>?
        var arrangedList: ArrayList<String>?
        var closedList: ArrayList<String>?
        var count: Int
        /**
         * A null or empty label leaves that button pair without a click listener in
         * onCreateDialog.
         */
        var positiveLabel: String?
        var negativeLabel: String?

        var tag: String
        /**
         * -1 by default; onClick passes it to onPositiveClick as the request code.
         */
        var requestCode: Int
        /**
         * Null unless applyParams or setParams is called; show() then omits ARG_PARAMS_KEY, and
         * the listener callbacks receive null.
         */
        var params: Bundle? = null
        /**
         * Stored through ContentStripper.toOrdinal under ARG_DISMISS_KEY; the fragment maps the
         * stored value to dismissCode.
         */
        var dismissType: Int = 4
        /**
         * Written to ARG_CANCELABLE_KEY; false stops back press and outside taps from cancelling
         * the dialog.
         */
        var cancelable: Boolean = true
        /**
         * Selects the analytics branch in onResume; a name that matches no branch sends nothing.
         */
        var pageName: String? = null
        var recommendType: String? = null
        /**
         * Colon-separated strings that onResume splits into lists for the custom event.
         */
        var labels: String? = null
        var tags: String? = null
        var folderName: String? = null
        var transitionSourceJobOffer: String? = null
        var transitionSourceDisplay: String? = null


        /**
         * Both constructors set the same defaults: type 0, request code -1, tag "default", count
         * 0, and no texts, lists or labels.
         */
        constructor(fragment: Fragment) {
            this.fragment = fragment
            this.activity = null
            this.type = 0
            this.requestCode = -1
            this.title = null
            this.message = null
            this.count = 0
            this.subscriptionList = null
            this.arrangedList = null
            this.closedList = null
            this.positiveLabel = null
            this.negativeLabel = null
            this.tag = "default"
        }

        constructor(activity: AppCompatActivity) {
            this.activity = activity
            this.fragment = null
            this.type = 0
            this.requestCode = -1
            this.title = null
            this.message = null
            this.count = 0
            this.subscriptionList = null
            this.arrangedList = null
            this.closedList = null
            this.positiveLabel = null
            this.negativeLabel = null
            this.tag = "default"
        }

        // Stores a copy so later changes to the caller's bundle are not shared
        fun applyParams(params: Bundle) {
            // The Bundle copy constructor copies the mappings but not the objects they hold, so a
            // serializable DTO put in it is still the same instance.
            this.params = Bundle(params)
        }

        @JvmName("setParamsCopy")
        fun setParams(params: Bundle) = applyParams(params)

        // The same settings under the names the apply-result coroutines use.
        var dialogType: Int get() = type; set(value) { type = value }
        /**
         * statusCode writes dismissType, which show() stores under ARG_DISMISS_KEY and which so
         * decides which buttons dismiss the dialog.
         */
        var statusCode: Int get() = dismissType; set(value) { dismissType = value }
        var dialogTitle: String? get() = title; set(value) { title = value }
        var subscriptionMessage: String? get() = message; set(value) { message = value }
        var messageText: Int get() = requestCode; set(value) { requestCode = value }
        var strippedDialogType: Int get() = requestCode; set(value) { requestCode = value }
        var dialogTypeLabel: Int get() = requestCode; set(value) { requestCode = value }
        var dialogTypeText: Int get() = requestCode; set(value) { requestCode = value }
        /**
         * firstPairs feeds the arranged rows, which are listed after the closed rows that
         * secondPairs feeds.
         */
        var firstPairs: ArrayList<String>? get() = arrangedList; set(value) { arrangedList = value }
        var secondPairs: ArrayList<String>? get() = closedList; set(value) { closedList = value }
        /**
         * jobofferCount feeds count, which decides in type 2 whether the list is shown and whether
         * the overflow line appears.
         */
        var jobofferCount: Int get() = count; set(value) { count = value }
        var okMessage: String? get() = positiveLabel; set(value) { positiveLabel = value }
        var cancelMessage: String? get() = negativeLabel; set(value) { negativeLabel = value }
        var trackingName: String? get() = pageName; set(value) { pageName = value }
        var pageKey: String? get() = pageName; set(value) { pageName = value }
        var screenName: String? get() = pageName; set(value) { pageName = value }
        /**
         * The setter is renamed because a property named isCancelable gets a JVM setter called
         * setCancelable, the same name as the cancelable property's setter.
         */
        var isCancelable: Boolean get() = cancelable; @JvmName("setCancelableFlag") set(value) { cancelable = value }
        var isReturning: Boolean get() = cancelable; set(value) { cancelable = value }
        var dialogTag: String get() = tag; set(value) { tag = value }
        var dismissCode: String get() = tag; set(value) { tag = value }
        /**
         * tab writes folderName, which putFolderName sends as &&c24 on the detail and map pages.
         */
        var tab: String? get() = folderName; set(value) { folderName = value }

        /**
         * Builds the arguments and shows a new fragment; nullable strings and lists are written as
         * null, and readers treat null as absent.
         */
        fun show() {
            val args = Bundle()
            // type and dismissType go through ContentStripper.toOrdinal before being stored;
            // onCreateDialog reads the type back through SearchUtils.nextStep and compares the
            // dismiss value with 0, 1 and 2.
            args.putInt(ARG_TYPE_KEY, ContentStripper.toOrdinal(type))
            args.putInt(ARG_DISMISS_KEY, ContentStripper.toOrdinal(dismissType))
            args.putString(ARG_TITLE_KEY, title)
            args.putString(ARG_MESSAGE_KEY, message)
            args.putInt(ARG_COUNT_KEY, count)
            args.putStringArrayList(ARG_SUBSCRIPTION_KEY, subscriptionList)
            args.putStringArrayList(ARG_ARRANGED_KEY, arrangedList)
            args.putStringArrayList(ARG_CLOSED_KEY, closedList)
            args.putString(ARG_POSITIVE_LABEL_KEY, positiveLabel)
            args.putString(ARG_NEGATIVE_LABEL_KEY, negativeLabel)
            args.putBoolean(ARG_CANCELABLE_KEY, cancelable)
            args.putString(ARG_SITECATALYST_RECOMMEND_TYPE_KEY, recommendType)
            args.putString(ARG_SITECATALYST_PAGENAME_KEY, pageName)
            args.putInt(ARG_REQUEST_CODE_KEY, requestCode)
            args.putString(ARG_LABELS_KEY, labels)
            args.putString(ARG_TAGS_KEY, tags)
            args.putString(ARG_FOLDER_NAME_KEY, folderName)
            args.putString(ARG_KEY_TRANSITION_SOURCE_JOBOFFER, transitionSourceJobOffer)
            args.putString(ARG_KEY_TRANSITION_SOURCE_DISPLAY, transitionSourceDisplay)

            // The params bundle is added only when set, so onClick's getBundle returns null
            // otherwise.
            if (params != null) {
                args.putBundle(ARG_PARAMS_KEY, params)
            }
            val dialog = SubscriptionDialogFragment()
            dialog.arguments = args

            // A fragment host is used first; showing on its childFragmentManager makes it the
            // parentFragment that onAttach casts to Listener.
            if (fragment != null) {
                dialog.show(fragment.childFragmentManager, tag)
            } else if (activity != null) {
                dialog.show(activity.supportFragmentManager, tag)
            }
        }
    }
}
