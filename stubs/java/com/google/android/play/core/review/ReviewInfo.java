// Stand-in for Play Core review (not served): the token that lets one review flow start.
package com.google.android.play.core.review;

public final class ReviewInfo {
    ReviewInfo() {
    }
}
