package app.chart;

import android.view.View;

/**
 * Click handler whose click changes no state and calls nothing.
 */
public final class LogClickListener implements View.OnClickListener {

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // Only reads the adapter's default position; the value is not used.
        int position = JobOfferListAdapter.DEFAULT_POSITION;
    }
}
