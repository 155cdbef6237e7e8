/*
 * Names which legal link a user tapped in the apply confirmation dialog.
 */
package app.text3

/**
 * 応募確認ダイアログでタップされた規約リンク. LEGAL_ADVICE は利用規約, SDS_PRIVATE はプライバシーポリシー.
 */
enum class ApplyAction {
    LEGAL_ADVICE,
    SDS_PRIVATE
}
