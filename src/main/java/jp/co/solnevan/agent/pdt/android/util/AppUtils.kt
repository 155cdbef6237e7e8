/*
 * Utility functions that assemble analytics parameter maps, open browsers, mail apps and URIs,
 * inspect fragments and notification state, and format small values. The parameter helpers
 * (addCommonParams, putExperimentValues, putConfirmFlag, putNotificationStatus) each write entries
 * into the caller's map and return that same map, so callers can chain them on one HashMap.
 * Experiment-driven helpers read a string from ExperimentConfig and map it to a group constant,
 * with an unrecognised or missing value falling to a default group. Intent helpers return null or
 * false, rather than throwing, when no activity can handle the request.
 */
package jp.co.solnevan.agent.pdt.android.util

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Parcelable
import androidx.fragment.app.FragmentActivity
import app.joboffer.cache.ResumeFormBuilder
import app.net.StringUtils
import app.repository.JobSearchSegmentRepository
import app.snackbar.ToastMessage
import app.push2.PushManager
import app.usecase.delegate.BookmarkRequestSender
import org.greenrobot.eventbus.EventBus
import notification.NotificationHelper
import java.lang.reflect.InvocationTargetException
import java.text.NumberFormat
import java.util.Collections
import java.util.regex.Pattern
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig.AbTestGroup
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig.ApplyConfirmGroup
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig.ApplyFlowType
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig.BookmarkFeedbackGroup
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig.CpListSortGroup
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig.ExperimentGroup
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig.JobFeedAbTestGroup
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig.LineInSearchGroup
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig.RecAppliedGroup
import jp.co.solnevan.agent.pdt.android.util.AbTestConfig.RecommendLogicGroup
import prefs.PrefsHolder
import experiment.ExperimentConfig

object AppUtils {
    /**
     * Alternatives are tried left to right, so "\r\n" is matched as one break before a lone "\r"
     * or "\n" would be; the class also covers U+2028, U+2029 and U+0085.
     */
    val NEWLINE_PATTERN = Pattern.compile("\r\n|[\n\r\u2028\u2029\u0085]")
    /**
     * Read-only list holding ";" and ","; the unmodifiable wrapper makes add or remove calls throw
     * at runtime.
     */
    val SEPARATORS: List<String> =
        Collections.unmodifiableList(
            listOf(";", ","))

    /**
     * One formatter uses the device's default locale at class load and is shared by every
     * formatNumber call.
     */
    val numberFormat = NumberFormat.getNumberInstance()

    /**
     * Returns null or empty input unchanged; otherwise formats it with grouping separators if it
     * parses as an int.
     */
    @JvmStatic
    fun formatNumber(value: String?): String? {
        return if (StringUtils.isEmpty(value)) {
            value
        }
        else try {
            // Integer.decode also accepts a sign, "0x"/"#" hex and leading-zero octal, so "12345"
            // becomes "12,345" in an English locale and "010" becomes "8".
            Integer.decode(value)
                ?.let { numberFormat.format(it) }
                ?: value
        }
        catch (ignored: NumberFormatException) {
            // Non-numeric text, or a number outside the int range, is returned exactly as given.
            value
        }
    }


    /**
     * Looks up this app's own package with no extra flags; null when the package manager cannot
     * find it.
     */
    @JvmStatic
    fun getPackageInfo(context: Context): PackageInfo? {
        return try {
            val packageManager = context.packageManager
            packageManager.getPackageInfo(context.packageName, 0)
        }
        catch (e: PackageManager.NameNotFoundException) {
            null
        }
    }

    /**
     * Mutates params in place and returns the same instance, after putExperimentValues has filled
     * it.
     */
    @JvmStatic
    fun addCommonParams(context: Context, params: HashMap<String, Any>): Map<String, Any> {
        // The segment refresh runs only when called with an Activity whose application is
        // PDTApplication; other contexts skip straight to the experiment values.
        if (context is Activity) {
            val application = context.application
            if (application is PDTApplication) {
                // セグメントを更新する
                JobSearchSegmentRepository(context).getSegment2()
            }
        }

        putExperimentValues(params)
        return params
    }

    /**
     * Each block reads one experiment's assigned value and stores its group's value under a fixed
     * key, overwriting any earlier entry for that key; an unknown or missing assignment yields
     * group Z.
     */
    fun putExperimentValues(params: HashMap<String, Any>): Map<String, Any> {
        // 080_BOOKMARK_FB
        val bookmarkFeedback = when (ExperimentConfig.getValue("080_BOOKMARK_FB")) {
            "080_BOOKMARK_FB_A_ORIGINAL" -> BookmarkFeedbackGroup.A
            "080_BOOKMARK_FB_B_REASON" -> BookmarkFeedbackGroup.B
            "080_BOOKMARK_FB_C_REASON_F" -> BookmarkFeedbackGroup.C
            "080_BOOKMARK_FB_D_DEGREE" -> BookmarkFeedbackGroup.D
            else -> BookmarkFeedbackGroup.Z
        }
        params["&&v13"] = bookmarkFeedback.value

        //081_INTERVIEW_APPT
        val interviewAppt = when (ExperimentConfig.getValue("081_INTERVIEW_APPT")) {
            "081_INTERVIEW_APPT_A_ORIGINAL" -> ExperimentGroup.A
            "081_INTERVIEW_APPT_B_LINDA" -> ExperimentGroup.B
            else -> ExperimentGroup.Z
        }
        params["&&v17"] = interviewAppt.value

        //084_RECOMMEND_LOGIC
        val recommendLogic = when (ExperimentConfig.getValue("084_RECOMMEND_LOGIC")) {
            "084_RECOMMEND_LOGIC_A_ORIGINAL" -> RecommendLogicGroup.A
            "084_RECOMMEND_LOGIC_B_I2A" -> RecommendLogicGroup.B
            "084_RECOMMEND_LOGIC_C_ORIGINAL_T" -> RecommendLogicGroup.C
            else -> RecommendLogicGroup.Z
        }
        params["&&v57"] = recommendLogic.value
        // This key and the ones at &&v60 and &&v162 come straight from AbTestConfig getters rather
        // than from an ExperimentConfig lookup here.
        params["&&v58"] = AbTestConfig.getRecommendGroup().value

        //027_CP_LIST_DEFAULT_SORT
        val cpListDefaultSort = when (ExperimentConfig.getValue("027_CP_LIST_DEFAULT_SORT")) {
            "027_CP_LIST_DEFAULT_SORT_A_NEW" -> CpListSortGroup.A
            "027_CP_LIST_DEFAULT_SORT_B_SCORE" -> CpListSortGroup.B
            else -> CpListSortGroup.A
        }
        // Unlike the other experiments, an unknown value falls back to group A, not Z.
        params["&&v59"] = cpListDefaultSort.value
        params["&&v60"] = AbTestConfig.getSortGroup().value

        // 085_REC_APPLIED
        val recApplied = when (ExperimentConfig.getValue("085_REC_APPLIED")) {
            "085_REC_APPLIED_A_ORIGINAL" -> RecAppliedGroup.A
            "085_REC_APPLIED_B_I2A" -> RecAppliedGroup.B
            else -> RecAppliedGroup.Z
        }
        params["&&v61"] = recApplied.value

        // 073_LINE_IN_SEARCH
        val lineInSearch = when (ExperimentConfig.getValue("073_LINE_IN_SEARCH")) {
            "073_LINE_IN_SEARCH_A_ORIGINAL" -> LineInSearchGroup.A
            "073_LINE_IN_SEARCH_B_EXISTING" -> LineInSearchGroup.B
            "073_LINE_IN_SEARCH_C_NEW" -> LineInSearchGroup.C
            "073_LINE_IN_SEARCH_D_NEW_AT_FIVE" -> LineInSearchGroup.D
            else -> LineInSearchGroup.Z
        }
        params["&&v77"] = lineInSearch.value

        // 076_APPEAL_BOOKMARK
        val appealBookmark = when (ExperimentConfig.getValue("076_APPEAL_BOOKMARK")) {
            "076_APPEAL_BOOKMARK_A_ORIGINAL" -> AbTestGroup.A
            "076_APPEAL_BOOKMARK_B_SIMPLE" -> AbTestGroup.B
            "076_APPEAL_BOOKMARK_C_COMPARE" -> AbTestGroup.C
            else -> AbTestGroup.Z
        }
        params["&&v118"] = appealBookmark.value

        params["&&v162"] = AbTestConfig.getFeedbackGroup().value

        // 079_APPLY_CONFIRM
        val applyConfirm = when (ExperimentConfig.getValue("079_APPLY_CONFIRM")) {
            "079_APPLY_CONFIRM_A_ORIGINAL" -> ApplyConfirmGroup.A
            "079_APPLY_CONFIRM_B_WRITE_DOCS" -> ApplyConfirmGroup.B
            else -> ApplyConfirmGroup.Z
        }

        params["&&v163"] = applyConfirm.value



        return params
    }

    /**
     * 082_JOB_FEED2 のグループに応じてラベルを返す
     */
    fun getJobFeedLabel(feedback_status: Int): String {
        // Statuses 1–3 map to fixed labels; only 0 depends on the 082_JOB_FEED2 assignment; any
        // other number yields "".
        return when (feedback_status) {
            2 -> "applied"   // 応募済み
            3 -> "noApply"   // 応募しない
            1 -> "bookmark"   // 保存する
            0 -> {
                val jobFeedAbTestGroup = when (ExperimentConfig.getValue("082_JOB_FEED2")) {
                    "082_JOB_FEED2_A_NOT_SHOW" -> JobFeedAbTestGroup.A
                    "082_JOB_FEED2_B_SHOW" -> JobFeedAbTestGroup.B
                    else -> JobFeedAbTestGroup.Z
                }
                // Only group B gets "JF2"; group A, Z and unknown assignments all get
                // "jobofferPost".
                when (jobFeedAbTestGroup) {
                    JobFeedAbTestGroup.B -> "JF2"
                    else -> "jobofferPost"
                }
            }
            else -> ""
        }
    }

    /**
     * 選考ステップを文字列で返す
     */
    fun getSelectionStepName(selectionStepValue: String): String {
        // Matches the exact string codes, so "10" works but "010" or " 10" fall through to "".
        return when (selectionStepValue) {
            "10" -> "documentSelection"   // 書類選考
            "20" -> "seminar"   // セミナー
            "30" -> "interviewSelection"   // 面接選考
            "40" -> "prospective"// 内定見込み
            "50" -> "selectionEnd"   // 選考終了
            else -> ""
        }
    }

    /**
     * Builds a PushManager on the application context before reading the session ID; the instance
     * is not kept, so only its constructor's effects matter here.
     */
    @JvmStatic
    fun initAndGetSessionId(context: Context): String? {
        val appContext = context.applicationContext
        PushManager(appContext)
        return PrefsHolder.getSessionId(appContext)
    }

    /**
     * Searches three levels: the activity's fragments, each top-level fragment's children, and,
     * for added top-level fragments, the children of those children.
     */
    @JvmStatic
    fun hasFragmentWithTag(activity: FragmentActivity, tag: String): Boolean {
        var f = activity.supportFragmentManager.findFragmentByTag(tag)
        if (f != null) {
            return true
        }
        // Null entries in the fragment list are skipped rather than searched.
        for (f2 in activity.supportFragmentManager.fragments) {
            if (f2 == null) continue
            f = f2.childFragmentManager.findFragmentByTag(tag)
            if (f != null) {
                return true
            }
            if (f2.isAdded) {
                for (f3 in f2.childFragmentManager.fragments) {
                    if (f3 == null) continue
                    if (f3.childFragmentManager.findFragmentByTag(tag) != null) {
                        return true
                    }
                }
            }
        }

        return false
    }

    fun createBrowserIntent(uri: Uri, context: Context): Intent? {
        val browserIntent = Intent(Intent.ACTION_VIEW, uri)
        // MATCH_ALL makes the query include activities that default filtering would drop.
        val probe = Intent(Intent.ACTION_VIEW, Uri.parse("https://"))
        val resolveInfos = context.packageManager.queryIntentActivities(probe, PackageManager.MATCH_ALL)

        // 処理できるアプリが1つ以下なら、アプリ選択なし
        if (resolveInfos.size < 2) {
            // With zero or one browser, the resolved default is pinned as the package; null is
            // returned only if nothing resolves at all.
            val resolveInfo = context.packageManager.resolveActivity(probe, PackageManager.MATCH_ALL)
                ?: return null

            browserIntent.setPackage(resolveInfo.activityInfo.packageName)
            return browserIntent
        }

        // Each browser gets its own copy of the view intent with setPackage applied, so the
        // chooser lists one entry per browser.
        val intentList = ArrayList<Parcelable>()
        for (resolveInfo in resolveInfos) {
            val intent = Intent(browserIntent)
            intent.setPackage(resolveInfo.activityInfo.packageName)
            intentList.add(intent)
        }

        // The chooser wraps an empty Intent, so its entries come only from EXTRA_INITIAL_INTENTS.
        return Intent.createChooser(Intent(), "ブラウザで開く").apply {
            putExtra(Intent.EXTRA_INITIAL_INTENTS, intentList.toTypedArray())
        }
    }

    /**
     * Adds &&v79 only for group B of 077_APPLY_NOT_FLOW; groups A and Z leave params untouched.
     */
    @JvmStatic
    fun putConfirmFlag(context: Context, params: MutableMap<String, Any>): Map<String, Any> {
        // 077_APPLY_NOT_FLOW
        val applyNotFlow = when (ExperimentConfig.getValue("077_APPLY_NOT_FLOW")) {
            "077_APPLY_NOT_FLOW_A_ORIGINAL" -> ApplyFlowType.A
            "077_APPLY_NOT_FLOW_B_SIMPLIFY" -> ApplyFlowType.B
            else -> ApplyFlowType.Z
        }
        var showConfirm: Boolean? = null
        if (applyNotFlow == ApplyFlowType.B) {
            // インスタンスを生成してから共有の設定を参照する
            BookmarkRequestSender(context)
            // BookmarkRequestSender.prefs must be non-null once the instance exists or the !!
            // throws; the stored flag is inverted, so a missing "showConfirm" (default true)
            // records false.
            showConfirm = !BookmarkRequestSender.prefs!!.preferences.getBoolean("showConfirm", true)
        }
        showConfirm?.let {
            params["&&v79"] = it
        }
        return params
    }

    /**
     * Null in, null out; otherwise the integer version code as decimal text.
     */
    @JvmStatic
    fun getVersionCodeString(_pi: PackageInfo?): String? {
        if (null == _pi) return null
        return _pi.versionCode.toString()
    }

    /**
     * Writes "ON" or "OFF" under &&v152 from the notification manager's current setting.
     */
    @JvmStatic
    fun putNotificationStatus(context: Context, params: MutableMap<String, Any>): Map<String, Any> {
        val isPush = if (NotificationHelper(context).notificationManager.areNotificationsEnabled()) "ON" else "OFF"
        params["&&v152"] = isPush


        return params
    }


    /**
     * Queries AppOpsManager.checkOpNoThrow through reflection for this app's uid and package.
     */
    fun isPostNotificationAllowed(context: Context): Boolean {
        try {
            // Each reflective lookup can fail; the catch blocks below turn every such failure into
            // true.
            val appOpsClass = Class.forName("android.app.AppOpsManager")
            val checkOpNoThrowMethod = appOpsClass.getMethod("checkOpNoThrow", Integer.TYPE, Integer.TYPE, String::class.java)
            // The field is static, so the object passed to get is ignored.
            val opPostNotificationValue = appOpsClass.getDeclaredField("OP_POST_NOTIFICATION")
            val value = opPostNotificationValue.get(Int::class.javaObjectType) as Int
            val applicationInfo = context.applicationInfo
            val intent = context.getSystemService(Context.APP_OPS_SERVICE)
            val checkOp: Int
            // Without applicationInfo the result is forced to 1, which is not 0 and so reports
            // false.
            if (null != applicationInfo) {
                checkOp = checkOpNoThrowMethod.invoke(intent, value, applicationInfo.uid, applicationInfo.packageName) as Int
            }
            else {
                checkOp = 1
            }
            // 0 is AppOpsManager.MODE_ALLOWED; any other mode counts as not allowed.
            return checkOp == 0
        }
        catch (e: ClassNotFoundException) {
            // Reflection errors and null pointers all report notifications as allowed.
            return true
        }
        catch (e: NoSuchMethodException) {
            return true
        }
        catch (e: NoSuchFieldException) {
            return true
        }
        catch (e: IllegalAccessException) {
            return true
        }
        catch (e: InvocationTargetException) {
            return true
        }
        catch (e: NullPointerException) {
            return true
        }
    }

    /**
     * Returns the assigned value itself only when it is one of the three known labels; null or
     * anything else gives "".
     */
    fun getSearchResultCountLabel(): String {
        val countLabel = ExperimentConfig.getValue("023_SEARCH_RESULT_COUNT")

        return if (StringUtils.equalsValue(countLabel, "023_SEARCH_RESULT_COUNT_A_NORMAL")) {
            "023_SEARCH_RESULT_COUNT_A_NORMAL"
        }
        else if (StringUtils.equalsValue(countLabel, "023_SEARCH_RESULT_COUNT_B_ADDED")) {
            "023_SEARCH_RESULT_COUNT_B_ADDED"
        }
        else if (StringUtils.equalsValue(countLabel, "023_SEARCH_RESULT_COUNT_C_ADDED")) {
            "023_SEARCH_RESULT_COUNT_C_ADDED"
        }
        else {
            ""
        }
    }

    /**
     * Returns true only when an activity was started.
     */
    fun openUri(
        activity: Activity,
        uri: Uri
    ): Boolean {
        var browserIntent = Intent(Intent.ACTION_VIEW, uri)
        // Only https URIs go through the browser chooser; other schemes, including http, are
        // launched directly with ACTION_VIEW.
        if (uri.toString().startsWith("https://")) {
            browserIntent =
                AppUtils.createBrowserIntent(
                    uri, activity)
                    ?: return false
        }

        // A direct launch with no matching activity returns false instead of throwing.
        return try {
            activity.startActivity(browserIntent)
            true
        }
        catch (ignored: ActivityNotFoundException) {
            false
        }
    }

    /**
     * Removes every match of regex from value, e.g. ("a1b2", "\\d") gives "ab".
     */
    @JvmStatic
    fun removeMatches(
        value: String?,
        regex: String?
    ): String {
        // An empty regex yields "" rather than the original value; an invalid regex makes
        // Pattern.compile throw PatternSyntaxException.
        return if (value.isNullOrEmpty() || regex.isNullOrEmpty()) {
            ""
        }
        else Pattern.compile(regex)
            .matcher(value)
            .replaceAll("")
    }

    /**
     * Opens a mail composer addressed to the bare address parsed from mailAddress; if no app
     * handles mailto, a toast event is posted instead.
     */
    fun sendMail(activity: Activity, mailAddress: String) {
        val intent = Intent()
        intent.setAction(Intent.ACTION_SENDTO)
        intent.setData(Uri.parse("mailto:"))
        // EXTRA_EMAIL takes an array, here with exactly one recipient.
        intent.putExtra(Intent.EXTRA_EMAIL, arrayOf(extractEmailAddress(mailAddress)))
        try {
            activity.startActivity(intent)
        }
        catch (ignored: ActivityNotFoundException) {
            // The toast is delivered through the default EventBus, so it appears only if some
            // subscriber handles ToastMessage.
            EventBus.getDefault().post(ToastMessage().apply {
                message = ""
                message = activity.resources.getString(R.string.message_mailer_not_fonund)
                duration = 0
            })
        }
    }

    fun extractEmailAddress(mailAddress: String): String {
        if (mailAddress.indexOf('<') < 0) {
            return mailAddress
        }
        val address = mailAddress.substring(
            mailAddress.indexOf('<') + 1,
            mailAddress.lastIndexOf('>'))
        return address
    }

    /**
     * Each recognised extra is removed as soon as it is acted on, so handling the same intent
     * again does not repeat the effect.
     */
    fun handleTrackingExtras(intent: Intent, application: PDTApplication) {
        // A push-tracking flag sets the application's login flag.
        if (intent.getBooleanExtra("TRACK_PUSH_KEY", false)) {
            intent.removeExtra("TRACK_PUSH_KEY")
            application.loginFlag.set(true)
        }

        // The work-career push flag marks the default resume form builder as needing a sync.
        if (intent.getBooleanExtra("TRACK_PUSH_FOR_WORK_CAREER_KEY", false)) {
            intent.removeExtra("TRACK_PUSH_FOR_WORK_CAREER_KEY")
            ResumeFormBuilder.DEFAULT.pendingSync = true
        }

        // A deep-link flag sets the application's resume flag.
        if (intent.getBooleanExtra("TRACK_DEEP_LINK_KEY", false)) {
            intent.removeExtra("TRACK_DEEP_LINK_KEY")
            application.resumeFlag.set(true)
        }

        // A silent-push URI parameter is moved from the intent into the application's
        // pendingMessage.
        intent.getStringExtra("KEY_SILENT_PUSH_URI_PARAM")
            ?.let {   // サイレントPushのパラメータがあれば保持する
                intent.removeExtra("KEY_SILENT_PUSH_URI_PARAM")
                application.pendingMessage = it
            }
    }

    /** 端末の ID (Settings.Secure.ANDROID_ID) */
    @JvmStatic
    fun getDeviceId(context: Context): String =
        android.provider.Settings.Secure.getString(context.contentResolver, android.provider.Settings.Secure.ANDROID_ID).orEmpty()

    /** SHA-256 の16進文字列 */
    @JvmStatic
    fun hash(value: String): String =
        java.security.MessageDigest.getInstance("SHA-256").digest(value.toByteArray()).joinToString("") { "%02x".format(it) }

    /** 保存済みのアクセストークン (復号したもの)。無ければ "" */
    @JvmStatic
    fun loadAccessToken(context: Context): String =
        ((context.applicationContext as jp.co.solnevan.agent.pdt.android.PDTApplication).applicationComponent as di.AppComponent)
            .accessTokenStoreProvider.get().getAccessToken()

    /** API に送るアクセストークン: 前後の空白を除き、無ければ "" */
    @JvmStatic
    fun formatAccessToken(token: String?): String = token?.trim().orEmpty()
}
