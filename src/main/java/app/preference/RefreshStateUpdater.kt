/*
 * Each call writes the constructor's flag under "transitionFlag" with apply, which returns before
 * the disk write.
 */
package app.preference

/**
 * 追加応募の訴求を出し済みかどうか（flag）を transitionToPost に記録する。
 */
class RefreshStateUpdater(private val helper: TransitionToPostPreferenceHelper, private val flag: Boolean) {
    operator fun invoke() {
        helper.prefs.edit().putBoolean("transitionFlag", flag).apply()
    }
}
