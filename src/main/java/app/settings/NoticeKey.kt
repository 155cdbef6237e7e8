/*
 * Keys that identify each row of the settings list; SettingItem keeps one per row.
 */
package app.settings

/**
 * 設定画面の各行を表すキー
 */
enum class NoticeKey {
    MAIL,
    INTERVIEW_COMMIT,
    SCOUT,
    INTERVIEW,
    APPLIED_JOB_STATUS,
    KARTE,
    PASSCORD,
    APP_VERSION,
    CONTRACT,
    POLICY,
    WITHDRAWAL,
    OSS
}
