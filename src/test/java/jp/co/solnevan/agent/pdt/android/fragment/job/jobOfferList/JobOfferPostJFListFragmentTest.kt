/*
 * Builds the job-feed version of the offers tab in a bare themed activity and checks it against
 * StandInServer. openList signs in and sets the experiment to its B variant before
 * MainTabsPagerAdapter is built, so that tab 1 is JobOfferPostJFListFragment. It then adds that
 * fragment and waits for a section to go idle. The test reads the view model's sections for its
 * checks, drives the view for the decline and calls the view model directly for もっと見る.
 */
package jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList

import android.os.Looper
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.network.StandInServer
import bookmark.SectionState
import experiment.ExperimentConfig
import jp.co.solnevan.agent.pdt.android.view.MainTabsPagerAdapter
import org.junit.Assert.assertEquals
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.dialog.NonAppliedDialogFragment
import jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList.JobOfferPostJFListViewModel
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.ClassRule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** The offer list's job feed variant: a signed-in user's JF list shows the recommended offers, and 見送る works from it. */
@RunWith(RobolectricTestRunner::class)
class JobOfferPostJFListFragmentTest {
    companion object {
        // Started before the application is created, so the app's API client points at it.
        @get:ClassRule
        @JvmStatic
        val server = StandInServer()
    }

    /** Signs in and shows the JF list until its sections have loaded. */
    private fun openList(): JobOfferPostJFListFragment {
        // The sign-in comes first, so the list's first load runs as this user.
        StandInServer.signIn()

        val controller = Robolectric.buildActivity(AppCompatActivity::class.java)
        // The theme is applied before setup(), so the views created during setup get it.
        controller.get().setTheme(R.style.MainTheme)
        val activity = controller.setup().get()
        // Users in variant B of the job-feed test get the feed as the offers tab
        ExperimentConfig.experiments["082_JOB_FEED2"] = "082_JOB_FEED2_B_SHOW"
        val fragment = MainTabsPagerAdapter(activity.supportFragmentManager, activity.lifecycle, null).fragments[1] as JobOfferPostJFListFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        // Waits until any section reports IdleState, which the test takes as loaded.
        StandInServer.idleUntil { fragment.viewModel.sectionList.any { it.value is SectionState.IdleState } }
        return fragment
    }

    /**
     * A missing section, state or item list gives an empty list rather than null.
     */
    private fun recommendItems(fragment: JobOfferPostJFListFragment) =
        fragment.viewModel.findSectionLiveData(JobOfferPostJFListViewModel.SectionId.Recommend)
            ?.value?.sectionViewData?.items.orEmpty()

    /**
     * The recommended offers are listed; 見送る on a cassette asks first, and confirming sends the
     * apply-not and the offer leaves the list. A feed's もっと見る goes on from the offers shown.
     */
    @Test
    fun listedOfferCanBeDeclined() {
        val fragment = openList()
        assertTrue(recommendItems(fragment).isNotEmpty())
        // The feed shows the sent offers, then each server feed that has offers for this user (none match the wishes)
        assertEquals(listOf(fragment.getString(R.string.joboffer_section_title_post), "担当者からのおすすめ求人", "最近の検索条件の求人", "新着求人"),
            fragment.viewModel.sectionList.mapNotNull { it.value?.sectionViewData?.header?.title })
        val list = fragment.binding.jobOfferPostJfListView
        // The list is measured and laid out by hand at 1080 by 4000 pixels, so its rows exist as
        // children and can be searched.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 4000)
        // Takes the first row's 見送る that is both shown and enabled; firstNotNullOf fails if there
        // is none.
        val button = (0 until list.childCount).map { list.getChildAt(it) }
            .firstNotNullOf { it.findViewById<View>(R.id.apply_not_button)?.takeIf { b -> b.isShown && b.isEnabled } }
        // The offer expected to leave: the first recommended item that is open and whose folder
        // type is neither "2" nor "3".
        val number = recommendItems(fragment).first { !it.isClosed && it.folderTypeCode != "2" && it.folderTypeCode != "3" }.jobOfferManagementNo
        button.performClick()
        // Runs the click so the confirmation dialog is added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle()

        // The confirmation is found by its tag in the fragment's child manager.
        val dialog = fragment.childFragmentManager.findFragmentByTag("NonAppliedFragmentDialog") as NonAppliedDialogFragment
        dialog.dialog!!.findViewById<View>(R.id.non_applied_other).performClick()
        // the confirmed list is sent half a second after the tap
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        // Polls until no recommended item has that number.
        StandInServer.idleUntil { recommendItems(fragment).none { it.jobOfferManagementNo == number } }
        assertFalse(recommendItems(fragment).any { it.jobOfferManagementNo == number })

        // 新着求人's もっと見る, tapped twice, goes on from the offers already shown: each offer is listed once
        val newId = JobOfferPostJFListViewModel.SectionId.JobFeed("NEW")
        fun newNumbers() = fragment.viewModel.findSectionLiveData(newId)?.value?.sectionViewData?.items.orEmpty().map { it.jobOfferManagementNo }
        // Each round records the count, asks for more and waits until the section is idle again
        // with more items, so the second request starts from the first one's result.
        repeat(2) {
            val before = newNumbers().size
            fragment.viewModel.handleAction(JobOfferPostJFListViewModel.Action.ClickReadMore(newId))
            StandInServer.idleUntil { fragment.viewModel.findSectionLiveData(newId)?.value is SectionState.IdleState && newNumbers().size > before }
        }
        // distinct() equals the list only when no management number appears twice across the
        // loaded pages.
        assertEquals(newNumbers().distinct(), newNumbers())
    }
}
