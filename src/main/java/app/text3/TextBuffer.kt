/*
 * Builds multi-line text from nullable values through an accumulator that hands each join to
 * TextFormatter.join. appendAll and appendCleaned stage a line in lineBuffer and commit it to
 * buffer only if every value is present, so one missing value drops the whole line. takeTrimmed
 * and toString return the result and empty the buffer.
 */
package app.text3

import app.net.StringUtils
import app.text.TextFormatter
import jp.co.solnevan.agent.pdt.android.util.AppUtils

class TextBuffer {

	class TextAccumulator {
		var text: String = ""

		fun append(string: String) {
			text = TextFormatter.join(text, string)
		}

		override fun toString(): String = text
	}

	val buffer: TextAccumulator = TextAccumulator()

	private val lineBuffer: TextAccumulator = TextAccumulator()

	// 単一行を連結させる
	fun append(vararg strings: Any?) {
		for (s in strings) {
			if (s == null || StringUtils.isBlank(s.toString())) continue
			buffer.append(s.toString())
		}
	}

	// append のLINE指定版
	fun appendLine(vararg strings: Any?) {
		// 値が未定義の場合は、後工程に進まない。
		if (appendAll(*strings)) buffer.append("\n")
	}

	/** パターンに一致する部分を除いた値を1行として連結する */
	fun appendCleaned(vararg strings: Any?) {
		lineBuffer.text = ""
		for (s in strings) {
			// Returning here discards the partial line and leaves buffer untouched; lineBuffer is
			// reset at the next call.
			if (s == null) return
			val str = AppUtils.NEWLINE_PATTERN.matcher(s.toString()).replaceAll("")
			if (StringUtils.isBlank(str)) return
			lineBuffer.append(str)
		}
		lineBuffer.append("\n")
		buffer.append(lineBuffer.text)
	}

	/** 前後の空白を除いた内容を返し、バッファを空にする */
	fun takeTrimmed(): String = buffer.text.let { text ->
		var first = 0
		var last = text.length - 1
		var leftside = true
		while (first <= last) {
			val head = text[if (leftside) first else last]

			// Any char at or below 0x20, which includes the space, newline and other control
			// chars, counts as whitespace. The left end is trimmed first, then the scan switches
			// to the right end.
			val isSpace = head.toInt() <= 0x20
			if (!leftside) {
				if (!isSpace) break
				--last
			} else {
				if (!isSpace) {
					leftside = false
					continue
				}
				++first
			}
		}
		// For all-whitespace text, first passes last and the result is an empty string.
		text.subSequence(first, last + 1).toString().apply {
			buffer.text = ""
		}
	}

	fun appendAll(vararg strings: Any?): Boolean {
		lineBuffer.text = ""
		for (s in strings) {
			// nullの場合は、全体が不正なバッファ構成としてスキップさせる
			if (s == null) return false
			if (StringUtils.isBlank(s.toString())) return false
			lineBuffer.append(s.toString())
		}
		buffer.append(lineBuffer.text)
		return true
	}

	/**
	 * Reading the text also clears it, so a second call returns an empty string.
	 */
	override fun toString(): String = buffer.text.apply {
		buffer.text = ""
	}
}
