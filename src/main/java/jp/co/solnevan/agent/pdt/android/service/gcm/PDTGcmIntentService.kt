/*
 * Turns incoming push messages into notifications, from two sources: JSON payloads passed by the
 * parent service to showNotification(json), and Karte messages caught in onMessageReceived. A
 * message whose link host is get_saved_condition_new_job is not shown at once. It is logged as a
 * silent push open and handed to a new-job coroutine, with this service as its listener, on an IO
 * dispatcher. onNewJobMessage and onNewJobKarteMessage then put the new-job count into the body
 * and show it with a fixed saved_search_condition URI. Both display paths record PUSH_RECEIVE and
 * open PushDialogActivity when no activity is active. onCreate must run first, because it fills
 * the lateinit models both paths use.
 */
package jp.co.solnevan.agent.pdt.android.service.gcm

import android.annotation.SuppressLint
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.net.Uri
import android.os.SystemClock
import android.text.Html
import android.text.Spanned
import android.util.Log

import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope

import analytics.AnalyticsEvent

import app.core.AnalyticsTracker
import app.core.AppLifecycleModel

import app.text3.PDTGcmIntentServiceMessage
import app.text3.PushMessageParser

import app.viewmodel2.NewJobCheckCoroutine
import app.viewmodel2.NewJobCheckKarteCoroutine
import app.viewmodel2.NewJobCheckViewModel

import jp.co.solnevan.agent.pdt.android.util.DeepLinkHelper
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson

import conversion.ConversionException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import di.AppComponent

import androidx.core.app.NotificationCompat

import preference.PreferenceHolder

import io.karte.android.notifications.KarteAttributes
import io.karte.android.notifications.MessageHandler
import io.karte.android.notifications.Notifications

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.PushDialogActivity
import jp.co.solnevan.agent.pdt.android.activity.SplashActivity
import jp.co.solnevan.agent.pdt.android.util.AppUtils

import calvizo.pusna.rs.LegacyMessagingService

import com.google.gson.reflect.TypeToken

class PDTGcmIntentService : LegacyMessagingService(), NewJobCheckViewModel.NewJobCheckListener {

    /**
     * Built in init from the service itself; onMessageReceived reads its "karte_push" flag, which
     * defaults to true when unset.
     */
    val prefs: PreferenceHolder

    /**
     * Assigned in onCreate from the application component; reading it or siteCatalystModel before
     * then throws UninitializedPropertyAccessException.
     */
    lateinit var appLifecycleModel: AppLifecycleModel

    lateinit var siteCatalystModel: AnalyticsTracker


    init {
        prefs = PreferenceHolder(this)
    }

    @SuppressLint("LogNotTimber")
    override fun showNotification(json: String?) {
        try {
            // A null payload is parsed as the empty string; if parsing throws ConversionException
            // the payload is logged and no notification is shown.
            val msg = PushMessageParser.parseMessage(json ?: "")
            val uri = msg.url?.let { Uri.parse(it) }
            // The host is lowercased before the comparison, so upper-case hosts also match; a
            // missing URL or host falls through to the plain notification.
            if (uri != null && "get_saved_condition_new_job" == uri.host?.lowercase()) {
                // 新着案件プッシュの受取
                trackSilentPushOpen(uri)
                // A fresh view model is created for each message straight from the factory, and
                // its scope runs the check on Dispatchers.IO, off the calling thread.
                val viewModel = ViewModelProvider.NewInstanceFactory().create(NewJobCheckViewModel::class.java)
                val param = NewJobCheckCoroutine(this, this, msg)
                viewModel.viewModelScope.launch(Dispatchers.IO) { param.run() }
            } else {
                showNotification(msg, uri, null)
            }
        } catch (e: ConversionException) {
            Log.d("convertMessageJson", "message -> " + json, e)
        }
    }

    fun showNotification(pushMessage: PDTGcmIntentServiceMessage, uri: Uri?, silentPushUriParam: String?) {
        val title = pushMessage.title
        val message = pushMessage.message
        // Uptime truncated to Int serves as both the notification id and the PendingIntent request
        // code, so successive pushes normally stack rather than replace each other; for example
        // 5,000,000,000 ms becomes 705,032,704.
        val requestCode = SystemClock.uptimeMillis().toInt()
        val notificationManager = this.notificationManager
        // The default channel is created only when it does not exist yet. createDefaultChannel() creates it and
        // returns it.
        if (notificationManager?.getNotificationChannel(DEFAULT_CHANNEL_ID) == null) {
            createDefaultChannel()
        }
        run {
            val params = HashMap<String, Any>()
            params.put("&&c69", "pushReceive")
            // The "&&v166" key is filled only on the new-job path, where onNewJobMessage passes
            // the test id; ordinary pushes send just "&&c69".
            if (silentPushUriParam != null) { params.put("&&v166", silentPushUriParam) }
            siteCatalystModel.track(AnalyticsEvent.PUSH_RECEIVE, params)
        }
        var intent: Intent?
        if (uri != null && !DeepLinkHelper.goesThroughSplash(uri, this)) {
            intent = DeepLinkHelper.mainScreenIntent(uri, this, false)
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP
            intent.putExtra("TRACK_PUSH_KEY", true)
        } else {
            intent = SplashActivity.SplashNavigator.createIntent(this, uri, SplashActivity.Mode.FROM_PUSH, false)
        }
        // カスタムURLSchemeを解析してIntentを設定する
        intent?.putExtra("TRACK_DEEP_LINK_KEY", true)
        if (silentPushUriParam != null) { intent?.putExtra("KEY_SILENT_PUSH_URI_PARAM", silentPushUriParam) }

        val largeIcon = BitmapFactory.decodeResource(this.resources, R.drawable.ic_push_notification_large)
        val builder = NotificationCompat.Builder(this, DEFAULT_CHANNEL_ID)
        builder.setSmallIcon(R.drawable.ic_push_notification)
        builder.setLargeIcon(largeIcon)
        builder.setContentTitle(TitleFormatter.formatTitle(this, title))
        val style = NotificationCompat.BigTextStyle()
        style.bigText(message)
        builder.setStyle(style)
        builder.setTicker(message)
        builder.setContentText(message)
        // With FLAG_IMMUTABLE the extras put on the intent above are fixed when the PendingIntent
        // is created.
        builder.setContentIntent(PendingIntent.getActivity(this, requestCode, intent, PendingIntent.FLAG_IMMUTABLE))
        builder.setAutoCancel(true)
        builder.setDefaults(3)
        val notification = builder.build()
        notificationManager?.notify(requestCode, notification)

        if (AppUtils.isPostNotificationAllowed(applicationContext)) {
            // ポップアップ表示する
            if (appLifecycleModel.activeCount <= 0) {
                val intent = PushDialogActivity.ShowDialogIntentFactory.createIntent(requestCode, applicationContext, uri, pushMessage.title, pushMessage.message, "pusna")
                applicationContext.startActivity(intent)
            }
        }
    }

    override fun onNewJobMessage(pushMessage: PDTGcmIntentServiceMessage, newJobCount: Int) {
        // 新着件数を本文に反映して通知する
        val uri = Uri.Builder().scheme("r-agent.pdt").authority("saved_search_condition").build()
        // The body is rewritten in place on the message object before it is shown.
        pushMessage.message = resolveMessageBody(newJobCount, pushMessage.message)
        val searchConditionWithNewJobOfferTestId = if (pushMessage.url != null) {
                    val url = Uri.parse(pushMessage.url)
                    url.getQueryParameter("searchConditionWithNewJobOfferTestId")
                } else {
                    null
                }
        showNotification(pushMessage, uri, searchConditionWithNewJobOfferTestId)
    }

    override fun onCreate() {
        super.onCreate()
        // The application component supplies both models; a PDTApplication whose component is not
        // an AppComponent would fail this cast.
        val component = (application as PDTApplication).applicationComponent as AppComponent
        appLifecycleModel = component.appLifecycleModelProvider.get()
        siteCatalystModel = component.siteCatalystModelProvider.get()
    }

    //
    // デバイストークン取得
    //

    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // The refreshed token is registered with Karte after the parent's own handling.
        Notifications.registerFCMToken(token)
    }

    object TitleFormatter {
        fun formatTitle(context: Context, title: String?): Spanned {
            // A null or empty title falls back to the string resource. The text is wrapped in bold
            // tags and inserted as-is, so any markup already in the title is rendered too.
            return Html.fromHtml("<b>" + (if (title != null && title.isNotEmpty()) title else context.getString(R.string.push_notification_title)) + "</b>", Html.FROM_HTML_MODE_LEGACY)
        }
    }

    //
    // Karte通知
    //
    
    /** Karte用 call back */
    override fun onMessageReceived(remoteMessage: RemoteMessage) {
        // Karte messages stop here. They are dropped without a notification when posting is not
        // allowed, when the "karte_push" preference is false, or when the message has no link.
        if (MessageHandler.canHandleMessage(remoteMessage)) {
            if (AppUtils.isPostNotificationAllowed(applicationContext) && prefs.sharedPreferences().getBoolean("karte_push", true)) {
                val notificationManager = this.notificationManager

                // notification channel作成
                // Create a new notification channel valid only for push notifications in this app
                var channel = notificationManager?.getNotificationChannel(KARTE_DEFAULT_CHANNEL_ID)
                if (channel == null) {
                    channel = NotificationChannel(KARTE_DEFAULT_CHANNEL_ID,
                        getString(R.string.notification_channel_name_karte),
                        NotificationManager.IMPORTANCE_DEFAULT)
                    channel.lightColor = Color.BLUE
                    channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
                    notificationManager?.createNotificationChannel(channel)
                }

                val message = MessageHandler.extractKarteAttributes(remoteMessage)

                if (message?.link != null) {
                    val uri = Uri.parse(message.link)
                    if (uri != null && "get_saved_condition_new_job" == uri.host?.lowercase()) {
                        // 新着案件プッシュの受取
                        trackSilentPushOpen(uri)
                        val viewModel = ViewModelProvider.NewInstanceFactory().create(NewJobCheckViewModel::class.java)
                        val param = NewJobCheckKarteCoroutine(this, this, remoteMessage)
                        // The Karte coroutine is invoked with the launched coroutine's scope; it
                        // receives the raw RemoteMessage so that onNewJobKarteMessage can
                        // re-extract the attributes.
                        viewModel.viewModelScope.launch(Dispatchers.IO) { param(this) }
                    } else {
                        showKarteNotification(remoteMessage, message, uri, null)
                    }
                }
            }
        }
        else {
            // Karte以外のプッシュは親クラスで処理する
            super.onMessageReceived(remoteMessage);
        }
    }

    /** Karte用 通知処理 */
    fun showKarteNotification(remoteMessage: RemoteMessage, message: KarteAttributes, uri: Uri?, silentPushUriParam: String?) {
        // 通知がタップされたことをトラッキングするため URI に追加
        val uriWithTrackOffer = if (uri == null) null else
            if (silentPushUriParam == null)
                uri.buildUpon().appendQueryParameter("keyActionViewKeyFromKartePush", "FROM_KARTE_PUSH").build()
            else
                uri.buildUpon().appendQueryParameter("keyActionViewSilentPushUriParam", silentPushUriParam).build()

        // krt_attributesのタイトル・本文・URLを書き換える
        val title = message.title
        val body = message.body
        // The krt_attributes JSON in the message data is rewritten so Karte's handler shows the
        // corrected title, body and tracked URL. If the key is missing, fromJson yields null and
        // the data is left untouched; a null URI is stored as the string "null".
        val correctedMessage: MutableMap<String, String?>? = Gson().fromJson(remoteMessage.data["krt_attributes"],  object : TypeToken<MutableMap<String, String?>>() {}.type)
        correctedMessage?.let{
            it["title"] = title
            it["body"] = body
            it["url"] = ""+(uriWithTrackOffer)
            remoteMessage.data["krt_attributes"] = Gson().toJson(it)
        }

        // 通知タップ時のIntentを設定する
        val intent = Intent(Intent.ACTION_VIEW, uriWithTrackOffer)
        intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
        val requestCode = SystemClock.uptimeMillis().toInt()

        val builder = NotificationCompat.Builder(this, KARTE_DEFAULT_CHANNEL_ID)
        builder.setContentTitle(TitleFormatter.formatTitle(applicationContext, message.title))
        builder.setContentText(message.body)
        builder.setTicker(message.body)
        builder.setAutoCancel(true)
        builder.setDefaults(3)
        builder.setContentIntent(PendingIntent.getActivity(
            applicationContext,
            requestCode,
            intent,
            PendingIntent.FLAG_IMMUTABLE
        ))

        // 画像の取得
        var myBitmap: Bitmap? = null
        var fileUrl: URL? = null
        try {
            // The image is downloaded synchronously on the calling thread. A null or malformed
            // fileUrl raises MalformedURLException, an IOException, and so falls back to the text
            // style below.
            fileUrl = URL(message.fileUrl)
            val connection = fileUrl.openConnection() as HttpURLConnection
            connection.doInput=true
            connection.connect()
            val input = connection.inputStream
            myBitmap = BitmapFactory.decodeStream(input)
        } catch (ioException: IOException) {
            // 画像が取得できない場合は画像無しで表示する
        }
        if (myBitmap != null) {
            // 画像がある
            val style = NotificationCompat.BigPictureStyle()
            style.bigPicture(myBitmap)
            style.setBigContentTitle(message.title)
            style.setSummaryText(message.body)
            builder.setStyle(style)
        } else {
            // 画像無し、描画しない
            val style = NotificationCompat.BigTextStyle()
            style.setBigContentTitle(message.title)
            style.bigText(message.body)
            builder.setStyle(style)
        }

        var params = HashMap<String, Any>()
        params.put("&&c69", "pushReceive")
        if (silentPushUriParam != null) { params.put("&&v166", silentPushUriParam) }
        siteCatalystModel.track(AnalyticsEvent.PUSH_RECEIVE, params)

        // notification 表示
        MessageHandler.handleMessage(this, remoteMessage.data, intent)

        // Unlike the pusna path this passes request code 0. The permission check was already made
        // in onMessageReceived, before any Karte display path starts.
        if (appLifecycleModel.activeCount <= 0) {
            val intent = PushDialogActivity.ShowDialogIntentFactory.createIntent(0, applicationContext, uriWithTrackOffer, message.title, message.body, "karte")
            applicationContext.startActivity(intent)
        }
    }

    /**
     * Registering a channel under an id that already exists updates that channel rather than
     * adding a second one, so repeated calls are harmless.
     */
    override fun createDefaultChannel(): NotificationChannel {
        // Create a new notification channel valid only for push notifications in this app
        val channel = NotificationChannel(DEFAULT_CHANNEL_ID,
            getString(R.string.notification_channel_name),
            NotificationManager.IMPORTANCE_DEFAULT)
        channel.lightColor = Color.BLUE
        channel.lockscreenVisibility = Notification.VISIBILITY_PRIVATE
        notificationManager?.createNotificationChannel(channel)
        return channel
    }

    override fun getDefaultChannelId(): String {
        return DEFAULT_CHANNEL_ID
    }

    /**
     * The attributes are re-extracted from the message, the body gets the count, and the test id
     * comes from the original link, which onMessageReceived already checked is non-null.
     */
    override fun onNewJobKarteMessage(remoteMessage: RemoteMessage, newJobCount: Int) {
        val uri = Uri.Builder().scheme("r-agent.pdt").authority("saved_search_condition").build()
        val message = MessageHandler.extractKarteAttributes(remoteMessage)
        message?.let {
            it.body = resolveMessageBody(newJobCount, it.body)
            val searchConditionWithNewJobOfferTestId = Uri.parse(it.link).getQueryParameter("searchConditionWithNewJobOfferTestId")
            showKarteNotification(remoteMessage, message = it, uri = uri, searchConditionWithNewJobOfferTestId)
        }
    }

    /**
     * Every "%new%" in the body becomes the count, so "%new% new jobs" with 3 gives "3 new jobs".
     * A null or empty body uses the resource string formatted with the count instead.
     */
    fun resolveMessageBody(newJobCount: Int, message: String?): String {
        return if (message.isNullOrEmpty()) {
            getString(R.string.push_new_job_default_message, newJobCount)
        } else {
            message.replace("%new%", newJobCount.toString())
        }
    }

    fun trackSilentPushOpen(uri: Uri) {
        val params = HashMap<String, Any>()
        // Notification-permission status is added first; the test id goes under "&&v166" only when
        // it is present and non-empty.
        AppUtils.putNotificationStatus(this, params)
        val queryParameter = uri.getQueryParameter("searchConditionWithNewJobOfferTestId")
        if (!queryParameter.isNullOrEmpty()) {
            params["&&v166"] = uri.getQueryParameter("searchConditionWithNewJobOfferTestId")
        }
        siteCatalystModel.track(AnalyticsEvent.SILENT_PUSH_OPEN_APP, params)
    }

    companion object {
        /**
         * Separate channel ids keep pusna and Karte notifications in separate user-visible
         * channels.
         */
        private const val DEFAULT_CHANNEL_ID = "pdt_notification_channel"
        private const val KARTE_DEFAULT_CHANNEL_ID = "pdt_notification_karte_channel"

    }
}
