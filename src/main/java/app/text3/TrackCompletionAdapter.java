package app.text3;

import io.karte.android.tracking.TrackCompletion;

public final class TrackCompletionAdapter implements TrackCompletion {

    public final fe.a_2 callback;

    public TrackCompletionAdapter(fe.a_2 callback) {
        this.callback = callback;
    }

    @Override
    public final void onComplete(boolean tracked) {
        // The tracked flag is ignored; a null callback makes completion a no-op.
        if (callback != null) {
            callback.invoke();
        }
    }
}
