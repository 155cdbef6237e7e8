/*
 * Shows the description label dialog from the post list fragment the first time it runs, and uses
 * a boolean in the description label preferences to skip every later run.
 */
package app.jobOffer

import app.preference.DescriptionLabelPrefsHolder
import jp.co.solnevan.agent.pdt.android.fragment.dialog.DescriptionLabelDialogFragment
import jp.co.solnevan.agent.pdt.android.fragment.job.jobOfferList.JobOfferPostListFragment

internal class DescriptionLabelDialogCoroutine(private val fragment: JobOfferPostListFragment) : suspend () -> Unit {
 override suspend operator fun invoke() {
        // requireContext throws if the fragment is not attached, so this must run while it is
        // attached.
        val preferences = DescriptionLabelPrefsHolder(fragment.requireContext()).descriptionLabelPrefs
        // The flag is written before showing, so the dialog appears at most once per stored
        // preferences.
        if (preferences.getBoolean("showDescriptionLabelDialog", false)) {
            return
        }
        preferences.edit().putBoolean("showDescriptionLabelDialog", true).apply()
        DescriptionLabelDialogFragment().show(fragment.childFragmentManager, "DESCRIPTION_LABEL_DIALOG_TAG")
    }
}
