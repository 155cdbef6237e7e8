/*
 * Adapts Android's checked-change listener to a one-method handler. Each event goes to the handler
 * unchanged. sourceId is only stored here, for outside code to read.
 */
package callback;

import android.widget.CompoundButton;

/**
 * Checked-change listener a binding sets on its compound buttons; it hands each change to the
 * binding's handler together with its source id.
 */
public final class OnCheckedChangeCallback implements CompoundButton.OnCheckedChangeListener {

    public interface CheckedChangeHandler {
        void onCheckedChanged(CompoundButton button, boolean isChecked);
    }

    private final CheckedChangeHandler handler;
    public final int sourceId;

    public OnCheckedChangeCallback(CheckedChangeHandler handler, int sourceId) {
        this.handler = handler;
        this.sourceId = sourceId;
    }

    @Override
    public void onCheckedChanged(CompoundButton button, boolean isChecked) {
        // The constructor does no null check, so a null handler fails here, at the first change.
        handler.onCheckedChanged(button, isChecked);
    }
}
