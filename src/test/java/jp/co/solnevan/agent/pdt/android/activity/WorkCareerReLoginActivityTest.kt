/*
 * Checks that a signed-in ProfileActivity guards the career sheet behind a password re-entry. The
 * test opens the sheet entry in the toolbar overflow menu and expects WorkCareerReLoginActivity to
 * start. It builds that screen from the captured intent and submits a wrong password, which must
 * show the error dialog with the server's message and keep the screen open. It then submits the
 * right password, which must finish the screen with RESULT_OK. The same profile instance then
 * opens the entry again and must start WorkCareerSheetActivity directly, so the first round's pass
 * carries over to the second open.
 */
package jp.co.solnevan.agent.pdt.android.activity

import android.app.Activity
import android.view.View
import android.widget.EditText
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.search.touch
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * Opening the career sheet from the web profile asks for the password again first; a wrong one is refused
 * on the re-login screen, the right one closes it, and the sheet opens next time.
 */
@RunWith(RobolectricTestRunner::class)
class WorkCareerReLoginActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    /** The user opens the toolbar's ⋮ and touches 職務経歴書を編集 (旧バージョン) in the menu it shows. */
    private fun openSheetFromMenu(profile: Activity) {
        val toolbar = profile.findViewById<androidx.appcompat.widget.Toolbar>(R.id.toolbar)
        // Waits for the item to exist and be visible; before then findItem on the next line can
        // return null and its title read would throw.
        StandInServer.idleUntil { toolbar.menu.findItem(R.id.profile_open)?.isVisible == true }
        // The title is kept because the overflow popup draws its rows in a separate window, where
        // the row can only be found by its text.
        val title = toolbar.menu.findItem(R.id.profile_open).title.toString()
        // Depth-first, pre-order search: returns the view itself if it matches, otherwise the
        // first match among its children in order, or null for a leaf.
        fun find(v: View, pick: (View) -> Boolean): View? = if (pick(v)) v else (v as? android.view.ViewGroup)?.let { g ->
            (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it), pick) } }
        // The overflow button's class is matched by simple name only; !! fails the test if the
        // toolbar has no such button.
        touch(find(toolbar) { it.javaClass.simpleName.contains("OverflowMenuButton") }!!)
        // Reads WindowManagerGlobal's private mViews list by reflection to reach every window
        // root, including the popup's, which is outside the activity's hierarchy.
        @Suppress("UNCHECKED_CAST")
        val windows = Class.forName("android.view.WindowManagerGlobal").let { g ->
            g.getDeclaredField("mViews").apply { isAccessible = true }.get(g.getMethod("getInstance").invoke(null)) as List<View> }
        // Reversed so the newest window, the open popup, is searched first; isShown skips hidden
        // views with the same text; firstNotNullOf throws if no window holds it.
        val label = windows.reversed().firstNotNullOf { w -> find(w) { it.isShown && (it as? android.widget.TextView)?.text?.toString() == title } }
        var row: View = label
        // Climbs from the label to the view directly inside the popup's AbsListView, which is the
        // row that receives the click, or to the root if there is no list.
        while (row.parent is View && row.parent !is android.widget.AbsListView) row = row.parent as View
        touch(row)
        // the menu closes, then hands on the item
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(500))
    }

    @Test
    fun passwordIsAskedBeforeTheSheet() {
        StandInServer.signIn()

        val profile = Robolectric.buildActivity(ProfileActivity::class.java).setup().get()
        openSheetFromMenu(profile)
        // peek does not consume the intent, so the next line's nextStartedActivity still returns
        // it.
        StandInServer.idleUntil { shadowOf(profile).peekNextStartedActivity() != null }
        val reLoginIntent = shadowOf(profile).nextStartedActivity
        assertEquals(WorkCareerReLoginActivity::class.java.name, reLoginIntent.component!!.className)

        // Built from the captured intent so the extras the profile screen set reach the re-login
        // screen.
        val reLogin = Robolectric.buildActivity(WorkCareerReLoginActivity::class.java, reLoginIntent).setup().get()
        val password = reLogin.findViewById<EditText>(R.id.edittext_re_login_password)
        val button = reLogin.findViewById<View>(R.id.button_re_login)
        password.setText("wrong-pass")
        touch(button)
        StandInServer.idleUntil { reLogin.supportFragmentManager.findFragmentByTag("ReLoginPassErrorDialogFragment") != null }
        // the server's own words, not the expired-login default
        assertEquals("パスワードが正しくありません。",
            reLogin.supportFragmentManager.findFragmentByTag("ReLoginPassErrorDialogFragment")!!.requireArguments().getString("message"))
        // A refused password must leave the screen open for another try.
        assertFalse(reLogin.isFinishing)

        password.setText("Taro2026pass")
        touch(button)
        StandInServer.idleUntil { reLogin.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(reLogin).resultCode)

        // The first start intent was consumed above, so the next one read from the profile is the
        // second open's.
        openSheetFromMenu(profile)
        StandInServer.idleUntil { shadowOf(profile).peekNextStartedActivity() != null }
        assertEquals(WorkCareerSheetActivity::class.java.name, shadowOf(profile).nextStartedActivity.component!!.className)
    }
}
