/*
 * A/B variants are kept in a shared map that FetchTask fills. Its background thread waits up to
 * ten seconds for KARTE's Variables.fetch, then copies each listed name's string value into
 * experiments. The getters only read that map, so until a fetch succeeds, and for any name without
 * a value, every getter returns null.
 */
package experiment

import android.content.Context
import android.os.AsyncTask
import io.karte.android.variables.Variables
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * The A/B test variants by experiment name ("080_BOOKMARK_FB" -> "080_BOOKMARK_FB_B_REASON").
 * They are delivered as KARTE variables under the experiment's name; PDTApplication fetches them
 * at start through FetchTask. A name with no delivered variant reads null, which every caller
 * takes as its group Z.
 */
object ExperimentConfig {
    /** The experiments the app reads. */
    val NAMES = listOf(
        "023_SEARCH_RESULT_COUNT", "027_CP_LIST_DEFAULT_SORT", "073_LINE_IN_SEARCH",
        "076_APPEAL_BOOKMARK", "077_APPLY_NOT_FLOW", "079_APPLY_CONFIRM", "080_BOOKMARK_FB",
        "081_INTERVIEW_APPT", "082_JOB_FEED2", "083_RECOMMEND_UI", "084_RECOMMEND_LOGIC",
        "085_REC_APPLIED"
    )

    /**
     * Written from FetchTask's background thread and read from others, hence the concurrent map.
     * The code here only puts into it, so a variant from an earlier fetch stays when a later fetch
     * delivers none.
     */
    @JvmField
    val experiments: MutableMap<String, String> = ConcurrentHashMap()

    /** When the last fetch started (ms). */
    @JvmField
    var lastFetchTime: Long = 0L

    /** How long fetched variants are used before the next start fetches again (ms). */
    @JvmField
    var cacheDuration: Long = TimeUnit.HOURS.toMillis(1)

    @JvmStatic
    fun get(name: String): String? = experiments[name]

    /**
     * getValue, getVariant, getGroup and getString are plain aliases of get.
     */
    @JvmStatic
    fun getValue(name: String): String? = get(name)

    @JvmStatic
    fun getVariant(name: String): String? = get(name)

    @JvmStatic
    fun getGroup(name: String): String? = get(name)

    @JvmStatic
    fun getString(name: String): String? = get(name)

    interface FetchCallback {
        fun onSuccess()
        fun onFailure()
    }

    /**
     * Fetches the KARTE variables off the main thread and keeps each experiment's variant; the
     * callback hears on the main thread whether the fetch went through.
     */
    class FetchTask(
        context: Context,
        private val callback: FetchCallback
    ) : AsyncTask<Void, Void, Boolean>() {

        override fun doInBackground(vararg params: Void?): Boolean {
            // The fetch answers through a callback. The latch turns it into a blocking wait on
            // this background thread, and countDown makes the write to fetched visible once await
            // returns.
            val done = CountDownLatch(1)
            var fetched = false
            Variables.fetch { success ->
                fetched = success
                done.countDown()
            }
            // On timeout or a failed fetch nothing is copied, and variants from earlier fetches
            // stay.
            if (!done.await(FETCH_TIMEOUT_SECONDS, TimeUnit.SECONDS) || !fetched) {
                return false
            }
            for (name in NAMES) {
                // getString(null) gives null for a name with no delivered value, and then nothing
                // is stored.
                Variables.get(name).getString(null)?.let { experiments[name] = it }
            }
            return true
        }

        override fun onPostExecute(result: Boolean) {
            if (result) callback.onSuccess() else callback.onFailure()
        }
    }

    private const val FETCH_TIMEOUT_SECONDS = 10L
}
