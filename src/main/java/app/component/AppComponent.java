package app.component;

import app.usecase.delegate.AppServices;
import jp.co.solnevan.agent.pdt.android.PDTApplication;

/**
 * Creates one AppServices from the application when constructed, then keeps it.
 */
public final class AppComponent {
    public final AppServices appServices;
    public AppComponent(PDTApplication application) {
        this.appServices = new AppServices(application);
    }
}
