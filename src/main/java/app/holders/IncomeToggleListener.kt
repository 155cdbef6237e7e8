/*
 * Reacts to the income switch by storing its state on the fragment and telling the fragment to
 * update that section. It then shows or hides the detail view, divider, summary label and arrow
 * icon. When switched off, the summary label appears only if at least one annual-income option is
 * selected in AppPreferences. In that case it shows their label and the arrow icon is removed.
 */
package app.holders

import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import app.joboffer.cache.AppPreferences
import jp.co.solnevan.agent.pdt.android.R
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionFragment
import jp.co.solnevan.agent.pdt.android.view.search.JobSearchCondition

/**
 * 年収トグルチェンジリスナークラス:スイッチの ON/OFF に応じた詳細表示・選択値ラベルの切替制御をカプセル化
 */
class IncomeToggleListener(
    private val conditionFragment: JobSearchConditionFragment
) : CompoundButton.OnCheckedChangeListener {

    override fun onCheckedChanged(button: CompoundButton, checked: Boolean) {
        val frag = conditionFragment

        // Set before updateSectionState and before the branch below, because the branch reads this
        // field rather than checked.
        frag.isIncomeExpanded = checked
        frag.updateSectionState(checked, JobSearchConditionFragment.SectionType.INCOME)

        if (frag.isIncomeExpanded) {
            // スイッチ ON:詳細セクションを展開し、選択値ラベルを非表示にする
            frag.incomeDetailView?.visibility = View.VISIBLE
            frag.incomeDividerView?.visibility = View.VISIBLE
            frag.incomeSubView?.visibility = View.GONE
            frag.incomeArrowView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_pulldown_open, 0)
        } else {
            // スイッチ OFF:詳細セクションを折りたたみ、選択済み状態に応じてラベルを表示する
            frag.incomeDetailView?.visibility = View.GONE
            frag.incomeDividerView?.visibility = View.GONE

            val category = JobSearchCondition.JobSubCategory.JOBSUBCATEGORYANNUALINCOME
            // A nonzero count shows the selection label in place of the arrow, while zero shows
            // the closed pulldown arrow.
            if (AppPreferences.instance.countSelected(category, frag.activity) != 0) {
                frag.incomeSubView?.visibility = View.VISIBLE
                frag.incomeValueView?.text = AppPreferences.instance.getLabel(category, frag.activity)
                frag.incomeArrowView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            } else {
                frag.incomeSubView?.visibility = View.GONE
                frag.incomeArrowView?.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.bt_pulldown_close, 0)
            }
        }
    }
}
