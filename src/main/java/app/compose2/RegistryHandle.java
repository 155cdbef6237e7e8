package app.compose2;

import app.compose.DisposableResult;

public final class RegistryHandle implements DisposableResult {
    public final SaveableStateRegistry.Registration registration;

    public RegistryHandle(SaveableStateRegistry.Registration registration) {
        this.registration = registration;
    }

    @Override
    public final void dispose() {
        this.registration.unregister();
    }
}
