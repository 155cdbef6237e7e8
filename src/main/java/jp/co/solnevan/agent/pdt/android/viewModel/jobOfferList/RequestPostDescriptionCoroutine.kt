/*
 * Shows a one-time description dialog: it reads a stored boolean flag off the main thread, calls
 * onShown when the flag is false, and then writes true so later runs skip the callback.
 */
package jp.co.solnevan.agent.pdt.android.viewModel.jobOfferList

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.preference.DescriptionLabelPrefsHolder

class RequestPostDescriptionCoroutine(
    private val viewModel: JobOfferPostJFListViewModel,
    private val onShown: () -> Unit
) {
    suspend operator fun invoke() {
        val context = viewModel.pdtApplication.applicationContext
        val prefsHolder = DescriptionLabelPrefsHolder(context)
        val shouldShow = withContext(Dispatchers.IO) {
            prefsHolder.descriptionLabelPrefs.getBoolean(
                "showDescriptionLabelDialog",
                false
            )
        }
        // The description dialog is shown only once; the flag is stored afterwards
        if (!shouldShow) {
            // A missing key reads as false, so the callback fires on the first run.
            onShown.invoke()
            withContext(Dispatchers.IO) {
                prefsHolder.descriptionLabelPrefs.edit()
                    .putBoolean("showDescriptionLabelDialog", true)
                    .apply()
            }
        }
    }
}
