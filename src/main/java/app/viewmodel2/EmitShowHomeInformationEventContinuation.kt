/*
 * Emits a new show-home-information event on the home event stream.
 */
package app.viewmodel2

/**
 * emitShowHomeInformationViewEvent のコルーチンヘルパー拡張
 */
internal suspend fun HomeViewModel.emitShowHomeInformationViewEvent() {
    homeEvent.emit(HomeViewModel.ShowHomeInformationViewEvent())
}
