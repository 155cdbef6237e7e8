package utils

import app.net.StringUtils

/** 文字列の判定 */
object TextUtil {
    /** null でも空でもなければ true */
    @JvmStatic
    fun hasValue(text: CharSequence?): Boolean = StringUtils.isNotEmpty(text)
}
