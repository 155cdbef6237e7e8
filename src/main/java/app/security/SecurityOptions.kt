/*
 * Holds seven security switches, each with a default, and compares instances by value. Two options
 * built from the same arguments are therefore equal and produce the same hash.
 */
package app.security

import androidx.compose.ui.window.SecureFlagPolicy

/**
 * セキュリティ設定.
 */
class SecurityOptions(
    /** JavaScript有効化 */
    val allowJavaScript: Boolean = false,
    /** ファイルアクセス許可 */
    val allowFileAccess: Boolean = true,
    /** コンテンツURL許可 */
    val allowContentAccess: Boolean = true,
    /** セキュアポリシー */
    val securePolicy: SecureFlagPolicy = SecureFlagPolicy.Inherit,
    /** MixedContent許可 */
    val allowMixedContent: Boolean = true,
    /** サードパーティCookie許可 */
    val allowThirdPartyCookies: Boolean = true,
    /** Safe Browsing 有効化 */
    val allowSafeBrowsing: Boolean = false
) {

    /**
     * Compares all seven fields one by one and stops at the first difference.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SecurityOptions) return false
        if (allowJavaScript != other.allowJavaScript) return false
        if (allowFileAccess != other.allowFileAccess) return false
        if (allowContentAccess != other.allowContentAccess) return false
        if (securePolicy != other.securePolicy) return false
        if (allowMixedContent != other.allowMixedContent) return false
        if (allowThirdPartyCookies != other.allowThirdPartyCookies) return false
        return allowSafeBrowsing == other.allowSafeBrowsing
    }

    /**
     * Folds every field with the usual multiplier of 31, so options that are equal by the check
     * above always produce equal hashes.
     */
    override fun hashCode(): Int {
        // allowFileAccess を初期値にしてから全項目を順に畳み込む
        var result = allowFileAccess.hashCode()
        result = 31 * result + allowJavaScript.hashCode()
        result = 31 * result + allowFileAccess.hashCode()
        result = 31 * result + allowContentAccess.hashCode()
        result = 31 * result + securePolicy.hashCode()
        result = 31 * result + allowMixedContent.hashCode()
        result = 31 * result + allowThirdPartyCookies.hashCode()
        result = 31 * result + allowSafeBrowsing.hashCode()
        return result
    }
}
