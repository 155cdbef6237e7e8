// Stand-in for Play Core review (the registry serves com.google.android.play:review 2.0.2, but its flow needs the Play Store app, which the host lacks), now under its real names: launchReviewFlow(activity, info) launches the flow; no store UI here, so it ends at once.
package com.google.android.play.core.review;

import android.app.Activity;

import com.google.android.play.core.tasks.Task;
import tasks.TaskImpl;

public final class ReviewManager {
    public final ReviewService a;

    public ReviewManager(ReviewService service) {
        this.a = service;
    }

    public Task<Void> launchReviewFlow(Activity activity, ReviewInfo reviewInfo) {
        // Succeeds at once without showing the review flow the library launches.
        TaskImpl<Void> flow = new TaskImpl<>();
        flow.setResult(null);
        return flow;
    }
}
