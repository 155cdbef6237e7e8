/*
 * All card and title events travel on one MutableSharedFlow with no replay. titleClickFlow,
 * cardClickFlow, actionFlow and _selectionFinishedEventEntity are getters returning that same
 * flow, so each collector sees every CardEvent and has to filter by subtype, such as
 * SelectionFinishedEvent.
 */
package app.viewmodel2

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import kotlinx.coroutines.flow.MutableSharedFlow

/**
 * ホームの応募状況 (RelatedJobViewModel) のカード押下イベント。
 * 押されたカード・タイトルを cardEvents に流す。
 */
abstract class HomeAppliedJobStatusViewModel(application: Application) : AndroidViewModel(application) {

    enum class CardType { APPLY_SEMINAR_CARD, APPLIED_DOCUMENT_CARD, APPLY_INTERVIEW_CARD, INTERNAL_DECISION_CARD, SELECTION_FINISHED_CARD }

    open class CardEvent

    class TitleClickEvent : CardEvent()

    class SelectionFinishedEvent(val cardType: CardType) : CardEvent()

    class ContributionCardType(val cardType: CardType) : CardEvent()

    val cardEvents = MutableSharedFlow<CardEvent>()
    val titleClickFlow get() = cardEvents
    val cardClickFlow get() = cardEvents
    val actionFlow get() = cardEvents
    val _selectionFinishedEventEntity get() = cardEvents
}
