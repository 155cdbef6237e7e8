// Stand-in for Play Core review (the registry serves com.google.android.play:review 2.0.2, but its flow needs the Play Store app, which the host lacks): the token that lets one review flow start.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
