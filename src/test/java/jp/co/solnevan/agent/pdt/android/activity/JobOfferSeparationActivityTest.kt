package jp.co.solnevan.agent.pdt.android.activity

import android.content.Intent
import android.view.View
import androidx.fragment.app.DialogFragment
import app.network.RetrofitHolder
import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.SubscriptionDialogFragment
import jp.co.solnevan.agent.pdt.android.network.service.JobofferRestService
import network.HttpClientFactory
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer

/** Job 13: the main screen offers the labelled batch as cards; a keep card is kept, an apply card applied on the server. */
@RunWith(RobolectricTestRunner::class)
class JobOfferSeparationActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    @Test
    fun cardsFromTheMainScreenKeepAndApply() {
        val offers = RetrofitHolder(HttpClientFactory(null).get()).retrofit.create(JobofferRestService::class.java)
        val token = StandInServer.signIn()
        fun folder(code: String) = offers.callJobofferListApi("1", token, 0, 50, code, "0", "0", "", "", "1").execute().body()!!
            .jobofferList!!.map { it.jobofferManagementNo }
        ShadowChoreographer.setPaused(true)
        try {
            val splash = Robolectric.buildActivity(SplashActivity::class.java, Intent(Intent.ACTION_MAIN)).setup().get()
            var next: Intent? = null
            StandInServer.stepUntil({ next = shadowOf(splash).nextStartedActivity; next != null }) { splash }
            val main = Robolectric.buildActivity(ValdaBexActivity::class.java, next).setup().get()
            fun invitation() = main.supportFragmentManager.findFragmentByTag("JobOfferCardConfirmDialogFragment") as DialogFragment?
            StandInServer.stepUntil({ invitation()?.dialog?.isShowing == true }) { main.specificLabelResponse }
            invitation()!!.dialog!!.findViewById<View>(R.id.joboffer_card_confirm_apply).performClick()
            StandInServer.stepUntil({ next = shadowOf(main).nextStartedActivity; next?.component?.className == JobOfferSeparationActivity::class.java.name }) { next }

            // the batch: J100001 (a keep card), then J100016 (an apply card: the company scouts)
            val cards = Robolectric.buildActivity(JobOfferSeparationActivity::class.java, next).setup().get()
            assertEquals(listOf("J100001", "J100016"), cards.viewModel.jobOffers.map { it.jobofferManagementNo })
            cards.binding.tertiaryButton.performClick()
            StandInServer.stepUntil({ cards.viewModel.jobOffers.size == 1 && !cards.viewModel.clickLocked.get() }) { cards.viewModel.jobOffers.size }
            assertEquals(cards.getString(R.string.job_offer_separation_separation_apply), cards.binding.tertiaryButton.text)
            cards.binding.tertiaryButton.performClick()
            fun dialog(tag: String) = cards.supportFragmentManager.findFragmentByTag(tag) as SubscriptionDialogFragment?
            StandInServer.stepUntil({ dialog("DISP_DIALOG_TYPE_APPLY_CONFIRM")?.dialog != null }) { cards.viewModel.jobOffers.size }
            dialog("DISP_DIALOG_TYPE_APPLY_CONFIRM")!!.dialog!!.findViewById<View>(R.id.subscription_other).performClick()
            // the apply's answer comes back through JobOfferSeparationCollector as the completion dialog
            StandInServer.stepUntil({ dialog("DISP_DIALOG_TYPE_APPLY_COMP") != null }) { cards.viewModel.appliedTimes }
            cards.finish()
            assertEquals(true, "J100016" in folder("2"))
            assertEquals(true, "J100001" in folder("1"))
        } finally {
            ShadowChoreographer.setPaused(false)
        }
    }
}
