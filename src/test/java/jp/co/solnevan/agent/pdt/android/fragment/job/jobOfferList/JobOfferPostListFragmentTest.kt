package jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.network.RetrofitHolder
import app.network.StandInServer
import di.AppComponent
import androidx.lifecycle.ViewModelProvider
import valdaBex.ValdaBexViewModel
import jp.co.solnevan.agent.pdt.android.PDTApplication
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.network.service.AuthRestService
import network.HttpClientFactory
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import jp.co.solnevan.agent.pdt.android.activity.DescriptionLabelActivity
import java.time.Duration

/** Jobs 7-8: the offers tab lists the offers the agent sent the user; its filters change the list; and the rows' taps are JobOfferListTapTest. */
@RunWith(RobolectricTestRunner::class)
class JobOfferPostListFragmentTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    /** Moves the clock while the stand-in server answers (the list posts its updates with a delay). */
    private fun waitFor(condition: () -> Boolean) {
        for (i in 0 until 300) {
            if (condition()) return
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(20)
        }
    }

    /** Signs in and opens the sent-offers list until its first page is in. */
    private fun openList(loginId: String, password: String): Pair<AppCompatActivity, JobOfferPostListFragment> {
        val retrofit = RetrofitHolder(HttpClientFactory(null).get()).retrofit
        val login = retrofit.create(AuthRestService::class.java)
            .callLoginApi("1", loginId, password, "device-1", "1", "1").execute().body()!!
        val app = RuntimeEnvironment.getApplication() as PDTApplication
        (app.applicationComponent as AppComponent).accessTokenStoreProvider.get().saveAccessToken(login.accessToken)

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        controller.get().setTheme(R.style.MainTheme)
        val activity = controller.setup().get()
        // As the main screen does once its tabs are in place
        ViewModelProvider(activity)[ValdaBexViewModel::class.java].getFlag().value = true
        val fragment = JobOfferPostListFragment()
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()

        waitFor { fragment.getPostItemCount() > 0 }
        return activity to fragment
    }

    /** Saburo has 24 offers sent: the list shows the first 20, and scrolling to its end loads the other 4. */
    @Test
    fun nextPageLoadsAtTheEnd() {
        val (_, fragment) = openList("saburo.tanaka@example.jp", "Saburo2026pass")
        assertEquals(20, fragment.getPostItemCount())
        val list = fragment.binding.list
        list.setSelection(list.count - 1)
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 2000)
        waitFor { fragment.getPostItemCount() > 20 }
        assertEquals(24, fragment.getPostItemCount())
    }

    @Test
    fun sentOffersAreListedAndFiltered() {
        val (_, fragment) = openList("taro.yamada@example.jp", "Taro2026pass")
        // The offers the agent sent that are neither bookmarked nor applied to: 7, of which the closed one is filtered out
        assertEquals(6, fragment.getPostItemCount())
        // The unread filter leaves the 5 not yet read
        fragment.binding.filterBar.findViewById<View>(R.id.checkboxUnReadFilter).performClick()
        waitFor { fragment.getPostItemCount() in 1 until 6 }
        assertEquals(5, fragment.getPostItemCount())
        // Unchecking the closed filter brings back the closed (unread) offer
        fragment.binding.filterBar.findViewById<View>(R.id.checkboxClosedFilter).performClick()
        waitFor { fragment.getPostItemCount() == 6 }
        assertEquals(6, fragment.getPostItemCount())
    }
}
