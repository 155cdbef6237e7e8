/*
 * Kotlin function-type implementation: invoking it with a CheckableItem returns that item's title
 * unchanged.
 */
package app.viewmodel2

import bookmark.CheckableItem

/**
 * マッチングのフィードバックで選んだ理由を計測値 (&&c62) の文言にする。文言は理由の見出し。
 */
class FeedbackTitleMapper(private val viewModel: GalsaNexViewModel) : (CheckableItem) -> CharSequence {
    override fun invoke(item: CheckableItem): CharSequence = item.title
}
