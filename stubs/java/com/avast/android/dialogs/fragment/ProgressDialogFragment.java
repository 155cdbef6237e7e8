// Stand-in for the avast styled dialogs (not served): a spinner with the message (and title) of its arguments.
package com.avast.android.dialogs.fragment;

import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.avast.android.dialogs.core.BaseDialogFragment;

public class ProgressDialogFragment extends BaseDialogFragment {
    @Override
    public Builder K1(Builder builder) {
        Bundle args = getArguments();
        LinearLayout content = new LinearLayout(requireContext());
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        content.setPadding(padding, padding, padding, padding);
        content.addView(new ProgressBar(requireContext()));
        TextView message = new TextView(requireContext());
        message.setPadding(padding, 0, 0, 0);
        message.setText(args != null ? args.getCharSequence("message") : null);
        content.addView(message);
        builder.d = args != null ? args.getCharSequence("title") : null;
        builder.l = content;
        return builder;
    }
}
