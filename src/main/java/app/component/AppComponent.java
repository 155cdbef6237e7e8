package app.component;

import app.usecase.delegate.AppDependencies;
import jp.co.solnevan.agent.pdt.android.PDTApplication;

/**
 * Creates one AppDependencies from the application when constructed, then keeps it.
 */
public final class AppComponent {
    public final AppDependencies appServices;
    public AppComponent(PDTApplication application) {
        this.appServices = new AppDependencies(application);
    }
}
