// Stand-in for the avast styled dialogs (not served): a spinner with the message (and title) of its arguments.
package com.avast.android.dialogs.fragment;

import android.content.Context;
import android.os.Bundle;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.avast.android.dialogs.core.BaseDialogFragment;

import compose.FragmentBuilder;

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

    public static ProgressDialogBuilder createBuilder(Context context, FragmentManager fragmentManager) {
        return new ProgressDialogBuilder(context, fragmentManager);
    }

    public static class ProgressDialogBuilder extends FragmentBuilder {
        public CharSequence message;

        public ProgressDialogBuilder(Context context, FragmentManager fragmentManager) {
            super(context, fragmentManager, ProgressDialogFragment.class);
        }

        public ProgressDialogBuilder setMessage(CharSequence value) {
            message = value;
            return this;
        }

        @Override
        public FragmentBuilder self() {
            return this;
        }

        @Override
        public Bundle createArguments() {
            // Only the message goes into these arguments, so this method never sets the "title"
            // that K1 reads back. The avast library's progress dialog builder also takes a title
            // and passes it on.
            Bundle args = new Bundle();
            args.putCharSequence("message", message);
            return args;
        }
    }
}
