// Stand-in for Play Core tasks (served with review 2.0.2, which needs the Play Store app the host lacks; kept with the review stand-in), now under its real names.
package com.google.android.play.core.tasks;

public interface OnCompleteListener<T> {
    void onComplete(Task<T> task);
}
