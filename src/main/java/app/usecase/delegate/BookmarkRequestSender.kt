package app.usecase.delegate

import android.content.Context
import app.preference.PreferenceHelper

/**
 * Sends the job-offer bookmark and list requests for a screen. Building one opens the shared
 * job-offer list settings (e.g. "showConfirm", whether applying asks for confirmation).
 */
class BookmarkRequestSender(context: Context) {

    init {
        prefs = PreferenceHelper(context.applicationContext, "jobOfferListSetting")
    }

    companion object {
        /** Set by the first sender built; null until then. */
        @JvmStatic
        var prefs: PreferenceHelper? = null
    }
}
