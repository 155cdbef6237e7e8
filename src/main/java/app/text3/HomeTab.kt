/*
 * Item kinds on the home to-do list, including the career sheet and the resume.
 */
package app.text3

/**
 * ホームのやることリストに並ぶ項目の種類。
 */
enum class HomeTab {
    INTERVIEW,
    CAREER_SHEET,
    DOCUMENT,
    RESUME,
    SCOUT,
    BOOKMARK,
    APPLY,
}
