/*
 * Shifts the divider, extra-info text and footer text of job offer cards sideways around an
 * animation. The views' tags carry ExpandListBinding objects. onAnimationStart and onAnimationEnd
 * both call applyTranslation, and the opening flag picks zero or offset for each. Opening moves
 * the parts from 0 out to offset, and closing brings them from offset back to 0.
 */
package app.chart;

import app.databinding.ExpandListBinding;
import app.databinding.JobOfferCardBinding;

import android.view.View;
import android.view.animation.Animation;

import java.util.HashSet;
import java.util.Set;

public final class FlowTranslateListener implements Animation.AnimationListener {

    public final float offset;

    public final boolean opening;

    public final Set<View> views;

    /**
     * Stores the caller's set itself, so views added or removed before a callback are seen then;
     * every element must be a View or the loop cast fails.
     */
    public FlowTranslateListener(float offset, HashSet views, boolean opening) {
        this.opening = opening;
        this.offset = offset;
        this.views = views;
    }

    public final void applyTranslation(float translation) {
        for (View view : this.views) {
            Object tag = view.getTag();
            ExpandListBinding expandListBinding = null;
            if (tag instanceof ExpandListBinding) {
                expandListBinding = (ExpandListBinding) tag;
            }
            // A view whose tag is not an ExpandListBinding is skipped.
            if (expandListBinding != null) {
                JobOfferCardBinding jobOfferCardBinding = expandListBinding.expandList;
                jobOfferCardBinding.dividerBottom.setTranslationX(translation);
                jobOfferCardBinding.extraInfoText.setTranslationX(translation);
                jobOfferCardBinding.footerText.setTranslationX(translation);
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
        // For example, with offset 40 and opening true, this sets 0 and onAnimationEnd sets 40;
        // with opening false it is 40 then 0.
        applyTranslation(this.opening ? 0.0f : this.offset);
    }
}
