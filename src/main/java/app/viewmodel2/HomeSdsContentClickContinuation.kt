/*
 * Emits a message item carrying the clicked content id on the resume event stream.
 */
package app.viewmodel2

/**
 * onHomeSDSInformationContentClick コルーチンのヘルパー拡張
 */
internal suspend fun InformationViewModel.onHomeSDSInformationContentClick(contentId: String) {
    resumeEvents.emit(InformationViewModel.MessageItem(contentId))
}
