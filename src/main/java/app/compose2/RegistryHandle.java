/*
 * Ties a saveable-state registration to a disposable effect. Disposing the handle unregisters the
 * registration, so the provider stays registered only while the effect does.
 */
package app.compose2;

import androidx.compose.runtime.DisposableEffectResult;

public final class RegistryHandle implements DisposableEffectResult {
    public final SaveableStateRegistry.Registration registration;

    public RegistryHandle(SaveableStateRegistry.Registration registration) {
        this.registration = registration;
    }

    @Override
    public final void dispose() {
        this.registration.unregister();
    }
}
