/*
 * Posts resume analytics events to the default EventBus for the home to-do list, at most once per
 * event kind while the to-do view model's matching flag stays set. A visible roadmap yields a
 * ROADMAP event, and each to-do item yields the event tied to its show type. Each flag is set when
 * its event is chosen, before the event is posted.
 */
package app.holder

import app.text2.ResumeEvent
import org.greenrobot.eventbus.EventBus
import app.viewmodel2.HomeTodoListData
import jp.co.solnevan.agent.pdt.android.fragment.home.HomeTodoListFragment

class TodoRoadmapEventLambda(
    val todoRoadmapData: HomeTodoListData?,
    val fragment: HomeTodoListFragment,
) : () -> Unit {
    override fun invoke() {
        // With null to-do data, nothing is posted and no flag changes.
        todoRoadmapData?.let { event ->
            val provider = fragment.todoViewModel
            val eventType = ResumeEvent.EventType.RESUME
            // The flag is set before posting, so later invocations with the same view model skip
            // the roadmap event.
            if (event.roadMapData.isVisible && !provider.itemRoadmapClickFlag) {
                provider.itemRoadmapClickFlag = true
                EventBus.getDefault().post(ResumeEvent(ResumeEvent.EventLevel.ROADMAP, eventType))
            }
            event.dtoList.forEach { todoItem ->
                // The show type is matched by its position in its enum
                val resumeEvent = when (todoItem.showType.ordinal) {
                    // Show type 0 carries a map instead of a level: the key "&&c12" with "WebForm"
                    // when webFormResumeModel is null and "LINDA" otherwise.
                    0 -> if (!provider.eventFormItemFlag) {
                        provider.eventFormItemFlag = true
                        ResumeEvent(
                            hashMapOf(
                                "&&c12" to if (provider.webFormResumeModel == null) {
                                    "WebForm"
                                } else {
                                    "LINDA"
                                }
                            )
                        )
                    } else null
                    // Ordinals 1 to 6 map to CS_SUBMIT, DOCUMENT_SUBMIT, RESUME_SUBMIT, SCOUT,
                    // BOOKMARK and APPLY, each guarded by its own flag. Adding or reordering
                    // constants in the show type's enum changes which event an item sends.
                    1 -> if (!provider.itemCsSubmitEventFlag) ResumeEvent(
                        ResumeEvent.EventLevel.CS_SUBMIT,
                        eventType
                    ).apply {
                        provider.itemCsSubmitEventFlag = true
                    }
                    else null
                    2 -> if (!provider.itemDocsSubmitFlag) ResumeEvent(
                        ResumeEvent.EventLevel.DOCUMENT_SUBMIT,
                        eventType
                    ).apply {
                        provider.itemDocsSubmitFlag = true
                    }
                    else null
                    3 -> if (!provider.itemResumeEventFlag) ResumeEvent(
                        ResumeEvent.EventLevel.RESUME_SUBMIT,
                        eventType
                    ).apply {
                        provider.itemResumeEventFlag = true
                    }
                    else null
                    4 -> if (!provider.eventScoutFlag) ResumeEvent(
                        ResumeEvent.EventLevel.SCOUT,
                        eventType
                    ).apply {
                        provider.eventScoutFlag = true
                    }
                    else null
                    5 -> if (!provider.itemBookmarkFlag) ResumeEvent(
                        ResumeEvent.EventLevel.BOOKMARK,
                        eventType
                    ).apply {
                        provider.itemBookmarkFlag = true
                    }
                    else null
                    6 -> if (!provider.submitFlag) ResumeEvent(
                        ResumeEvent.EventLevel.APPLY,
                        eventType
                    ).apply {
                        provider.submitFlag = true
                    }
                    else null
                    else -> null
                }
                // Ordinals past 6, and items whose flag is already set, give null, so nothing is
                // posted for them. Two items with the same show type therefore send only one
                // event.
                if (resumeEvent != null) {
                    EventBus.getDefault().post(resumeEvent)
                }
            }
        }
    }
}
