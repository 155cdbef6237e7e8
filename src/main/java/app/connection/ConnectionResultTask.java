/*
 * Turns a connection error code and optional extras into a ConnectionResult that subclasses
 * receive through onResult. On execute, a zero code first asks the subclass through hasResolution
 * whether it will handle things itself. Otherwise the client's state is set to 1 and onResult gets
 * either code 8 or the given code, with any pendingIntent taken from extras.
 */
package app.connection;

import android.app.PendingIntent;
import android.os.Bundle;

import com.google.android.gms.common.ConnectionResult;

public abstract class ConnectionResultTask extends JobOfferPostJFListViewModel<Boolean> {
    public final BaseJobOfferListViewModel client;
    public final int errorCode;
    public final Bundle extras;

    public ConnectionResultTask(BaseJobOfferListViewModel baseJobOfferListViewModel, int errorCode, Bundle bundle) {
        super(baseJobOfferListViewModel, Boolean.TRUE);
        this.client = baseJobOfferListViewModel;
        this.errorCode = errorCode;
        this.extras = bundle;
    }

    @Override
    public final void execute() {
        if (this.errorCode == 0) {
            // When hasResolution returns true, the client state is left as is and onResult is not
            // called.
            if (hasResolution()) {
                return;
            }
            this.client.setState(1, null);
            onResult(new ConnectionResult(8, null));
            return;
        }
        this.client.setState(1, null);
        Bundle bundle = this.extras;
        // A null extras bundle gives a result with no PendingIntent. Otherwise the value stored
        // under "pendingIntent" is used.
        onResult(new ConnectionResult(this.errorCode, bundle != null ? (PendingIntent) bundle.getParcelable("pendingIntent") : null));
    }

    @Override
    public final void cancel() {
    }

    public abstract void onResult(ConnectionResult connectionResult);

    public abstract boolean hasResolution();
}
