/*
 * Drives the card-sorting screen with finger gestures from app start to close and checks the
 * server after each decision. The splash screen's next intent opens the main screen; touching the
 * apply control on its confirm dialog starts JobOfferSeparationActivity, whose view model holds
 * the batch in order. Frames stay paused throughout, and each wait goes through stepUntil, whose
 * second argument only supplies the failure message. folder() reads a listing straight from the
 * server, so keeps and applies are checked where they are stored. The front card is taken as the
 * content layout's last child, the one drawn on top.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import android.os.Looper
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import app.network.RetrofitHolder
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionDialogFragment
import jp.co.solnevan.agent.pdt.android.network.service.JobofferRestService
import network.HttpClientFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/**
 * The offer cards by touches: the main screen offers the labelled batch as cards; a finger swipes the keep card to the right
 * (kept on the server); swiped right, the apply card's confirm offers キャンセル, which puts the card back unapplied;
 * 応募する and the confirm's 応募する apply it; the finish panel's 閉じる closes.
 */
@RunWith(RobolectricTestRunner::class)
class JobOfferSeparationActivityTest {
    /**
     * A class rule, so one server is shared by every test in the class.
     */
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    /** A finger on [v] (it must show with a size): down at [fromX] of its width, moved to [toX], up there. */
    private fun touch(v: View, fromX: Float = 0.5f, toX: Float = fromX) {
        // A hidden or zero-size view would receive nothing, so the gesture fails here with the
        // view's id and size.
        assertTrue("${v.resources.getResourceEntryName(v.id)} ${v.width}x${v.height} shown=${v.isShown}", v.isShown && v.width > 0 && v.height > 0)
        val at = IntArray(2).also { v.getLocationInWindow(it) }
        val t = SystemClock.uptimeMillis()
        // x moves linearly from fromX to toX of the width as f goes from 0 to 1, while y stays at
        // the middle. For example, from 0.2 to 0.9 on a 500px card: down at 100px, ten moves of
        // 35px each, up at 450px.
        fun send(action: Int, f: Float, dt: Long) = v.rootView.dispatchTouchEvent(
            MotionEvent.obtain(t, t + dt, action, at[0] + v.width * (fromX + (toX - fromX) * f), at[1] + v.height / 2f, 0))
        send(MotionEvent.ACTION_DOWN, 0f, 0)
        // Ten moves 16 ms apart make a 160 ms drag; when both ends are equal no move is sent, so
        // the gesture is a tap.
        if (toX != fromX) for (i in 1..10) send(MotionEvent.ACTION_MOVE, i / 10f, i * 16L)
        // The up comes at 200 ms, at the end point.
        send(MotionEvent.ACTION_UP, 1f, 200)
    }

    @Test
    fun cardsFromTheMainScreenKeepAndApply() {
        val offers = RetrofitHolder(HttpClientFactory(null).get()).retrofit.create(JobofferRestService::class.java)
        val token = StandInServer.signIn()
        // Lists up to 50 offers with the given code; the test reads code "1" after the keep and
        // "2" after the apply.
        fun folder(code: String) = offers.callJobofferListApi("1", token, 0, 50, code, "0", "0", "", "", "1").execute().body()!!
            .jobofferList!!.map { it.jobofferManagementNo }
        // Frame callbacks stay held until something advances them; the finally resumes them.
        ShadowChoreographer.setPaused(true)
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
            var next: Intent? = null
            // The splash screen chooses the next screen, and its intent seeds the main screen.
            StandInServer.stepUntil({ next = shadowOf(splash).nextStartedActivity; next != null }) { splash }
            val main = Robolectric.buildActivity(ValdaBexActivity::class.java, next).setup().visible().get()
            fun invitation() = main.supportFragmentManager.findFragmentByTag("JobOfferCardConfirmDialogFragment") as DialogFragment?
            fun now() = invitation()?.dialog?.findViewById<View>(R.id.joboffer_card_confirm_apply)
            // Waits until the confirm dialog's apply control is shown with a height;
            // specificLabelResponse only feeds the failure message.
            StandInServer.stepUntil({ now()?.let { it.isShown && it.height > 0 } == true }) { main.specificLabelResponse }
            touch(now()!!)
            StandInServer.stepUntil({ next = shadowOf(main).nextStartedActivity; next?.component?.className == JobOfferSeparationActivity::class.java.name }) { next }

            // the batch: J100001 (a keep card), then J100016 (an apply card: the company scouts)
            val cards = Robolectric.buildActivity(JobOfferSeparationActivity::class.java, next).setup().visible().get()
            // Order matters: the keep card comes first, then the apply card.
            assertEquals(listOf("J100001", "J100016"), cards.viewModel.jobOffers.map { it.jobofferManagementNo })
            fun shown(id: Int) = cards.findViewById<View>(id).isShown
            fun count() = cards.findViewById<TextView>(R.id.card_num).text.toString()
            assertEquals("残り2件", count())
            // The finish control stays hidden while cards remain.
            assertFalse(shown(R.id.button_check_now))
            // the front card is the last one laid over the other
            fun front() = cards.binding.contentLayout.let { it.getChildAt(it.childCount - 1) }.findViewById<View>(R.id.card_view)
            // A card with no height can't take a swipe.
            StandInServer.stepUntil({ front().height > 0 }) { "no card laid out" }
            assertEquals("ソラテック", front().findViewById<TextView>(R.id.contents_company).text.toString())
            // A drag from 20% to 90% of the width keeps the first card; then the code "1" listing
            // must hold it and the counter must drop to one.
            touch(front(), 0.2f, 0.9f)
            StandInServer.stepUntil({ "J100001" in folder("1") && count() == "残り1件" }) { count() }
            assertEquals("ハカタネット", front().findViewById<TextView>(R.id.contents_company).text.toString())
            // The second card's tertiary button is labelled for applying.
            assertEquals(cards.getString(R.string.job_offer_separation_separation_apply), cards.binding.tertiaryButton.text)

            fun dialog(tag: String) = cards.supportFragmentManager.findFragmentByTag(tag) as SubscriptionDialogFragment?
            fun confirm(id: Int) = dialog("DISP_DIALOG_TYPE_APPLY_CONFIRM")?.dialog?.findViewById<View>(id)
            // a finger swipes the apply card right: the confirm offers キャンセル, which puts the card back unapplied
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)) // a user's pause: the new front card settles
            touch(front(), 0.2f, 0.9f)
            // The same swipe on the apply card opens a confirm instead of moving on; while
            // waiting, the card's translationX is reported.
            StandInServer.stepUntil({ confirm(R.id.subscription_cancel_B)?.let { it.isShown && it.height > 0 } == true }) { front().translationX }
            assertEquals(cards.getString(R.string.dialog_subscription_message_iob_offer_card_sorting),
                confirm(R.id.subscription_message).let { (it as TextView).text.toString() })
            assertTrue(front().translationX > 0f) // held where the finger left it
            touch(confirm(R.id.subscription_cancel_B)!!)
            // Cancel must both remove the dialog and bring the card back to x 0.
            StandInServer.stepUntil({ dialog("DISP_DIALOG_TYPE_APPLY_CONFIRM") == null && front().translationX == 0f }) { front().translationX }
            assertEquals("ハカタネット", front().findViewById<TextView>(R.id.contents_company).text.toString())
            assertEquals("残り1件", count())
            // The cancel left nothing applied on the server.
            assertFalse("J100016" in folder("2"))

            // The right button, not a swipe, opens the same confirm this time.
            touch(cards.findViewById(R.id.button_right))
            StandInServer.stepUntil({ confirm(R.id.subscription_other_B)?.let { it.isShown && it.height > 0 } == true }) { cards.viewModel.jobOffers.size }
            touch(confirm(R.id.subscription_other_B)!!)
            // the apply's answer comes back through JobOfferSeparationCollector as the completion dialog
            StandInServer.stepUntil({ dialog("DISP_DIALOG_TYPE_APPLY_COMP") != null && "J100016" in folder("2") }) { cards.viewModel.appliedTimes }
            val done = dialog("DISP_DIALOG_TYPE_APPLY_COMP")!!.dialog!!
            // OK is touched only after it is laid out with a height.
            StandInServer.stepUntil({ done.findViewById<View>(R.id.subscription_other).height > 0 }) { "no OK on the completion" }
            touch(done.findViewById(R.id.subscription_other))

            // no card left: the finish panel, whose 閉じる closes the cards
            StandInServer.stepUntil({ cards.findViewById<View>(R.id.button_check_now).let { it.isShown && it.height > 0 } && !shown(R.id.button_right) }) { cards.viewModel.jobOffers.size }
            touch(cards.findViewById(R.id.button_check_now))
            // Only the finish is awaited; the server checks were already made.
            StandInServer.stepUntil({ cards.isFinishing }) { "cards stay open" }
        } finally {
            // Resumes frames whatever happened, so later tests don't start paused.
            ShadowChoreographer.setPaused(false)
        }
    }
}
