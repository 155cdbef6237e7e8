// Stand-in for Play Core review (the registry serves com.google.android.play:review 2.0.2, but its flow needs the Play Store app, which the host lacks), named by what it is (an internal class of the library without a public name): the request for a ReviewInfo; it completes the task it is given.
package com.google.android.play.core.review;

import source.TaskSource;

public final class ReviewInfoRequest implements Runnable {
    private final ReviewService service;
    private final TaskSource onFailure;
    private final TaskSource onResult;

    public ReviewInfoRequest(ReviewService service, TaskSource onFailure, TaskSource onResult) {
        this.service = service;
        this.onFailure = onFailure;
        this.onResult = onResult;
    }

    @Override
    public void run() {
        onResult.setResult(new ReviewInfo());
    }
}
