/*
 * Runs the mail flow end to end: it signs in by API, opens the main activity's mail tab by touch
 * and follows one mail through its detail screen. Each detail activity is built by hand from the
 * intent the list started. Its result is handed back to the main activity by hand, since
 * Robolectric does not deliver activity results. A separate Retrofit client checks the server
 * after each change through serverMail. The steps share the detail and next variables and must run
 * in order: bookmark, back, reopen, reply, link, then delete.
 */
package jp.co.solnevan.agent.pdt.android.fragment.mail

import android.content.Intent
import android.os.Looper
import android.view.View
import bookmark.GalsaNexPagerListData
import jp.co.solnevan.agent.pdt.android.activity.GalsaNexListActivity
import jp.co.solnevan.agent.pdt.android.fragment.dialog.MailDetailJobOfferURLDialog
import androidx.fragment.app.DialogFragment
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.data.network.service.MailRestService
import app.network.RetrofitHolder
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.activity.MailDetailActivity
import jp.co.solnevan.agent.pdt.android.activity.ValdaBexActivity
import network.HttpClientFactory
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import java.time.Duration

/** The main screen's mail tab lists the agent's mails; a row opens one (read on the server), which is bookmarked, replied to, followed to its offer and deleted. */
@RunWith(RobolectricTestRunner::class)
@org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE) // real text layout: the link is tapped where it is drawn
@org.robolectric.annotation.Config(qualifiers = "ja-rJP-w360dp-h640dp-xhdpi") // a phone's screen: the rows and buttons are touched where they show
class MailListTabsFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    /** Moves the clock (the main screen's Compose indicators never let the looper go idle) until [done]. */
    private fun runUntil(state: () -> Any? = { null }, done: () -> Boolean) = StandInServer.stepUntil(done, state)

    /** A finger's tap at the middle of [v] through its window: a hidden view or one of no size takes none. */
    private fun touch(v: View) {
        // Filled with the view's visible part in window coordinates, which the assertion message
        // prints.
        val r = android.graphics.Rect()
        assertTrue("$v shown=${v.isShown} ${v.width}x${v.height} in sight $r",
            v.isShown && v.width > 0 && v.height > 0 && v.getGlobalVisibleRect(r))
        // DOWN then UP at the same point, both stamped at time 0, are sent through the root view
        // as a finger's would be.
        listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach { action ->
            v.rootView.dispatchTouchEvent(android.view.MotionEvent.obtain(0L, 0L, action, r.exactCenterX(), r.exactCenterY(), 0))
        }
        // 100 ms lets the click that the UP posts run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
    }

    @Test
    fun mailTabOpensMail() {
        // Built apart from the application's objects and used only to read the server's state for
        // the checks.
        val retrofit = RetrofitHolder(HttpClientFactory(null).get()).retrofit
        val app = RuntimeEnvironment.getApplication() as PDTApplication
        // The token that signIn returns is reused for those reads.
        val token = StandInServer.signIn()

        // With frames paused, every wait moves the clock itself; finally restores frames.
        ShadowChoreographer.setPaused(true)
        try {
            val main = Robolectric.buildActivity(ValdaBexActivity::class.java, Intent(app, ValdaBexActivity::class.java)).setup().visible().get()
            val mailTab = main.binding.topTabLayout.getTabAt(4)!!.view
            // The tab must have a width before a touch can land on it.
            runUntil { mailTab.width > 0 }
            touch(mailTab)
            // Reaches into the tabs fragment's children for the list at tab position 0; it is null
            // until both exist.
            fun list() = main.supportFragmentManager.fragments.filterIsInstance<MailListTabsFragment>().singleOrNull()
                ?.childFragmentManager?.fragments?.filterIsInstance<MailListFragment>()?.firstOrNull { it.tabPosition == 0 }
            // The server holds five mails for this user, newest first
            runUntil { (list()?.adapter?.count ?: 0) == 5 }
            val fragment = list()!!
            assertEquals("M0001", fragment.adapter.getItem(0)!!.choice.messageId)
            // The first mail starts unread, with readFlag "0".
            assertEquals("0", fragment.adapter.getItem(0)!!.choice.readFlag)

            // The row shows the day as the detail does (yyyy/MM/dd); a touch on it opens the mail
            fun rows() = (0 until fragment.mListView.childCount).map { fragment.mListView.getChildAt(it) }.filter { it.findViewById<View>(R.id.mail_list_cell) != null && it.getGlobalVisibleRect(android.graphics.Rect()) }
            // rows() keeps only children that hold a mail cell and are actually in sight.
            runUntil({ fragment.mListView.run { "$childCount children, $width x $height shown=$isShown" } }) { rows().isNotEmpty() }
            val row = rows().first()
            val day = row.findViewById<android.widget.TextView>(R.id.message_process_day).text.toString()
            // The first row's day must be today's date in yyyy/MM/dd.
            assertEquals(java.time.LocalDate.now().format(java.time.format.DateTimeFormatter.ofPattern("yyyy/MM/dd")), day)
            touch(row.findViewById(R.id.message_subject))
            var next = shadowOf(main).nextStartedActivity
            assertEquals(MailDetailActivity::class.java.name, next.component!!.className)
            // The started intent carries the mail's id under messageId.
            assertEquals("M0001", next.getStringExtra("messageId"))

            // The detail reads the mail, which the server then holds as read
            var detail = Robolectric.buildActivity(MailDetailActivity::class.java, next).setup().visible().get()
            // Searches the detail activity's fragments and their children, since the mail fragment
            // may sit one level down.
            fun mailFragment() = detail.supportFragmentManager.fragments.flatMap { listOf(it) + it.childFragmentManager.fragments }
                .filterIsInstance<MailDetailFragment>().firstOrNull()
            // The state shown on failure lists each fragment with any error message text it shows.
            runUntil({ detail.supportFragmentManager.fragments.map { it.javaClass.simpleName + ":" + it.view?.findViewById<android.widget.TextView>(R.id.text_error_message)?.text } }) { mailFragment()?.view != null }
            assertEquals("1", mailFragment()!!.viewModel.mailDetail!!.readFlag)
            // The detail shows the same day, an ideographic space, then 10:15.
            assertEquals(day + "\u300010:15", mailFragment()!!.requireView().findViewById<android.widget.TextView>(R.id.messageProcessDay).text.toString())
            val mails = retrofit.create(MailRestService::class.java)
            // Lists the mails for the given target and returns M0001 or null: target "0" finds it
            // while it exists, and "1" finds it once it is bookmarked.
            fun serverMail(target: String) = mails.callMailListApi("1", token, 0, 20, target, "1").execute().body()!!
                .mailList.firstOrNull { it.messageId == "M0001" }
            // Opening the detail also flagged the mail as read on the server.
            assertEquals("1", serverMail("0")!!.readFlag)

            // The toolbar's bookmark shows once the mail is read; a touch bookmarks it
            runUntil({ detail.mBinding.bookmark }) { detail.mBinding.bookmark.isShown && detail.mBinding.bookmark.width > 0 }
            touch(detail.mBinding.bookmark)
            // the server's answer reaches the screen (the result handed back on close is taken from it)
            runUntil { serverMail("1") != null && detail.isModified }
            // The toolbar's bookmark is checked once the answer has arrived.
            assertTrue(detail.mBinding.bookmark.isChecked)

            // The back key returns to the list, whose row shows the star; the row opens the mail again
            listOf(android.view.KeyEvent.ACTION_DOWN, android.view.KeyEvent.ACTION_UP).forEach { detail.dispatchKeyEvent(android.view.KeyEvent(it, android.view.KeyEvent.KEYCODE_BACK)) }
            // Back is sent as a key down and up pair; the wait ends when the activity is
            // finishing.
            runUntil { detail.isFinishing }
            // The detail's result code and intent are handed to main under the intent that started
            // it, which is how the list learns of the bookmark.
            shadowOf(main).receiveResult(next, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
            // The state printed on failure pairs each mail id with its bookmark flag.
            runUntil({ fragment.adapter.itemList().map { it.choice.messageId + ":" + it.choice.bookmarkFlag } }) { rows().first().findViewById<View>(R.id.bookmark).isSelected }
            touch(rows().first().findViewById(R.id.message_subject))
            next = shadowOf(main).nextStartedActivity
            // A fresh detail activity for the second opening; the earlier one has finished.
            detail = Robolectric.buildActivity(MailDetailActivity::class.java, next).setup().visible().get()
            runUntil { mailFragment()?.view != null }
            // One second on the clock, so the next tap is not merged with the previous one.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))

            // Reply asks first, then opens the mail app with a reply to this mail
            mailFragment()!!.requireView().findViewById<View>(R.id.button_reply).performClick()
            var ask: DialogFragment? = null
            // The lambda stores what it found in ask, so the dialog is at hand after the wait.
            runUntil { ask = mailFragment()!!.childFragmentManager.findFragmentByTag("maildetailmailsendconfirmdialog") as DialogFragment?; ask != null }
            ask!!.dialog!!.findViewById<View>(R.id.mail_send_confirm_dialog_other).performClick()
            var reply: Intent? = null
            // The reply's intent is read from the application's shadow, not the activity's.
            runUntil { reply = shadowOf(app).nextStartedActivity; reply != null }
            assertEquals(Intent.ACTION_SENDTO, reply!!.action)
            assertEquals("Re:新着のおすすめ求人をお送りしました", reply!!.getStringExtra(Intent.EXTRA_SUBJECT))
            assertEquals(listOf("m.takagi@agent.example.jp"), reply!!.getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())

            // The offer the mail links opens (after asking) on the detail screen; each tap a second after the last
            val link = Regex("pdtapp://\\S+").find(mailFragment()!!.viewModel.mailDetail!!.body)!!.value
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // the body shows the link as a link (the screen's movement method routes its tap to onLinkClick)
            val body = mailFragment()!!.requireView().findViewById<android.widget.TextView>(R.id.bodyPlainText)
            // single() requires exactly one URLSpan in the shown body, and its URL must be the
            // pdtapp link found in the view model's body.
            val span = (body.text as android.text.Spanned).getSpans(0, body.text.length, android.text.style.URLSpan::class.java).single()
            assertEquals(link, span.url)
            // a finger on the link's first characters, through the screen's window
            val at = (body.text as android.text.Spanned).getSpanStart(span) + 1
            // at is one past the link's start, so the point falls inside the link rather than on
            // its edge; line is the text line that holds it.
            val line = body.layout.getLineForOffset(at)
            val xy = IntArray(2).also { body.getLocationInWindow(it) }
            // x adds the view's window position, its left padding and that character's horizontal
            // position, plus one pixel.
            val x = xy[0] + body.totalPaddingLeft + body.layout.getPrimaryHorizontal(at) + 1f
            // y is the vertical middle of that character's line, measured on the same window
            // basis.
            val y = xy[1] + body.totalPaddingTop + (body.layout.getLineTop(line) + body.layout.getLineBottom(line)) / 2f
            listOf(android.view.MotionEvent.ACTION_DOWN, android.view.MotionEvent.ACTION_UP).forEach { action ->
                detail.window.decorView.dispatchTouchEvent(android.view.MotionEvent.obtain(0L, 0L, action, x, y, 0))
            }
            var open: DialogFragment? = null
            // The URL dialog is found by type among the mail fragment's children.
            runUntil { open = mailFragment()!!.childFragmentManager.fragments.filterIsInstance<MailDetailJobOfferURLDialog>().firstOrNull(); open != null }
            // A second passes before the dialog's button is pressed.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            open!!.dialog!!.findViewById<View>(R.id.mail_detail_joboffer_positive).performClick()
            var offer: Intent? = null
            // The offer screen's start is also read from the application's shadow.
            runUntil { offer = shadowOf(app).nextStartedActivity; offer != null }
            assertEquals(GalsaNexListActivity::class.java.name, offer!!.component!!.className)
            // ... the offer and generation the link names (…jobofferManagementNo=J100001&contractGenerationNo=1)
            val offerRow = (offer!!.getSerializableExtra("ARG_KEY_JOB_OFFER_DETAIL_PAGER_LIST_DATA") as GalsaNexPagerListData).selectedRow!!
            assertEquals("J100001" to "1", offerRow.jobOfferManagementNo to offerRow.contractGenerationNo)

            // Delete (a second later: taps within half a second count as one) asks first; confirming removes it on the server
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            // Delete goes through touch(), so the button must be shown and have a size.
            touch(mailFragment()!!.requireView().findViewById(R.id.mail_detail_delete_button))
            var confirm: DialogFragment? = null
            runUntil { confirm = mailFragment()!!.childFragmentManager.findFragmentByTag("MailDeleteConfirmDialogFragment") as DialogFragment?; confirm != null }
            // mail_delete_dialog_other confirms the delete.
            confirm!!.dialog!!.findViewById<View>(R.id.mail_delete_dialog_other).performClick()
            runUntil { detail.isFinishing }
            // The closing detail's result is handed back to main as before.
            shadowOf(main).receiveResult(next, shadowOf(detail).resultCode, shadowOf(detail).resultIntent)
            // Deleted on the server: target "0" no longer lists M0001.
            runUntil { serverMail("0") == null }
        } finally {
            // Frames are unpaused even when a step fails.
            ShadowChoreographer.setPaused(false)
        }
    }
}
