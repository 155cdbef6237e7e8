/*
 * Binds a ProfileWebNavigationViewModel to the inflated profile layout and fills its WebView
 * history through Robolectric's shadow. It checks that updateNavigationButtons enables back and
 * forward from that history, and that a back click moves one page back and updates the buttons
 * again.
 */
package app.viewmodel2

import android.app.Application
import android.view.LayoutInflater
import app.databinding.WebViewProfileBindingImpl
import jp.co.solnevan.agent.pdt.android.R
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ProfileWebNavigationViewModelTest {

    /** The web profile's back button walks the WebView history and the buttons follow it. */
    @Test
    fun backButtonGoesBackAndButtonsFollowHistory() {
        val context = RuntimeEnvironment.getApplication()
        // The application context has no theme of its own; setting SettingTheme first lets
        // attributes the layout takes from the theme resolve.
        context.setTheme(R.style.SettingTheme)
        val root = LayoutInflater.from(context).inflate(R.layout.activity_profile, null)
        val binding = WebViewProfileBindingImpl(null, root)
        // The model keeps the very views the binding holds, so the enabled states it sets are the
        // ones asserted below.
        val model = ProfileWebNavigationViewModel().apply {
            webPrev = binding.backButton
            webviewProfile = binding.webviewProfile
            webNext = binding.forwardButton
        }
        binding.setWebPageModel(model)
        binding.executePendingBindings()

        // The test WebView keeps a history only of the pages pushed to it.
        shadowOf(binding.webviewProfile).pushEntryToHistory("https://www.agent.example/pdt/profile/")
        shadowOf(binding.webviewProfile).pushEntryToHistory("https://www.agent.example/pdt/profile/next")
        // With two entries and the second current, back is possible and forward is not.
        model.updateNavigationButtons()
        assertTrue(binding.backButton.isEnabled)
        assertFalse(binding.forwardButton.isEnabled)

        binding.backButton.performClick()
        // The effect of the back click is posted, so the main looper runs it before the check; on
        // the first page back turns off.
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(binding.backButton.isEnabled)
    }
}
