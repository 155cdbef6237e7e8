/*
 * Removes characters found in a forbidden-character table from an interview text field and caps
 * the text at 500 chars, saving the result to the fragment's interviewStore. It also updates the
 * header counter and posts a toast event whenever the input was changed. beforeTextChanged saves
 * the text as it was before the edit, so afterTextChanged can put it back. The updating flag is
 * set for the whole rewrite, so the watcher ignores its own setText calls.
 */
package app.interview.reception

import android.text.Editable
import android.text.TextWatcher
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import app.net.StringUtils
import app.snackbar.ToastMessage
import app.text3.ForbiddenCharFilter
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.interview.InterviewRegisterFragment

class CharLimitWatcher(
    private val fragment: InterviewRegisterFragment,
    private val editText: EditText
) : TextWatcher {
    /**
     * setText notifies this watcher right away, inside the same call. While this flag is set,
     * those nested callbacks return at once instead of overwriting previousText or running the
     * rewrite again.
     */
    private var updating = false
    /**
     * Text as it stood before the current edit; afterTextChanged restores it when an edit grows
     * text that already had 500 or more chars.
     */
    private var previousText = ""

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        if (updating) return
        previousText = s.toString()
    }

    override fun afterTextChanged(editable: Editable?) {
        if (updating) return
        updating = true

        val input = editable.toString()
        // 不正文字を除去
        val filtered = if (input.isEmpty()) {
            input
        } else {
            // Characters are dropped one at a time and the rest keep their order, e.g. "aXb" with
            // X in the table becomes "ab".
            buildString {
                for (i in input.indices) {
                    var skip = false
                    // 不正文字テーブルの先頭 471 文字と照合する
                    for (j in 0 until 471) {
                        if (input[i] == ForbiddenCharFilter.forbiddenChars[j]) {
                            skip = true
                        }
                    }
                    if (!skip) {
                        append(input[i])
                    }
                }
            }
        }
        var totalAACount = filtered.length.toDouble()
        var isRestored = false
        var isNoneAA = false

        // MAX文字数を超えたら元の入力状態に戻す
        if (previousText.length >= 500 && input.length > previousText.length) {
            totalAACount = previousText.length.toDouble()
            isRestored = true
        }
        // When filtering removed anything, the filtered length replaces the count, even when a
        // restore was chosen above.
        if (!StringUtils.isSame(input, filtered)) {
            totalAACount = filtered.length.toDouble()
            isNoneAA = true
        }
        var isLengthOver = isRestored

        // 最大長（500文字）超過のバリデーションチェック
        var editorString = filtered
        // Example: filtered has 520 chars, so the first 500 are copied. If index 499 holds a high
        // surrogate it is deleted, leaving 499 chars with no half pair, and the counter shows 499.
        if (totalAACount > 500.0) {
            isLengthOver = true
            editorString = if (filtered.isEmpty()) {
                ""
            } else {
                // 最大長の制限数以内（サロゲートペアを鑑みて -1 で）になるようにトリミングする
                val sb = StringBuilder()
                val limitCount = 500 - 1
                sb.append(filtered, 0, 500)
                // トリミング処理
                val endIdx = sb[limitCount]
                if (Character.isHighSurrogate(endIdx)) {
                    sb.deleteCharAt(limitCount)
                }
                sb.toString()
            }
            totalAACount = editorString.length.toDouble()
        }

        // 表示中のエディットテキストの内容を更新する
        if (isRestored) {
            // 前回の文字列に戻す
            fragment.interviewStore.inputText = previousText
            editText.setText(previousText, TextView.BufferType.NORMAL)
            editText.setSelection(editText.text.toString().length)
        } else if (isLengthOver) {
            // 最大長でトリミングした文字列を反映する
            fragment.interviewStore.inputText = editorString
            editText.setText(editorString, TextView.BufferType.NORMAL)
            editText.setSelection(editText.text.toString().length)
        } else if (isNoneAA) {
            // 入力文字列から AA を除外し、保持する
            fragment.interviewStore.inputText = editorString
            editText.setText(editorString, TextView.BufferType.NORMAL)
            editText.setSelection(editText.text.toString().length)
        } else {
            // 入力文字列を通す
            fragment.interviewStore.inputText = editorString
        }

        // トースト表示
        var _message = ""
        // When both cases apply, the forbidden-character message wins over the length message.
        if (isNoneAA) {
            _message = fragment.requireActivity().resources.getString(R.string.interview_register_non_applird_toast_aa)
        } else if (isLengthOver) {
            _message = fragment.requireActivity().resources.getString(R.string.interview_register_non_applird_toast_length_over)
        }
        if (_message != null && StringUtils.hasText(_message)) {
            val event = ToastMessage()
            event.message = _message
            event.duration = Toast.LENGTH_SHORT
            // Sent on the default EventBus as a ToastMessage event with a short duration, not
            // shown from here.
            org.greenrobot.eventbus.EventBus.getDefault().post(event)
        }

        // 文字数を計算して表示更新する
        fragment.mBinding.headerBinding.summaryCounter.setText(kotlin.math.ceil(totalAACount).toInt().toString())

        updating = false
    }
}
