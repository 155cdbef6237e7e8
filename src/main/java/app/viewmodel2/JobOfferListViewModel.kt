/*
 * Holds a lateinit TrackingSenderHolder that must be set before it is read; both nested interfaces
 * are empty.
 */
package app.viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.component.TrackingSenderHolder

class JobOfferListViewModel(application: Application) : AndroidViewModel(application) {

    lateinit var jobOfferLoader: TrackingSenderHolder

    interface Listener

    interface Callback2
}
