package app.component;

import android.content.Context;

import app.usecase.delegate.ContextHelper;

/**
 * Creates one ContextHelper from the given context when constructed, then keeps it.
 */
public final class ContextHelperComponent {
    public final ContextHelper contextHelper;

    public ContextHelperComponent(Context context) {
        this.contextHelper = new ContextHelper(context);
    }
}
