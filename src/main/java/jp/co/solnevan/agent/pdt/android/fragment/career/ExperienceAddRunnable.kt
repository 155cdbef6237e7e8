/*
 * Adds a new experience form to the adapter, then posts a SheetDataHolder for that form so
 * subscribers rebuild the sheet with the new row included.
 */
package jp.co.solnevan.agent.pdt.android.fragment.career

import app.dto.FormRequest
import org.greenrobot.eventbus.EventBus
import jp.co.solnevan.agent.pdt.android.view.career.JobHistoryExperienceArrayAdapter

class ExperienceAddRunnable(val adapter: JobHistoryExperienceArrayAdapter, val form: FormRequest) : Runnable {

    override fun run() {
        adapter.add(form)

        // アダプタ更新の後にタブのリフレッシュイベント発信
        EventBus.getDefault().post(WorkCareerSheetDetailFragment.SheetDataHolder(form))
    }
}
