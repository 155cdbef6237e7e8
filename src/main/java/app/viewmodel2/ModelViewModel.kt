package app.viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.AnalyticsTracker
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication

class ModelViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Casts throw unless the application is a PDTApplication whose component is an AppComponent.
     */
    val repository: AnalyticsTracker = ((application as PDTApplication).applicationComponent as AppComponent).analyticsTrackerProvider.get()
}
