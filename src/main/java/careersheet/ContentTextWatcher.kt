/*
 * Only afterTextChanged does work. The other two TextWatcher hooks are empty, so each edit is
 * handled once, with the final text.
 */
package careersheet

import android.text.Editable
import android.text.TextWatcher
import android.widget.TextView
import analytics.CareerItemTypes.ItemType
import app.net.StringUtils
import app.text3.TextFormatUtils
import jp.co.solnevan.agent.pdt.android.fragment.career.WorkCareerSheetDetailFragment

/**
 * 事業内容の入力: 文字数を数え, 入力をシートに書き, 入力済みかを知らせる.
 */
class ContentTextWatcher(
    private val fragment: WorkCareerSheetDetailFragment,
    private val counterText: TextView
) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val text = s.toString()
        counterText.text = TextFormatUtils.getHalfWidthCount(text)
        // The form is written before postSheetState runs, so anything that method reads from
        // sheetData already holds this edit. An empty text still goes through every step.
        fragment.sheetData.form.businessContent = text
        fragment.postSheetState()
        WorkCareerSheetDetailFragment.postItemUpdate(ItemType.ITEM_BUSINESS_CONTENT, StringUtils.isNotEmpty(text))
    }
}
