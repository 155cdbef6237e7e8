/*
 * Shows the message stored under "message", and its button registered through b only dismisses the
 * dialog without notifying any listener.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog;

import android.os.Bundle;

import com.avast.android.dialogs.core.BaseDialogFragment;

public class ReLoginPassErrorDialogFragment extends BaseDialogFragment {

    @Override
    public final Builder K1(Builder builder) {
        Bundle args = getArguments();
        if (args != null) {
            builder.k = args.getString("message");
        }

        builder.b(v -> {
            dismiss();
        });
        return builder;
    }
}
