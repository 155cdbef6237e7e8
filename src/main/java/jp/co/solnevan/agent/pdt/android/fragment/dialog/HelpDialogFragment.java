/*
 * Fills a dialog builder from three string arguments written by the nested Builder, title, message
 * and positive_button_text, together with a DialogClickListener made from 3 and this fragment.
 */
package jp.co.solnevan.agent.pdt.android.fragment.dialog;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.FragmentManager;

import compose.FragmentBuilder;

import com.avast.android.dialogs.core.BaseDialogFragment;
import com.avast.android.dialogs.fragment.SimpleDialogFragment;

import app.reception.DialogClickListener;

public final class HelpDialogFragment extends SimpleDialogFragment {
    public static final int REQUEST_CODE = 0;

    @Override
    @SuppressWarnings("ConstantConditions")
    public final BaseDialogFragment.Builder K1(final BaseDialogFragment.Builder builder) {
        // requireArguments throws IllegalStateException when the fragment has no arguments, so it
        // must be created through Builder or given an equivalent Bundle; absent keys just yield
        // null.
        builder.d = requireArguments().getString("title");
        builder.k = requireArguments().getString("message");

        final CharSequence positiveButtonText = requireArguments().getString("positive_button_text");
        final DialogClickListener positiveButtonClickListener = new DialogClickListener(3, this);
        builder.e = positiveButtonText;
        builder.f = positiveButtonClickListener;

        return builder;
    }

    @SuppressWarnings("unused")
    public static final class Builder extends FragmentBuilder {
        public String title;
        public String message;
        public String positiveButtonText;

        public Builder(final Context context, final FragmentManager fm, final Class<?> fragmentClass) {
            super(context, fm, fragmentClass);
        }

        @Override
        public final FragmentBuilder self() {
            return this;
        }

        @Override
        public final Bundle createArguments() {
            // These keys must match the ones read in K1; a field left unset is stored as a null
            // value.
            final Bundle bundle = new Bundle();
            bundle.putString("title", title);
            bundle.putString("message", message);
            bundle.putString("positive_button_text", positiveButtonText);
            return bundle;
        }
    }
}
