/*
 * Shows a non-cancelable message dialog with one button. show stores the message under "message";
 * K1 copies it into the builder and registers a click handler that calls onConfirm on each
 * ConfirmListener returned by L1, then dismisses.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog;

import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import com.avast.android.dialogs.core.BaseDialogFragment;

public class PositiveOnlyDialogFragment extends BaseDialogFragment {

    public static void show(FragmentManager fm, CharSequence message) {
        Bundle args = new Bundle();
        // null stays null; any other CharSequence is stored as its plain toString text.
        args.putString("message", message == null ? null : message.toString());
        PositiveOnlyDialogFragment df = new PositiveOnlyDialogFragment();
        df.setArguments(args);
        df.setCancelable(false);
        df.show(fm, "PositiveOnlyDialogFragment");
    }

    @Override
    public final Builder K1(Builder builder) {
        Bundle args = getArguments();
        if (args != null) {
            builder.k = args.getString("message");
        }

        builder.b(v -> {
            // Listeners run before dismiss.
            L1(ConfirmListener.class).forEach(listener -> ((ConfirmListener) listener).onConfirm());
            dismiss();
        });
        return builder;
    }

    public interface ConfirmListener {
        void onConfirm();
    }
}
