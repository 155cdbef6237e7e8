/*
 * Decides whether an incoming link must pass through the splash screen, and builds the intent that
 * hands a link to the main screen on the home tab.
 */
package jp.co.solnevan.agent.pdt.android.util

import android.content.Context
import android.content.Intent
import android.net.Uri
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import jp.co.solnevan.agent.pdt.android.view.TabId

/**
 * The app's deep-link helpers (a link from BrowseIntentActivity or a push).
 */
object DeepLinkHelper {
    /** A link goes through the splash unless a screen of the app is open and a user is signed in. */
    @JvmStatic
    fun goesThroughSplash(uri: Uri, context: Context): Boolean {
        val component = (context.applicationContext as PDTApplication).applicationComponent
        // True when no activity is counted as open (a count of 0 or less) or when no access token
        // is stored; either condition alone sends the link through the splash.
        return component.applicationVisibilityModelProvider.get().activityCount <= 0 ||
            !component.accessTokenStoreProvider.get().hasAccessToken()
    }

    /** The running main screen takes the link on (it reads the link from the intent's data). */
    @JvmStatic
    fun mainScreenIntent(uri: Uri, context: Context, needLoading: Boolean): Intent =
        ValdaBexActivity.createIntent(context, TabId.TAB_ID_HOME, needLoading).setData(uri)
}
