/*
 * Signs in, opens the applied-list screen and waits until its only JobOfferAppliedListFragment's
 * view model publishes a non-empty list. It then counts the rows whose dataType is 0 against the
 * three applications the server answers with.
 */
package jp.co.solnevan.agent.pdt.android.activity

import app.network.StandInServer
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferAppliedListFragment
import org.junit.Assert.assertEquals
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The applied list shows the server's applications (the progress tabs: JobofferApplyAfterActivityTest). */
@RunWith(RobolectricTestRunner::class)
class JobOfferListAppliedActivityTest {
    companion object {
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    @Test
    fun appliedOffersAreListed() {
        val token = StandInServer.signIn()

        val applied = Robolectric.buildActivity(JobOfferListAppliedActivity::class.java).setup().get()
        // single() fails if the activity holds no such fragment or more than one.
        val list = applied.supportFragmentManager.fragments.filterIsInstance<JobOfferAppliedListFragment>().single()
        // Non-empty is awaited first, since the value starts null or empty before the server
        // answers.
        StandInServer.idleUntil { list.viewModel.uiState.value?.list?.isNotEmpty() == true }
        // Only rows with dataType 0 count, so any other rows in the list don't change the total.
        assertEquals(3, list.viewModel.uiState.value!!.list!!.count { it.dataType == 0 })
    }
}
