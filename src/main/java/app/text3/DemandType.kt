/*
 * Kinds of work that can appear on the home to-do list.
 */
package app.text3

/**
 * やることリストに出す業務の種類（KARTE 設定の todoList の値 "interview" などに対応する）。
 */
enum class DemandType {
    INTERVIEW,
    DOCUMENT,
    SCOUT,
    BOOKMARK,
    APPLY,
}
