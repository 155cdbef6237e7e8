/*
 * Filters and limits text typed into the opinion field. afterTextChanged removes characters found
 * in SpecialCharTable and weighs the rest: letters and digits count 0.5, high surrogates 0 and
 * everything else 1. It cuts the text once the total passes 1000, writes the result back, and
 * updates the hint counter and the submit button. beforeTextChanged saves the previous text and
 * the hint's count, and onTextChanged saves a cursor position, both for use in afterTextChanged.
 * isSubmitted stays true while the watcher edits the field itself, so the setText calls it makes
 * are not processed again.
 */
package app.reception

import android.text.Editable
import android.text.TextWatcher
import androidx.core.content.ContextCompat
import app.text3.SpecialCharTable
import java.util.regex.Pattern
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.activity.OpinionDemandsActivity
import jp.co.solnevan.agent.pdt.android.activity.OpinionDemandsActivity.OpinionDemandsMessages
import kotlin.math.ceil

class OpinionTextWatcher(@JvmField val activity: OpinionDemandsActivity) :
    TextWatcher {

    override fun afterTextChanged(s: Editable) {
        if (!activity.isSubmitted) {
            val text = s.toString()
            // The cursor is read before any setText so it can be restored afterwards.
            val cursor = activity.binding.inputField.selectionEnd
            val afterOpinionDemands = StringBuilder()
            val lettersAndNumbers = Pattern.compile("^[\\da-zA-Z]+$")
            lateinit var result: OpinionDemandsMessages
            // Empty text gives a weight of 0, which disables submit below.
            if (text.isEmpty()) {
                activity.isSubmitted = true
                activity.showOpinionDemandsToast(false, false)
                result = OpinionDemandsMessages(0.0, 0.0, afterOpinionDemands.toString(), "")
            } else {
                // 特殊文字を取り除く
                val afterRemovingSpecialCharacter: String
                if (text.isEmpty()) {
                    afterRemovingSpecialCharacter = text
                } else {
                    val removed = StringBuilder()
                    for (i in text.indices) {
                        var isSpecial = false
                        // Each char is compared with the first 471 entries of
                        // SpecialCharTable.symbols, so the table must hold at least that many.
                        // Matches are removed.
                        for (j in 0 until 471) {
                            if (text[i] == SpecialCharTable.symbols[j]) {
                                isSpecial = true
                            }
                        }
                        if (!isSpecial) {
                            removed.append(text[i])
                        }
                    }
                    afterRemovingSpecialCharacter = removed.toString()
                }
                // isReduced is true when at least one character was removed, and it makes the
                // toast mention the removal.
                val isReduced = afterRemovingSpecialCharacter != text
                // Example: 2000 ASCII letters reach exactly 1000.0, which is not over the limit,
                // so all of them are kept. A 2001st letter makes the total 1000.5, and the text is
                // cut at index 2000.
                var i = 0
                var accumulatedFactor = 0.0
                while (true) {
                    if (i >= afterRemovingSpecialCharacter.length) {
                        activity.isSubmitted = true
                        activity.showOpinionDemandsToast(isReduced, false)
                        // With no cut, both weights are equal, which selects the first branch at
                        // the display step below.
                        result = if (isReduced) {
                            OpinionDemandsMessages(
                                accumulatedFactor,
                                accumulatedFactor,
                                afterRemovingSpecialCharacter,
                                text
                            )
                        } else {
                            OpinionDemandsMessages(
                                accumulatedFactor,
                                accumulatedFactor,
                                afterOpinionDemands.toString(),
                                text
                            )
                        }
                        break
                    }
                    val isAlphanumeric = lettersAndNumbers.matcher(afterRemovingSpecialCharacter[i].toString()).find()
                    if (isAlphanumeric) {
                        accumulatedFactor += 0.5
                    } else {
                        val c = afterRemovingSpecialCharacter[i]
                        // 上位サロゲートは数えない
                        accumulatedFactor += if ('\ud800' <= c && c < '\udc00') 0.0 else 1.0
                    }
                    if (accumulatedFactor > 1000.0) {
                        // When the previous count was already 1000 and the text grew, the edit is
                        // rejected and the text saved by beforeTextChanged is restored.
                        if (activity.editableCount == 1000) {
                            activity.isSubmitted = true
                            if (text.length > activity.currentText.length) {
                                activity.showOpinionDemandsToast(false, true)
                                val index = activity.editableCount.toDouble()
                                result = OpinionDemandsMessages(index, index, activity.currentText, activity.currentText)
                                break
                            }
                        }

                        val inputText = StringBuilder()
                        val c = afterRemovingSpecialCharacter[i]
                        // 下位サロゲートならペアの手前で切る
                        if ('\udc00' <= c && c < '\ue000') {
                            i--
                        }
                        for (j in 0 until i) {
                            inputText.append(afterRemovingSpecialCharacter[j])
                        }
                        activity.isSubmitted = true
                        // The weight of the last character is removed, because that character is
                        // excluded from the cut text. Example: 999.5 plus a kana gives 1000.5 and
                        // a primary value of 999.5, which the hint shows as 1000.
                        val primaryValue: Double = (if (isAlphanumeric) {
                            accumulatedFactor - (0.5)
                        } else {
                            accumulatedFactor - (1.0)
                        })
                        activity.showOpinionDemandsToast(isReduced, true)
                        result = OpinionDemandsMessages(
                            accumulatedFactor,
                            primaryValue,
                            inputText.toString(),
                            afterRemovingSpecialCharacter
                        )
                        break
                    }
                    afterOpinionDemands.append(afterRemovingSpecialCharacter[i])
                    i++
                }
            }

            // Submit is enabled only for a positive weight.
            val enableSubmit = result.day > 0.0
            val submitButtonActivation = activity.binding.submitButton
            if (enableSubmit) {
                submitButtonActivation.background =
                    ContextCompat.getDrawable(submitButtonActivation.context, R.drawable.bt_red)
                submitButtonActivation.isClickable = true
            } else {
                submitButtonActivation.background =
                    ContextCompat.getDrawable(submitButtonActivation.context, R.drawable.bt_gray)
                submitButtonActivation.isClickable = false
            }

            // Equal weights mean nothing was cut. Example: "abc" weighs 1.5 and the hint shows
            // ceil(1.5) = 2. The field is rewritten only if its text changed, and the cursor then
            // moves to the end.
            if (result.day == result.mm) {
                val decimalPlacesPrimary = ceil(result.day).toInt()
                activity.binding.hint.text = decimalPlacesPrimary.toString()
                if (s.toString() != result.mAfterOpinionDemands) {
                    activity.binding.inputField.setText(result.mAfterOpinionDemands)
                    activity.binding.inputField.setSelection(result.mAfterOpinionDemands.length)
                }
            } else {
                // After a cut the field is always rewritten. The cursor goes to the end if it was
                // at the end before, otherwise to the saved startPos, clamped to the new length.
                val decimalPlacesSecondary = ceil(result.mm).toInt()
                activity.binding.hint.text = decimalPlacesSecondary.toString()
                activity.binding.inputField.setText(result.mAfterOpinionDemands)
                if (cursor == result.mBeforeOpinionDemands.length) {
                    activity.binding.inputField.setSelection(result.mAfterOpinionDemands.length)
                } else if (activity.startPos > result.mAfterOpinionDemands.length) {
                    activity.binding.inputField.setSelection(result.mAfterOpinionDemands.length)
                } else {
                    activity.binding.inputField.setSelection(activity.startPos)
                }
            }
            activity.isSubmitted = false
        }
    }

    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
        val text = s.toString()
        activity.currentText = text
        // The hint's text is parsed as an Int. It holds an integer because afterTextChanged writes
        // only ceil values there.
        activity.editableCount = activity.binding.hint.text.toString().toInt()
    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
        if (!activity.isSubmitted) {
            // start + before is the insertion point for a pure insertion and the end of the
            // replaced range for a replacement. It is recorded only for user edits.
            activity.startPos = start + before
        }
    }
}
