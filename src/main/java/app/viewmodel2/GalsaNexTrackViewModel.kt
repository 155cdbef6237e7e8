/*
 * Holds lists of job offer management numbers per integer key, kept Serializable so the whole map
 * can be restored from a saved-instance Bundle.
 */
package app.viewmodel2

import android.os.Bundle
import androidx.lifecycle.ViewModel
import java.io.Serializable

class GalsaNexTrackViewModel : ViewModel() {

    var trackedData = TrackedJobofferManagementNoListData()

    data class TrackedJobofferManagementNoListData(
        val trackedMap: MutableMap<Int, TrackedJobofferManagementNoListItem> = mutableMapOf()
    ) : Serializable {
        data class TrackedJobofferManagementNoListItem(
            val trackedJobofferManagementNoList: MutableList<String> = mutableListOf()
        ) : Serializable
    }

    fun restoreState(savedInstanceState: Bundle?) {
        // A null Bundle leaves trackedData as it is, such as the empty default on first creation.
        if (savedInstanceState != null) {
            trackedData = savedInstanceState.getSerializable("EXTRA_TRACKED_DATA") as TrackedJobofferManagementNoListData
        }
    }

}
