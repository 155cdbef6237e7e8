/*
 * Identity transform: transformUrl returns the matched text as the URL, unchanged.
 */
package ui

import android.text.util.Linkify
import java.util.regex.Matcher

/**
 * 一致した文字列をそのままリンク先にする。リンクの押下は画面側の OnLinkClickListener が扱う。
 */
class LinkMatchFilter : Linkify.TransformFilter {
    override fun transformUrl(match: Matcher, url: String): String = url
}
