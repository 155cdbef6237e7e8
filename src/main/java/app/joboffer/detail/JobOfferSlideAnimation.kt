/*
 * A 300 ms horizontal slide from x 0 to distance pixels, played once and not held after it ends.
 * Its listener receives the distance, the view set, the adapter and the inflate flag.
 */
package app.joboffer.detail

import android.view.animation.Animation
import android.view.animation.TranslateAnimation
import java.util.HashSet
import jp.co.solnevan.agent.pdt.android.view.job.JobofferListAnimationListener
import jp.co.solnevan.agent.pdt.android.view.job.JobofferListExpandAdapter

class JobOfferSlideAnimation : TranslateAnimation {
    constructor(
        distance: Float,
        views: HashSet<*>,
        adapter: JobofferListExpandAdapter,
        inflate: Boolean,
    ) : super(Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, distance, Animation.ABSOLUTE, 0f, Animation.ABSOLUTE, 0f) {
        duration = 300
        repeatCount = 0
        // With fillAfter set to false, the view returns to its original position once the
        // animation finishes.
        fillAfter = false

        // inflate が false の時は符号を反転した距離をリスナーに渡す
        setAnimationListener(JobofferListAnimationListener(if (!inflate) -distance else distance, views, adapter, inflate))
    }
}
