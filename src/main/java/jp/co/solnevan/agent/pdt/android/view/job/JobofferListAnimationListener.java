/*
 * Listener for the row slide animation. At start and at end it sets one translationX on the
 * divider, card and date views of each row in views. Views whose tag is not a row ViewHolder are
 * skipped.
 */
package jp.co.solnevan.agent.pdt.android.view.job;

import android.view.View;
import android.view.animation.Animation;

import java.util.HashSet;

/**
 * 求人リスト（展開表示）の行を横にずらすアニメーションのリスナー。開始時と終了時に、
 * 各行の区切り・カード・日付の位置を、開くときは offset へ、閉じるときは 0 へそろえる。
 */
public final class JobofferListAnimationListener implements Animation.AnimationListener {

    private final float offset;
    private final HashSet views;
    private final JobofferListExpandAdapter adapter;
    private final boolean opening;

    public JobofferListAnimationListener(float offset, HashSet views, JobofferListExpandAdapter adapter, boolean opening) {
        this.offset = offset;
        this.views = views;
        this.adapter = adapter;
        this.opening = opening;
    }

    /** タグに行の ViewHolder を持つビューだけをずらす。 */
    public void applyTranslation(float translation) {
        for (Object view : views) {
            Object tag = ((View) view).getTag();
            if (tag instanceof JobofferListExpandAdapter.ViewHolder) {
                JobofferListExpandAdapter.ViewHolder holder = (JobofferListExpandAdapter.ViewHolder) tag;
                holder.dummyDividerForAnimation.setTranslationX(translation);
                holder.jobofferListCell.setTranslationX(translation);
                holder.sendDate.setTranslationX(translation);
            }
        }
    }

    @Override
    public void onAnimationStart(Animation animation) {
        // For example, opening with offset 120 sets 0 here and 120 at the end; closing sets 120
        // here and 0 at the end.
        applyTranslation(opening ? 0.0f : offset);
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        applyTranslation(opening ? offset : 0.0f);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }
}
