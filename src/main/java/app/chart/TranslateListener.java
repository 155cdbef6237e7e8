/*
 * Shifts the send date and card view of bookmarked job offer items sideways around an animation. A
 * view's tag may hold the item holder of the bookmark list adapter or of the matching list
 * adapter. onAnimationStart and onAnimationEnd both call applyTranslation, and the opening flag
 * picks zero or offset for each. Opening goes from 0 to offset, and closing returns from offset to
 * 0.
 */
package app.chart;

import android.view.View;
import android.view.animation.Animation;

import java.util.HashSet;
import java.util.Set;

public final class TranslateListener implements Animation.AnimationListener {

    public final float offset;

    public final boolean opening;

    public final Set<View> views;

    /**
     * Stores the caller's set itself, and every element must be a View.
     */
    public TranslateListener(float offset, HashSet views, boolean opening) {
        this.opening = opening;
        this.offset = offset;
        this.views = views;
    }

    public final void applyTranslation(float translation) {
        for (View view : this.views) {
            Object tag = view.getTag();
            JobOfferBookMarkMatchingListExpandAdapter.ItemViewHolder matchingHolder = null;
            // Each view's tag is tested against both holder types in turn. A tag matching neither
            // moves nothing.
            JobOfferBookMarkListExpandAdapter.ItemViewHolder itemViewHolder = tag instanceof JobOfferBookMarkListExpandAdapter.ItemViewHolder ? (JobOfferBookMarkListExpandAdapter.ItemViewHolder) tag : null;
            if (itemViewHolder != null) {
                itemViewHolder.getSendDate().setTranslationX(translation);
                itemViewHolder.getCardView().setTranslationX(translation);
            }
            Object tag2 = view.getTag();
            // Runs separately from the first check, so a tag that is an instance of both holder
            // types gets translated twice with the same value.
            if (tag2 instanceof JobOfferBookMarkMatchingListExpandAdapter.ItemViewHolder) {
                matchingHolder = (JobOfferBookMarkMatchingListExpandAdapter.ItemViewHolder) tag2;
            }
            if (matchingHolder != null) {
                matchingHolder.getSendDate().setTranslationX(translation);
                matchingHolder.getCardView().setTranslationX(translation);
            }
        }
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationEnd(Animation animation) {
        applyTranslation(this.opening ? this.offset : 0.0f);
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationRepeat(Animation animation) {
    }

    @Override // android.view.animation.Animation.AnimationListener
    public final void onAnimationStart(Animation animation) {
        // For example, offset 80 while opening sets 0 here and 80 when the animation ends.
        applyTranslation(this.opening ? 0.0f : this.offset);
    }
}
