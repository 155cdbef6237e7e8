/*
 * Both arguments of transformUrl are ignored, so every match links to the url given at
 * construction.
 */
package careersheet

import android.text.util.Linkify
import java.util.regex.Matcher

/**
 * 個人情報の取り扱いへのリンク: 一致した文言をどれも url に変える.
 */
class PrPlTransformFilter(private val url: String) : Linkify.TransformFilter {
    override fun transformUrl(match: Matcher, url: String): String = this.url
}
