/*
 * An empty class that serves only as the namespace for the TabId enum.
 */
package app.tabs

/**
 * メール一覧のタブ (すべて / ブックマーク).
 */
class TabIds {
    enum class TabId { TAB_ID_ALL, TAB_ID_BOOKMARK }
}
