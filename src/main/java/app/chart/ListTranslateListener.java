/*
 * Shifts the extra text and card view of post list items sideways around an animation. The views'
 * tags carry PostListExpandBinding objects. onAnimationStart and onAnimationEnd both call
 * applyTranslation, and the opening flag picks zero or offset for each. Opening moves the items
 * from 0 out to offset, and closing returns them from offset to 0.
 */
package app.chart;

import app.databinding.PostListExpandBinding;
import app.databinding.JobOfferItemBindingBase;

import android.view.View;
import android.view.animation.Animation;

import java.util.HashSet;
import java.util.Set;

public final class ListTranslateListener implements Animation.AnimationListener {

    public final float offset;

    public final boolean opening;

    public final Set<View> views;

    /**
     * Stores the caller's set itself rather than a copy, and every element must be a View.
     */
    public ListTranslateListener(float offset, HashSet views, boolean opening) {
        this.opening = opening;
        this.offset = offset;
        this.views = views;
    }

    public final void applyTranslation(float translation) {
        for (View view : this.views) {
            Object tag = view.getTag();
            PostListExpandBinding postListExpandBinding = null;
            if (tag instanceof PostListExpandBinding) {
                postListExpandBinding = (PostListExpandBinding) tag;
            }
            // A view with no PostListExpandBinding tag is left unmoved.
            if (postListExpandBinding != null) {
                JobOfferItemBindingBase jobOfferItemBindingBase = postListExpandBinding.itemBinding;
                jobOfferItemBindingBase.extraText.setTranslationX(translation);
                jobOfferItemBindingBase.cardView.setTranslationX(translation);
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
        // For example, offset 60 while closing sets 60 here and 0 at the end.
        applyTranslation(this.opening ? 0.0f : this.offset);
    }
}
