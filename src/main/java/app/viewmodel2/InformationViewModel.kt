/*
 * Holds the important-message list and resume-event state for the information screen.
 * loadImportantMessages turns the notification list from the SDS state into SdsInfo items and
 * publishes them through a lazily created LiveData. postResumeEvent then posts one resume event on
 * the EventBus, but only once that list is non-null and the externally set visible flag is true.
 * The messages must therefore be loaded before postResumeEvent can do anything.
 */
package app.viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import app.core.AnalyticsTracker
import app.core.SdsNoticeState
import app.text2.ResumeEvent
import di.AppComponent
import jp.co.solnevan.agent.pdt.android.PDTApplication
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import model.SdsInfo
import org.greenrobot.eventbus.EventBus
import app.sds.VersionChecker.NotificationInfo
import java.util.concurrent.atomic.AtomicBoolean

class InformationViewModel(application: Application) : AndroidViewModel(application) {

    class MessageItem(val content: String)

    lateinit var sdsModel: SdsNoticeState
    val repository: AnalyticsTracker

    init {
        // Both dependencies come from the application component, so the Application passed in must
        // be a PDTApplication.
        val component = (application as PDTApplication).applicationComponent as AppComponent
        sdsModel = component.sdsModelProvider.get()
        repository = component.analyticsTrackerProvider.get()
    }

    /**
     * The LiveData is created on the first access to value by the shared factory, and each view
     * model still gets its own instance.
     */
    val messageLiveData : Lazy<MutableLiveData<List<SdsInfo?>?>> = lazy(MutableLiveDataFactory.INSTANCE)
    val isRunning : AtomicBoolean = AtomicBoolean(false)
    var visible : Boolean = false
    var resumeEventSent : Boolean = false
    val resumeEvents: MutableSharedFlow<MessageItem> = MutableSharedFlow()
    val resumeEventFlow: SharedFlow<MessageItem> = resumeEvents

    fun loadImportantMessages() {

        val alerts: List<NotificationInfo>? = sdsModel.notificationInfoList
        // Null or empty input publishes null rather than an empty list, which keeps
        // postResumeEvent from firing. A list with no important entries publishes an empty,
        // non-null list.
        if (alerts == null || alerts.isEmpty()) {
            messageLiveData.value.setValue(null)
            return
        }

        val arrayList = ArrayList<SdsInfo>()
        val iterator = alerts.iterator()
        while(iterator.hasNext()) {
            val alertItem : NotificationInfo = iterator.next()
            // Only entries whose important property equals "2" are kept, and of those, entries
            // with both title and content empty are skipped.
            if(app.net.StringUtils.equals(alertItem.getProperty("important"), "2")) {
                var title = alertItem.getProperty("title")
                val content = alertItem.getProperty("content")
                if (app.net.StringUtils.isEmpty(title) && app.net.StringUtils.isEmpty(content)) {
                    continue
                }
                // Throws NullPointerException if content is still null after the check above; a
                // null title becomes empty.
                title = title ?: ""
                content!!

                // When the title is empty the content stands in for it; hasDetail records whether
                // content passed.
                val callback = SdsInfo(
                    if (app.net.StringUtils.isNotEmpty(title)) title else content,
                    app.net.StringUtils.isNotEmpty(content),
                    content,
                )
                arrayList.add(callback)
            }
        }
        messageLiveData.value.setValue(arrayList)
    }

    fun postResumeEvent() {
        // Posts at most once per view model, because resumeEventSent stays true after the first
        // post and nothing here resets it.
        if (messageLiveData.value.getValue() != null && !resumeEventSent && visible) {
            EventBus.getDefault().post(ResumeEvent(ResumeEvent.EventLevel.INFORMATION, ResumeEvent.EventType.RESUME))
            resumeEventSent = true
        }
    }

    private class MutableLiveDataFactory : () -> MutableLiveData<List<SdsInfo?>?> {
        override fun invoke(): MutableLiveData<List<SdsInfo?>?> = MutableLiveData()

        companion object {
            val INSTANCE = MutableLiveDataFactory()
        }
    }
}
