/*
 * Shows the splash layout and, after a fixed one-second delay, runs one task that it picks from
 * the launch intent. A plain launch, or a push flagged with EXTRA_KARTE_PUSH, goes through
 * Mode.Launcher; any other mode goes through Mode.Navigation. Both use Mode.isSignedIn to choose
 * between the main screen and login, then hand the resulting intent to an ActivityResultConsumer.
 * SplashNavigator builds the intent that reopens this activity with a mode. The delayed task is
 * kept so that onDestroy can remove it from the handler, and it never runs after the activity is
 * gone.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import androidx.activity.addCallback
import androidx.appcompat.app.AppCompatActivity
import app.core.AccessTokenStore
import app.reception.ActivityResultConsumer
import app.reception.SplashModeRunnable
import app.reception.SplashNavigationTask
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.util.KarteTracker
import jp.co.solnevan.agent.pdt.android.util.KarteViewEventTracker
import java.util.function.Consumer

/**
 * スプラッシュ画面（ランチャー）
 *
 * Opened from the launcher, it goes to the main screen when an access token is stored (and auto
 * login is on) and to the login screen otherwise. Opened for a link (custom scheme, App Links, push) it takes the link on
 * to the same screens. The next screen starts once the start-up A/B settings are in
 * (PDTApplication.appForegroundState), and the splash then finishes.
 */
class SplashActivity : AppCompatActivity() {

    /**
     * Where the splash was opened from. Launcher and Navigation carry the two ways on.
     */
    enum class Mode {
        /**
         * Modes travel as a Serializable extra under EXTRA_MODE. There is no launcher value: when
         * the extra is absent, fromActivity returns null, and that null means a launcher start.
         */
        FROM_ACTION_VIEW,
        FROM_APP_LINKS,
        FROM_PUSH;

        /**
         * Start from the launcher: the main screen with a stored token, otherwise login. A link
         * goes with it unless isWebViewLaunchStop (a KARTE push shows its own page).
         */
        object Launcher {
            @JvmStatic
            @JvmOverloads
            fun launch(
                activity: AppCompatActivity,
                loginStateModel: AccessTokenStore,
                uri: Uri?,
                isWebViewLaunchStop: Boolean,
                consumer: Consumer<Intent> = Mode.createResultConsumer(activity)
            ) {
                // The main-screen intent comes from ValdaBexActivity.createLoginIntent with
                // needLoading false, so it opens the home tab and clears the task.
                val intent = if (Mode.isSignedIn(activity, loginStateModel)) {
                    ValdaBexActivity.createLoginIntent(activity, false)
                } else {
                    Mode.createLoginIntent(activity)
                }
                // With isWebViewLaunchStop set, the data is replaced by null, so the next screen
                // receives no link at all.
                consumer.accept(intent.setData(if (isWebViewLaunchStop) null else uri))
            }
        }

        /**
         * Take a link on: to the main screen with a stored token, otherwise to login; the link and
         * its tracking extras go with it.
         */
        object Navigation {
            fun navigate(
                activity: AppCompatActivity,
                loginStateModel: AccessTokenStore,
                uri: Uri?,
                destination: Mode?
            ) {
                val intent = if (Mode.isSignedIn(activity, loginStateModel)) {
                    ValdaBexActivity.createLoginIntent(activity, false)
                } else {
                    Mode.createLoginIntent(activity)
                }
                // All of the splash's own extras are copied over; the two splash-only keys are
                // then removed, so the next screen never sees a splash mode or the push flag.
                intent.data = uri
                activity.intent.extras?.let { intent.putExtras(it) }
                intent.removeExtra(EXTRA_MODE)
                intent.removeExtra(EXTRA_KARTE_PUSH)
                if (destination == Mode.FROM_PUSH) {
                    // Only FROM_PUSH adds the tracking flag; FROM_ACTION_VIEW and FROM_APP_LINKS
                    // pass the link without it.
                    intent.putExtra("TRACK_PUSH_KEY", true)
                }
                Mode.createResultConsumer(activity).accept(intent)
            }
        }

        companion object {
            /**
             * Starts the given intent and finishes the activity once the start-up settings are in.
             */
            @JvmStatic
            fun create(activity: AppCompatActivity): Consumer<Intent> = ActivityResultConsumer(activity)

            @JvmStatic
            fun createResultConsumer(activity: AppCompatActivity): Consumer<Intent> =
                ActivityResultConsumer(activity)

            /**
             * The mode the activity was opened with, null when opened from the launcher.
             */
            @JvmStatic
            fun fromActivity(activity: AppCompatActivity): Mode? =
                activity.intent.getSerializableExtra(EXTRA_MODE) as Mode?

            /**
             * A stored token opens the main screen only with 次回から自動でログインする on (AuthModel's
             * auto_login): a login with it off lasts until the app is closed.
             */
            internal fun isSignedIn(activity: AppCompatActivity, loginStateModel: AccessTokenStore): Boolean =
                loginStateModel.hasAccessToken() &&
                    (activity.application as PDTApplication).applicationComponent.authModelProvider.get().isAutoLoginEnabled

            /**
             * The login screen opens in OnAppStart mode; this is the same intent that the drawer's
             * logout builds, apart from its flags.
             */
            internal fun createLoginIntent(context: Context): Intent =
                Intent(context, LoginActivity::class.java)
                    .putExtra("mode", LoginActivity.LoginMode.OnAppStart)
                    .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
        }
    }

    /**
     * Builds the intent that opens the splash for a link.
     */
    object SplashNavigator {
        /**
         * NEW_TASK | CLEAR_TASK starts the splash at the root of a fresh task and drops any
         * screens that were already in it.
         */
        @JvmStatic
        fun createIntent(context: Context, uri: Uri?, mode: Mode, isKartePush: Boolean): Intent =
            Intent(context, SplashActivity::class.java)
                .setData(uri)
                .putExtra(EXTRA_MODE, mode)
                .putExtra(EXTRA_KARTE_PUSH, isKartePush)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
    }

    /**
     * Bound to the main looper, so the delayed task runs on the UI thread where it can start
     * activities.
     */
    private val handler = Handler(Looper.getMainLooper())
    /**
     * Kept only so that onDestroy can cancel the task if it has not run yet.
     */
    private var pending: Runnable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_splash)
        // Back does nothing on the splash.
        onBackPressedDispatcher.addCallback(this, true, SplashBackPressCallback)

        val loginStateModel = (application as PDTApplication).loginStateModel
        val uri = intent.data
        val mode = Mode.fromActivity(this)
        val isKartePush = intent.getBooleanExtra(EXTRA_KARTE_PUSH, false)
        // A KARTE push shows its own content, so it opens the main screen without the link's page.
        val task = if (mode == null || isKartePush) {
            // isKartePush is passed as isWebViewLaunchStop, so a flagged push opens the main or
            // login screen without its link. A null mode is the plain launcher start.
            SplashModeRunnable(Mode.Launcher, this, loginStateModel, uri, isKartePush)
        } else {
            SplashNavigationTask(Mode.Navigation, this, loginStateModel, uri)
        }
        pending = task
        // The next screen is chosen SPLASH_DELAY_MILLIS (1000 ms) after onCreate, not immediately.
        handler.postDelayed(task, SPLASH_DELAY_MILLIS)
    }

    override fun onResume() {
        super.onResume()
        KarteTracker.trackView(KarteViewEventTracker.SplashPage)
    }

    override fun onDestroy() {
        // Removing the task prevents a splash that is closed within the first second from still
        // starting the next screen.
        pending?.let { handler.removeCallbacks(it) }
        super.onDestroy()
    }

    companion object {
        const val EXTRA_MODE = "SPLASH_MODE"
        const val EXTRA_KARTE_PUSH = "SPLASH_KARTE_PUSH"
        const val SPLASH_DELAY_MILLIS = 1000L
    }
}
