/*
 * Wraps a Kotlin Function0 as a TrackCompletion and runs it on completion whether or not tracking
 * succeeded. A null function makes completion a no-op.
 */
package app.text3;

import io.karte.android.tracking.TrackCompletion;
import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function0;

public final class TrackCompletionAdapter implements TrackCompletion {

    public final Function0<?> callback;

    public TrackCompletionAdapter(Function0<?> callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean tracked) {
        if (callback != null) {
            callback.invoke();
        }
    }
}
