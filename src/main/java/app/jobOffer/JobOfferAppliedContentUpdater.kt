/*
 * Compose content lambda that renders JobOfferAppliedListFragment.content for the held fragment,
 * with bit 0 of its stored flags forced on.
 */
package app.jobOffer

import androidx.compose.runtime.Composer

import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferAppliedListFragment

class JobOfferAppliedContentUpdater(
    val fragment: JobOfferAppliedListFragment,
    val flags: Int
) : (Composer, Int) -> Unit {
    override fun invoke(
        composer: Composer,
        changedFlags: Int
    ) {
        // changedFlags is ignored; for example, flags 6 becomes 7.
        val newFlags = flags or 1
        JobOfferAppliedListFragment.content(fragment, composer, newFlags)
    }
}
