/*
 * The view model exposes an AnalyticsTracker from the application component and stores a
 * persistent flag in shared preferences when onResumed is called.
 */
package app.viewmodel2

import android.app.Application
import android.content.Context
import androidx.lifecycle.AndroidViewModel
import app.core.AnalyticsTracker
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication

class ModelViewModel(application: Application) : AndroidViewModel(application) {

    val repository: AnalyticsTracker = (application as PDTApplication).applicationComponent.analyticsTrackerProvider.get()

    /** 追加応募の訴求を表示した: 出し済み（transitionToPost の transitionFlag）として記録し、次からは出さない */
    fun onResumed() {
        // apply writes in the background, and nothing here sets the flag back to false.
        getApplication<Application>().getSharedPreferences("transitionToPost", Context.MODE_PRIVATE)
            .edit().putBoolean("transitionFlag", true).apply()
    }
}
