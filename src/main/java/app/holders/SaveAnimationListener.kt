/*
 * Redraws the save fragment's list when an animation ends, and ignores start and repeat. Nothing
 * happens if the fragment's binding or its listView is null.
 */
package app.holders

import android.view.animation.Animation
import jp.co.solnevan.agent.pdt.android.fragment.search.JobSearchConditionSaveFragment

/**
 * 保存アニメーションリスナークラス:アニメーション終了時にリスト表示を再描画する
 */
class SaveAnimationListener(
    private val conditionFragment: JobSearchConditionSaveFragment
) : Animation.AnimationListener {

    override fun onAnimationStart(animation: Animation) {
        // アニメーション開始時の処理（特に処理なし）
    }

    override fun onAnimationEnd(animation: Animation) {
        // アニメーション終了時、リストの表示を更新
        val binding = conditionFragment.binding ?: return
        binding.listView?.invalidateViews()
    }

    override fun onAnimationRepeat(animation: Animation) {
        // アニメーション繰り返し時の処理（特に処理なし）
    }
}
