package app.jobOffer

import app.preference.DescriptionLabelPrefsFactory
import jp.co.solnevan.agent.pdt.android.fragment.dialog.DescriptionLabelDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment

internal class DescriptionLabelDialogCoroutine(private val fragment: JobOfferPostListFragment) : suspend () -> Unit {
 override suspend operator fun invoke() {
        // lazy(...).value runs the factory at once, so this acts as a plain call.
        val preferences = lazy(DescriptionLabelPrefsFactory(fragment.requireContext())).value
        // The flag is written before showing, so the dialog appears at most once per stored
        // preferences.
        if (preferences.getBoolean("showDescriptionLabelDialog", false)) {
            return
        }
        preferences.edit().putBoolean("showDescriptionLabelDialog", true).apply()
        DescriptionLabelDialogFragment().show(fragment.childFragmentManager, "DESCRIPTION_LABEL_DIALOG_TAG")
    }
}
