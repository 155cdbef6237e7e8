/*
 * Forwards a view click with a fixed source id down a chain of default methods:
 * _internalCallbackOnClick calls handleItemClick, which calls onClick. A plain Listener ignores
 * clicks unless it overrides a step, and ClickHandler routes onClick to its abstract onItemClick.
 */
package callback;

import android.view.View;

/**
 * Click listener a binding sets on its views: it reports the click with its source id, so one
 * method of the binding handles all of the layout's click expressions. Bindings implement one of
 * the listener forms below.
 */
public final class ClickCallback implements View.OnClickListener {

    public interface Listener {
        default void _internalCallbackOnClick(View view, int sourceId) {
            handleItemClick(view, sourceId);
        }

        default void handleItemClick(View view, int sourceId) {
            onClick(view, sourceId);
        }

        default void onClick(View view, int sourceId) {
        }
    }

    public interface ClickHandler extends Listener {
        void onItemClick(View view, int sourceId);

        @Override
        default void onClick(View view, int sourceId) {
            onItemClick(view, sourceId);
        }
    }

    public interface ClickCallbackCallback extends ClickHandler {
    }

    private final Listener listener;
    private final int sourceId;

    public ClickCallback(Listener listener, int sourceId) {
        this.listener = listener;
        this.sourceId = sourceId;
    }

    @Override
    public void onClick(View view) {
        // The source id is fixed at construction, so each clickable source needs its own
        // ClickCallback.
        listener._internalCallbackOnClick(view, sourceId);
    }
}
