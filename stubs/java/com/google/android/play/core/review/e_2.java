// Stand-in for Play Core review (the registry serves com.google.android.play:review 2.0.2, but its flow needs the Play Store app, which the host lacks), short name kept: the request for a ReviewInfo; it completes the task it is given.
package com.google.android.play.core.review;

import source.TaskSource;

public final class e_2 implements Runnable {
    private final ReviewService service;
    private final TaskSource onFailure;
    private final TaskSource onResult;

    public e_2(ReviewService service, TaskSource onFailure, TaskSource onResult) {
        this.service = service;
        this.onFailure = onFailure;
        this.onResult = onResult;
    }

    @Override
    public void run() {
        onResult.setResult(new ReviewInfo());
    }
}
