/*
 * A one-shot layout listener: on the first layout change it unregisters itself, then tells the
 * view model the layout is ready.
 */
package app.viewmodel2

import android.view.View

class DetailLayoutChangeListener(
    private val galsaNexViewModel: GalsaNexViewModel
) : View.OnLayoutChangeListener {
    override fun onLayoutChange(view: View, i: Int, i2: Int, i3: Int, i4: Int, i5: Int, i6: Int, i7: Int, i8: Int) {
        view.removeOnLayoutChangeListener(this)
        galsaNexViewModel.onLayoutReady()
    }
}
