/*
 * Creates one ContextModelProvider from the supplied context at construction and keeps it in a
 * final field.
 */
package app.component;

import android.content.Context;

import app.usecase.delegate.ContextModelProvider;

public final class ContextComponent {
    public final ContextModelProvider contextServices;

    public ContextComponent(Context context) {
        this.contextServices = new ContextModelProvider(context);
    }
}
