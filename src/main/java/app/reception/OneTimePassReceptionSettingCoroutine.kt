/*
 * Watches the login view model's logout events while the activity is at least STARTED and closes
 * the login progress dialog whenever one arrives. repeatOnLifecycle starts a fresh collection each
 * time the activity reaches STARTED and cancels it when it drops below. Each emitted value must be
 * an Idle, and only DialogFragments tagged TAG_LOGIN_PROGRESS_DIALOG are dismissed.
 */
package app.reception

import androidx.fragment.app.DialogFragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import jp.co.solnevan.agent.pdt.android.activity.OneTimePassLoginActivity
import jp.co.solnevan.agent.pdt.android.viewModel.OneTimePassLoginViewModel
import kotlinx.coroutines.flow.FlowCollector

class OneTimePassReceptionSettingCoroutine(private val activity: OneTimePassLoginActivity) {

    /**
     * Suspends until the activity's lifecycle is destroyed, so the caller's coroutine stays busy
     * for that whole time.
     */
    suspend fun invoke() {
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            OneTimePassReceptionCollectCoroutine(activity).invoke()
        }
    }

    class OneTimePassReceptionCollectCoroutine(private val activity: OneTimePassLoginActivity) {
        suspend fun invoke() {
            val i = OneTimePassLoginActivity.DEFAULT_INDEX
            val p = activity.viewModel.logoutEventsPublic
            p.collect(OneTimePassDialogCollector(
                    activity)
            )
        }

        class OneTimePassDialogCollector(private val activity: OneTimePassLoginActivity) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // A value of any other type throws here, which ends the collection.
                val idle = (value as OneTimePassLoginViewModel.Idle)
                val i = OneTimePassLoginActivity.DEFAULT_INDEX
                val progressDialogList = activity.supportFragmentManager.fragments
                // Fragments that are not DialogFragments are skipped even if they carry the same
                // tag.
                val progressDialog = progressDialogList.filterIsInstance(DialogFragment::class.java)
                progressDialog.forEach { dialog ->
                    when (dialog.tag) {
                        "TAG_LOGIN_PROGRESS_DIALOG" -> {
                            dialog.dismiss()
                        }
                        else -> Unit
                    }
                }
            }
        }
    }
}
