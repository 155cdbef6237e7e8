/*
 * Shows the label for true and makes it invisible for false, which keeps its layout space; null
 * throws.
 */
package app.dialog.listeners

import android.view.View
import app.databinding.MainLayoutBase
import kotlin.jvm.internal.Lambda

class ViewVisibilityToggle(val binding: MainLayoutBase) : Lambda<Unit>(1), (Any?) -> Unit {

    override fun invoke(show: Any?) {
        show as Boolean?
        binding.label.visibility = if (show!!) View.VISIBLE else View.INVISIBLE
    }
}
