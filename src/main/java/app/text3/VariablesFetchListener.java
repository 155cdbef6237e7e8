package app.text3;

import io.karte.android.variables.FetchCompletion;

public final class VariablesFetchListener implements FetchCompletion {
    @Override
    public final void onComplete(boolean fetched) {
        // The flag is wrapped and handed to gf.b_2.b().f on success and failure alike.
        VariablesFetchEvent event = new VariablesFetchEvent(fetched);
        gf.b_2.b().f(event);
    }
}
