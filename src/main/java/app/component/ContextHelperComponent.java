/*
 * Holds a ContextHelper built from a context, and keeps that same context so request senders can
 * be built from it later.
 */
package app.component;

import android.content.Context;

import app.usecase.delegate.BookmarkRequestSender;
import app.usecase.delegate.ContextHelper;

public final class ContextHelperComponent {
    public final ContextHelper contextHelper;
    private final Context context;

    public ContextHelperComponent(Context context) {
        this.contextHelper = new ContextHelper(context);
        this.context = context;
    }

    /** 求人のフォルダ更新 (UpdateBookmarkRequestCoroutine) */
    public BookmarkRequestSender getJobOfferModel() {
        // Each call builds a new BookmarkRequestSender, so callers never share an instance.
        return new BookmarkRequestSender(context);
    }
}
