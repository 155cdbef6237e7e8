/*
 * Handles the login form's keyboard action: only the done action is consumed, hiding the keyboard
 * and starting a login with the typed id and password.
 */
package app.reception

import android.view.KeyEvent
import android.view.inputmethod.InputMethodManager
import android.widget.TextView
import jp.co.solnevan.agent.pdt.android.activity.LoginActivity

class LoginEditorActionListener(val activity: LoginActivity) : TextView.OnEditorActionListener {
    override fun onEditorAction(v: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        val a = activity
        // 6 is the IME "done" action
        return if (actionId != 6) {
            false
        } else {
            val imm = a.getSystemService("input_method") as InputMethodManager
            imm.hideSoftInputFromWindow(a.binding.passwordInput.windowToken, InputMethodManager.HIDE_NOT_ALWAYS)
            // The result goes to a LoginResultHandler bound to this activity, and returning true
            // tells the framework the action was handled.
            a.viewModel.login(a.binding.loginIdInput.text.toString(), a.binding.passwordInput.text.toString(), a.viewModel.loginOption, LoginResultHandler(a))
            true
        }
    }
}
