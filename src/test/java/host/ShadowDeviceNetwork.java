/*
 * Host adaptation for Robolectric: on a device with a network, ConnectivityManager tells every callback registered
 * for a network of that network (onAvailable, onCapabilitiesChanged) and the network reaches the internet
 * (INTERNET, VALIDATED); Robolectric keeps the callbacks and tells them nothing, so work that waits for a network
 * (WorkManager's network constraint) never runs. This shadow tells each new callback of the active network, as a
 * device does, on the callback's handler or the main looper.
 */
package host;

import android.net.ConnectivityManager;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.os.Handler;
import android.os.Looper;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;

/**
 * It extends ShadowConnectivityManager, so the callback list and active network stay
 * Robolectric's; only registration adds the announcement.
 */
@Implements(value = ConnectivityManager.class)
public class ShadowDeviceNetwork extends ShadowConnectivityManager {

    @Implementation
    @Override
    protected void registerNetworkCallback(NetworkRequest request, ConnectivityManager.NetworkCallback callback, Handler handler) {
        // The callback is registered before the announcement is posted, so the check in tell finds
        // it unless it is unregistered first.
        super.registerNetworkCallback(request, callback, handler);
        tell(callback, handler);
    }

    @Implementation
    @Override
    protected void registerNetworkCallback(NetworkRequest request, ConnectivityManager.NetworkCallback callback) {
        super.registerNetworkCallback(request, callback);
        // With no handler, tell falls back to the main looper.
        tell(callback, null);
    }

    @Implementation
    @Override
    protected void registerDefaultNetworkCallback(ConnectivityManager.NetworkCallback callback, Handler handler) {
        super.registerDefaultNetworkCallback(callback, handler);
        tell(callback, handler);
    }

    @Implementation
    @Override
    protected void registerDefaultNetworkCallback(ConnectivityManager.NetworkCallback callback) {
        super.registerDefaultNetworkCallback(callback);
        tell(callback, null);
    }

    /**
     * Announces the active network once per registration. It does nothing when there is no active
     * network or that network has no capabilities, so callbacks stay silent in a test that clears
     * the network.
     */
    private void tell(ConnectivityManager.NetworkCallback callback, Handler handler) {
        Network network = getActiveNetwork();
        NetworkCapabilities capabilities = network == null ? null : getNetworkCapabilities(network);
        if (network == null || capabilities == null) return;
        // Capabilities are added through the shadow of the very object passed to the callback, so
        // onCapabilitiesChanged sees INTERNET and VALIDATED.
        ShadowNetworkCapabilities shadow = Shadow.extract(capabilities);
        shadow.addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadow.addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
        (handler != null ? handler : new Handler(Looper.getMainLooper())).post(() -> {
            // A callback unregistered before the post runs gets nothing.
            if (!getNetworkCallbacks().contains(callback)) return;
            callback.onAvailable(network);
            callback.onCapabilitiesChanged(network, capabilities);
        });
    }
}
