/*
 * Only afterTextChanged acts, once per edit, with the whole text. It writes the name into the form
 * and reports the item, with no counter to update.
 */
package careersheet

import android.text.Editable
import android.text.TextWatcher
import analytics.CareerItemTypes.ItemType
import app.net.StringUtils
import jp.co.solnevan.agent.pdt.android.fragment.career.WorkCareerSheetDetailFragment

/**
 * 会社名の入力: 入力をシートに書き, 入力済みかを知らせる.
 */
class CorpNameTextWatcher(private val fragment: WorkCareerSheetDetailFragment) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}

    override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}

    override fun afterTextChanged(s: Editable) {
        val text = s.toString()
        // The name is written before postSheetState runs, so anything that method reads from
        // sheetData already holds the new name.
        fragment.sheetData.form.companyName = text
        fragment.postSheetState()
        WorkCareerSheetDetailFragment.postItemUpdate(ItemType.ITEM_COMPANY_NAME, StringUtils.isNotEmpty(text))
    }
}
