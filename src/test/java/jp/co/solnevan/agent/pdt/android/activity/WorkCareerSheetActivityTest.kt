/*
 * Exercises WorkCareerSheetActivity against the class's server, set up the way the profile
 * screen's path would set it up. A Retrofit client made here signs in, passes the re-login check
 * and fetches the sheet, which is handed to the activity as an intent extra. The test edits the
 * qualification field, touches temporary save and confirms in the message dialog of the sheet
 * fragment. It then re-fetches from the server until the stored save timestamp differs from the
 * fetched one, and checks the stored name and the on-screen notice. The same activity then follows
 * the job-history row into WorkCareerSheetDetailActivity and its sample link, and the skill sample
 * link, checking each activity started.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import app.contracts.ResumeInfo
import app.network.RetrofitHolder
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.career.WorkCareerSheetFragment
import jp.co.solnevan.agent.pdt.android.fragment.search.touch
import jp.co.solnevan.agent.pdt.android.network.service.WorkCareerRestService
import network.HttpClientFactory
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/**
 * On the career sheet a touch on a job-history row opens its detail and one on 記入例 the samples; a
 * qualification edited on the sheet is kept on the server by 一時保存.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "ja-rJP-w360dp-h640dp-xhdpi")
class WorkCareerSheetActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    @Test
    fun editedSheetIsSaved() {
        // A client of its own reaches the server outside the UI, both for setup and for reading
        // back what the save stored.
        val retrofit = RetrofitHolder(HttpClientFactory(null).get()).retrofit
        val app = RuntimeEnvironment.getApplication() as PDTApplication
        val token = StandInServer.signIn()
        val career = retrofit.create(WorkCareerRestService::class.java)
        // The sheet opens after the password was entered again (the profile screen's path).
        career.callReLoginCheckApi("device-1", token, "Taro2026pass").execute()
        // !! fails the test at once if the fetch returns no body.
        val sheet = career.callWorkCareerGetApi("1", token).execute().body()!!

        val intent = Intent(app, WorkCareerSheetActivity::class.java).putExtra("WORK_CAREER_CALL_DTO_ARG_KEY", sheet)
        val activity = Robolectric.buildActivity(WorkCareerSheetActivity::class.java, intent).setup().get()
        // Lets the sheet's delayed setup run before its fields are edited.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))

        activity.findViewById<EditText>(R.id.under_layer_qualification_name_edit).setText("応用情報技術者試験")
        // Temporary save asks for confirmation first; the dialog lives in the sheet fragment's
        // child fragment manager under MESSAGE_FRAGMENT_TAG.
        touch(activity.findViewById(R.id.button_work_career_sheet_temp))
        shadowOf(Looper.getMainLooper()).idle()
        // first throws if the activity holds no WorkCareerSheetFragment.
        val sheetFragment = activity.supportFragmentManager.fragments.first { it is WorkCareerSheetFragment }
        val confirm = sheetFragment.childFragmentManager.findFragmentByTag("MESSAGE_FRAGMENT_TAG") as DialogFragment
        // This button of the confirmation dialog is the one that goes on with the save in this
        // flow.
        touch(confirm.dialog!!.findViewById(R.id.work_career_message_dialog_other))

        // Declared outside the wait so the last fetch is still available for the checks after it.
        var saved: ResumeInfo? = null
        StandInServer.idleUntil {
            saved = career.callWorkCareerGetApi("1", token).execute().body()
            // A timestamp different from the one fetched before editing shows that a new temporary
            // save reached the server; each round fetches again.
            saved!!.jobHistoryTmpSaveTstamp != sheet.jobHistoryTmpSaveTstamp
        }
        assertEquals("応用情報技術者試験", saved!!.qualificationList[0].qualificationName)
        // the sheet stays open and says so (not the default error words)
        fun shows(v: android.view.View): Boolean = (v as? android.widget.TextView)?.text?.toString() == "職務経歴書を一時保存しました。" ||
            (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).any { shows(g.getChildAt(it)) } } == true
        StandInServer.idleUntil { shows(activity.window.decorView) }
        // the message leaves the screen
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4))

        // a touch on the job-history row (the company name shows inside it) opens that history's detail
        val row = activity.findViewById<android.view.View>(R.id.under_layer_experience_relative_container)
        // Confirms the touched row is the history whose company name the fetched sheet holds.
        assertEquals("株式会社サンプル開発", row.findViewById<android.widget.TextView>(R.id.under_layer_experience_corp_name).text.toString())
        touch(row)
        // nextStartedActivity consumes the intent, so later reads on this activity see only newer
        // starts.
        val detail = shadowOf(activity).nextStartedActivity
        assertEquals(WorkCareerSheetDetailActivity::class.java.name, detail.component!!.className)
        // the detail opens with its entries; a touch on an entry's 記入例 opens the samples for its work
        val detailActivity = Robolectric.buildActivity(WorkCareerSheetDetailActivity::class.java, detail).setup().get()
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        touch(detailActivity.findViewById(R.id.under_layer_rep_work_sample_relative))
        assertEquals(WorkCareerSampleActivity::class.java.name, shadowOf(detailActivity).nextStartedActivity.component!!.className)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
        // a touch on a skill's 記入例 opens the skill samples
        touch(activity.findViewById(R.id.under_layer_skill_sample_relative))
        val samples = shadowOf(activity).nextStartedActivity
        assertEquals(WorkCareerSampleActivity::class.java.name, samples.component!!.className)
        // The same category tag the sample screen test passes in, so the two tests cover the same
        // sample set.
        assertEquals("WORK_CATEGORY_SKILL_SAMPLE_TAG", samples.getStringExtra("ARG_KEY_CATEGORY_TAG"))
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600))
    }
}
