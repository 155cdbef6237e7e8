package app.text3;

import io.karte.android.variables.FetchCompletion;

import org.greenrobot.eventbus.EventBus;

public final class VariablesFetchListener implements FetchCompletion {
    @Override
    public final void onComplete(boolean fetched) {
        // The flag is wrapped and posted on the EventBus on success and failure alike.
        VariablesFetchEvent event = new VariablesFetchEvent(fetched);
        EventBus.getDefault().post(event);
    }
}
