package app.component;

import app.usecase.delegate.GalsaNexLoader;
import jp.co.solnevan.agent.pdt.android.PDTApplication;

/**
 * Creates one GalsaNexLoader from the application when constructed, then keeps it.
 */
public final class AppCoreComponent {
    public final GalsaNexLoader appCore;

    public AppCoreComponent(PDTApplication application) {
        this.appCore = new GalsaNexLoader(application);
    }
}
