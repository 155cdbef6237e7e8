/*
 * Shows one panel button for the current filter: ALL shows the third, CAREER_SHEET the second and
 * RESUME the fourth. A null or any other filter hides all three buttons.
 */
package app.dialog.listeners

import android.view.View
import app.databinding.ButtonPanelBinding
import app.viewmodel2.ShowStateFilter
import kotlin.jvm.internal.Lambda

class ShowStateVisibilityAction(val binding: ButtonPanelBinding) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(show: Any?) {
        show as ShowStateFilter.Filter?
        binding.apply {
            buttonThird.visibility = if (show == ShowStateFilter.Filter.ALL) View.VISIBLE else View.GONE
            buttonSecond.visibility = if (show == ShowStateFilter.Filter.CAREER_SHEET) View.VISIBLE else View.GONE
            buttonFourth.visibility = if (show == ShowStateFilter.Filter.RESUME) View.VISIBLE else View.GONE
        }
    }
}
