/*
 * Caps the height of the save dialog's condition scroll view once its first layout pass is done.
 */
package app.dialog.listeners

import android.view.ViewTreeObserver
import jp.co.solnevan.agent.pdt.android.fragment.dialog.JobSearchConditionSaveDialogFragment

/**
 * 検索条件保存ダイアログの条件一覧(スクロール部)が画面に収まるよう、高さを画面の一定割合までに抑える.
 */
class ConditionLayoutListener(
    private val fragment: JobSearchConditionSaveDialogFragment
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        val scrollView = fragment.mBinding.scrollView
        // Removed first, so the check runs only once and the layoutParams change below does not
        // call it again.
        scrollView.viewTreeObserver.removeOnGlobalLayoutListener(this)
        // A 2000 px tall display gives a 1200 px cap, so a 1500 px view is cut to 1200 and a 900
        // px view is left as it is.
        val maxHeight = (fragment.resources.displayMetrics.heightPixels * MAX_HEIGHT_RATIO).toInt()
        if (scrollView.height > maxHeight) {
            scrollView.layoutParams = scrollView.layoutParams.apply { height = maxHeight }
        }
    }

    private companion object {
        const val MAX_HEIGHT_RATIO = 0.6f
    }
}
