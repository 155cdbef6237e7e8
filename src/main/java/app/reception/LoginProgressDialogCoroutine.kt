/*
 * Shows a progress dialog for each value the login view model's progressFlow emits while the login
 * screen is started. Instead of using the dialog library's builder, it fills the argument bundle
 * by hand, instantiates ProgressDialogFragment through Fragment.instantiate and shows it under a
 * fixed tag. run suspends until the activity is destroyed.
 */
package app.reception

import android.os.Bundle
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.repeatOnLifecycle
import com.avast.android.dialogs.core.BaseDialogFragment
import com.avast.android.dialogs.fragment.ProgressDialogFragment
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity

object LoginProgressDialogCoroutine {

    suspend fun run(activity: LoginActivity) {
        // Collection stops below STARTED and restarts on return, so dialogs are only shown while
        // the activity is started.
        activity.repeatOnLifecycle(Lifecycle.State.STARTED) {
            // The emitted value itself is never read; only its arrival matters. show does not
            // remove an earlier dialog with the same tag.
            activity.viewModel.progressFlow.collect {
                val fragmentManager = activity.supportFragmentManager
                val context = activity.applicationContext
                // The message is read from the activity's resources on every emission.
                val message = activity.getString(R.string.message_login_progress_dialog)
                val args = Bundle()
                args.putCharSequence("message", message)
                // The title key is stored explicitly as null rather than left absent.
                args.putCharSequence("title", null)
                // A new dialog fragment is created and shown for every value progressFlow emits.
                val fragment: DialogFragment = Fragment.instantiate(context, ProgressDialogFragment::class.java.name, args) as BaseDialogFragment
                // The fragment holds this bundle, so the entries added below still reach it
                args.putBoolean("cancelable_oto", true)
                // Neither theme flag is set, so the bundle forces no theme on the dialog.
                args.putBoolean("usedarktheme", false)
                args.putBoolean("uselighttheme", false)
                args.putInt("request_code", -42)
                // Setting this on the fragment itself before show stops back presses and outside
                // touches from dismissing the dialog.
                fragment.isCancelable = false
                // Shown under the tag TAG_PROGRESS_DIALOG.
                fragment.show(fragmentManager, "TAG_PROGRESS_DIALOG")
            }
        }
    }

}
