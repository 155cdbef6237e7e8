/*
 * Adds an analytics tracker fetched once, at construction, from the application's component. The
 * application must be a PDTApplication whose component is an AppComponent, or the casts throw.
 */
package joboffer

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import app.core.AnalyticsTracker
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication

/**
 * 求人カードを始める前の確認ダイアログ（JobOfferCardConfirmDialogFragment）の ViewModel。
 * ホストのアクティビティと共有し、ダイアログの表示とボタンの計測を送る。
 */
class JobOfferCardConfirmViewModel(application: Application) : app.viewmodel2.JobOfferCardConfirmDialogViewModel(application) {

    val siteCatalystModel: AnalyticsTracker =
        ((application as PDTApplication).applicationComponent as AppComponent).siteCatalystModelProvider.get()
}
